/*
 * Callbacks through which the presenter reports a parsed splash ad, a failed request with its code
 * and message, or an empty result.
 */
package com.brivitor.ads.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.ads.bean.SplashAdsBean;

public interface SplashAdsView extends BaseView {
    void onSplashAdsSuccess(SplashAdsBean splashAdsBean);

    void onSplashAdsFail(int failCode, String failMsg);

    void onSplashEmpt();
}
