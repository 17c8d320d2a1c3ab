/*
 * Handles a coupon reward according to its status. Status "0" claims the reward through a
 * ReceiveRewardPresenterImp that calls back into this object as its view. Status "1" copies the
 * coupon code to the clipboard, toasts the outcome and opens a coupon web page chosen by device
 * language. The claim callbacks toast the server message and report to the listener saved by the
 * latest action call, using the reward id saved at the same time.
 */
package com.brivitor.mall.reward;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.RewardBean;
import com.brivitor.mall.presenter.imp.ReceiveRewardPresenterImp;
import com.brivitor.mall.view.ReceiveRewardView;
import com.brivitor.mallapi.helper.CouponOperatorHelper;

public class CouponRewardRewardOs implements RewardOperator, ReceiveRewardView {

    /**
     * Created on the first claim and reused on later ones, with this object as its view.
     */
    private ReceiveRewardPresenterImp receiveRewardPresenterImp;
    private ReceiveRewardListener mListener;
    private String mRewardId;

    @Override
    public void action(Context context, Activity activity, RewardBean.ResultInfoBean resultInfoBean, ReceiveRewardListener listener) {

        if (resultInfoBean == null) {
            return;
        }
        // Kept in fields because the claim answers later through receiveRewardSuccess or
        // receiveRewardFail, which need the listener and, on failure, the id.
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

        } else if ("1".equals(rewardStatus)) {//1已领取,跳转优惠券
            final String couponCode = resultInfoBean.getCouponCode();
            // With no coupon code nothing is copied, but the coupon page below is still opened.
            if (!StringUtil.isEmpty(couponCode)) {
                //剪切板管理工具
                final ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                try {
                    ClipData clipData = ClipData.newPlainText(COUPON_CODE_KEY, couponCode);
                    cmb.setPrimaryClip(clipData);
                    if (cmb.hasPrimaryClip()) {
                        ClipData primaryClip = cmb.getPrimaryClip();
                        ClipData.Item item = primaryClip.getItemAt(0);
                        CharSequence text = item.getText();
                    }
                    ToastHelper.toastLong(context.getResources().getString(R.string.copy_sucess));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    ToastHelper.toastLong(context.getResources().getString(R.string.copy_coupon_fail));
                }
            }

            CouponOperatorHelper couponOperatorHelper = new CouponOperatorHelper();
            String cuponWebUrl = getCuponWebUrl();

            couponOperatorHelper.jumpToCuponWeb(activity, cuponWebUrl);
        } else if ("2".equals(rewardStatus)) {//2→已过期
        } else if ("3".equals(rewardStatus)) {//3→无领取权限
        }
    }

    /**
     * Any language type containing "zh_" gets the Chinese-language page; every other language type
     * gets the default page.
     */
    private String getCuponWebUrl() {
        boolean b = DeviceUtils.getLanguageType().contains("zh_");
        if (b) {
            return "https://zh-hant.cloudemulator.net/plan.htm";
        } else {
            return "https://cloudemulator.net/plan.htm";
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
    public void receiveRewardSuccess(int result, String msg, String rewardDetailId) {
        ToastHelper.toastLong(msg);
        if (mListener != null) {
            mListener.receviceRewardSuccess("1", rewardDetailId);
        }
    }

    /**
     * The failure callback carries no id, so the id saved by action is reported instead; a later
     * action call overwrites it.
     */
    @Override
    public void receiveRewardFail(int result, String msg) {
        ToastHelper.toastLong(msg);
        if (mListener != null) {
            mListener.receviceRewardFail("1", mRewardId);
        }
    }

    /**
     * Label given to the clip data that holds the copied coupon code.
     */
    public static final String COUPON_CODE_KEY = "coupon_code_lab";
}
