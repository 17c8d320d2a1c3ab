/*
 * Abstract presenter for UserPadGradeView that loads the pad list used for device replacement.
 */
package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.UserPadGradeView;

public abstract class UserPadGradeViewPresenter extends BasePresenter<UserPadGradeView> {
    //获取更换设备列表
    public abstract void getGradePads(Context context);
}
