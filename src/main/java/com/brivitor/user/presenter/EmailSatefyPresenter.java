package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.EmailSatefyView;

/**
 * Sends the device-lock code to the account's email; results go to EmailSatefyView.
 */
public abstract class EmailSatefyPresenter extends BasePresenter<EmailSatefyView> {
    public abstract void senEmailCode(Context context, String email);
}
