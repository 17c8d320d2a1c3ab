package com.brivitor.mall.listener;

import com.brivitor.basepay.bean.UserCouponBean;
import com.brivitor.mall.bean.BestCouponResultBean;

import java.util.List;

public interface OnBestCouponResultListener {
    void onBestCouponMatchResult(boolean isMatch, BestCouponResultBean.ResultInfoBean resultInfoBean);

    void onBestCouponsMatchResult(boolean isMatch, List<UserCouponBean.ResultInfoBean.CouponListBean> couponListBeans);
}
