/*
 * Presenter contract with one call that fetches orders for a parameter map built by the caller.
 */
package com.brivitor.global.presenter;

import java.util.Map;

import brivitor.netlibrary.base.BasePresenter;

public interface OrdersPresenter extends BasePresenter {
    void getOrders(Map<String, String> params);
}
