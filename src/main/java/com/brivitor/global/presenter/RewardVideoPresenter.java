/*
 * Presenter contract for notifying the server about a reward, keyed by a uuid.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import brivitor.netlibrary.base.BasePresenter;

public interface RewardVideoPresenter extends BasePresenter {
    void rewardCallbackService(Context context, String uuid);
}
