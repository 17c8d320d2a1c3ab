package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.bean.UserBean;

import brivitor.netlibrary.base.BaseView;

/**
 * Callbacks of UserCenterPresenter: upload and user info, each with success, failure and error.
 */
public interface UserCenterView extends BaseView {

    void uploadUserPicSucessed(JSONObject data);

    void uploadUserPicFail(int code, String msg);

    void uploadUserPicFail(JSONObject data);

    void getUserInfoSuccess(UserBean userBean);

    void getUserInfoFail(String msg);

    void getUserInfoError(JSONObject data);
}
