package brivitor.netlibrary.widget.loading;

/**
 * Callers import this name; it is com.android.baselibrary.widget.loading.PromptButton, with this
 * package's listener.
 */
public class PromptButton extends com.android.baselibrary.widget.loading.PromptButton {

    public PromptButton(String text, final PromptButtonListener listener) {
        super(text, listener == null ? null : new com.android.baselibrary.widget.loading.PromptButtonListener() {
            @Override
            public void onClick(com.android.baselibrary.widget.loading.PromptButton button) {
                listener.onClick((PromptButton) button);
            }
        });
    }
}
