package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Result of setting the password of the bound email.
 */
public interface BindEmailView extends BaseView {
    void bindEmailCreatePWSucessed(String msg);

    void bindEmailCreatePWFail(int code, String msg);
}
