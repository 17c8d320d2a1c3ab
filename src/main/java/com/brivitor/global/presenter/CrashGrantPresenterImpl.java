/*
 * Asks the auth service to grant the reward for agreeing to crash-report uploads and tells a
 * CrashGrantView whether it worked. Only the shared base parameters are sent, and no loading state
 * is shown at any point.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.CrashGrantView;

public class CrashGrantPresenterImpl implements CrashGrantPresenter {

    private CrashGrantView grantView;

    public CrashGrantPresenterImpl(CrashGrantView grantView) {
        this.grantView = grantView;
    }

    @Override
    public void grantCrash() {
        PostRequest request = RxHttpUtils.POST("user/getAgreeUploadCrashAward.json?").baseUrl(BrivitorApi.BaseOsfingerauth);
        request.addParams(BrivitorApi.baseParamII()).request(new ACallback<String>() {

            // The response body is not passed on; success carries no data to the view.
            @Override
            public void onSuccess(JSONObject data) {
                if (grantView != null) {
                    grantView.onCrashGrantSuccess();
                }
            }


            // Error bodies and transport failures collapse into the same onCrashGrantFail call, so
            // the view cannot tell them apart or see the error code.
            @Override
            public void onError(JSONObject data) {
                if (grantView != null) {
                    grantView.onCrashGrantFail();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (grantView != null) {
                    grantView.onCrashGrantFail();
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
