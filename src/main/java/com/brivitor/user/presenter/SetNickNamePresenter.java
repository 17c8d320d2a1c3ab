package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.SetNickNameView;

/**
 * Changes the nickname; results go to SetNickNameView.
 */
public abstract class SetNickNamePresenter extends BasePresenter<SetNickNameView> {
    public abstract void setNickName(Context context, String newName);
}
