/*
 * Presenter contract for fetching the ping configuration from the server.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface NetWorkPresenter extends BasePresenter {
    void getPingConfigInfo();
}
