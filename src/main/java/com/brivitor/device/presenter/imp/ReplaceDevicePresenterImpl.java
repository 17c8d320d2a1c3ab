/*
 * Asks the server to replace one cloud phone, identified by padCode, and reports the outcome to a
 * ReplaceDeviceView. The view comes either from the constructor or from getView() at call time. On
 * success the PadEntity passed in is handed back untouched, so the view knows which entry was
 * replaced.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.presenter.ReplaceDevicePresenter;
import com.brivitor.device.view.ReplaceDeviceView;

/**
 * @描述 替换云手机
 * @包名 com.brivitor.device.presenter.imp
 */
public class ReplaceDevicePresenterImpl extends ReplaceDevicePresenter {

    /**
     * The view the callbacks report to. The constructor sets it, and replaceDevice overwrites it
     * whenever getView() returns one.
     */
    private ReplaceDeviceView replaceDeviceView;

    public ReplaceDevicePresenterImpl() {
    }

    public ReplaceDevicePresenterImpl(ReplaceDeviceView replaceDeviceView) {
        this.replaceDeviceView = replaceDeviceView;
    }

    @Override
    public void replaceDevice(Context context, final PadEntity padEntity, String padCode) {
        // A view attached through the presenter base takes priority over the constructor one. With
        // none attached, the constructor view stays, which is how DeviceFaultStatus receives its
        // results.
        if (getView() != null) {
            replaceDeviceView = getView();
        }
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.Pad_REPLACE_URL)
                .param("padCode", padCode)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean baseProtocol) {
                        // A null response body ends the callback without telling the view about
                        // either success or failure.
                        if (replaceDeviceView == null || baseProtocol == null) {
                            return;
                        }
                        replaceDeviceView.replaceDeviceSuccess(baseProtocol.getResultCode(),
                                baseProtocol.getResultMsg(), padEntity);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (replaceDeviceView != null) {
                            replaceDeviceView.replaceDeviceFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (replaceDeviceView != null) {
                            replaceDeviceView.replaceDeviceFail(code, msg);
                        }
                    }

                });
    }

}
