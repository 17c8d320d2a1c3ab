/*
 * Loads one page of rewards. It posts pageNum as a decimal string and a type string to the reward
 * URL, logs the parsed RewardBean, and hands it to the attached view's getRewardSuccess; both
 * failure callbacks go to getRewardFail. It keeps no paging state, so the caller tracks the page,
 * as SapphireRewardFragment does with type "2".
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.baselibrary.utils.LoggUtils;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.mall.bean.RewardBean;
import com.brivitor.mall.presenter.RewardPresenter;

public class RewardPresenterImp extends RewardPresenter {

    private String TAG = "RewardPresenterImp";
    @Override
    public void getReward(Context context, String type,int pageNum) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.REWARD_URL)
                .param("pageNum",String.valueOf(pageNum))
                .param("type",type)
                .execute()
                .subscribe(new BaseCommonRequestResult<RewardBean>(context,RewardBean.class,true) {
                    @Override
                    public void onSuccess(RewardBean result_bean) {
                        // Logging runs before the view check, so a reply is logged even when no
                        // view is attached.
                        LoggUtils.i(TAG,"转换的奖励："+result_bean.toString());
                        if (getView() != null) {
                            getView().getRewardSuccess(result_bean);
                        }
                    }

                    @Override
                    protected void onError(int code, String result) {
                        if (getView() != null) {
                            getView().getRewardFail(code, result);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().getRewardFail(errorCode, msg);
                        }
                    }
                });
    }
}
