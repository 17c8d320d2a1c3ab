package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Result of setting the new password.
 */
public interface RetrievePasswordView extends BaseView {
    void updatePasswordSucessed(String msg);

    void updatePasswordFail(int code, String msg);
}
