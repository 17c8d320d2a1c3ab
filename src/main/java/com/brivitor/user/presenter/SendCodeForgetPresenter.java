package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.SendCodeForgetView;

/**
 * Sends the forgot-password code to an email; results go to SendCodeForgetView.
 */
public abstract class SendCodeForgetPresenter extends BasePresenter<SendCodeForgetView> {
    public abstract void senCodeForUpdatePW(Context context, String email);
}
