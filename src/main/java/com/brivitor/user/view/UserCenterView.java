package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.userapi.bean.UserBean;

/**
 * User info for the user centre (failures end in uploadUserPicFail).
 */
public interface UserCenterView extends BaseView {
    void uploadUserPicFail(int code, String msg);

    void getUserInfoSuccess(UserBean bean);
}
