/*
 * Loads one order's details and reports them through getView(). Both methods post to the same
 * order-detail URL with the given id under the parameter orderId. Results go to
 * getOrderDetailSuccessed with resultInfo, and failures go to getOrderDetailFail.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.basepay.bean.OrderDetailBean;
import com.brivitor.basepay.presenter.OrderDetailPresenter;

public class OrderDetailPresenterImp extends OrderDetailPresenter {
    @Override
    public void getOrderDetail(Context context, String apayId) {
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.ORDER_DETAIL_URL)
                .param("orderId", apayId)
                .execute()
                .safeSubscribe(new BaseCommonRequestResult<OrderDetailBean>(context,OrderDetailBean.class,false) {
                    @Override
                    public void onSuccess(OrderDetailBean t) {
                        if(getView()!=null) {
                            // Only resultInfo reaches the view; the rest of the body is not passed
                            // on.
                            getView().getOrderDetailSuccessed(t.getResultInfo());
                        }
                    }

                    // Server errors and request failures both end in getOrderDetailFail with their
                    // code and message.
                    @Override
                    protected void onError(int code, String message) {
                        if(getView()!=null) {
                            getView().getOrderDetailFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if(getView()!=null) {
                            getView().getOrderDetailFail(code, message);
                        }
                    }
                });
    }

    /**
     * Sends the pre-order id under the same orderId key that getOrderDetail uses, so preOrderId
     * "P1" posts orderId=P1 to the same URL.
     */
    @Override
    public void getOrderDetailByPreOrderId(Context context, String preOrderId) {
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.ORDER_DETAIL_URL)
                .param("orderId", preOrderId)
                .execute()
                .safeSubscribe(new BaseCommonRequestResult<OrderDetailBean>(context,OrderDetailBean.class,false) {
                    @Override
                    public void onSuccess(OrderDetailBean t) {
                        if(getView()!=null) {
                            getView().getOrderDetailSuccessed(t.getResultInfo());
                        }
                    }

                    // Both failure callbacks report the same way as in getOrderDetail.
                    @Override
                    protected void onError(int code, String message) {
                        if(getView()!=null) {
                            getView().getOrderDetailFail(code,message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if(getView()!=null) {
                            getView().getOrderDetailFail(code,message);
                        }
                    }
                });
    }
}
