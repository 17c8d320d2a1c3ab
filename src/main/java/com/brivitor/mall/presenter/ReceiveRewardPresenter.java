package com.brivitor.mall.presenter;

import android.content.Context;

/**
 * Contract for receiving one gift bag; the implementation reports to the view it was built with.
 */
public abstract class ReceiveRewardPresenter {

    public abstract void receiveReward(Context context, String reward);
}
