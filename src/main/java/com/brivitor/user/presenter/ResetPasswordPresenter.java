package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.ResetPasswordView;

/**
 * Sends the reset-password code to the bound email; results go to ResetPasswordView.
 */
public abstract class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {
    public abstract void senCodeForResetPW(Context context, String email);
}
