/*
 * Abstract presenter for RegisterView; register takes a context, a verification code and a
 * password.
 */
package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.RegisterView;

public abstract class RegisterPresenter extends BasePresenter<RegisterView> {
    public abstract void register(Context context,String verCode, String pw);
}
