/*
 * Fetches the currently valid activity picture from the auth service and reports the outcome to an
 * AdView. getAdPic posts only the shared base parameters. The callback then splits the answer
 * three ways: a parsed success body, an error body, or a failure code with its message. The view
 * is kept from construction and destroy leaves it in place, so each callback checks it for null
 * before use.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.AdView;

import com.android.baselibrary.utils.LoggUtils;

public class ADPresenterImpl implements ADPresenter {

    /**
     * Set once by the constructor and not cleared by destroy; a null view makes every callback do
     * nothing.
     */
    private AdView mView;


    public ADPresenterImpl(AdView view) {
        this.mView = view;
    }



    @Override
    public void getAdPic() {
        LoggUtils.i("ad_log","活动日志");
        // The call takes no input, so the request carries nothing beyond the common base
        // parameters.
        PostRequest request = RxHttpUtils.POST("activity/getValidActivityPicture.json").baseUrl(BrivitorApi.BaseOsfingerauth);
        request.addParams(BrivitorApi.baseParam()).request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject data) {
                if (mView!=null){
                    mView.getValidActivitySucessed(data);
                }
            }

            @Override
            public void onError(JSONObject data) {
                if (mView!=null){
                    mView.getValidActivityFail(data);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (mView!=null){
                    mView.getValidActivityError(errorCode,errorMsg);
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
