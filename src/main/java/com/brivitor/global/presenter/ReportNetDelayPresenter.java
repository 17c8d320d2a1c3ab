/*
 * Declares a room lookup and a report post taking a body.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface ReportNetDelayPresenter  extends BasePresenter {

    void getServiceRoom();

    void postNetDelayInfo(String body);
}
