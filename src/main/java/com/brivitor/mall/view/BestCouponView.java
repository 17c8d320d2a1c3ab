package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.BestCouponResultBean;

public interface BestCouponView extends BaseView {
    void onBestCouponSuccess(BestCouponResultBean bestCouponResultBean);

    void onBestCouponFail(int code, String message);
}
