package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.LoginView;
import com.brivitor.userapi.bean.KeyBean;

public abstract class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Asks for the sign key of userName, then logs in with it.
     */
    public abstract void getKey(Context context, String userName, String password);

    public abstract void login(Context context, KeyBean bean, String userName, String password);
}
