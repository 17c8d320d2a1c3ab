/*
 * Fetches a page of sapphire transactions and hands either the raw JSON or the error details to a
 * RewardRecordView. The page number is sent as a string under pageNum.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.RewardRecordView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;

public class RewardRecordPresenterImpl implements RewardRecordPresenter {

    private RewardRecordView mView;

    public RewardRecordPresenterImpl(RewardRecordView mView){
        this.mView = mView;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getRewardRecord(int pageNum) {
        // Loading is shown only for the first page, but every callback calls endLoad; for pageNum
        // 2, for example, endLoad runs with no matching startLoad.
        if (mView != null && pageNum == 1) {
            mView.startLoad();
        }

        Map<String, String> extra = new HashMap<>();
        // String.valueOf turns the page number into text, so 3 becomes "3". No range check is
        // made, so 0 or a negative value is sent as given.
        extra.put("pageNum", String.valueOf(pageNum));

        RxHttpUtils.POST("sapphire/getTransactions.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(extra))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.getRewardRecordSuccessed(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.getRewardRecordFali(jsonObject);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.getRewardRecordError(errorCode, errorMsg);
                        }
                    }
                });
    }
}
