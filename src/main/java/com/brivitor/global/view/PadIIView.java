package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.deviceapi.bean.PadBean;
import com.brivitor.deviceapi.bean.PadMaintainInfoVosBean;

import java.util.List;

/**
 * 设备列表
 */
public interface PadIIView {
    void getPadsSuccess(JSONObject jsonObject, List<PadBean> padBeans, List<PadMaintainInfoVosBean> padMaintainInfoVosBeans);

    void getPadFail(int code, String msg);
}
