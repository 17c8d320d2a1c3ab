package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Results of checking the sign-up code and of sending it again.
 */
public interface VerCodeView extends BaseView {
    void verCodeSucessed();

    void veCodeFail(int code, String msg);

    void sendRegisterCodeSucess(String msg);

    void sendRegisterCodeFail(int code, String msg);
}
