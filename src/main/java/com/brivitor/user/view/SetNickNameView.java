package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Result of changing the nickname.
 */
public interface SetNickNameView extends BaseView {
    void setNickNameSucessed(String msg);

    void setNickNameFail(int code, String msg);
}
