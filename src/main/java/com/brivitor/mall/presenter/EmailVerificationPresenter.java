package com.brivitor.mall.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.EmailVerificationView;

/**
 * Sends a verification code to an email address and checks the code typed back.
 */
public abstract class EmailVerificationPresenter extends BasePresenter<EmailVerificationView> {

    public abstract void sendEmailCode(Context context, String email, boolean showLoading);

    public abstract void verify(Context context, String email, String emailcode, String emailCodeType, boolean showLoading);
}
