/*
 * Callbacks for the ping IDC list request: success hands over a PingIdcBean, while failure and
 * error each carry a numeric code and a message.
 */
package com.brivitor.global.view;

import com.brivitor.global.bean.PingIdcBean;

import brivitor.netlibrary.base.BaseView;

/**
 * Project: BriviTor
 * <p>
 * Description: 获取pingIdc列表的View
 */

public interface NetWorkView extends BaseView {

    void onPingIdcInfoListSuccess(PingIdcBean pingIdcInfo);

    void onPingIdcInfoListFail(int code, String msg);

    void onPingIdcInfoListError(int code, String msg);
}
