package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Result of sending the bind-email code.
 */
public interface EnterBindEmailView extends BaseView {
    void sendCodeSuccess(String msg);

    void sendCodeFail(int code, String msg);
}
