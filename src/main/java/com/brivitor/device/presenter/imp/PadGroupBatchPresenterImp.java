/*
 * Fetches the pads of one user group and delivers them to the caller's Handler as Messages instead
 * of to a view. The POST carries userPadGroupId. On success the raw JSON string is parsed on a new
 * background thread, by passing its resultInfo object to DeviceDataManager.devicePares. A pad list
 * arrives as what=GET_PAD_SUCCESS with the List as obj, and a failure as what=GET_PAD_FAIL with a
 * String obj, so the Handler's owner must branch on what and cast obj to match.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.android.basecomp.config.UrlConstant;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.presenter.PadGroupBatchPresenter;
import com.brivitor.device.view.PadDataView;
import com.brivitor.deviceapi.bean.DeviceBean;
import com.brivitor.deviceapi.data.DeviceDataManager;
import com.brivitor.deviceapi.http.PadRequestResult;

import java.util.List;

public class PadGroupBatchPresenterImp extends PadGroupBatchPresenter {
    private PadDataView mView;
    /**
     * These are the Message.what codes sent to the caller's handler, and the handler must compare
     * against these same constants to tell a pad list from an error string.
     */
    public static final int GET_PAD_SUCCESS = 17;
    public static final int GET_PAD_FAIL = 34;

    private String TAG = "PadGroupPresenterImp";

    @Override
    public void getGroups(final Context ctx, String groupId, boolean isShow, final Handler handler) {
        // handler must be non-null, because every outcome, errors included, is posted to it;
        // isShow is passed straight to PadRequestResult.
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.PAD_LIST_GROUND_URL)
                .param("userPadGroupId", groupId)
                .execute()
                .subscribe(new PadRequestResult(ctx, isShow) {
                    @Override
                    public void onSuccess(final String resultBean) {

                        // parse the pad list off the main thread and report back through the handler
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // A null list from devicePares is reported as a failure with obj
                                // "error", while any list, even an empty one, is reported as a
                                // success.
                                List<DeviceBean.PadListBean> groupDataBeans = DeviceDataManager.devicePares(JSON.parseObject(resultBean).getJSONObject("resultInfo"));

                                if (groupDataBeans == null) {
                                    // obtainMessage takes a pooled Message that already targets
                                    // handler, so sendMessage needs no explicit target and the
                                    // message is handled on the thread of handler's Looper.
                                    Message message=handler.obtainMessage();
                                    message.obj="error";
                                    message.what=GET_PAD_FAIL;
                                    handler.sendMessage(message);
                                    return;
                                }
                                if (groupDataBeans != null) {
                                   Message message=handler.obtainMessage();
                                    message.obj=groupDataBeans;
                                    message.what=GET_PAD_SUCCESS;
                                    handler.sendMessage(message);
                                } else {
                                    Message message=handler.obtainMessage();
                                    message.obj="error";
                                    message.what=GET_PAD_FAIL;
                                    handler.sendMessage(message);
                                }
                            }
                        }).start();


                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // Server-side errors and transport failures both become GET_PAD_FAIL with
                        // the message string as obj; the numeric code is not forwarded, so the
                        // handler cannot tell the two apart.
                        Message message=handler.obtainMessage();
                        message.obj=msg;
                        message.what=GET_PAD_FAIL;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void requestFail(final int code, final String msg) {
                        Message message=handler.obtainMessage();
                        message.obj=msg;
                        message.what=GET_PAD_FAIL;
                        handler.sendMessage(message);
                    }

                });
    }
}
