/*
 * Fetches orders for a caller-supplied parameter map and hands the result to an OrdersView,
 * showing a loading state while the request runs. getOrders calls startLoad and posts through
 * baseParamII to the BaseOsfingerauth base URL. On each of the three callback outcomes it calls
 * endLoad before the matching result method. destroy clears the view so that later responses are
 * dropped.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.OrdersView;

import java.util.Map;

public class OrdersPresenterImp implements OrdersPresenter {
    private OrdersView ordersView;
    private Context context;

    public OrdersPresenterImp(Context context, OrdersView ordersView) {
        this.context = context;
        this.ordersView = ordersView;
    }

    @Override
    public void destroy() {
        // Only the view reference is cleared here. The pending request is not cancelled, so the
        // callbacks must keep their null checks.
        ordersView = null;
    }

    @Override
    public void getOrders(Map<String, String> params) {
        if (ordersView != null) {
            ordersView.startLoad();
        }

        RxHttpUtils
                .POST("order/getOrders.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The check runs when the response arrives, because destroy may have
                        // cleared the view after the request was sent.
                        if (ordersView != null) {
                            ordersView.endLoad();
                            ordersView.getOrdersSuccess(data);
                        }
                    }



                    @Override
                    public void onFail(int currentCode, String msg) {
                        if (ordersView != null) {
                            ordersView.endLoad();
                            ordersView.getOrdersFail(msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (ordersView != null) {
                            ordersView.endLoad();
                            ordersView.getOrdersError(data);
                        }
                    }
                });
    }
}
