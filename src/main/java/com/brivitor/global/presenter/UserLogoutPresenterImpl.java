/*
 * Posts a key-value logout request through NetworkManager and reports the result to whatever view
 * getView() returns when the response arrives.
 */
package com.brivitor.global.presenter;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;

public class UserLogoutPresenterImpl extends UserLogoutPresenter {

    public void logout() {
        // No fields are added before execute; the request is built only from postKeyValue and
        // UrlConstant.LOGOUT_URL.
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.LOGOUT_URL)
                .execute()
                .subscribe(new HttpMsgRequestResult(null, true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {
                            // Success passes null to logoutSuccess; nothing from the HttpMsgBean
                            // is forwarded.
                            getView().logoutSuccess(null);
                        }
                    }

                    // Both onError and requestFail call logoutFail with a code and a message, so
                    // the view cannot tell the two cases apart.
                    @Override
                    protected void onError(int code, String errMsg) {
                        if (getView() != null) {
                            getView().logoutFail(code, errMsg);
                        }
                    }

                    @Override
                    public void requestFail(int code,String errorMsg) {
                        if (getView() != null) {
                            getView().logoutFail(code, errorMsg);
                        }
                    }

                });
    }
}
