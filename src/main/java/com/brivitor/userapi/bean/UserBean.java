package com.brivitor.userapi.bean;

import com.android.baselibrary.bean.BaseRequestBean;

/**
 * The signed-in user as the login, third-party login, sign-up and user-info answers carry it.
 */
public class UserBean extends BaseRequestBean<UserBean> {
    private String userId;
    private String session;
    private String userEmail;
    private String imageUrl;
    private String nickName;
    private String isFirstLogin;
    private String beginGuideStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(String isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public String getBeginGuideStatus() {
        return beginGuideStatus;
    }

    public void setBeginGuideStatus(String beginGuideStatus) {
        this.beginGuideStatus = beginGuideStatus;
    }
}
