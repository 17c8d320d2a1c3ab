/*
 * Fetches device screenshots and turns them into bitmaps that are handed to a PadScreenListener.
 * screen() may first decode screenshot bytes cached on the PadEntity, then posts a screenshot
 * request. A non-empty reply string is treated as an image address and read on the thread pool,
 * while request errors fall back to the cached bytes. Byte decoding runs on the RxJava io
 * scheduler, so the listener is called off the caller's thread. Stored screenshots can also be
 * loaded through PadDataManager, and a batch request only logs its result.
 */
package com.brivitor.deviceapi.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpStringRequestResult;
import com.android.basecomp.util.LocalImageHelper;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.RFThreadPool;
import com.android.baselibrary.utils.StringUtil;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadScreenEntity;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.http.ScreenRequestResult;
import com.brivitor.deviceapi.listener.OnPadScreenListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>创建描述： 设备截图 </P>
 */
public class DeviceScreenHelper {

    private static final String TAG = "DeviceScreenHelper";

    /**
     * @des 截图
     **/
    public void screen(final PadEntity padEntity, final String pad_code, final PadScreenListener padScreenListener) {
        LoggUtils.i(TAG, "截图设备：" + pad_code +  "     " + this.toString());
        // The request parameters are the device code and a fixed rotation of 0.
        final Map<String, String> map = new HashMap<>();
        map.put("padCode", pad_code);
        map.put("rotate", "0");
        // When bytes are cached they are decoded right away, so the listener gets an image before
        // the network replies; the request still goes out, so the listener can be called twice for
        // one device.
        if (padEntity.getScreenByte() != null) {
            LoggerDebug.i(TAG, "开始截图：" + padEntity.getPadName());
            handleScreen(padEntity.getPadCode(), padEntity.getScreenByte(), padScreenListener);
        }
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_SCREEN_URL)
                .paramMap(map).execute().subscribe(new ScreenRequestResult() {
            @Override
            public void onSuccess(String s) {
                try {
                    // An empty reply is dropped without calling the listener, so in that case only
                    // the cached-bytes result, if any, is delivered.
                    if (StringUtil.isEmpty(s)) {
                        return;
                    }
                    // The reply string goes to the String overload, which reads the image from
                    // that address on the thread pool.
                    DeviceScreenHelper.handleScreen(pad_code, s, padScreenListener);
                } catch (Exception e) {

                }

            }

            @Override
            protected void onError(int errCode, String errMsg) {
                // Falls back to the cached bytes; if they are null, reading their length throws
                // inside handleScreen and the failure is only logged, so the listener is not
                // called.
                DeviceScreenHelper.handleScreen(pad_code, padEntity.getScreenByte(), padScreenListener);
            }

            @Override
            public void requestFail(int errCode, String errMsg) {
                // Same fallback to the cached bytes as onError, for a request that failed
                // outright.
                DeviceScreenHelper.handleScreen(pad_code, padEntity.getScreenByte(), padScreenListener);
            }
        });
    }


    /**
     * @des 截图成功，处理截图
     **/
    public static void handleScreen(final String pad_code, final byte[] screenBytes, final PadScreenListener padScreenListener) {
        LoggerDebug.i("byte截图开始");
        // The emitted value is only a trigger: observeOn moves the consumer to the io scheduler,
        // so decoding does not run on the caller's thread.
        Observable.just("screen_byte")
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(final String entity) throws Exception {
                        try {
                            LoggUtils.i(TAG, "byte截图成功开始本地bytes获取截图：" + pad_code + "  " + screenBytes.length);
                            // decodeByteArray returns null for data it cannot decode, and that
                            // null is passed on to the listener.
                            final Bitmap bitmap = BitmapFactory.decodeByteArray(screenBytes, 0, screenBytes.length);
                            LoggUtils.i(TAG, "byte截图成功：" + pad_code + "  " + bitmap);
                            if (padScreenListener != null) {
                                padScreenListener.decodScrrenResult(pad_code, bitmap);
                            }
                        } catch (Exception e) {
                            // Null bytes or an exception thrown by the listener end up here and
                            // are only logged.
                            LoggerDebug.i(TAG, "byte截图失败：" + e.toString());
                        }
                    }
                });
    }


    /**
     * @des 截图成功，处理截图
     **/
    public static void handleScreen(final String pad_code, final String url, final PadScreenListener padScreenListener) {
        // Reading from the URL blocks, so it runs on the pool. If reading fails, the exception is
        // logged and the listener receives a null bitmap. An exception from the listener is
        // dropped.
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                try {
                    LoggUtils.i(TAG, "开始获取截图：" + pad_code + "  " + url);
                    Bitmap bitmap = null;
                    try {
                        bitmap = decodePadScreenBitmapByUrl(url);
                    } catch (Exception e) {
                        LoggUtils.i(TAG, "获取截图失败：" + pad_code + "  " + e.toString());
                    }
                    if (padScreenListener != null) {
                        padScreenListener.decodScrrenResult(pad_code, bitmap);
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * 通过url读取截图
     * @param url
     * @return
     */
    public static Bitmap decodePadScreenBitmapByUrl(String url) {
        // Delegates the read to LocalImageHelper; the String overload of handleScreen calls it
        // from the thread pool because the read blocks.
        return LocalImageHelper.readScreenshotFromUrl(url);
    }


    /**
     * @des 从本地数据获取截图并处理
     **/
    public void handleScreen(final String pad_code, final PadScreenListener padScreenListener) {
        // The stored screenshot arrives through this callback; a null entity means nothing is
        // stored, and the listener is then never called.
        PadDataManager.getInstance().getPadScreen(pad_code, new OnPadScreenListener() {
            @Override
            public void onScreen(PadScreenEntity padScreenEntity) {
                if (padScreenEntity != null) {
                    onScreenHandle(padScreenEntity, padScreenListener);
                }
            }

            @Override
            public void onScreens(List<PadScreenEntity> padScreenEntityList) {
            }
        });
    }


    /**
     * @des 截图成功，处理截图
     **/
    public void onScreenHandle(final PadScreenEntity padScreenEntity, final PadScreenListener padScreenListener) {
        // Uses the same io-scheduler decoding as the byte overload, but the pad code and the bytes
        // both come from the stored entity; null bytes throw inside the try and are only logged.
        Observable.just("screen_byte")
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(final String entity) throws Exception {
                        try {
                            LoggUtils.i(TAG, "byte截图成功开始本地bytes获取截图：" + padScreenEntity.getPadCode() + "  " + padScreenEntity.getScreenByte().length);
                            final Bitmap bitmap = BitmapFactory.decodeByteArray(padScreenEntity.getScreenByte(), 0, padScreenEntity.getScreenByte().length);
                            if (padScreenListener != null) {
                                padScreenListener.decodScrrenResult(padScreenEntity.getPadCode(), bitmap);
                            }
                        } catch (Exception e) {
                            LoggerDebug.i(TAG, "byte截图失败：" + e.toString());
                        }
                    }
                });
    }


    /**
     * @param bitmap ：位图
     * @return 转换后的字节数组
     * @des 将位图转换成字节数组
     **/
    public static byte[] bitmapToBytes(final String pad_code, Bitmap bitmap) {
        try {
            ByteArrayOutputStream einxBytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, einxBytes);//参数100表示不压缩
            return einxBytes.toByteArray();
        } catch (Throwable ex) {
            // Any failure, including a null bitmap, yields null instead of an exception.
            return null;
        }
    }


    /**
     * @des 批量截图
     **/
    public void batchScreen(String pad_codes) {
        // The codes string is sent as the raw request body with rotate=0 as a query parameter; the
        // outcome is only logged and no bitmaps are produced here.
        NetworkManager.getInstance()
                .postString().url(UrlConstant.PAD_BATCH_SCREEN_URL)
                .stringBody(pad_codes).query("rotate", "0").execute().subscribe(new HttpStringRequestResult(null, false) {
            @Override
            public void onSuccess(HttpStringBean deviceCloudBean) {
                LoggerDebug.i(TAG, "批量截图结果：" + deviceCloudBean);
            }

            @Override
            protected void onError(int errCode, String errMsg) {
                LoggerDebug.i(TAG, "批量截图结果失败1：" + errMsg);
            }

            @Override
            public void requestFail(int errCode, String errMsg) {
                LoggerDebug.i(TAG, "批量截图结果失败2：" + errMsg);
            }
        });
    }

    /**
     * Receives the decoded screenshot for one device; the bitmap may be null when decoding or
     * reading fails.
     */
    public interface PadScreenListener {
        void decodScrrenResult(String pad_code, Bitmap bitmap);
    }
}
