package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.QueryAuthorizationView;

/**
 * 查询授权记录（grantType 区分授权/被授权）与单条授权详情
 */
public abstract class QueryAuthorizationPresenter extends BasePresenter<QueryAuthorizationView> {
    public abstract void getGrant(Context context, int grantType);

    public abstract void getGrants(Context context, int grantType);

    public abstract void getGrantInfo(Context context, String grantId, String padCode, String grantCodeId);
}
