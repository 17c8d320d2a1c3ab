package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Result of sending the reset-password code to the bound email.
 */
public interface ResetPasswordView extends BaseView {
    void senCodeForResetPWSucess(String msg);

    void senCodeForResetPWFail(int code, String msg);
}
