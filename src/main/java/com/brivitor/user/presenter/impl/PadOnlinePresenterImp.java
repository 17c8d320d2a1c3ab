/*
 * Manages the devices signed in to an account: it turns the device lock on or off, loads one page
 * of the signed-in device list, and removes a device by id. Each call posts to its own endpoint,
 * registers the subscription with addSubscribe and reports back through getView() with a null
 * check, so results that arrive with no view attached are dropped. The three methods share no
 * state beyond the presenter's view.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.bean.DeviceSignBean;
import com.brivitor.user.presenter.PadOnlinePresenter;

import java.util.List;

public class PadOnlinePresenterImp extends PadOnlinePresenter {

    @Override
    public void setDeviceLock(Context context, int flag) {
        // flag is sent as its decimal string, so 1 becomes "1".
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.SET_DEVICE_LOCK_URL)
                .param("flag",String.valueOf(flag))
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (null != getView()) {
                            // The view update follows the flag that was requested, not anything
                            // read from the bean: 0 calls lockDeviceOff, and every other value,
                            // such as 1 or 2, calls lockDeviceOn.
                            if (0 == flag){
                                getView().lockDeviceOff();
                            }else {
                                getView().lockDeviceOn();
                            }
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (null != getView()){
                            getView().setDeviceLockFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (null != getView()) {
                            getView().setDeviceLockFail(errorCode,errorMsg);
                        }
                    }
                }));
    }

    @Override
    public void getDeviceList(Context context, int pageNum) {
        // pageNum is sent as a string, so 3 becomes "3". The third argument to CommonRequestResult
        // is false here, while the other requests in this class pass true.
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.SIGN_DEVICE_LIST_URL)
                .param("pageNum", String.valueOf(pageNum))
                .execute()
                .subscribeWith(new CommonRequestResult<DeviceSignBean>(context, DeviceSignBean.class,false) {
                    @Override
                    public void onSuccess(DeviceSignBean bean) {
                        // The list is read from bean before the view check and passed on as it is,
                        // so an empty or null list reaches the view unchanged.
                        List<DeviceSignBean.DeviceListBean> list = bean.getDeviceList();
                        if (getView() != null){
                            getView().getDeviceListSucessed(list);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        // Both failure callbacks go to getDeviceListFail.
                        if (getView() != null){
                            getView().getDeviceListFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null){
                            getView().getDeviceListFail(errorCode, errorMsg);
                        }
                    }
                }));
    }

    @Override
    public void removeDevice(Context context, String userDeviceid) {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.REMOVE_DEVICE_URL)
                .param("userDeviceId",userDeviceid)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (null != getView()) {
                            // Hands back the userDeviceid the call was made with, alongside the
                            // server message, so the view learns which device the success belongs
                            // to.
                            getView().removeDeviceSucessed(bean.getResultMsg(),userDeviceid);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (null != getView()) {
                            // Failures from either callback reach removeDeviceFail without the
                            // device id.
                            getView().removeDeviceFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (null != getView()) {
                            getView().removeDeviceFail(errorCode,errorMsg);
                        }
                    }
                }));
    }
}
