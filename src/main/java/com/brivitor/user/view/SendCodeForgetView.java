package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Result of sending the forgot-password code to an email.
 */
public interface SendCodeForgetView extends BaseView {
    void senCodeForUpdatePWSucess(String msg);

    void senCodeForUpdatePWFail(int code, String msg);
}
