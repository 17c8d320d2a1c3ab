/*
 * Requests system-issued rewards and decides what the caller sees. getRewards starts a request
 * through a new RewardRequestSysAutoHelper; when the result arrives, an empty or missing reward
 * list is reported to the listener as no reward, and otherwise the listener is told a reward
 * exists and a RewardDialogHelper dialog is shown with the reward list and pop-up info. The class
 * is a lazily created singleton with no other state.
 */
package com.brivitor.coupon.manager;

import android.app.Activity;

import com.brivitor.coupon.bean.SysSenRewardBean;
import com.brivitor.coupon.helper.RewardDialogHelper;
import com.brivitor.coupon.helper.RewardRequestSysAutoHelper;
import com.brivitor.coupon.listener.OnSysCouponActionListener;
import com.brivitor.coupon.listener.OnSysSendCouponRequestListener;

/**
 * Description: 系统自动发放奖励
 */
public class SysAutoRewardDistributionManager {

    private static SysAutoRewardDistributionManager instance;
    private SysAutoRewardDistributionManager(){}
    /**
     * Lazy double-checked creation: the lock is taken only while no instance exists, and the
     * second check stops two racing threads from each creating one.
     */
    public static SysAutoRewardDistributionManager getInstance(){
        if (instance == null){
            synchronized (SysAutoRewardDistributionManager.class){
                if (instance == null){
                    instance = new SysAutoRewardDistributionManager();
                }
            }
        }

        return instance;
    }


    /**
     * 获取奖励
     * @param context
     * @param listener
     */
    public void getRewards(final Activity context, final OnSysCouponActionListener listener){
        // Each call uses a fresh helper, and the outcome is handled only inside onCoupons.
        new RewardRequestSysAutoHelper().getRewards(null, new OnSysSendCouponRequestListener() {
            @Override
            public void onCoupons(SysSenRewardBean.ResultInfoBean resultInfo) {
                // A null result, a null list or an empty list all count as no reward; the listener
                // then gets false, possibly with a null result, and no dialog is shown.
                if (resultInfo == null || resultInfo.getRewardInfoList() == null
                        || resultInfo.getRewardInfoList().size() <= 0) {
                    if (listener != null){
                        listener.onAction(resultInfo,false);
                    }
                    return;
                }

                if (listener != null){
                    // The listener hears true before the dialog is shown, and the same listener is
                    // then handed to the dialog helper.
                    listener.onAction(resultInfo,true);
                }

                new RewardDialogHelper().show(context,resultInfo.getRewardInfoList(),resultInfo.getPopInfoDto(),listener);

            }
        });
    }
}
