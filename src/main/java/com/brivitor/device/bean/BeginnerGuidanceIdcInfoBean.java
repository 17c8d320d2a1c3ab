package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseRequestBean;

import java.util.List;

/**
 * The data centres offered with the beginner gift (getIdcInfo.json).
 */
public class BeginnerGuidanceIdcInfoBean extends BaseRequestBean<BeginnerGuidanceIdcInfoBean> {

    private List<IdcInfoBean> idcList;

    public List<IdcInfoBean> getIdcList() {
        return idcList;
    }

    /** One data centre; no caller reads its fields. */
    public static class IdcInfoBean {
    }
}
