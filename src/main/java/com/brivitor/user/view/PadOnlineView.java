package com.brivitor.user.view;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.mvp.BaseView;
import com.brivitor.user.bean.DeviceSignBean;

import java.util.List;

/**
 * Device lock switch and the list of signed-in devices.
 */
public interface PadOnlineView extends BaseView {
    void setDeviceLockSucessed(HttpMsgBean bean);

    void setDeviceLockFail(int code, String msg);

    void lockDeviceOn();

    void lockDeviceOff();

    void getDeviceListSucessed(List<DeviceSignBean.DeviceListBean> list);

    void getDeviceListFail(int code, String msg);

    void removeDeviceSucessed(String msg, String userDeviceId);

    void removeDeviceFail(int code, String msg);
}
