/*
 * Sends one pad code to the pad-expire endpoint as a key-value POST and passes the outcome to the
 * presenter's view. Success calls postExpirePadSuccess. A server-reported error (onError) and a
 * transport failure (requestFail) both go to postExpirePadFail with a code and a message, so the
 * view handles failure in one place.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.presenter.PadExpirePresenter;

public class PadExpirePresenterImpl extends PadExpirePresenter {

    @Override
    public void postExpire(Context ctx, String padCode) {
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.padExpire)
                .param("padCode", padCode)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(ctx, true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        // Each callback reads getView() again and skips the call when it is null,
                        // so a result that arrives after the view has gone is dropped.
                        if (getView() != null) {
                            getView().postExpirePadSuccess();
                        }
                    }

                    @Override
                    protected void onError(int resultCode, String resultMsg) {
                        if (getView() != null) {
                            getView().postExpirePadFail(resultCode, resultMsg);
                        }
                    }

                    @Override
                    public void requestFail(final int code, final String msg) {
                        if (getView() != null) {
                            getView().postExpirePadFail(code, msg);
                        }
                    }
                });
    }
}
