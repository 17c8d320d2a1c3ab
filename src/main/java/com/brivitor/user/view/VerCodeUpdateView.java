package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Results of checking the password-reset code and of sending it again.
 */
public interface VerCodeUpdateView extends BaseView {
    void verCodeUpdatePwSucess(String msg);

    void verCodeUpdateFail(int code, String msg);

    void senCodeForUpdatePWSucess(String msg);

    void senCodeForUpdatePWFail(int code, String msg);
}
