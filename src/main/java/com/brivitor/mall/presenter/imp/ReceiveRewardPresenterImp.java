/*
 * Claims one reward by posting its id as userRewardDetailId to the reward-post URL. The outcome
 * goes to a ReceiveRewardView held in this class's own field, set in the constructor, rather than
 * through getView(). Success passes back the server's resultCode and resultMsg plus the reward id
 * that was sent, so the view knows which item was claimed; both failure callbacks go to
 * receiveRewardFail.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.mall.presenter.ReceiveRewardPresenter;
import com.brivitor.mall.view.ReceiveRewardView;

public class ReceiveRewardPresenterImp extends ReceiveRewardPresenter {

    /**
     * Held directly and never cleared in this class, so callbacks reach this view whenever it is
     * non-null, independent of any attach state.
     */
    private ReceiveRewardView view;

    public ReceiveRewardPresenterImp(ReceiveRewardView view) {
        this.view = view;
    }

    @Override
    public void receiveReward(Context context, final String reward) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.REWARD_POST_URL)
                .param("userRewardDetailId", reward)
                .execute()
                .subscribe(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean result_bean) {
                        if (view != null) {
                            // The reward id is the final argument captured from the call, so each
                            // reply names its own item even when several claims overlap.
                            view.receiveRewardSuccess(result_bean.getResultCode(), result_bean.getResultMsg(), reward);
                        }
                    }

                    @Override
                    protected void onError(int code, String result) {
                        if (view != null) {
                            view.receiveRewardFail(code, result);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (view != null) {
                            view.receiveRewardFail(errorCode, msg);
                        }
                    }
                });
    }
}
