package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Result of sending the sign-up code.
 */
public interface InputEmailView extends BaseView {
    void sendRegisterCodeSucess(String msg);

    void sendRegisterCodeFail(int code, String msg);
}
