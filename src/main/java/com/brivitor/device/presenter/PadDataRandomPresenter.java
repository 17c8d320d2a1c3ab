/*
 * Abstract presenter for PadDataRandomView: random generates data from an Android version and
 * deviceSN, and randomAll generates all data.
 */
package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadDataRandomView;

public abstract class PadDataRandomPresenter extends BasePresenter<PadDataRandomView> {

    //生成数据
    public abstract void random(Context context,String androidVersion, String deviceSN);

    //生成全部数据
    public abstract void randomAll(Context context);
}
