/*
 * Callbacks for fetching orders: success or error with a JSONObject, or failure with a message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface OrdersView extends BaseView {
    void getOrdersSuccess(JSONObject data);

    void getOrdersError(JSONObject data);

    void getOrdersFail(String msg);
}
