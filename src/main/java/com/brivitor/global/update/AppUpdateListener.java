/*
 * Declares a single callback that shows an update prompt from a code, text, download link and
 * fragment manager.
 */
package com.brivitor.global.update;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public interface AppUpdateListener {

    void showUpdateDialog(Context context, String updateCode, String content, String app_dowload_url, FragmentManager fragmentManager);
}
