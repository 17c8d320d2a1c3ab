/*
 * Fetches paged pad lists from the login base URL and delivers each outcome to a caller-supplied
 * Handler rather than to the stored view. Both getPads overloads build the same pageNum/pageSize
 * map. They differ only in endpoint and in the extra userPadGroupId, and they share identical
 * callbacks. On success, resultInfo is parsed into PadEntity objects inside
 * RFThreadPool.runInPool, each entity is stamped with the stored Wi-Fi preview preference, and
 * GET_PAD_SUCCESS is posted. On failure, DeviceDataManager.cachePads(null, true) is called and
 * GET_PAD_FAIL is posted. Receivers tell results apart by what, read the page from arg1 and find
 * either the list or a message string in obj.
 */
package com.brivitor.global.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.data.DeviceDataManager;
import com.brivitor.global.BriviTor;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.util.RFThreadPool;
import com.brivitor.global.view.PadIIView;

import java.util.HashMap;
import java.util.List;

import brivitor.netlibrary.cache.SpCache;

public class PadPresenterIIImpl implements PadPresenterII {

    public String TAG = "pad_list_log";
    /**
     * Message.what codes the handler switches on: obj holds a List<PadEntity> with 17 and an error
     * String with 34.
     */
    public static final int GET_PAD_SUCCESS = 17;
    public static final int GET_PAD_FAIL = 34;
    private PadIIView padIIView;

    public PadPresenterIIImpl(PadIIView padIIView) {
        this.padIIView = padIIView;
    }

    public void setListener(PadIIView padIIView) {
        this.padIIView = padIIView;
    }

