package com.brivitor.user.bean;

import com.android.baselibrary.bean.BaseRequestBean;

/**
 * Answer of the avatar upload: resultInfo holds the address of the new avatar.
 */
public class UserLogoBean extends BaseRequestBean<UserLogoBean> {
    private String resultInfo;

    public String getResultInfo() {
        return resultInfo;
    }
}
