package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

/**
 * 优惠券列表
 */
public interface CouponView extends BaseView {
    void getDataSuccess(JSONObject data);

    void getDataFail(String msg);

    void getDataError(JSONObject data);

    void getActivityCouponError(String msg);

    void getActivityCouponFail(JSONObject jsonObject);

    void getActivityCouponSuccessed(JSONObject jsonObject);
}
