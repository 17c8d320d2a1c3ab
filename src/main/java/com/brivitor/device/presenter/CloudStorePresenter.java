package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.CloudStoreView;

/**
 * Presenter for the cloud store list. Results go to the CloudStoreView.
 */
public abstract class CloudStorePresenter extends BasePresenter<CloudStoreView> {

    public abstract void getCloudStore(Context context, String softType, int pageNum, int pageSize);
}
