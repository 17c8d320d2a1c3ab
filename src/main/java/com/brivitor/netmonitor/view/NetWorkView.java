package com.brivitor.netmonitor.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.global.bean.PingIdcBean;

public interface NetWorkView extends BaseView {

    void onPingIdcInfoListSuccess(PingIdcBean pingIdcInfo);

    void onPingIdcInfoListFail(int code, String msg);

    void onPingIdcInfoListError(int code, String msg);
}
