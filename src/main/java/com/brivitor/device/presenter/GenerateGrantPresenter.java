package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.GenerateGrantView;

/**
 * 生成授权码或直接授权给某个账号
 */
public abstract class GenerateGrantPresenter extends BasePresenter<GenerateGrantView> {
    public abstract void generateGrantCode(Context context, String padCode, String grantOperate, String grantDays);

    public abstract void grantByAccount(Context context, String padCode, String granteeAccount, String grantOperate, String grantDays);
}
