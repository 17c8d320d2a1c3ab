package com.brivitor.adsapi.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.adsapi.bean.AdsConfigBean;
import com.brivitor.adsapi.bean.PadAdsConfigBean;

public interface PadActivityInfoView extends BaseView {
    void onPadActivityConfig(PadAdsConfigBean bean);

    void onPadActivityConfig(AdsConfigBean bean);

    void onPadActivityConfigFail(int code, String errMsg);
}
