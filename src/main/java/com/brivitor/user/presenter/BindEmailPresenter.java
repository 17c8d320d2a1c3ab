/*
 * Abstract presenter for BindEmailView; bindEmailCreatePW takes a context, a verification code and
 * a password.
 */
package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.BindEmailView;

public abstract class BindEmailPresenter extends BasePresenter<BindEmailView> {
    public abstract void bindEmailCreatePW(Context context,String verCode, String pw);
}
