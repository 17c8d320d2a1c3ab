package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.VerBindEmailCodeView;

/**
 * Checks the bind-email code; results go to VerBindEmailCodeView.
 */
public abstract class VerBindEmailCodePresenter extends BasePresenter<VerBindEmailCodeView> {
    public abstract void verBindEmailCode(Context context, String email, String emailCode);
}
