package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.VerCodeUpdateView;

/**
 * Checks the password-reset code or sends it again; results go to VerCodeUpdateView.
 */
public abstract class VerCodeUpdatePresenter extends BasePresenter<VerCodeUpdateView> {
    public abstract void verUpdatePWEmailCode(Context context, String email, String emailCode);

    public abstract void senCodeRetryUpdatePW(Context context, String email);
}
