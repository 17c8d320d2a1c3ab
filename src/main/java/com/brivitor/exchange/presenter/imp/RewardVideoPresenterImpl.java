/*
 * Tells the server that a rewarded ad has been watched by posting the ad's uuid together with a
 * new six-digit code. It then reports plain success, or the error code and message, to the
 * attached view.
 */
package com.brivitor.exchange.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.exchange.presenter.RewardVideoPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 回调请求
 * </pre>
 */
public class RewardVideoPresenterImpl extends RewardVideoPresenter {
    @Override
    public void rewardCallbackService(final Context context, String uuid) {
        Map<String, String> build = new HashMap<>();
        // A new code is drawn on every call.
        build.put("code", String.valueOf(getRandRom()));
        build.put("advertiseUuid", uuid);
        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.REWARD_CALLBACK_URl).paramMap(build).execute()
                .subscribeWith(new HttpMsgRequestResult(context, false) {
                    // The success body is not inspected; any onSuccess is reported to the view as
                    // rewardSuccess.
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {
                            getView().rewardSuccess();
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().rewardFail(errorCode, msg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().rewardFail(errorCode, msg);
                        }
                    }
                }));
    }

    /**
     * Math.random() is in [0,1); scaled by 9 and shifted by 1 it lies in [1,10), and times 100000
     * truncated to int it gives 100000 to 999999, always six digits. For example, 0.5 gives 5.5,
     * which gives 550000.
     */
    public long getRandRom() {
        long number = (int) ((Math.random() * 9 + 1) * 100000);
        String str = "你本次生成的6位安全验证码为：" + number;
        return number;
    }
}
