package com.android.baselibrary.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * 交给系统播放器播放视频
 */
public class PlayVideoBySystemHelper {

    /**
     * newTask 为 true 时在新任务栈中打开；没有可用播放器时不做处理
     */
    public static void play(Activity activity, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LoggUtils.e(e.getMessage());
        }
    }
}