    /**
     * handler is dereferenced in every callback without a null check, so callers must pass a live
     * Handler. Its messages arrive on the Handler's own looper thread, whatever thread the
     * callback ran on.
     */
    @Override
    public void getPads(final int pageNum, int pageSize, final Handler handler) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNum", String.valueOf(pageNum));
        // A pageSize of zero or below leaves the key out of the request entirely. For example,
        // getPads(2, 0, h) sends only pageNum=2 plus whatever baseParamII adds.
        if (pageSize > 0) param.put("pageSize", String.valueOf(pageSize));
        RxHttpUtils
                .POST("pad/v2/getPadList.json?")
                .baseUrl(BrivitorApi.BaseOsfingerlogin)
                .addParams(BrivitorApi.baseParamII(param))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        // The cache call runs before the message is posted, so by the time the
                        // handler sees GET_PAD_FAIL the cachePads(null, true) call has already
                        // been made.
                        DeviceDataManager.cachePads(null, true);
                        Message message = handler.obtainMessage();
                        message.obj = msg;
                        // arg1 carries the requested page so the receiver can match the failure to
                        // the page it asked for.
                        message.arg1 = pageNum;
                        message.what = GET_PAD_FAIL;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(final JSONObject jsonObject) {
                        // Parsing and the per-item loop are handed to RFThreadPool.runInPool
                        // instead of running inline in the callback. jsonObject is final so the
                        // Runnable can capture it.
                        RFThreadPool.runInPool(new Runnable() {
                            @Override
                            public void run() {
                                List<PadEntity> padEntities = DeviceDataManager.padEntityPares(jsonObject.getJSONObject("resultInfo"));
                                // A null result from padEntityPares is reported as a failure with
                                // the literal text error, and the early return keeps the loop
                                // below from touching a null list.
                                if (null == padEntities) {
                                    Message message = handler.obtainMessage();
                                    message.obj = "error";
                                    message.what = GET_PAD_FAIL;
                                    message.arg1 = pageNum;
                                    handler.sendMessage(message);
                                    return;
                                }
                                // The preference defaults to false when the key was never saved,
                                // so every entity then gets a false preview flag.
                                boolean isShowRemindWifi = SpCache.getInstance(BriviTor.getInstance()).get("isShowRemindWifi", false);
                                // Every entity receives the same value, read once before the loop.
                                for (int i = 0; i < padEntities.size(); i++) {
                                    PadEntity padEntity = padEntities.get(i);
                                    if (isShowRemindWifi) {
                                        padEntity.setSetUnderWifiLoadPreview(true);
                                    } else {
                                        padEntity.setSetUnderWifiLoadPreview(false);
                                    }
                                }
                                if (padEntities != null) {
                                    Message message = handler.obtainMessage();
                                    message.arg1 = pageNum;
                                    message.obj = padEntities;
                                    message.what = GET_PAD_SUCCESS;
                                    handler.sendMessage(message);
                                } else {
                                    Message message = handler.obtainMessage();
                                    message.obj = "error";
                                    message.arg1 = pageNum;
                                    message.what = GET_PAD_FAIL;
                                    handler.sendMessage(message);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(JSONObject object) {
                        // Stays bad request when reading resultMsg throws, for example when object
                        // itself is null. With fastjson a missing key returns null instead of
                        // throwing, so obj can then be null.
                        String errMsg = "bad request";
                        try {
                            errMsg = object.getString("resultMsg");
                        } catch (Exception e) {
                        }
                        DeviceDataManager.cachePads(null, true);
                        Message message = handler.obtainMessage();
                        message.obj = errMsg;
                        message.what = GET_PAD_FAIL;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * Same flow as the other overload, but it posts to pad/getPadGroup.json with userPadGroupId
     * added. It uses the same what codes, so the handler cannot tell group results from plain list
     * results by what alone.
     */
    @Override
    public void getPads(String userPadGroupId, final int pageNum, int pageSize, final Handler handler) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNum", String.valueOf(pageNum));
        if (pageSize > 0) param.put("pageSize", String.valueOf(pageSize));
        // userPadGroupId is put after the paging keys; a null value is still stored, since HashMap
        // accepts null values.
        param.put("userPadGroupId", userPadGroupId);
        RxHttpUtils
                .POST("pad/getPadGroup.json")
                .baseUrl(BrivitorApi.BaseOsfingerlogin)
                .addParams(BrivitorApi.baseParamII(param))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        DeviceDataManager.cachePads(null, true);
                        Message message = handler.obtainMessage();
                        message.obj = msg;
                        message.arg1 = pageNum;
                        message.what = GET_PAD_FAIL;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(final JSONObject jsonObject) {
                        RFThreadPool.runInPool(new Runnable() {
                            @Override
                            public void run() {
                                // Same parsing and Wi-Fi preview stamping as the ungrouped
                                // overload; keep the two in step when changing either.
                                List<PadEntity> padEntities = DeviceDataManager.padEntityPares(jsonObject.getJSONObject("resultInfo"));
                                if (null == padEntities) {
                                    Message message = handler.obtainMessage();
                                    message.obj = "error";
                                    message.what = GET_PAD_FAIL;
                                    message.arg1 = pageNum;
                                    handler.sendMessage(message);
                                    return;
                                }
                                boolean isShowRemindWifi = SpCache.getInstance(BriviTor.getInstance()).get("isShowRemindWifi", false);
                                for (int i = 0; i < padEntities.size(); i++) {
                                    PadEntity padEntity = padEntities.get(i);
                                    if (isShowRemindWifi) {
                                        padEntity.setSetUnderWifiLoadPreview(true);
                                    } else {
                                        padEntity.setSetUnderWifiLoadPreview(false);
                                    }
                                }
                                if (padEntities != null) {
                                    Message message = handler.obtainMessage();
                                    message.arg1 = pageNum;
                                    message.obj = padEntities;
                                    message.what = GET_PAD_SUCCESS;
                                    handler.sendMessage(message);
                                } else {
                                    Message message = handler.obtainMessage();
                                    message.obj = "error";
                                    message.arg1 = pageNum;
                                    message.what = GET_PAD_FAIL;
                                    handler.sendMessage(message);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(JSONObject object) {
                        // Falls back to bad request only when reading resultMsg throws, as in the
                        // other overload.
                        String errMsg = "bad request";
                        try {
                            errMsg = object.getString("resultMsg");
                        } catch (Exception e) {
                        }
                        DeviceDataManager.cachePads(null, true);
                        Message message = handler.obtainMessage();
                        message.obj = errMsg;
                        message.what = GET_PAD_FAIL;
                        handler.sendMessage(message);
                    }
                });
    }


    /**
     * No stored reference is cleared here, so requests already sent still post to their handlers.
     */
    @Override
    public void destroy() {

    }
}
