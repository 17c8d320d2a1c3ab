package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.UserInfoView;

import java.io.File;

/**
 * User info and avatar upload; results go to UserInfoView.
 */
public abstract class UserInfoPresenter extends BasePresenter<UserInfoView> {
    public abstract void uploadUserPic(Context context, File filePath);

    public abstract void getUserInfo();
}
