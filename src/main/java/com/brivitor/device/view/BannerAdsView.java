/*
 * Callback contract for banner ad loading: receives the fetched bean, or an error code and
 * message.
 */
package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.device.bean.BannerAdsBean;

public interface BannerAdsView extends BaseView{

    void bannerAdsDataSuccess(BannerAdsBean data);

    void bannerAdsDataFail(int code, String msg);

}
