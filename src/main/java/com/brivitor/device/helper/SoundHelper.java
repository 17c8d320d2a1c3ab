/*
 * Static shortcuts that read and write the sound switch held by DeviceCacheManager's singleton,
 * and show the sound warning dialog through SoundDialog.
 */
package com.brivitor.device.helper;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.basecomp.cache.device.DeviceCacheManager;
import com.brivitor.device.dialog.SoundDialog;

public class SoundHelper {

    public static boolean checkSoundSetting(Context context) {
        return DeviceCacheManager.getInstance().getSoundSwitch();
    }

    public static void cacheSoundSetting(Context context, boolean beOpen) {
        DeviceCacheManager.getInstance().cacheSoundSwitch(beOpen);
    }

    public static void showSoundWarnDialog(Fragment fragment, SoundDialog.SoundListener listener) {
        SoundDialog.soundWarnningDiallog(fragment, listener);
    }
}
