/*
 * Rebuilds a connection response into a new JSON tree that holds only a fixed set of keys, then
 * turns the rebuilt control and video arrays into bean lists. onRegroup copies resultCode and
 * hands resultInfo to three section builders, one each for controlList, padList and videoList.
 * Each builder walks its array and copies known keys into fresh objects. On any exception a
 * builder logs and returns null, and that null becomes the section's value instead of failing the
 * whole result. getControlBeanList and getVideoListBeans then read such arrays into ControlBean
 * and VideoBean objects, and treat a null or empty array as an empty list.
 */
package com.brivitor.global.util;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.deviceapi.bean.ControlBean;
import com.brivitor.deviceapi.bean.ControlInfoBean;
import com.brivitor.deviceapi.bean.VideoBean;
import com.brivitor.deviceapi.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BrivitorParse {

    private static BrivitorParse instance;

    /**
     * Creates the parser on the first call and reuses it after that; it keeps no per-call state,
     * so all callers share one object.
     */
    public static BrivitorParse getInstance() {
        if (instance == null) {
            instance = new BrivitorParse();
        }
        return instance;
    }

    /**
     * 重组连接信息
     */
    public JSONObject onRegroup(JSONObject srcJosn) {
        JSONObject dstJson = null;
        try {
            dstJson = new JSONObject();
            //重组resultCode
            int resultCode = srcJosn.getIntValue("resultCode");
            // getIntValue gives 0 when resultCode is absent, so a missing code reads as 0 and is
            // not an error.
            dstJson.put("resultCode", resultCode);
            //重组resultInfo：控制流重组、板子状态重组、图像流重组
            JSONObject resultInfo = srcJosn.getJSONObject("resultInfo");
            JSONObject dstResultInfo = new JSONObject();
            // If resultInfo is missing, each builder gets null, throws inside its own try and
            // returns null, so all three sections come out null while onRegroup still returns an
            // object.
            dstResultInfo.put("controlList", getControList(resultInfo));
            dstResultInfo.put("padList", getPadList(resultInfo));
            dstResultInfo.put("videoList", getVideoList(resultInfo));
            dstJson.put("resultInfo", dstResultInfo);
        } catch (Exception e) {
            Log.d("brivitorParser", " onRegroup json error: " + e.getMessage());
            // Reached for a null source or a resultCode that cannot be read as an int; the caller
            // gets null, not a partly built object.
            return null;
        }
        return dstJson;
    }

    /**
     * 控制数据流重组
     * controlList
     */
    public JSONArray getControList(JSONObject srcJson) {
        JSONArray dstArray = null;
        try {
            dstArray = new JSONArray();
            JSONArray srcControlList = srcJson.getJSONArray("controlList");
            // The size is read once as the loop bound; a missing controlList makes this call
            // throw, and the catch below turns the whole section into null.
            for (int i = 0, controlList = srcControlList.size(); i < controlList; i++) {
                JSONObject srcJsonObject = srcControlList.getJSONObject(i);
                JSONObject dstJsonObject = new JSONObject();
                //controlCode
                dstJsonObject.put("controlCode", srcJsonObject.getString("controlCode"));
                //controlInfoList
                JSONArray srcControlInfoList = srcJsonObject.getJSONArray("controlInfoList");
                JSONArray dstControlInfoList = new JSONArray();
                for (int j = 0, controlInfoList = srcControlInfoList.size(); j < controlInfoList; j++) {
                    JSONObject srcControlInfoObject = srcControlInfoList.getJSONObject(j);
                    JSONObject dstControlInfoObject = new JSONObject();
                    dstControlInfoObject.put("controlIp", srcControlInfoObject.getString("controlIp"));
                    // Here an absent port becomes 0, so every entry this method emits carries an
                    // int controlPort.
                    dstControlInfoObject.put("controlPort", srcControlInfoObject.getIntValue("controlPort"));
                    dstControlInfoList.add(dstControlInfoObject);
                }
                dstJsonObject.put("controlInfoList", dstControlInfoList);
                dstArray.add(dstJsonObject);
            }
        } catch (Exception e) {
            // One bad entry discards the whole array, not only that entry.
            Log.d("brivitorParser", " getControList json error: " + e.getMessage());
            return null;
        }
        return dstArray;
    }

    /**
     * 板子状态重组
     * padList
     */
    private JSONArray getPadList(JSONObject srcJson) {
        JSONArray dstArray = null;
        try {
            dstArray = new JSONArray();
            // padList entries are flat, so unlike the other two sections there is no inner list to
            // rebuild.
            JSONArray srcControlList = srcJson.getJSONArray("padList");
            for (int i = 0, controlList = srcControlList.size(); i < controlList; i++) {
                JSONObject srcJsonObject = srcControlList.getJSONObject(i);
                JSONObject dstJsonObject = new JSONObject();
                //controlCode
                dstJsonObject.put("controlCode", srcJsonObject.getString("controlCode"));
                // All pad fields are copied with getString, so numbers in the source come out as
                // their text and absent keys as null.
                dstJsonObject.put("padCode", srcJsonObject.getString("padCode"));
                dstJsonObject.put("padStatus", srcJsonObject.getString("padStatus"));
                dstJsonObject.put("padType", srcJsonObject.getString("padType"));
                dstJsonObject.put("videoCode", srcJsonObject.getString("videoCode"));
                dstArray.add(dstJsonObject);
            }
        } catch (Exception e) {
            Log.d("brivitorParser", " getPadList json error: " + e.getMessage());
            return null;
        }
        return dstArray;
    }

    /**
     * 视频流重组
     * videoList
     */
    private JSONArray getVideoList(JSONObject srcJson) {
        JSONArray dstArray = null;
        try {
            dstArray = new JSONArray();
            JSONArray srcControlList = srcJson.getJSONArray("videoList");
            for (int i = 0, controlList = srcControlList.size(); i < controlList; i++) {
                JSONObject srcJsonObject = srcControlList.getJSONObject(i);
                JSONObject dstJsonObject = new JSONObject();
                //videoCode
                dstJsonObject.put("videoCode", srcJsonObject.getString("videoCode"));
                //videoInfoList
                JSONArray srcControlInfoList = srcJsonObject.getJSONArray("videoInfoList");
                JSONArray dstControlInfoList = new JSONArray();
                for (int j = 0, controlInfoList = srcControlInfoList.size(); j < controlInfoList; j++) {
                    JSONObject srcControlInfoObject = srcControlInfoList.getJSONObject(j);
                    JSONObject dstControlInfoObject = new JSONObject();
                    dstControlInfoObject.put("videoContext", srcControlInfoObject.getString("videoContext"));
                    dstControlInfoObject.put("videoDomain", srcControlInfoObject.getString("videoDomain"));
                    // videoPort is stored as an int, with an absent port written as 0, which
                    // getVideoListBeans later reads as text.
                    dstControlInfoObject.put("videoPort", srcControlInfoObject.getIntValue("videoPort"));
                    dstControlInfoObject.put("videoProtocol", srcControlInfoObject.getString("videoProtocol"));
                    dstControlInfoList.add(dstControlInfoObject);
                }
                dstJsonObject.put("videoInfoList", dstControlInfoList);
                dstArray.add(dstJsonObject);
            }
        } catch (Exception e) {
            Log.d("brivitorParser", " getVideoList json error: " + e.getMessage());
            return null;
        }
        return dstArray;
    }

    /**
     * Builds one ControlBean per entry, each holding a ControlInfoBean per address. There is no
     * try here, so an entry without controlInfoList makes the size call throw to the caller.
     */
    public List<ControlBean> getControlBeanList(JSONArray controlList) {
        List<ControlBean> controlBeanList = new ArrayList<>();
        if (controlList == null || controlList.size() == 0) return controlBeanList;
        for (int i = 0; i < controlList.size(); i++) {
            ControlBean controlBean = new ControlBean();
            //一个controlCode
            JSONObject controlObject = controlList.getJSONObject(i);
            //controlCode
            controlBean.setControlCode(controlObject.getString("controlCode"));
            //controlInfoList
            JSONArray controlInfoList = controlObject.getJSONArray("controlInfoList");
            ArrayList<ControlInfoBean> controlListArray = new ArrayList<>();
            for (int j = 0; j < controlInfoList.size(); j++) {
                //一个controlInfo
                JSONObject controlInfo = controlInfoList.getJSONObject(j);
                ControlInfoBean controlInfoBean = new ControlInfoBean();
                controlInfoBean.setControlIp(controlInfo.getString("controlIp"));
                // When the array came from getControList, controlPort is always present, because
                // that method writes 0 for a missing port.
                controlInfoBean.setControlPort(controlInfo.getInteger("controlPort"));
                controlListArray.add(controlInfoBean);
            }
            controlBean.setControlInfoList(controlListArray);
            controlBeanList.add(controlBean);
        }
        return controlBeanList;
    }

    /**
     * Follows the same shape as getControlBeanList for video entries, attaching each entry's
     * VideoInfoBeans through setVideolist.
     */
    public List<VideoBean> getVideoListBeans(JSONArray videoList) {
        final List<VideoBean> videoBeans = new ArrayList<>();
        if (videoList == null || videoList.size() == 0) return videoBeans;
        for (int i = 0; i < videoList.size(); i++) {
            JSONObject videoObject = videoList.getJSONObject(i);
            VideoBean videoBean = new VideoBean();
            videoBean.setVideoCode(videoObject.getString("videoCode"));
            List<VideoInfoBean> videoInfoBeans = new ArrayList<>();
            JSONArray infoList = videoObject.getJSONArray("videoInfoList");
            for (int j = 0; j < infoList.size(); j++) {
                VideoInfoBean infoBean = new VideoInfoBean();
                JSONObject infoObject = infoList.getJSONObject(j);
                infoBean.setVideoContext(infoObject.getString("videoContext"));
                infoBean.setVideoDomain(infoObject.getString("videoDomain"));
                // An empty or absent port maps to -1 instead of reaching getInteger. After
                // getVideoList a missing port has already become the int 0, whose text "0" is not
                // empty, so it stays 0 rather than -1.
                if (TextUtils.isEmpty(infoObject.getString("videoPort"))) {
                    infoBean.setVideoPort(-1);
                } else {
                    infoBean.setVideoPort(infoObject.getInteger("videoPort"));
                }
                infoBean.setVideoProtocol(infoObject.getString("videoProtocol"));
                videoInfoBeans.add(infoBean);
            }
            videoBean.setVideolist(videoInfoBeans);
            videoBeans.add(videoBean);
        }
        return videoBeans;
    }
}
