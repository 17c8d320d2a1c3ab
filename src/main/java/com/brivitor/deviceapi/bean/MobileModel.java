package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * Phone model list answer of one brand; the pop-up lists its ResultInfoBean entries.
 */
public class MobileModel extends BaseBean {

    public static class ResultInfoBean extends BaseBean {
    }
}
