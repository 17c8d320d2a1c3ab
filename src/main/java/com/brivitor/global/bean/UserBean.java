package com.brivitor.global.bean;

import java.io.Serializable;

/**
 * Answer of user/getUserInfo.json (global stack): result code and the user's profile.
 */
public class UserBean implements Serializable {

    private int resultCode;
    private ResultInfoBean resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean implements Serializable {

        private String nickName;
        private String userEmail;
        private String imageUrl;

        public String getNickName() {
            return nickName;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
