/*
 * Abstract presenter for RetrievePasswordView; updatePassword takes a context, a verification code
 * and the new password.
 */
package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.RetrievePasswordView;

public abstract class RetrievePasswordPresenter extends BasePresenter<RetrievePasswordView> {
    public abstract void updatePassword(Context context,String verCode, String pw);
}
