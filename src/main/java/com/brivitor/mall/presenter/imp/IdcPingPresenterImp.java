/*
 * Measures how long one HTTP request to an address takes and reports it to an IdcPingView. ping
 * splits the address into scheme, host and path and posts to it through NetworkManager. Each
 * result callback then reports the milliseconds elapsed since just before the request, as
 * pingSuccess or pingFail.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.presenter.IdcPingPresenter;
import com.brivitor.mall.view.IdcPingView;

import java.net.URL;

public class IdcPingPresenterImp extends IdcPingPresenter {

    private IdcPingView idcPingView;

    public IdcPingPresenterImp(IdcPingView idcPingView) {
        this.idcPingView = idcPingView;
    }

    @Override
    public void ping(Context context, String address) {
        // If no view is bound yet, the view given to the constructor goes to setProxyView, so the
        // callbacks can reach it through getView().
        if (getView() == null) {
            setProxyView(idcPingView);
        }
        String host = "";
        String path = "";
        String protocol = "";
        // The scheme and host form the base URL and the path is the request URL; a parse failure
        // is only logged and the request still goes out.
        try {
            URL url = new URL(address);
            host = url.getHost();
            path = url.getPath();
            protocol = url.getProtocol();
        } catch (Throwable e) {
            LoggerDebug.i("获取域名失败:" + e);
        }
        // Read once before sending; every callback subtracts it, so a failed ping also reports how
        // long it took.
        final long beforeTime = System.currentTimeMillis();
        NetworkManager.getInstance().postKeyValue().baseUrl(protocol + "://" + host).url(path).execute().subscribe(new HttpMsgRequestResult(context, false) {
            @Override
            public void onSuccess(HttpMsgBean httpMsgBean) {
                if (getView() != null) {
                    getView().pingSuccess(System.currentTimeMillis() - beforeTime);
                }
            }

            @Override
            protected void onError(int code, String message) {
                if (getView() != null) {
                    getView().pingFail(System.currentTimeMillis() - beforeTime);
                }
            }

            @Override
            public void requestFail(int errorCode, String msg) {
                if (getView() != null) {
                    getView().pingFail(System.currentTimeMillis() - beforeTime);
                }
            }
        });
    }
}
