package com.android.basecomp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.baselibrary.utils.LoggUtils;

import java.io.InputStream;
import java.net.URL;

/**
 * Reads images for the pad list. Blocking: callers run it on a pool thread.
 */
public class LocalImageHelper {

    /**
     * Reads and decodes the screenshot at the address; null when it cannot be read or decoded.
     */
    public static Bitmap readScreenshotFromUrl(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            LoggUtils.i("LocalImageHelper", "screenshot read fail: " + url + " " + e);
            return null;
        }
    }
}
