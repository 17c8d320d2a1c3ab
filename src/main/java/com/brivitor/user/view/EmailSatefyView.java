package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Result of sending the new-device (device lock) code to the account's email.
 */
public interface EmailSatefyView extends BaseView {
    void sendEmailCodeSuccess();

    void sendEmailCodeFail(int code, String msg);
}
