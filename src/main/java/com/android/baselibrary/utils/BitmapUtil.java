package com.android.baselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 字节数组与 Bitmap 的转换
 */
public class BitmapUtil {

    public interface OnBitmapListener {
        void onDecodeBitmap(Bitmap bitmap);

        void onDecodeFail();
    }

    /**
     * 在当前线程解码，空数据或无法解码时返回 null
     */
    public static Bitmap byteToButmapOnUI(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 在线程池中解码，结果在该线程回调
     */
    public static void handleScreen(final byte[] bytes, final OnBitmapListener listener) {
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = byteToButmapOnUI(bytes);
                if (bitmap != null) {
                    listener.onDecodeBitmap(bitmap);
                } else {
                    listener.onDecodeFail();
                }
            }
        });
    }
}
