/*
 * Sends a key-value POST to the support-question URL and reports the parsed QuestionBean, or any
 * failure, to the attached SupportView. The subscription is handed to addSubscribe from the base
 * presenter. Each callback checks getView() first, so a detached view gets no call.
 */
package com.brivitor.customer.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.customer.bean.QuestionBean;
import com.brivitor.customer.presenter.SupportQuestionPresenter;

public class SupportQuestionPresenterImp extends SupportQuestionPresenter {


    @Override
    public void getQuestion(Context contexts) {
        PostKeyValueRequest.Builder builder = NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.SUPPORT_QUESTION_URL);


        addSubscribe(builder.execute().subscribeWith(new BaseCommonRequestResult<QuestionBean>(contexts, QuestionBean.class, false) {
            @Override
            public void onSuccess(QuestionBean response) {
                if (getView() != null) {
                    getView().questionSuccess(response);
                }
            }

            // Server-side errors here and request failures below both end in questionFail, so the
            // view has one failure path that carries a code and a message.
            @Override
            protected void onError(int i, String message) {
                if (getView() != null) {
                    getView().questionFail(i, message);
                }
            }

            @Override
            public void requestFail(int errorCode, String erromsg) {
                if (getView() != null) {
                    getView().questionFail(errorCode, erromsg);
                }
            }
        }));

    }
}
