/*
 * Decides whether the user may try a cloud device and reports the answer to a FreePadView.
 * Logged-out users are granted the trial at once without any request. For logged-in users it POSTs
 * grade "2" to the free-device URL, and each outcome sets the shared static
 * AppConstant.isExperiencePad flag before calling the view. The view passed to the constructor is
 * attached only inside check, and only when no view is attached yet, so nothing reaches it before
 * the first check call.
 */
package com.brivitor.deviceapi.presenter;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.deviceapi.view.FreePadView;

/**
 * 免费体验云手机
 */
public class FreePadPresenterImp extends FreePadPresenter {

    /**
     * Held here until check attaches it as the presenter's view; it is not attached in the
     * constructor.
     */
    private FreePadView freePadView;

    public FreePadPresenterImp(FreePadView freePadView) {
        this.freePadView = freePadView;
    }

    /**
     * 免费体验云手机接口
     */
    @Override
    public void check(Context context) {
        // If another view is already attached, this one is never used.
        if (getView() == null) {
            setProxyView(this.freePadView);
        }
        // Logged-out path: no network call is made, and the view receives true with an empty
        // message.
        if (!UserCacheManager.getInstance().isLogin()) {
            if (getView() != null) {
                AppConstant.isExperiencePad = true;
                getView().onCheckPadProbation(true, "");
            }

        } else {

            NetworkManager.getInstance()
                    .postKeyValue()
                    .url(UrlConstant.FREE_PAD_URL)
                    .param("grade", "2")
                    .execute()
                    .subscribe(new HttpMsgRequestResult(context, false) {
                        @Override
                        public void onSuccess(HttpMsgBean httpMsgBean) {
                            if (httpMsgBean != null) {
                                // Only result code 0 reaches the view; any other code in a
                                // successful response leaves the flag unchanged and calls nothing.
                                switch (httpMsgBean.getResultCode()) {
                                    case 0:
                                        if (getView() != null) {
                                            AppConstant.isExperiencePad = true;
                                            getView().onCheckPadProbation(true, httpMsgBean.getResultMsg());
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }


                        @Override
                        protected void onError(int code, String errorMsg) {
                            // onError clears the flag and uses the dedicated fail callback, unlike
                            // requestFail below.
                            AppConstant.isExperiencePad = false;
                            LoggerDebug.i("申请体验设备", "错误啊啊啊啊：" + errorMsg);
                            if (getView() != null) {
                                getView().onCheckPadProbationFail(code, errorMsg);
                            }
                        }

                        @Override
                        public void requestFail(int code, String errorMsg) {
                            // A failure with code 1106 is still reported as granted (true) with
                            // the server message; any other code clears the flag and reports
                            // false.
                            if (code == 1106) {
                                AppConstant.isExperiencePad = true;
                                if (getView() != null) {
                                    getView().onCheckPadProbation(true, errorMsg);
                                }
                            } else {
                                AppConstant.isExperiencePad = false;
                                if (getView() != null) {
                                    getView().onCheckPadProbation(false, errorMsg);
                                }
                            }
                            // This runs after either branch, so on every requestFail the view gets
                            // two calls: the boolean result and then the raw code.
                            if (getView() != null) {
                                getView().onCheckPadProbation(code);
                            }
                        }
                    });
        }

    }

}
