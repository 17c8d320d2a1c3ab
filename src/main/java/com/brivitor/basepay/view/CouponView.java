package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.basepay.bean.UserCouponBean;

import java.util.List;

public interface CouponView extends BaseView {
    void getCouponsSuccess(List<UserCouponBean.ResultInfoBean.CouponListBean> couponInfo);

    void getCouponsFail(int requestCode, String message);
}
