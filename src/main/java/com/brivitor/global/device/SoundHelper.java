/*
 * Stores and reads one boolean preference under "isShowRemindSounds" through SpCache on the
 * application context, and forwards dialog requests to SoundDialog.
 */
package com.brivitor.global.device;

import android.content.Context;

import androidx.fragment.app.Fragment;

import brivitor.netlibrary.cache.SpCache;

public class SoundHelper {

    public static void cacheSoundSetting(Context context,boolean cache){
        SpCache.getInstance(context.getApplicationContext()).put("isShowRemindSounds", cache);
    }

    public static boolean checkSoundSetting(Context context){
        // Returns false until cacheSoundSetting has stored a value.
        return SpCache.getInstance(context.getApplicationContext()).get("isShowRemindSounds", false);

    }

    public static void showSoundWarnDialog(Fragment context, SoundDialog.SoundListener listener){
        SoundDialog.soundWarnningDiallog(context, listener);
    }

}
