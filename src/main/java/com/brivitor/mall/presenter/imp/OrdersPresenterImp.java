/*
 * Loads one page of order history for an OrdersView. getOrders posts the page number to the
 * order-history endpoint and parses the reply as OrderHistoryBean. The outcome goes to one of
 * three view callbacks, and only when getView() is non-null.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.mall.bean.OrderHistoryBean;
import com.brivitor.mall.presenter.OrdersPresenter;
import com.brivitor.mall.view.OrdersView;

import java.util.ArrayList;

public class OrdersPresenterImp extends OrdersPresenter {


    @Override
    public void getOrders(Context context, String pageNum,boolean isShowLoading) {
        NetworkManager.getInstance().postKeyValue().param("pageNo", pageNum).url(UrlConstant.ORDER_HISTORY_URL).execute().subscribe(new BaseCommonRequestResult<OrderHistoryBean>(context, OrderHistoryBean.class,isShowLoading) {
            @Override
            public void onSuccess(OrderHistoryBean orderHistoryBean) {
                // A reply without resultInfo still reaches the view, as an empty list, so every
                // success delivers a list.
                if (getView() != null && orderHistoryBean.getResultInfo() != null) {
                    ((OrdersView) getView()).getOrdersSuccess(orderHistoryBean.getResultInfo().getOrderList());
                } else if (getView() != null) {
                    ((OrdersView) getView()).getOrdersSuccess(new ArrayList<>());
                }
            }

            // onError results go to getOrdersError and requestFail results go to getOrdersFail, so
            // the view can tell the two kinds apart.
            @Override
            protected void onError(int code, String message) {
                if (getView() != null) {
                    getView().getOrdersError(code,message);
                }
            }

            @Override
            public void requestFail(int errorCode, String msg) {
                if (getView() != null) {
                    getView().getOrdersFail(errorCode, msg);
                }

            }
        });
    }
}
