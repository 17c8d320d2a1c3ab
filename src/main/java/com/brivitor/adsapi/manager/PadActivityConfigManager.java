package com.brivitor.adsapi.manager;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.adsapi.bean.AdsConfigBean;
import com.brivitor.adsapi.bean.PadAdsConfigBean;
import com.brivitor.adsapi.presenter.imp.PadActivityInfoPresenterImp;
import com.brivitor.adsapi.view.PadActivityInfoView;

/**
 * Keeps the last pad activity config (getPadActivityInfo.json: ad config, expiring pads and their
 * pop-up, trial pad ads).
 */
public class PadActivityConfigManager implements PadActivityInfoView {

    private static PadActivityConfigManager instance;

    private PadAdsConfigBean padAdsConfigBean;

    private PadActivityInfoView listener;

    private boolean advVideoView;

    private PadActivityConfigManager() {
    }

    public static PadActivityConfigManager getInstance() {
        if (instance == null) {
            synchronized (PadActivityConfigManager.class) {
                if (instance == null) {
                    instance = new PadActivityConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the config; the listener (may be null) hears the result after it is kept.
     */
    public void getConfig(PadActivityInfoView listener) {
        this.listener = listener;
        new PadActivityInfoPresenterImp(this).getActivityInfo(BaseApplication.getInstance());
    }

    /**
     * Whether the ad video is shown; the pay screens switch it off once a free pad is paid for.
     */
    public void setAdvVideoView(boolean advVideoView) {
        this.advVideoView = advVideoView;
    }

    public PadAdsConfigBean getPadAdsConfigBean() {
        return padAdsConfigBean;
    }

    @Override
    public void onPadActivityConfig(PadAdsConfigBean bean) {
        padAdsConfigBean = bean;
        PadActivityInfoView current = listener;
        listener = null;
        if (current != null) {
            current.onPadActivityConfig(bean);
        }
    }

    @Override
    public void onPadActivityConfig(AdsConfigBean bean) {
    }

    @Override
    public void onPadActivityConfigFail(int code, String errMsg) {
        PadActivityInfoView current = listener;
        listener = null;
        if (current != null) {
            current.onPadActivityConfigFail(code, errMsg);
        }
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onRequestFail(int errorCode, String msg) {
    }
}
