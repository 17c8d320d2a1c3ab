/*
 * Sends two requests about the user's notices and relays each outcome to a MessageView. getMessage
 * posts the caller's map for a page of notices and wraps the call in startLoad and endLoad.
 * updateMessageData builds its own two-entry map, logs each response and reports the outcome
 * without changing the loading state. Both calls pass their parameters through
 * BrivitorApi.baseParamII and use the BaseOsfingerauth base URL, and responses that arrive after
 * destroy are dropped.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.MessageView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RLog;

public class MessagePresenterImp implements MessagePresenter {
    private Context context;
    private MessageView messageView;

    public MessagePresenterImp(Context context, MessageView messageView) {
        this.context = context;
        this.messageView = messageView;
    }

    public MessagePresenterImp(MessageView messageView) {
        this.context = context;
        this.messageView = messageView;
    }

    @Override
    public void destroy() {
        // Nothing here cancels requests already sent. Each callback checks the view for null, so a
        // response that arrives after this is ignored.
        messageView = null;
    }

    @Override
    public void getMessage(Map<String, String> map) {
        // If the view is already gone, startLoad is skipped, but the request is still sent.
        if (messageView != null) {
            messageView.startLoad();
        }
        RxHttpUtils.POST("userNotice/v2/getUserNoticePage.json?").baseUrl(BrivitorApi.BaseOsfingerauth).addParams(BrivitorApi.baseParamII(map)).request(new ACallback<String>() {
            @Override
            public void onSuccess(JSONObject data) {
                // endLoad runs before the result method on each of the three outcomes, so the
                // loading state closes however the request ends.
                if (messageView != null) {
                    messageView.endLoad();
                    messageView.getMessageSuccess(data);
                }
            }


            @Override
            public void onFail(int currentCode, String msg) {
                if (messageView != null) {
                    messageView.endLoad();
                    messageView.getMessageFail(msg);
                }
            }

            @Override
            public void onError(JSONObject data) {
                if (messageView != null) {
                    messageView.endLoad();
                    messageView.getMessageError(data);
                }
            }
        });
    }

    @Override
    public void updateMessageData(String userNoticeId, String noticeId) {
        Map<String, String> map = new HashMap<>();
        // A null userNoticeId is sent as an empty string, while a null noticeId goes through
        // String.valueOf and is sent as the text "null".
        map.put("userNoticeId", userNoticeId == null ? "" : userNoticeId);
        map.put("noticeId", String.valueOf(noticeId));

        RxHttpUtils.POST("notice/updateUserNotice.json?").baseUrl(BrivitorApi.BaseOsfingerauth).addParams(BrivitorApi.baseParamII(map)).request(new ACallback<String>() {
            @Override
            public void onSuccess(JSONObject data) {
                RLog.d(data);
                if (messageView != null) {
                    messageView.updateMessageSuccess();
                }
            }

            @Override
            public void onFail(int currentCode, String msg) {
                RLog.d(msg);
                if (messageView != null) {
                    messageView.updateMessageFail();
                }
            }

            @Override
            public void onError(JSONObject data) {
                RLog.d(data);
                if (messageView != null) {
                    messageView.updateMessageError();
                }
            }
        });
    }
}
