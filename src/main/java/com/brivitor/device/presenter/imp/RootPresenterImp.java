/*
 * Switches root on or off for a batch of cloud phones with a single POST to the root URL. Both
 * methods join the pad codes into one comma-separated string. If no view is attached, they fall
 * back to the constructor view through setProxyView, then deliver the result through getView().
 * The two requests differ only in the type and rootStatus values sent and in which success
 * callback fires; both kinds of failure go to onRootFail.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.android.baselibrary.utils.StringUtil;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.presenter.RootPresenter;
import com.brivitor.device.view.RootView;

import java.util.List;

public class RootPresenterImp extends RootPresenter {

    /**
     * The view supplied at construction, used only when the presenter has no view attached at
     * request time.
     */
    private RootView mView;

    public RootPresenterImp(RootView view) {
        this.mView = view;
    }

    @Override
    public void onRootOn(Context mContext, List<String> list) {
        // The callbacks below read getView(), not mView, so this fallback is what lets a presenter
        // built only with a constructor view receive results.
        if (getView() == null) {
            setProxyView(mView);
        }
        // Joins the codes with commas, adding the separator only once padCodes is non-empty:
        // ["A","B","C"] gives "A,B,C". An empty list sends an empty string, and a null list throws
        // here.
        String padCodes = "";
        for (int i = 0; i < list.size(); i++) {
            padCodes = padCodes + (StringUtil.isEmpty(padCodes) ? (list.get(i)) : "," + list.get(i));
        }
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.ROOT_URL)
                .param("type", String.valueOf(1))
                .param("padCodes", padCodes)
                .param("rootStatus", String.valueOf(0))
                .execute()
                .subscribeWith(new HttpMsgRequestResult(mContext, true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {
                            getView().onRootOnSuccess();
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onRootFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onRootFail(code, msg);
                        }
                    }
                });
    }


    @Override
    public void onRootOff(Context mContext, List<String> list) {
        // Same joining as in onRootOn. Building the string before the view check changes nothing,
        // because neither step depends on the other.
        String padCodes = "";
        for (int i = 0; i < list.size(); i++) {
            padCodes = padCodes + (StringUtil.isEmpty(padCodes) ? (list.get(i)) : "," + list.get(i));
        }
        if (getView() == null) {
            setProxyView(mView);
        }
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.ROOT_URL)
                .param("type", String.valueOf(0))
                .param("padCodes", padCodes)
                .param("rootStatus", String.valueOf(1))
                .execute()
                .subscribeWith(new HttpMsgRequestResult(mContext, true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {
                            getView().onRootOffSuccess();
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onRootFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onRootFail(code, msg);
                        }
                    }
                });
    }
}
