package brivitor.netlibrary.widget.loading;

/**
 * Tap on a PromptButton of a PromptDialog sheet.
 */
public interface PromptButtonListener {
    void onClick(PromptButton button);
}
