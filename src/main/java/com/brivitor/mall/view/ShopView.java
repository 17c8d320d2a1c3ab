package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.ShopBean;

/**
 * 套餐列表
 */
public interface ShopView extends BaseView {

    void getShopsSuccess(ShopBean shopBeans);

    void getShopFail(int errorCode, String errorMsg);
}
