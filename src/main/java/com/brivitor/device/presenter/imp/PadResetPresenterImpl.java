/*
 * Requests a reset of one pad by its pad code and reports to the PadResetView supplied at
 * construction. It follows the same flow as the reboot request. DeviceOperatorCommonRequestResult
 * parses an HttpCommandBean, and success passes its result code and result info to resetSuccess.
 * onError and requestFail both call resetFail.
 */
package com.brivitor.device.presenter.imp;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.basecomp.bean.HttpCommandBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.DeviceOperatorCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.presenter.PadResetPresenter;
import com.brivitor.device.view.PadResetView;

public class PadResetPresenterImpl extends PadResetPresenter {
    private PadResetView resetView;

    public PadResetPresenterImpl(PadResetView resetView) {
        this.resetView = resetView;
    }

    /**
     * CheckResult is suppressed because the value returned by subscribeWith is discarded, not kept
     * for disposal.
     */
    @SuppressLint("CheckResult")
    @Override
    public void reset(Context context, PadEntity device) {
        PostKeyValueRequest.Builder builder = NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.PAD_RESET_URL)
                .param("padCode", device.getPadCode());
        builder.execute().subscribeWith(new DeviceOperatorCommonRequestResult<HttpCommandBean>(context, HttpCommandBean.class, true) {
            @Override
            public void onSuccess(HttpCommandBean bean) {
                // A null bean or a null resetView means no callback fires. device must be
                // non-null, since its pad code is read first.
                if (resetView != null && bean != null) {
                    resetView.resetSuccess(bean.getResultCode(), bean.getResultInfo());
                }
            }

            @Override
            protected void onError(int resultCode, String resultMsg) {
                if (resetView != null) {
                    resetView.resetFail(resultCode, resultMsg);
                }
            }

            @Override
            public void requestFail(final int code, final String msg) {
                if (resetView != null) {
                    resetView.resetFail(code, msg);
                }
            }
        });
    }
}
