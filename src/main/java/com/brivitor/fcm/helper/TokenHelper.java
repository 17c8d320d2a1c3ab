/*
 * Static helpers that send an FCM token to the server through UpdateFcmTokenPresenterImp, either
 * registering it with a caller-given type or removing it with type "3". Each call builds a fresh
 * presenter with an anonymous view. Only that view's success and fail callbacks act, forwarding to
 * an optional OnTokenListener; the loading, error and end callbacks do nothing. Both paths share
 * the "fcm_token" entry in SPCacheManager: a successful registration stores the new token there,
 * and a removal with isReset clears it.
 */
package com.brivitor.fcm.helper;

import android.content.Context;
import android.text.TextUtils;

import com.android.basecomp.cache.SPCacheManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.fcm.presenter.imp.UpdateFcmTokenPresenterImp;
import com.brivitor.fcm.view.UpdateFcmTokenView;

/**
 * desc   : 推送注册的token
 */
public class TokenHelper {

    /**
     * The listener may be null; it is then skipped on both success and failure.
     */
    public static void updatePushRegisterToken(final Context context, final String token, String type,final OnTokenListener listener) {
        UpdateFcmTokenPresenterImp updateFcmTokenPresenterImp = new UpdateFcmTokenPresenterImp(new UpdateFcmTokenView() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onError(int errCode, String errMsg) {

            }

            @Override
            public void onRequestFail(int errCode, String errMsg) {

            }

            // The listener is notified first. If a different non-empty token was stored, it is
            // then removed, and the new token is saved. For example, stored "A" and new "B"
            // removes A and stores B; an equal token skips the removal.
            @Override
            public void updateFcmTokenSuccess() {
                if(listener != null){
                    listener.onUpdateTokenSuccess(token);
                }

                String oldToken = SPCacheManager.getInstance().get("fcm_token", "");
                if(!TextUtils.isEmpty(oldToken)){
                    if(!oldToken.equals(token)){
                        // isReset is false, so a late success of this removal cannot blank the
                        // entry that the new token is written to just below.
                        removePushRegisterToken(context,oldToken,false,null);
                    }
                }

                // Written right away; the result of the old token's removal is not checked.
                SPCacheManager.getInstance().putString("fcm_token", token);

                LoggerDebug.i("push_log", "保存的token：" + SPCacheManager.getInstance().get("fcm_token", ""));
            }

            @Override
            public void updateFcmTokenFail(int code, String message) {
                if(listener != null){
                    listener.onUpdateTokenFail(code,message);
                }
            }

            @Override
            public void onEnd() {

            }
        });

        updateFcmTokenPresenterImp.updateFcmToken(context,token,type,false);
    }

    /**
     * Always sends type "3". With isReset true, the stored token is cleared only when the server
     * call succeeds; on failure it stays.
     */
    public static void removePushRegisterToken(Context context, final String token, final boolean isReset, final OnTokenListener listener) {
        UpdateFcmTokenPresenterImp updateFcmTokenPresenterImp = new UpdateFcmTokenPresenterImp(new UpdateFcmTokenView() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onError(int errCode, String errMsg) {

            }

            @Override
            public void onRequestFail(int errCode, String errMsg) {

            }

            @Override
            public void updateFcmTokenSuccess() {
                if(isReset){
                    SPCacheManager.getInstance().putString("fcm_token", "");
                }
                if(listener != null){
                    listener.onUpdateTokenSuccess(token);
                }
            }

            @Override
            public void updateFcmTokenFail(int code, String message) {
                if(listener != null){
                    listener.onUpdateTokenFail(code,message);
                }
            }

            @Override
            public void onEnd() {

            }
        });

        updateFcmTokenPresenterImp.updateFcmToken(context,token,"3",false);
    }

    /**
     * Optional callback for the server result of a register or remove call; success receives the
     * token that was sent.
     */
    public interface OnTokenListener{
        void onUpdateTokenSuccess(String token);
        void onUpdateTokenFail(int code, String message);
    }

}
