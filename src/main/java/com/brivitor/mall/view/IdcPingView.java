package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;

public interface IdcPingView extends BaseView {
    /** The room answered; delay in milliseconds. */
    void pingSuccess(long delay);

    /** The room did not answer; time spent in milliseconds. */
    void pingFail(long delay);
}
