/*
 * Runs the registration code step with two requests, both registered through addSubscribe.
 * verification posts a caller-built parameter map to the email-validation endpoint, and
 * sendEmailCode posts another caller-built map to the registration code-sending endpoint. The maps
 * are used as given, so the caller decides every key and value. A successful verification carries
 * no data to the view, while a successful code send passes a message; each request sends both
 * onError and requestFail to one view method.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.android.baselibrary.utils.LoggUtils;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.user.R;
import com.brivitor.user.presenter.VerCodePresenter;

import java.util.Map;

/**
 * 注册时验证码的比对
 */

public class VerCodePresentersImp extends VerCodePresenter {


    @Override
    public void verification(Context context, Map<String, String> paramMap) {

        // The map is not read here; whatever map is passed, including an empty one, goes to
        // paramMap unchanged.
        PostKeyValueRequest.Builder builder = NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.REGISTER_EMAIL_VALID_URL).paramMap(paramMap);
        // Subscribed through subscribeWith and addSubscribe, so this request is passed to the
        // presenter's subscription list.
        addSubscribe(builder.execute().subscribeWith(new HttpMsgRequestResult(context, true) {
            @Override
            public void onSuccess(HttpMsgBean httpMsgBean) {
                if (getView() != null) {
                    getView().verCodeSucessed();
                }
            }

            @Override
            protected void onError(int status, String message) {
                if (getView() != null) {
                    getView().veCodeFail(status, message);
                }
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().veCodeFail(errorCode, errorMsg);
                }
            }
        }));

    }

    @Override
    public void sendEmailCode(Context context, Map<String, String> param) {

        PostKeyValueRequest.Builder builder = NetworkManager.getInstance().postKeyValue()
                .paramMap(param)
                .url(UrlConstant.SEND_CODE_REGIST_URL);
        addSubscribe(builder.execute().subscribeWith(new HttpMsgRequestResult(context, true) {
            @Override
            public void onSuccess(HttpMsgBean httpMsgBean) {
                // When the response bean is null the view still gets a success call. It receives
                // the text of the alead_send_email_code string resource, looked up through the
                // method's context, in place of the server message.
                if (getView() != null) {
                    if (httpMsgBean != null) {
                        getView().sendRegisterCodeSucess(httpMsgBean.getResultMsg());
                    } else {
                        getView().sendRegisterCodeSucess(context.getResources().getString(R.string.alead_send_email_code));
                    }
                }
            }

            @Override
            protected void onError(int status, String message) {
                // Both failure paths log the message at info level through LoggUtils before
                // passing the code and message to sendRegisterCodeFail.
                LoggUtils.i("邮箱验证返回数据1：" + message);
                if (getView() != null) {
                    getView().sendRegisterCodeFail(status, message);
                }
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                LoggUtils.i("邮箱验证返回数据1：" + errorMsg);
                if (getView() != null) {
                    getView().sendRegisterCodeFail(errorCode, errorMsg);
                }
            }
        }));
    }
}
