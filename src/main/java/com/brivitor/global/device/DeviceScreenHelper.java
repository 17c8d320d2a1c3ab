/*
 * Asks the server for a screenshot of a pad and delivers it as a Bitmap. screen posts the pad code
 * with rotate 0 through BrivitorApi.baseParamII, reads the image address from resultInfo in the
 * reply, and hands it to handleScreen. handleScreen decodes it via ThreadOperator and calls the
 * PadScreenListener with the pad code and the result.
 */
package com.brivitor.global.device;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.util.LocalImageHelper;
import com.brivitor.global.util.ThreadOperator;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import brivitor.netlibrary.http.callback.ACallback;
import brivitor.netlibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class DeviceScreenHelper {
    /**
     * 请求截图
     */
    public static void screen(String padCode, PadScreenListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("padCode", padCode);
        map.put("rotate", "0");
        Map<String, String> params = BrivitorApi.baseParamII(map);
        // The request is not retried, and errors and failures are only logged, so the listener is
        // never called for them.
        RxHttpUtils.POST("command/screen.html?")
                .baseUrl(BrivitorApi.BaseCommand)
                .addParams(params)
                .retryCount(0)
                .readTimeOut(12)
                .connectTimeOut(12)
                .request(new ACallback<String>() {
                    @Override
                    public void onError(JSONObject object) {

                        LoggUtils.i(TAG, "截图：" + object);
                    }

                    @Override
                    public void onFail(int errCode, String errorMsg) {
                        LoggUtils.i(TAG, "截图：" + errorMsg);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        LoggUtils.i(TAG, "截图：" + object);
                        String resultInfo = "";
                        try {
                            resultInfo = object.getString("resultInfo");
                            // An empty resultInfo stops here without calling the listener, and so
                            // does any exception thrown while reading the reply.
                            if (StringUtil.isEmpty(resultInfo)) {
                                return;
                            }
                            handleScreen(padCode,resultInfo, listener);
                        } catch (Exception e) {

                        }
                    }
                });
    }

    private static final String TAG = "screen_log";


    public interface PadScreenListener {
        public void decodScrrenResult(String padCode, Bitmap bitmap);
    }


    /**
     * 根据图片地址解析截图图片
     */
    public static Bitmap decodePadScreenBitmapByUrl(String url) {
        // Decoding is delegated to LocalImageHelper, and handleScreen catches anything it throws.
        Bitmap bitmap = LocalImageHelper.readScreenshotFromUrl(url);
        return bitmap;
    }

    /**
     * The listener is called from the Runnable handed to ThreadOperator. An exception from
     * decoding gives the listener a null bitmap; one from the listener is swallowed.
     */
    public static void handleScreen(final String padCode, final String url, final PadScreenListener listener) {
        ThreadOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Starting from null means a failed decode still produces a listener call,
                    // with the pad code but no picture.
                    Bitmap bitmap = null;
                    try {
                        bitmap = decodePadScreenBitmapByUrl(url);
                    } catch (Exception e) {
                    }
                    if (listener != null) {
                        listener.decodScrrenResult(padCode, bitmap);
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}
