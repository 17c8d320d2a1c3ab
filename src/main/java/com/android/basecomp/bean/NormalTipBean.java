package com.android.basecomp.bean;

/**
 * Texts of an explanation dialog (NormalExplanationTipManager) and the screen key under which
 * the user's answer is kept.
 */
public class NormalTipBean {

    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private boolean cancelable;
    private String screen;

    public NormalTipBean(String title, String content, String cancelText, String confirmText,
                         boolean cancelable, String screen) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.cancelable = cancelable;
        this.screen = screen;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getScreen() {
        return screen;
    }
}
