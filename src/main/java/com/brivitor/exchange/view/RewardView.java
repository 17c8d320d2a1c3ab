package com.brivitor.exchange.view;

import com.android.basecomp.mvp.BaseView;

/**
 * 看完激励视频后回调服务端的结果
 */
public interface RewardView extends BaseView {
    void rewardSuccess();

    void rewardFail(int code, String msg);

    void rewardError(int code, String msg);
}
