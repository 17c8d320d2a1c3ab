package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Result of checking the bind-email code.
 */
public interface VerBindEmailCodeView extends BaseView {
    void verBindEmailCodeSucessed(String msg);

    void verBindEmailCodeFail(int code, String msg);
}
