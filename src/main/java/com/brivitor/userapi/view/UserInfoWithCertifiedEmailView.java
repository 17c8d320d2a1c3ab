package com.brivitor.userapi.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.userapi.bean.UserInfoBean;

public interface UserInfoWithCertifiedEmailView extends BaseView {
    void getUserInfoWithCertifiedEmailSuccess(UserInfoBean userInfoBean);

    void getUserInfoWithCertifiedEmailFail(int code, String errMsg);
}
