/*
 * Fetches plan lists from the shop-list endpoint and hands each outcome to the attached ShopView.
 * Every request is a key-value POST to SHOP_LIST_URL whose orderBizType is "0" for new orders and
 * "1" for renewals. The two-argument overrides send only the class. The longer overloads of the
 * same names also send IDC, pad, coupon or goods-class fields and share getShops. In every path a
 * success goes to getShopsSuccess, and both server errors and request failures go to getShopFail,
 * each only while a view is still attached.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.mall.bean.ShopBean;
import com.brivitor.mall.presenter.ShopPresenter;
import com.brivitor.mall.view.ShopView;

public class ShopPresenterImp extends ShopPresenter {

    /**
     * Attaches no view here, so attaching one is left to the caller before any result can reach a
     * screen.
     */
    public ShopPresenterImp() {
    }

    // the newer plan page (GoodsPlanFragment) creates its presenter on its own view
    public ShopPresenterImp(ShopView view) {
        attach(view);
    }

    /**
     * The newer plan page's form: the new-order plans of a class in an IDC, with the coupon and the
     * goods class chosen.
     */
    public void getShopSForNew(Context context, String classifyValue, String idcCode, String couponId, String goodsClassifyId) {
        // Uses the same endpoint and orderBizType as the two-argument override, adding the IDC,
        // coupon and goods class; unlike the renewal form it sends no padCode.
        getShops(context, NetworkManager.getInstance().postKeyValue().url(UrlConstant.SHOP_LIST_URL)
                .param("orderBizType", "0")
                .param("classifyValue", classifyValue)
                .param("idcCode", idcCode)
                .param("couponId", couponId)
                .param("goodsClassifyId", goodsClassifyId));
    }

    /**
     * The newer plan page's form: the renewal plans of a class for a pad, in an IDC, with the coupon.
     */
    public void getShopSForRenewal(Context context, String classifyValue, String padCode, String idcCode, String couponId) {
        // Renewal form: orderBizType "1" plus the pad being renewed; unlike the new-order form it
        // sends no goodsClassifyId.
        getShops(context, NetworkManager.getInstance().postKeyValue().url(UrlConstant.SHOP_LIST_URL)
                .param("orderBizType", "1")
                .param("classifyValue", classifyValue)
                .param("padCode", padCode)
                .param("idcCode", idcCode)
                .param("couponId", couponId));
    }

    /**
     * Runs a request the caller has already built and maps its outcome to the view; the
     * subscription is registered through addSubscribe.
     */
    private void getShops(Context context, PostKeyValueRequest.Builder builder) {
        addSubscribe(builder.execute().subscribeWith(new BaseCommonRequestResult<ShopBean>(context, ShopBean.class, true) {
            @Override
            public void onSuccess(ShopBean result) {
                // The response can arrive after the view has gone, so each callback reads getView
                // again and drops the result when it is null.
                if (ShopPresenterImp.this.getView() != null) {
                    ShopPresenterImp.this.getView().getShopsSuccess(result);
                }
            }

            @Override
            protected void onError(int code, String msg) {
                // Errors the server reports and failures of the request itself both end in
                // getShopFail, so the view has a single failure path with a code and a message.
                if (ShopPresenterImp.this.getView() != null) {
                    ShopPresenterImp.this.getView().getShopFail(code, msg);
                }
            }

            @Override
            public void requestFail(int errCode, String errMsg) {
                if (ShopPresenterImp.this.getView() != null) {
                    ShopPresenterImp.this.getView().getShopFail(errCode, errMsg);
                }
            }
        }));
    }


    @Override
    public void getShopSForNew(Context context, String classifyValue) {
        // Builds its own subscriber with the same three callbacks as getShops instead of
        // delegating, so a change to result handling has to be made here, in the renewal override
        // and in getShops.
        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.SHOP_LIST_URL)
                .param("orderBizType", "0")//定购
                .param("classifyValue", classifyValue)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<ShopBean>(context, ShopBean.class, true) {

            @Override
            public void onSuccess(ShopBean result) {
                if (ShopPresenterImp.this.getView() != null) {
                    ShopPresenterImp.this.getView().getShopsSuccess(result);
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (ShopPresenterImp.this.getView() != null) {
                    ShopPresenterImp.this.getView().getShopFail(code,msg);
                }
            }

            @Override
            public void requestFail(int errCode, String errMsg) {
                if (ShopPresenterImp.this.getView() != null) {
                    ShopPresenterImp.this.getView().getShopFail(errCode,errMsg);
                }
            }

        }));
    }

    @Override
    public void getShopSForRenewal(Context context, String classifyValue) {
        // Renewal counterpart of the override above; only orderBizType differs.
        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.SHOP_LIST_URL)
                .param("orderBizType", "1")//续费
                .param("classifyValue", classifyValue)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<ShopBean>(context, ShopBean.class, true) {

            @Override
            public void onSuccess(ShopBean result) {
                if (ShopPresenterImp.this.getView() != null) {
                    ShopPresenterImp.this.getView().getShopsSuccess(result);
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (ShopPresenterImp.this.getView() != null) {
                    ShopPresenterImp.this.getView().getShopFail(code,msg);
                }
            }

            @Override
            public void requestFail(int errCode, String errMsg) {
                if (ShopPresenterImp.this.getView() != null) {
                    ShopPresenterImp.this.getView().getShopFail(errCode,errMsg);
                }
            }

        }));
    }

}
