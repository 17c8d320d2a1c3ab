package com.brivitor.libvideorecord;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Recording needs the camera, and writing to storage when a save path is set.
 */
class VideoPermUtil {
    static boolean checkPermission(Context context, String savePath) {
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return savePath == null || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
