package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.user.bean.UserLogoBean;
import com.brivitor.userapi.bean.UserBean;

/**
 * User info and avatar upload results (a failed user-info request also ends in uploadUserPicFail).
 */
public interface UserInfoView extends BaseView {
    void uploadUserPicSucessed(UserLogoBean bean);

    void uploadUserPicFail(int code, String msg);

    void getUserInfoSuccess(UserBean bean);

    void getUserInfoFail(int code, String msg);
}
