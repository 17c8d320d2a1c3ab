package com.android.baselibrary.widget.loading;

/**
 * One entry of a PromptDialog sheet: its text and what a tap does (null: only closes the sheet).
 */
public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;
    private int textColor;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    /**
     * Colour of the text (a colour value; 0 keeps the default).
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public PromptButtonListener getListener() {
        return listener;
    }
}
