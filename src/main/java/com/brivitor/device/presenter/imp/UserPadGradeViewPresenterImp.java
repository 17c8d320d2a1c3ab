/*
 * Requests the user's pad grade list and hands the result to the attached view. getGradePads posts
 * a key-value request with version set to 2 and parses the reply into a UserGradePadBean. It then
 * routes the outcome to the view's success or failure callback.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.presenter.UserPadGradeViewPresenter;
import com.brivitor.deviceapi.bean.UserGradePadBean;

public class UserPadGradeViewPresenterImp extends UserPadGradeViewPresenter {
    @Override
    public void getGradePads(final Context context) {
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.USER_WON_PAD_GRADE_RURL)
                .param("version","2")
                .execute()
                .subscribe(new BaseCommonRequestResult<UserGradePadBean>(context, UserGradePadBean.class, false) {
                    @Override
                    public void onSuccess(UserGradePadBean userGradePad) {
                        // A null view drops the reply. A null bean or null result info reaches
                        // neither callback, so the view hears nothing for that request.
                        if (getView() != null && userGradePad != null) {
                            if (userGradePad.getResultInfo() != null) {

                                getView().getWonGradlePadSuccess(userGradePad.getResultInfo().getPadClassifyList());
                            }
                        }
                    }

                    // Both error paths report to the same view failure callback, passing the code
                    // and message through unchanged.
                    @Override
                    protected void onError(int responseCode, String message) {
                        if (getView() != null) {
                            getView().getWonGradlePadFail(responseCode, message);
                        }
                    }

                    @Override
                    public void requestFail(int responseCode, String message) {
                        if (getView() != null) {
                            getView().getWonGradlePadFail(responseCode, message);
                        }
                    }


                });
    }
}
