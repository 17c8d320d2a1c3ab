/*
 * Loads one page of the device list, either across all devices or within one group, and delivers
 * it two ways: as a Message on the caller's Handler and into the shared PadDataManager cache. A
 * successful response is parsed on a newly started thread, where the resultInfo object becomes a
 * PadEntity list. The Handler gets what 17 with that list or what 34 with an error text, and arg1
 * carries the requested page number in every message. Failure callbacks also invoke the
 * BuriedTrace marker methods.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.config.UrlConstant;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.presenter.PadDataPresenter;
import com.brivitor.deviceapi.data.DeviceDataManager;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.http.PadRequestResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PadDataPresenterImp extends PadDataPresenter {
    public String TAG = "pad_list_log";

    /**
     * Fetches a page of all devices; the Handler may be null, in which case only the
     * PadDataManager cache and its fail notifications are updated.
     */
    @Override
    public void getPads(Context context, final int pageNum, int pageSize, final Handler handler, boolean isNeedLoginExpired) {
        Map<String, String> param = new HashMap<>();
        param.put("pageNum", String.valueOf(pageNum));
        // A pageSize of zero or less leaves the parameter out, so pageNum 3 with pageSize 0 sends
        // only pageNum="3".
        if (pageSize > 0) {
            param.put("pageSize", String.valueOf(pageSize));
        }
        // The subscription is made with subscribe and is not registered with addSubscribe.
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.PAD_LIST_URL)
                .paramMap(param)
                .execute().subscribe(new PadRequestResult(context, isNeedLoginExpired) {

            @Override
            public void onSuccess(final String result_bean) {
                // Parsing runs on a new thread instead of in the callback, and Handler.sendMessage
                // hands the result to the Handler's own looper thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = JSON.parseObject(result_bean).getJSONObject("resultInfo");
                        // A response with no resultInfo object is reported as an error to both the
                        // Handler and PadDataManager, and nothing is cached.
                        if (jsonObject == null) {
                            if (handler != null) {
                                Message msg = handler.obtainMessage();
                                msg.obj = "error";
                                msg.what = 34;
                                msg.arg1 = pageNum;
                                handler.sendMessage(msg);
                            }
                            LoggerDebug.i("PadDataManager", "不缓存了阿拉啦啦1");
                            PadDataManager.getInstance().notifyPadFail("error", 34);
                            return;
                        }
                        if (jsonObject != null) {
                            if (handler != null) {
                                // The list for the Handler comes from
                                // PadDataManager.padEntityPares, parsed separately from the
                                // setPads call below, which receives the raw JSON.
                                List<PadEntity> padEntities = PadDataManager.getInstance().padEntityPares(jsonObject);
                                Message msg = handler.obtainMessage();
                                msg.obj = padEntities;
                                msg.what = 17;
                                msg.arg1 = pageNum;
                                handler.sendMessage(msg);
                            }
                            LoggerDebug.i("PadDataManager", "进行缓存了阿拉啦啦");
                            // The third argument is true only for the first page: pageNum 1 gives
                            // true, pageNum 2 gives false.
                            PadDataManager.getInstance().setPads(jsonObject, pageNum, pageNum == 1);
                        } else {
                            if (handler != null) {
                                Message msg = handler.obtainMessage();
                                msg.obj = "error";
                                msg.what = 34;
                                msg.arg1 = pageNum;
                                handler.sendMessage(msg);
                            }
                            LoggerDebug.i("PadDataManager", "不缓存了阿拉啦啦2");
                            PadDataManager.getInstance().notifyPadFail("error", 34);
                        }
                    }
                }).start();

            }

            // Server errors send the error message itself as msg.obj, while PadDataManager is
            // always notified with the fixed text "error" and code 34.
            @Override
            protected void onError(int code, String errorMsg) {
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.obj = errorMsg;
                    msg.what = 34;
                    msg.arg1 = pageNum;
                    handler.sendMessage(msg);
                }
                // Fires the PadList trace marker before the cache is told of the failure.
                gtePadFailBuired();
                PadDataManager.getInstance().notifyPadFail("error", 34);
            }

            @Override
            public void requestFail(int code, String errorMsg) {
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.obj = errorMsg;
                    msg.what = 34;
                    msg.arg1 = pageNum;
                    handler.sendMessage(msg);
                }
                gtePadFailBuired();
                PadDataManager.getInstance().notifyPadFail("error", 34);
            }
        });

    }


    /**
     * Group variant with the same paging rules plus userPadGroupId, posted to the group list
     * endpoint.
     */
    @Override
    public void getPads(final Context context, final String padGroupId, final int pageNum, int pageSize, final Handler handler, boolean isNeedLoginExpired) {
        Map<String, String> param = new HashMap<>();
        param.put("pageNum", String.valueOf(pageNum));
        if (pageSize > 0) {
            param.put("pageSize", String.valueOf(pageSize));
        }
        param.put("userPadGroupId", padGroupId);
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.PAD_LIST_GROUND_URL)
                .paramMap(param)
                .execute().subscribe(new PadRequestResult(context, isNeedLoginExpired) {

            @Override
            public void onSuccess(final String result_bean) {
                // Parsed on a new thread like the ungrouped variant, but the list comes from the
                // static DeviceDataManager.padEntityPares instead.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = JSON.parseObject(result_bean).getJSONObject("resultInfo");
                        LoggerDebug.i("获取到的设备数量：" + jsonObject);
                        List<PadEntity> padEntities = DeviceDataManager.padEntityPares(jsonObject);
                        // With a null list and a Handler present, an error is sent and the method
                        // returns early, skipping the cache update; with no Handler it continues
                        // to the checks below.
                        if (padEntities == null) {
                            if (handler != null) {
                                Message msg = handler.obtainMessage();
                                msg.obj = "error";
                                msg.what = 34;
                                msg.arg1 = pageNum;
                                handler.sendMessage(msg);
                                PadDataManager.getInstance().notifyPadFail("error", 34);
                                return;
                            }
                        }
                        if (padEntities != null && handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.obj = padEntities;
                            msg.what = 17;
                            msg.arg1 = pageNum;
                            handler.sendMessage(msg);
                        } else {
                            if (handler != null) {
                                Message msg = handler.obtainMessage();
                                msg.obj = "error";
                                msg.what = 34;
                                msg.arg1 = pageNum;
                                handler.sendMessage(msg);
                            }
                        }
                        // Group pages always pass false as the third setPads argument, whatever
                        // the page number; a null resultInfo notifies failure instead.
                        if (jsonObject != null) {
                            PadDataManager.getInstance().setPads(jsonObject, pageNum, false);
                        } else {
                            PadDataManager.getInstance().notifyPadFail("error", 34);
                        }
                    }
                }).start();

            }

            @Override
            protected void onError(int i, String s) {
                if (handler != null) {
                    // DeviceDataManager.cachePads(null, true) is called before the error message
                    // only when a Handler is present; without one, only the trace marker and the
                    // failure notice run.
                    DeviceDataManager.cachePads(null, true);
                    Message msg = handler.obtainMessage();
                    msg.obj = s;
                    msg.what = 34;
                    msg.arg1 = pageNum;
                    handler.sendMessage(msg);
                }
                gtePadGroupFailBuired();
                PadDataManager.getInstance().notifyPadFail("error", 34);
            }

            @Override
            public void requestFail(int i, String s) {
                if (handler != null) {
                    DeviceDataManager.cachePads(null, true);
                    Message msg = handler.obtainMessage();
                    msg.obj = s;
                    msg.what = 34;
                    msg.arg1 = pageNum;
                    handler.sendMessage(msg);
                }
                gtePadGroupFailBuired();
                PadDataManager.getInstance().notifyPadFail("error", 34);
            }

        });

    }

    // Body is woven in by the BuriedTrace aspect
    @BuriedTrace(action = "net_error", category = "app", label = "get_pad_list", scrren = "PadList")
    public void gtePadFailBuired() {

    }

    // Body is woven in by the BuriedTrace aspect
    @BuriedTrace(action = "net_error", category = "app", label = "get_pad_list", scrren = "PadListGroup")
    public void gtePadGroupFailBuired() {

    }
}
