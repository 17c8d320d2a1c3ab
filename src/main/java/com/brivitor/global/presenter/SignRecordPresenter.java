package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

/**
 * Login records of the older screens: a page of the list, and one record.
 */
public interface SignRecordPresenter extends BasePresenter {

    void getSignRecord(int pageNum);

    void getSignRecordDetail(String logId);
}
