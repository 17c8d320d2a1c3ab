/*
 * Loads the user's pad groups with a POST that has no parameters, and CommonRequestResult parses
 * the response into a PadGroupBean. On success the bean is stored in the PadDataManager singleton
 * before the view is told, so code that reads the cache from getPadGroupSuccess sees the new data.
 * Both failure paths go to getPadGroupFail.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.CommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.device.presenter.PadGroupPresenter;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.data.PadDataManager;

public class PadGroupPresenterImp extends PadGroupPresenter {

    private String TAG = "PadGroupPresenterImp";

    @Override
    public void getGroups(Context ctx, boolean isShow) {
        PostKeyValueRequest.Builder builder = NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.PAD_GROUP_URL);

        addSubscribe(builder.execute().subscribeWith(new CommonRequestResult<PadGroupBean>(ctx, PadGroupBean.class, isShow) {
            @Override
            public void onSuccess(PadGroupBean bean) {
                // The cache update sits inside the view check, so a response that arrives while
                // getView() is null is neither cached nor shown.
                if (getView() != null) {
                    PadDataManager.getInstance().setPadGroup(bean);
                    getView().getPadGroupSuccess(bean);
                }
            }

            @Override
            protected void onError(int resultCode, String resultMsg) {
                if (getView() != null) {
                    getView().getPadGroupFail(resultCode, resultMsg);
                }
            }

            @Override
            public void requestFail(final int code, final String msg) {
                if (getView() != null) {
                    getView().getPadGroupFail(code, msg);
                }
            }
        }));
    }

}
