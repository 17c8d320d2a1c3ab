/*
 * Requests one page of reward records with a key-value POST carrying pageNum. When a view is
 * attached, it receives either the parsed RewardRecordBean or the error code and message.
 */
package com.brivitor.exchange.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.global.bean.RewardRecordBean;
import com.brivitor.exchange.presenter.RewardRecordPresenter;

/**
 * <pre>
 *     desc   : 获取奖励记录
 * </pre>
 */
public class RewardRecordPresenterImpl extends RewardRecordPresenter {
    @Override
    public void getRewardRecord(final Context context,int pageNum) {
        // pageNum is sent as its decimal text, so 2 becomes "2"; no range check is made here, so
        // paging limits are left to the server.
        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.SAPPHIRE_RECORD_URL)
                .param("pageNum", String.valueOf(pageNum))
                .execute()
                .subscribeWith(new BaseCommonRequestResult<RewardRecordBean>(context,RewardRecordBean.class,false) {
                    @Override
                    public void onSuccess(RewardRecordBean rewardRecordBean) {
                        if (getView() != null) {
                            getView().getRewardRecordSuccessed(rewardRecordBean);
                        }
                    }

                    // Both failure kinds go to getRewardRecordFali with the code and message as
                    // received.
                    @Override
                    protected void onError(int errorCode, String msg) {
                        if(getView()!=null){
                            getView().getRewardRecordFali(errorCode,msg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if(getView()!=null){
                            getView().getRewardRecordFali(errorCode,msg);
                        }
                    }
                }));

    }
}
