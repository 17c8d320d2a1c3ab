package com.brivitor.user.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivitor.user.bean.ThirdLoginResultBean;
import com.brivitor.userapi.constant.LoginType;

/**
 * LoginManager calls init on every implementation and picks one for startLogin by LoginType.
 * Managers written against the basecomp LoginType (LINE) implement its startLogin and get the
 * sign-in result through onActivityResult and onHandleReslut.
 */
public interface LoginInterfact {
    void init(Activity context);

    default void startLogin(Activity context, LoginType loginType, String userName, String pw, LoginResultListener listener) {
        startLogin(context, com.android.basecomp.constant.LoginType.valueOf(loginType.name()), userName, pw, listener);
    }

    default void startLogin(Activity context, com.android.basecomp.constant.LoginType loginType, String userName, String pw, LoginResultListener listener) {
    }

    default void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }

    default void onHandleReslut(Context context, ThirdLoginResultBean loginResultBean) {
    }
}
