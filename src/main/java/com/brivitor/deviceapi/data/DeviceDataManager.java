/*
 * Keeps a process-wide in-memory list of parsed pads. It wraps DeviceDataParseHelper to turn a
 * device-list JSON response into beans or database entities. The entity parsers stamp each row
 * with the user id and IDC read from the cache managers at call time, so those caches need to be
 * filled before parsing. searchPad looks only in the list that cachePads fills.
 */
package com.brivitor.deviceapi.data;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.device.DeviceCacheManager;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.deviceapi.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceDataManager {
    /**
     * Public, static and mutable. getPadBeans returns this same list, so every caller reads and
     * changes one shared cache.
     */
    public static List<DeviceBean.PadListBean> mPadBeans = new ArrayList<>();

    /**
     * With isClear false the new pads are appended, so caching the same page twice stores each pad
     * twice. With isClear true and a null list, the cache is emptied and stays empty. Exceptions
     * are caught and discarded.
     */
    public static void cachePads(List<DeviceBean.PadListBean> padBean, boolean isClear) {
        try {
            if (isClear) {
                mPadBeans.clear();
            }
            if (padBean == null) {
                return;
            }
            mPadBeans.addAll(padBean);
        } catch (Exception e) {
        }
    }

    public static List<DeviceBean.PadListBean> getPadBeans() {
        return mPadBeans;
    }

    public static List<DeviceBean.PadListBean> devicePares(JSONObject jsonObject) {
        return DeviceDataParseHelper.devicePares(jsonObject);
    }

    /**
     * Each pad gets type 1, which matches what devicePares sets on beans. It also gets the Wi-Fi
     * preview flag and the "app_restart_open_key" preference (default false), the same two values
     * devicePares reads.
     */
    public static List<PadEntity> padEntityPares(JSONObject jsonObject) {
        String selfId = UserCacheManager.getInstance().getUserId();
        String currentIdc = IdcCacheManager.getInstance().getIdc();
        boolean isPreview = DeviceCacheManager.getInstance().isWifiPre();
        boolean isMaintainPre = SPCacheManager.getInstance().get("app_restart_open_key", false);
        List<PadEntity> padEntities = DeviceDataParseHelper.padEntityPares(jsonObject);
        for (int i = 0; i < padEntities.size(); i++) {
            PadEntity pad = padEntities.get(i);
            pad.setType(1);
            pad.setUserId(selfId);
            pad.setIdc(currentIdc);
            pad.setSetUnderWifiLoadPreview(isPreview);
            pad.setNeedMaintainPre(isMaintainPre);

        }
        return padEntities;
    }

    public static List<PadMaintainInfoVosEntity> padMainainsPares(JSONObject jsonObject) {
        List<PadMaintainInfoVosEntity> infoVosEntities = DeviceDataParseHelper.padMaintainPares(jsonObject);
        // A missing "padMaintainInfoVos" array passes through as null, not as an empty list.
        if (infoVosEntities == null) {
            return null;
        }
        String selfId = UserCacheManager.getInstance().getUserId();
        String currentIdc = IdcCacheManager.getInstance().getIdc();
        for (int i = 0; i < infoVosEntities.size(); i++) {
            PadMaintainInfoVosEntity pad = infoVosEntities.get(i);
            pad.setUserId(selfId);
            pad.setIdc(currentIdc);

        }
        return infoVosEntities;
    }

    public static DeviceBean.PadListBean searchPad(String padCode) {
        int i = 0;
        if (mPadBeans == null) {
            return null;
        }
        List<DeviceBean.PadListBean> padBeans = mPadBeans;
        if (padBeans == null) {
            return null;
        }
        while (i < padBeans.size()) {
            if (i < padBeans.size()) {
                // A null padCode makes equals throw inside this try. The exception is swallowed
                // for each element, so the search returns null; otherwise it returns the first
                // matching pad.
                try {
                    DeviceBean.PadListBean padBean = padBeans.get(i);
                    if (padBean != null && padCode.equals(padBean.getPadCode())) {
                        return padBean;
                    }
                } catch (Exception ex) {
                }
            }
            i++;
        }
        return null;
    }

    public static List<PadControlEntity> padControllerEntityPares(JSONObject jsonObject) {
        return DeviceDataParseHelper.padControllerEntities(jsonObject);
    }
}
