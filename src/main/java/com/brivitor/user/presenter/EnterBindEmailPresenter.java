package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.EnterBindEmailView;

/**
 * Sends the bind-email code; results go to EnterBindEmailView.
 */
public abstract class EnterBindEmailPresenter extends BasePresenter<EnterBindEmailView> {
    public abstract void sendBindPadCode(Context context, String email);
}
