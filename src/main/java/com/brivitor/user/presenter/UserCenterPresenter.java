package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.UserCenterView;

import java.io.File;

/**
 * User info and avatar upload for the user centre; results go to UserCenterView.
 */
public abstract class UserCenterPresenter extends BasePresenter<UserCenterView> {
    public abstract void uploadUserPic(Context context, File filePath);

    public abstract void getUserInfo();
}
