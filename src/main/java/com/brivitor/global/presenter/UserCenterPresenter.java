package com.brivitor.global.presenter;

import java.io.File;

import brivitor.netlibrary.base.BasePresenter;

/**
 * Profile of the older user centre: the user's info and a new head image.
 */
public interface UserCenterPresenter extends BasePresenter {

    void uploadUserPic(File file);

    void getUserInfo();
}
