/*
 * Asks the auth service to send a device-lock email and reports back to an EmailSatefyView.
 * senEmailCode shows loading and posts the address, merged into the base parameters, with retries
 * off. It ends loading before each of three outcomes: a code and message on failure, the JSON body
 * on success, or the error body on error.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.EmailSatefyView;

import java.util.HashMap;
import java.util.Map;

public class EmailSatefyPresenterImpl implements EmailSatefyPresenter {


    private EmailSatefyView emailSatefyView;

    public EmailSatefyPresenterImpl(EmailSatefyView emailSatefyView) {
        this.emailSatefyView = emailSatefyView;
    }

    @Override
    public void senEmailCode(String passportCode) {
        if(null != emailSatefyView){emailSatefyView.startLoad();}
        Map<String,String> params = new HashMap<>();
        // The argument, named passportCode here, goes out under the userEmail key; nothing checks
        // it for null or empty.
        params.put("userEmail", passportCode);

        PostRequest request = RxHttpUtils.POST("email/sendDeviceLockEmail.html").baseUrl(BrivitorApi.BaseOsfingerauth);
        // Retries are turned off, as they are in getUserInfo and sendBindPadCode.
        request.retryCount(0);
        request.addParams(BrivitorApi.baseParam(params)).request(new ACallback<String>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (emailSatefyView!=null){
                    emailSatefyView.endLoad();
                    emailSatefyView.sendEmailCodeError(errorCode,errorMsg);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (emailSatefyView!=null){
                    emailSatefyView.endLoad();
                    emailSatefyView.sendEmailCodeSuccess(data);
                }
            }

            @Override
            public void onError(JSONObject errorData) {
                if (emailSatefyView!=null){
                    emailSatefyView.endLoad();
                    emailSatefyView.sendEmailCodeFail(errorData);
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
