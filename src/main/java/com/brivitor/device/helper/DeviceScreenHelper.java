/*
 * Fetches a screenshot for one cloud device in two steps. screen posts the device code, with
 * rotate set to 0, to the screenshot endpoint and hands the returned path to handleScreen on
 * success. handleScreen reads the image from that URL on a pool thread and passes the bitmap to a
 * PadScreenListener. The listener is reached only when the request succeeds with a non-empty path;
 * request errors and failures end in empty callbacks, so a caller waiting on the listener gets
 * nothing.
 */
package com.brivitor.device.helper;

import android.graphics.Bitmap;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.util.LocalImageHelper;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.RFThreadPool;
import com.android.baselibrary.utils.StringUtil;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.deviceapi.http.ScreenRequestResult;

import java.util.HashMap;
import java.util.Map;

public class DeviceScreenHelper {

    private static final String TAG = "screen_log";

    public void screen(final String padCode, final PadScreenListener listener) {

        LoggUtils.i(TAG, "截图设备：" + padCode + "     " + this.toString());
        Map<String, String> params = new HashMap<>();
        params.put("padCode", padCode);
        params.put("rotate", "0");
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_SCREEN_URL).paramMap(params).execute().subscribe(new ScreenRequestResult() {
            @Override
            public void onSuccess(String screenPath) {
                try {
                    // An empty path ends the flow here, with no listener call.
                    if (StringUtil.isEmpty(screenPath)) {
                        return;
                    }
                    // Any exception thrown while starting handleScreen is caught and dropped
                    // inside this callback.
                    handleScreen(padCode, screenPath, listener);
                } catch (Exception e) {
                }
            }

            @Override
            protected void onError(int errorCode, String errMsg) {

            }

            @Override
            public void requestFail(int errorCode, String errMsg) {

            }

        });
    }


    /**
     * Downloads and decodes on a pool thread, so listener is called on that pool thread, not the
     * main thread. UI work in the callback has to be posted back. An exception while decoding
     * gives the callback a null bitmap.
     */
    public static void handleScreen(final String padCode, final String screenUrl, final PadScreenListener listener) {
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                try {
                    LoggUtils.i(TAG, "开始获取截图：" + padCode + "  " + screenUrl);
                    Bitmap screenzipBitmap = null;
                    try {
                        screenzipBitmap = decodePadScreenBitmapByUrl(screenUrl);
                    } catch (Exception e) {
                    }
                    // Logged even when decoding threw and the bitmap passed on below is null.
                    LoggUtils.i(TAG, "截图成功：" + padCode + "  " + screenUrl);
                    if (listener != null) {
                        listener.decodScrrenResult(padCode, screenzipBitmap);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public static android.graphics.Bitmap decodePadScreenBitmapByUrl(String screenUrl) {
        android.graphics.Bitmap screenzipBitmap;
        // handleScreen calls this from a pool thread, so this read does not run on the caller's
        // thread.
        screenzipBitmap = LocalImageHelper.readScreenshotFromUrl(screenUrl);
        return screenzipBitmap;
    }

    /**
     * Callback for handleScreen. padCode is passed back so one listener can tell devices apart,
     * and screenBitmap may be null.
     */
    public static interface PadScreenListener {

        void decodScrrenResult(String padCode, android.graphics.Bitmap screenBitmap);

    }
}
