/*
 * Presenter contract for fetching one page of reward records.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface RewardRecordPresenter extends BasePresenter{

    void getRewardRecord(int pageNum);
}
