/*
 * Asks the server to reboot one pad, identified by its pad code. It reports the outcome to the
 * PadRebootView given in the constructor, not to the presenter's attached view.
 * DeviceOperatorCommonRequestResult parses the response into an HttpCommandBean. Success passes on
 * its result code and result info, and both failure paths go to rebootFail.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpCommandBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.DeviceOperatorCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.presenter.PadRebootPresenter;
import com.brivitor.device.view.PadRebootView;

public class PadRebootPresenterImpl extends PadRebootPresenter {
    private PadRebootView rebootView;

    public PadRebootPresenterImpl(PadRebootView rebootView) {
        this.rebootView = rebootView;
    }

    @Override
    public void reboot(Context context, PadEntity device) {
        // device must be non-null, since its pad code is read before the request is built.
        PostKeyValueRequest.Builder builder = NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.PAD_REBOOT_URL)
                .param("padCode", device.getPadCode());
        builder.execute().subscribeWith(new DeviceOperatorCommonRequestResult<HttpCommandBean>(context, HttpCommandBean.class, true) {
            @Override
            public void onSuccess(HttpCommandBean bean) {
                // A null bean is dropped: neither rebootSuccess nor rebootFail is called.
                if (rebootView != null && bean != null) {
                    rebootView.rebootSuccess(bean.getResultCode(), bean.getResultInfo());
                }
            }

            @Override
            protected void onError(int resultCode, String resultMsg) {
                if (rebootView != null) {
                    rebootView.rebootFail(resultCode, resultMsg);
                }
            }

            @Override
            public void requestFail(final int code, final String msg) {
                if (rebootView != null) {
                    rebootView.rebootFail(code, msg);
                }
            }
        });
    }
}
