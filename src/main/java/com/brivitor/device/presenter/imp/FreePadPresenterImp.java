/*
 * Checks whether the current user has a trial device, records the answer in the global
 * AppConstant.IS_EXPERIENCE_PAD flag, then notifies a FreePadView. Nothing is sent when no user ID
 * is cached. The subscription is made with subscribe and is not passed to addSubscribe.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.android.baselibrary.utils.StringUtil;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.presenter.FreePadPresenter;
import com.brivitor.device.view.FreePadView;

public class FreePadPresenterImp extends FreePadPresenter {
    private FreePadView freePadView;

    public FreePadPresenterImp(FreePadView freePadView) {
        this.freePadView = freePadView;
    }

    @Override
    public void check(Context context) {
        // With no cached user ID the call returns without touching the flag or the view.
        if (StringUtil.isEmpty(UserCacheManager.getInstance().getUserId())) {
            return;
        }
        /**
         * 检测是否有体验设备
         */
        if (getView() == null) setProxyView(freePadView);

        // The constructor's view goes to setProxyView only when no view is attached; the grade
        // parameter is always sent as the string "2".
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.FREE_PAD_URL)
                .param("grade", "2")
                .execute()
                .subscribe(new HttpMsgRequestResult(context, false) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        // The flag becomes true only when resultCode is 0 and a view is attached;
                        // otherwise it keeps its previous value.
                        if (bean != null && bean.getResultCode() == 0) {
                            if (getView() != null) {
                                AppConstant.IS_EXPERIENCE_PAD = true;
                                getView().onCheckPadProbation(true);
                            }
                        }
                    }

                    @Override
                    protected void onError(int code, String errorMsg) {
                        // A server error always clears the flag, whether or not a view is
                        // attached.
                        AppConstant.IS_EXPERIENCE_PAD = false;
                        if (getView() != null) {
                            getView().onCheckPadProbationFail(code, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String errorMsg) {
                        // 1106 and 2108 are treated as having an experience pad
                        if (code == 1106 || code == 2108) {
                            AppConstant.IS_EXPERIENCE_PAD = true;
                        } else AppConstant.IS_EXPERIENCE_PAD = false;
                        if (getView() != null) {
                            // Request failures report through the int overload of
                            // onCheckPadProbation rather than the fail callback, so the view
                            // receives the raw code.
                            getView().onCheckPadProbation(code);
                        }
                    }
                });
    }
}
