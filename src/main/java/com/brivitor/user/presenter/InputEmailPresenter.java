package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.InputEmailView;

/**
 * Sends the sign-up code to an email; results go to InputEmailView.
 */
public abstract class InputEmailPresenter extends BasePresenter<InputEmailView> {
    public abstract void sendEmailCode(Context context, String email);
}
