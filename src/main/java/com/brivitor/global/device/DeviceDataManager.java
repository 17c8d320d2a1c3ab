/*
 * Holds a process-wide static list of pads. Parsing is delegated to DeviceDataParseHelper,
 * cachePads appends to or replaces the list and tags each entry with type 1, and searchPad does a
 * linear lookup by pad code over that same list.
 */
package com.brivitor.global.device;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.bean.DeviceBean;

/**
 * 云设统一管理缓存的云设备数据
 */
public class DeviceDataManager {
  public static List<DeviceBean.PadListBean> mPadBeans = new ArrayList<>();

  public static List<DeviceBean.PadListBean> devicePares(JSONObject object) {
    return DeviceDataParseHelper.devicePares(object);
  }

  /**
   * Clearing happens before the null check, so cachePads(null, true) still empties the cache; any
   * exception is swallowed.
   */
  public static void cachePads(List<DeviceBean.PadListBean> padBeans, boolean isClear) {
    try {
      if (isClear) {
        mPadBeans.clear();
      }
      if (padBeans == null) {
        return;
      }
      for (DeviceBean.PadListBean padBean:padBeans) {
        padBean.setType(1);
      }
      mPadBeans.addAll(padBeans);
    } catch (Exception e) {
    }
  }

  /**
   * 根据不同云手机padCode，获取相应的手机
   * 假机(等待机)匹配不到
   *
   * @param padCode 云手机唯一标识
   */
  public static DeviceBean.PadListBean searchPad(String padCode) {

    if (mPadBeans == null) {
      return null;
    }
    if (mPadBeans == null) {
      return null;
    }
    DeviceBean.PadListBean padBean;
    for (int i = 0; i < mPadBeans.size(); i++) {
      padBean = mPadBeans.get(i);
      // padCode must be non-null because equals is called on it; the first match in insertion
      // order wins.
      if (padBean != null && padCode.equals(padBean.getPadCode())) {
        return padBean;
      }
    }
    return null;
  }

  public static List<DeviceBean.PadListBean> getPadBeans() {
    return mPadBeans;
  }
}
