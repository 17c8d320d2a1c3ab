/*
 * Turns a server JSON object into a list of pad beans, joining each pad to its control entry,
 * video entry and maintenance records by matching code strings from sibling arrays. The parse
 * fills nothing static; searchPad instead reads the separate static deviceBean field, not the
 * parsed list.
 */
package com.brivitor.global.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.cache.SPCacheManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.bean.ControlBean;
import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.bean.PadMaintainInfoVosBean;
import brivitor.netlibrary.bean.VideoBean;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class DeviceDataParseHelper {

  /**
   * Static and public; searchPad returns null until something assigns it.
   */
  public static DeviceBean deviceBean;

  public static DeviceBean getDeviceBean() {
    return deviceBean;
  }

  public static List<DeviceBean.PadListBean> devicePares(JSONObject jsonObject) {

    // Copied onto every parsed pad as its needMaintainPre flag.
    boolean appRestartOpen = SPCacheManager.getInstance().get(
        "app_restart_open_key", false);

    JSONArray padLists = jsonObject.getJSONArray("padList");
    JSON controlLists = jsonObject.getJSONArray("controlList");
    JSON videoLists = jsonObject.getJSONArray("videoList");
    JSON padInfos = jsonObject.getJSONArray("padMaintainInfoVos");
    new Gson();

    // Parsed before the controlList check, so a response without controlList returns null even
    // when pads exist.
    List<DeviceBean.PadListBean> padLists1 = JSON.parseArray(String.valueOf(padLists), DeviceBean.PadListBean.class);
    List<ControlBean> controlBeanList;

    if (controlLists == null) {
      return null;
    } else {
      controlBeanList = JSON.parseArray(controlLists.toJSONString(), ControlBean.class);
    }

    // A missing videoList becomes an empty list, unlike controlList, so pads are still returned
    // without video data.
    List<VideoBean> videoList = videoLists == null ? new ArrayList<VideoBean>() : JSON.parseArray(videoLists.toJSONString(), VideoBean.class);
    List<PadMaintainInfoVosBean> padInfoList = null;
    if (padInfos != null) {
      padInfoList = JSON.parseArray(padInfos.toString(), PadMaintainInfoVosBean.class);
    }
    if (padLists1 == null) {
      LoggUtils.e("pad_log", "没有设备数据");
      return null;
    }
    for (DeviceBean.PadListBean padList : padLists1) {

      if (appRestartOpen) {
        padList.setNeedMaintainPre(true);
      } else {
        padList.setNeedMaintainPre(false);
      }
      // Pads without a padCode are placeholders and get no control, video or maintenance data.
      if (StringUtil.isEmpty(padList.getPadCode())) {
        LoggUtils.e("pad_log", "假设备");
        //假设备
      } else {
        if (!StringUtil.isEmpty(padList.getControlCode())) {
          String controlCode = padList.getControlCode();
          for (ControlBean controlList : controlBeanList) {

            // There is no break, so if several control entries share the code the last one wins;
            // the video loop below behaves the same way.
            if (controlCode.equals(controlList.getControlCode())) {
              padList.setControlBeanList(controlList);
            }
          }
        }
        if (!StringUtil.isEmpty(padList.getVideoCode())) {
          String videoCode = padList.getVideoCode();
          for (VideoBean videoBean : videoList) {
            if (videoCode.equals(videoBean.getVideoCode())) {
              padList.setVideos(videoBean);
            }
          }
        }

        // Each real pad gets its own list of the maintenance records whose task id equals its
        // padMaintainTaskId; an empty task id yields an empty list.
        if (padInfoList != null) {
          String taskId = padList.getPadMaintainTaskId();
          List<PadMaintainInfoVosBean> currentPadInfo = new ArrayList<>();
          if (!StringUtil.isEmpty(taskId) && padInfoList != null
                  && padInfoList.size() > 0) {
            for (int i = 0; i < padInfoList.size(); i++) {
              PadMaintainInfoVosBean bean = padInfoList.get(i);
              if (bean.getPadMaintainTaskId().equals(taskId)) {
                currentPadInfo.add(bean);
              }
            }
          }
          // Set even when empty, so callers see a list rather than null whenever
          // padMaintainInfoVos was present.
          padList.setPadMaintainInfoVosBeans(currentPadInfo);

        }
      }
    }
    return padLists1;
  }

  public static DeviceBean.PadListBean searchPad(String padCode) {

    if (deviceBean == null) {
      return null;
    }
    List<DeviceBean.PadListBean> padLists = deviceBean.getPadList();
    if (padLists == null) {
      return null;
    }
    DeviceBean.PadListBean padBean;
    for (int i = 0; i < padLists.size(); i++) {
      padBean = padLists.get(i);
      // Returns the first pad in deviceBean's list whose code equals padCode; padCode must not be
      // null.
      if (padCode.equals(padBean.getPadCode())) {
        return padBean;
      }
    }
    return null;
  }

}
