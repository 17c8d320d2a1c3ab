package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * Phone brand list answer; the pop-up lists its ResultInfoBean entries.
 */
public class MobileBrandBean extends BaseBean {

    public static class ResultInfoBean extends BaseBean {
    }
}
