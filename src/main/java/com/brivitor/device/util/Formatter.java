package com.brivitor.device.util;

import android.content.Context;

/**
 * File sizes for the replace progress, e.g. "12.34 MB", as the platform formats them.
 */
public class Formatter {
    public static String formatFileSize(Context context, long sizeBytes) {
        return android.text.format.Formatter.formatFileSize(context, sizeBytes);
    }
}
