/*
 * Turns one device-list JSON response into beans and database entities. The response holds the
 * arrays "padList", "controlList", "videoList" and "padMaintainInfoVos". devicePares parses the
 * pads and joins each real pad to its controller, video and maintenance records by matching codes.
 * padEntityPares, padControllerEntities and padMaintainPares each map a single array straight to
 * entity classes. Flags, user id and IDC come from the cache managers at call time, and searchPad
 * and getDeviceBean read only the static deviceBean.
 */
package com.brivitor.deviceapi.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.device.DeviceCacheManager;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.StringUtil;
import com.google.gson.Gson;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.deviceapi.bean.ControlBean;
import com.brivitor.deviceapi.bean.ControlInfoBean;
import com.brivitor.deviceapi.bean.DeviceBean;
import com.brivitor.deviceapi.bean.PadMaintainInfoVosBean;
import com.brivitor.deviceapi.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceDataParseHelper {
    /**
     * Read by searchPad and getDeviceBean. The parsing methods here neither read nor update it.
     */
    public static DeviceBean deviceBean;

    public static List<DeviceBean.PadListBean> devicePares(JSONObject jsonObject) {
        boolean isPreview = DeviceCacheManager.getInstance().isWifiPre();
        boolean isMaintainPre = SPCacheManager.getInstance().get("app_restart_open_key", false);
        JSONArray padList = jsonObject.getJSONArray("padList");
        JSONArray controlList = jsonObject.getJSONArray("controlList");
        JSONArray videoList = jsonObject.getJSONArray("videoList");
        JSONArray padMaintainInfoVos = jsonObject.getJSONArray("padMaintainInfoVos");
        Gson gson = new Gson();
        // String.valueOf turns a missing padList into the text "null" before parsing, rather than
        // passing a Java null.
        List<DeviceBean.PadListBean> padListBeans = JSON.parseArray(String.valueOf(padList), DeviceBean.PadListBean.class);
        // A response without "controlList" returns null at once, even when it contains pads, so
        // callers must accept a null result. By contrast, a missing "videoList" becomes an empty
        // list, and a missing "padMaintainInfoVos" stays null.
        if (controlList == null) {
            return null;
        }
        List<ControlBean> controlBeen = JSON.parseArray(controlList.toJSONString(), ControlBean.class);
        List<VideoBean> videoBeens = videoList == null ? new ArrayList<VideoBean>() : JSON.parseArray(videoList.toJSONString(), VideoBean.class);
        List<PadMaintainInfoVosBean> padMaintainInfoVosBeans = null;
        if (padMaintainInfoVos != null) {
            padMaintainInfoVosBeans = JSON.parseArray(padMaintainInfoVos.toString(), PadMaintainInfoVosBean.class);
        }
        if (padListBeans == null) {
            LoggerDebug.e("pad_log","没有设备数据");
            return null;
        }
        // Every pad, real or not, gets type 1 and the two cached flags. Only pads with a non-empty
        // padCode are joined afterwards.
        for (DeviceBean.PadListBean pad : padListBeans) {
            if (isPreview) {
                pad.setSetUnderWifiLoadPreview(true);
            } else {
                pad.setSetUnderWifiLoadPreview(false);
            }
            pad.setType(1);
            if (isMaintainPre) {
                pad.setNeedMaintainPre(true);
            } else {
                pad.setNeedMaintainPre(false);
            }
            if (StringUtil.isEmpty(pad.getPadCode())) {
                LoggerDebug.e("pad_log","假设备");
            } else {//真实pad
                String controlCode = pad.getControlCode();
                if (!StringUtil.isEmpty(controlCode)) {
                    // setControlBeanList is called for each control whose controlCode equals the
                    // pad's. For example, a pad with controlCode "C1" checked against controls C1
                    // and C2 gets only C1 attached.
                    for (ControlBean controlBean : controlBeen) {
                        if (controlCode.equals(controlBean.getControlCode())) {
                            //添加controller的信息
                            pad.setControlBeanList(controlBean);
                        }
                    }
                }
                String videoCode = pad.getVideoCode();
                if (!StringUtil.isEmpty(videoCode)) {
                    for (VideoBean videoBean : videoBeens) {
                        if (videoCode.equals(videoBean.getVideoCode())) {
                            pad.setVideos(videoBean);
                        }

                    }
                }
                // When the response has no maintenance array, the pad's maintenance list is left
                // untouched. When it has one, every real pad receives a list, which is empty if
                // its padMaintainTaskId is empty or unmatched. For example, task id "T1" checked
                // against records T1, T2 and T1 yields a list of the two T1 records.
                if (padMaintainInfoVosBeans != null) {
                    String padMaintainTaskId = pad.getPadMaintainTaskId();
                    List<PadMaintainInfoVosBean> padMaintainInfoVosBeanList = new ArrayList<>();
                    if (!StringUtil.isEmpty(padMaintainTaskId)) {
                        if (padMaintainInfoVosBeans != null && padMaintainInfoVosBeans.size() > 0) {
                            for (int i = 0; i < padMaintainInfoVosBeans.size(); i++) {
                                PadMaintainInfoVosBean bean = padMaintainInfoVosBeans.get(i);
                                if (bean.getPadMaintainTaskId().equals(padMaintainTaskId)) {
                                    padMaintainInfoVosBeanList.add(bean);
                                }
                            }
                        }
                    }
                    pad.setPadMaintainInfoVosBeans(padMaintainInfoVosBeanList);
                }
            }
        }
        return padListBeans;
    }

    /**
     * Maps "padList" straight to PadEntity rows with no joins. DeviceDataManager.padEntityPares
     * then fills in the user, IDC and flag fields.
     */
    public static List<PadEntity> padEntityPares(JSONObject jsonObject) {
        JSONArray padList = jsonObject.getJSONArray("padList");
        return JSON.parseArray(String.valueOf(padList), PadEntity.class);
    }

    /**
     * Flattens the controllers into one entity per address. Each ControlInfoBean becomes a row
     * that carries its parent's controlCode, the cached user id and IDC, and its own ip and port.
     * For example, one control with two info entries plus one with a null list gives two rows.
     */
    public static List<PadControlEntity> padControllerEntities(JSONObject jsonObject) {
        JSONArray controlObject = jsonObject.getJSONArray("controlList");
        List<ControlBean> controlBeen = JSON.parseArray(controlObject.toJSONString(), ControlBean.class);
        String selfId = UserCacheManager.getInstance().getUserId();
        String currentIdc = IdcCacheManager.getInstance().getIdc();
        List<PadControlEntity> controlEntities = new ArrayList<>();
        for (int i = 0; i < controlBeen.size(); i++) {
            ControlBean controlBean = controlBeen.get(i);
            List<ControlInfoBean> controlInfoList = controlBean.getControlInfoList();
            String controlCode = controlBean.getControlCode();
            if (controlInfoList != null) {
                for (int j = 0; j < controlInfoList.size(); j++) {
                    ControlInfoBean controlInfoBean = controlInfoList.get(j);
                    PadControlEntity controlEntity = new PadControlEntity();
                    controlEntity.setControlCode(controlCode);
                    controlEntity.setUserId(selfId);
                    controlEntity.setIdc(currentIdc);
                    controlEntity.setControlIp(controlInfoBean.getControlIp());
                    controlEntity.setControlPort(controlInfoBean.getControlPort());
                    controlEntities.add(controlEntity);
                }
            }

        }
        return controlEntities;
    }


    public static DeviceBean.PadListBean searchPad(String padCode) {
        if (deviceBean == null) {
            return null;
        }
        List<DeviceBean.PadListBean> padBeans = deviceBean.getPadList();
        if (padBeans == null) {
            return null;
        }
        // Returns the first pad whose code equals padCode. padCode must be non-null, because
        // equals is called on it.
        for (int i = 0; i < padBeans.size(); i++) {
            DeviceBean.PadListBean padBean = padBeans.get(i);
            if (padCode.equals(padBean.getPadCode())) {
                return padBean;
            }
        }
        return null;
    }

    public static DeviceBean getDeviceBean() {
        return deviceBean;
    }

    /**
     * Returns null when the response lacks "padMaintainInfoVos". Otherwise each element maps
     * directly to a PadMaintainInfoVosEntity.
     */
    public static List<PadMaintainInfoVosEntity> padMaintainPares(JSONObject jsonObject) {
        JSONArray padMaintainInfos = jsonObject.getJSONArray("padMaintainInfoVos");
        if (padMaintainInfos == null) {
            return null;
        }
        return JSON.parseArray(padMaintainInfos.toString(), PadMaintainInfoVosEntity.class);
    }
}
