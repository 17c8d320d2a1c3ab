package com.brivitor.coupon.presenter;

import android.content.Context;

/** Reports that reward or price-change pop-ups were shown; no view gets an answer. */
public abstract class RewardDialogLogReportPresenter {
    public abstract void report(Context context, String userRewardDetailIdList, String action);

    public abstract void reporGoodsPriceLog(Context context, String goodsPriceUserLogIdList);
}
