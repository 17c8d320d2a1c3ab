/*
 * Fetches the ping configuration from the network check endpoint and hands the parsed PingIdcBean,
 * or an error code and message, to the NetWorkView given at construction. Each call to
 * getPingConfigInfo posts one request, and the result arrives later through the subscriber's
 * callbacks rather than as a return value.
 */
package com.brivitor.netmonitor.presenter.imp;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.global.bean.PingIdcBean;
import com.brivitor.netmonitor.presenter.NetWorkPresenter;
import com.brivitor.netmonitor.view.NetWorkView;

public class NetWorkPresenterImpl extends NetWorkPresenter {

    /**
     * Kept for the presenter's lifetime; every callback checks it for null first, so a null view
     * simply drops the result.
     */
    private NetWorkView netWorkView;

    public NetWorkPresenterImpl(NetWorkView netWorkView) {
        this.netWorkView = netWorkView;
    }

    @Override
    public void getPingConfigInfo() {
        // The request carries no parameters. Both onError and requestFail go to the same failure
        // callback, so the view cannot tell which path produced the code and message.
        NetworkManager
                .getInstance().postKeyValue()
                .url(UrlConstant.NETWORK_CHECK_URL)
                .execute()
                .subscribe(new BaseCommonRequestResult<PingIdcBean>(null, PingIdcBean.class, false) {
                    @Override
                    public void onSuccess(PingIdcBean pingIdcBean) {
                            if (netWorkView != null) {
                                netWorkView.onPingIdcInfoListSuccess(pingIdcBean);
                            }
                    }

                    @Override
                    protected void onError(int i, String s) {
                        if (netWorkView != null) {
                            netWorkView.onPingIdcInfoListFail(i,s);
                        }
                    }

                    @Override
                    public void requestFail(int errCode, String errMsg) {
                        if (netWorkView != null) {
                            netWorkView.onPingIdcInfoListFail(errCode, errMsg);
                        }
                    }
                });
    }
}
