/*
 * Presenter contract for fetching pads page by page, optionally filtered by pad type, with a
 * Handler passed to each call.
 */
package com.brivitor.global.presenter;

import android.os.Handler;

import brivitor.netlibrary.base.BasePresenter;

public interface PadPresenterII extends BasePresenter {
    void getPads(int page, int pageSize, Handler handler);

    void getPads(String padType, int page, int pageSize, Handler handler);

}
