/*
 * Posts the push token and its type to the register-token URL as key-value parameters and reports
 * the result to an UpdateFcmTokenView. The view given to the constructor is attached as proxy on
 * the first call only if no view is attached yet. Each callback rechecks getView(), so a view
 * detached before the response simply gets nothing.
 */
package com.brivitor.fcm.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.fcm.presenter.UpdateFcmTokenPresenter;
import com.brivitor.fcm.view.UpdateFcmTokenView;

public class UpdateFcmTokenPresenterImp extends UpdateFcmTokenPresenter{

    private UpdateFcmTokenView updateFcmTokenView;

    public UpdateFcmTokenPresenterImp(UpdateFcmTokenView updateFcmTokenView) {
        this.updateFcmTokenView = updateFcmTokenView;
    }

    /**
     * With this constructor the field stays null, so updateFcmToken passes null to setProxyView
     * when no view is attached.
     */
    public UpdateFcmTokenPresenterImp() {
    }

    @Override
    public void updateFcmToken(Context context, String token, String type, boolean dialog) {
        // Attaching here rather than in the constructor keeps a view set elsewhere from being
        // replaced.
        if(getView() == null){
            setProxyView(updateFcmTokenView);
        }
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.UPDATE_PUSH_REGISTERTOKEN)
                .param("token", token)
                .param("type", type)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, dialog) {
                    @Override
                    public void onSuccess(HttpMsgBean model) {
                        if (UpdateFcmTokenPresenterImp.this.getView() != null) {
                            UpdateFcmTokenPresenterImp.this.getView().updateFcmTokenSuccess();
                        }
                    }

                    @Override
                    protected void onError(int code, String error) {
                        if (UpdateFcmTokenPresenterImp.this.getView() != null) {
                            UpdateFcmTokenPresenterImp.this.getView().updateFcmTokenFail(code,error);
                        }
                    }

                    // Transport failures and server errors both end in updateFcmTokenFail, so the
                    // view tells them apart only by the code and message.
                    @Override
                    public void requestFail(int status, String errorMsg) {
                        if (UpdateFcmTokenPresenterImp.this.getView() != null) {
                            UpdateFcmTokenPresenterImp.this.getView().updateFcmTokenFail(status,errorMsg);
                        }
                    }
                });
    }


}
