/*
 * Fetches the payment methods by POST and delivers the list to the view returned by the base
 * presenter's getView. Server errors and failed requests both reach paymethodFail with their code
 * and tips.
 */
package com.brivitor.pay.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.pay.bean.PayMethodBeans;
import com.brivitor.pay.presenter.PayMethodPresenter;

import java.util.List;

public class PayMethodPresenterImp extends PayMethodPresenter {

    @Override
    public void getPayMethodData(Context context) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAY_METHOD_URL)
                .execute().subscribeWith(new BaseCommonRequestResult<PayMethodBeans>(context, PayMethodBeans.class, true) {
            @Override
            public void onSuccess(PayMethodBeans payMethodBeans) {
                // Success is reported only when the response, its result info and the mode list
                // are all present and the list is non-empty; any other case leaves the view with
                // no callback, not even a failure.
                if (null!= getView() && null != payMethodBeans) {
                    PayMethodBeans.ResultInfoBean resultInfoBean = payMethodBeans.getResultInfo();
                    if (null!=resultInfoBean) {
                        List<PayMethodBeans.ResultInfoBean.PayModeListBean> payModeListBeanList = resultInfoBean.getPayModeList();
                        if (null != payModeListBeanList && payModeListBeanList.size() > 0) {
                            getView().paymethodSuccess(payModeListBeanList);
                        }
                    }
                }
            }

            @Override
            protected void onError(int code, String tips) {
                // getView can return null, so each callback checks it before calling the view.
                if (null!=getView()){
                    getView().paymethodFail(code,tips);
                }
            }

            @Override
            public void requestFail(int errorCode, String errorTips) {
                if (null!=getView()){
                    getView().paymethodFail(errorCode,errorTips);
                }
            }
        });
    }


}
