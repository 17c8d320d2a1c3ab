/*
 * Handles a pad reward. When its status is "0", it claims the reward through a lazily created
 * ReceiveRewardPresenterImp that uses this object as its view. It then toasts the server message
 * and reports success or failure to the listener saved by the latest action call.
 */
package com.brivitor.mall.reward;

import android.app.Activity;
import android.content.Context;

import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.mall.bean.RewardBean;
import com.brivitor.mall.presenter.imp.ReceiveRewardPresenterImp;
import com.brivitor.mall.view.ReceiveRewardView;

public class PadRewardRewardOs implements RewardOperator,ReceiveRewardView {

    /**
     * Built on the first claim and reused for later claims made through the same instance.
     */
    private ReceiveRewardPresenterImp receiveRewardPresenterImp;
    private ReceiveRewardListener mListener;
    private String mRewardId;

    @Override
    public void action(Context context, Activity activity, RewardBean.ResultInfoBean resultInfoBean, ReceiveRewardListener listener) {
        if (resultInfoBean == null) {
            return;
        }
        // Stored because the outcome arrives later through the view callbacks, not as a return
        // value of this method.
        mListener = listener;
        String rewardStatus = resultInfoBean.getRewardStatus();
        String userRewardDetailId = resultInfoBean.getUserRewardDetailId();
        mRewardId = userRewardDetailId;
        if ("0".equals(rewardStatus)) {
            //0未领取,点击领取
            if (receiveRewardPresenterImp == null) {
                receiveRewardPresenterImp = new ReceiveRewardPresenterImp(this);
            }
            receiveRewardPresenterImp.receiveReward(context, userRewardDetailId);

        } else if ("1".equals(rewardStatus)) {//1已领取


        } else if ("2".equals(rewardStatus)) {//2→已过期
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRequestFail(int errCode, String errMsg) {
    }

    @Override
    public void onError(int error, String msg) {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void receiveRewardSuccess(int result, String msg, String rewardDeailId) {
        ToastHelper.toastLong(msg);
        if (mListener != null) {
            // Success reports the id returned by the server callback, not the one saved in action.
            mListener.receviceRewardSuccess("1", rewardDeailId);
        }
    }

    @Override
    public void receiveRewardFail(int result, String msg) {
        ToastHelper.toastLong(msg);
        if (mListener != null) {
            // Failure reports the id saved by the latest action call, since this callback receives
            // none.
            mListener.receviceRewardFail("1", mRewardId);
        }
    }
}
