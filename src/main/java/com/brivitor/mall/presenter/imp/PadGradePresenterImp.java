/*
 * Fetches plan classes from one classify endpoint; the requests differ only in the single
 * parameter they post. The public entry points all funnel into the private getPadGrade(context,
 * key, value): the inherited getPadGrade and getPadGradeByCoupon send couponId, and getNewPadGrade
 * sends pageSource. Success goes to onClassifySuccess.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.presenter.PadGradePresenter;

public class PadGradePresenterImp extends PadGradePresenter {

    @Override
    public void getPadGrade(Context context) {
        // Same as getPadGradeByCoupon with "", so the request still carries a couponId key, just
        // with an empty value.
        getPadGradeByCoupon(context, "");
    }

    /**
     * The plan classes (for a coupon; "" for none). Every callback reaches the view only while one
     * is attached, so a reply that arrives after detach is dropped.
     */
    public void getPadGradeByCoupon(Context context, String couponId) {
        getPadGrade(context, "couponId", couponId);
    }

    /** The plan classes a page offers (pageSource, e.g. "free-trial"). */
    public void getNewPadGrade(Context context, String pageSource) {
        getPadGrade(context, "pageSource", pageSource);
    }

    /**
     * Posts exactly one parameter, so no request carries couponId and pageSource together.
     */
    private void getPadGrade(Context context, String key, String value) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_GRADE_CLASSIFY_URL)
                .param(key, value)
                .execute()
                .subscribe(new BaseCommonRequestResult<PadClassifyBean>(context, PadClassifyBean.class, true) {
                    @Override
                    public void onSuccess(PadClassifyBean result_bean) {
                        if (getView() != null) {
                            getView().onClassifySuccess(result_bean);
                        }
                    }

                    @Override
                    protected void onError(int code, String result) {
                        if (getView() != null) {
                            getView().onClassifyFail(code, result);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().onClassifyFail(errorCode, msg);
                        }
                    }
                });
    }
}
