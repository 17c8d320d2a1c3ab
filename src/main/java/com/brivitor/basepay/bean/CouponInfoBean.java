package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

public class CouponInfoBean extends BaseBean {
}
