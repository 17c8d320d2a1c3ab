package com.brivitor.userapi.bean;

import com.android.baselibrary.bean.BaseRequestBean;

/**
 * Answer of login/user/getKey.json: the account's user id and the key the password token is
 * signed with.
 */
public class KeyBean extends BaseRequestBean<KeyBean> {
    private String userId;
    private String signKey;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
}
