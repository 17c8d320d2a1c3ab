/*
 * Opens a fixed LINE profile URL from an Activity through an ACTION_VIEW intent. startContact
 * delegates to startLineChat, which gets the intent from newLineIntent and starts it. It returns
 * silently on a null activity or when startActivity throws. The other Contact callbacks have empty
 * bodies.
 */
package com.brivitor.customer.contact;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.brivitor.aop.annotation.BuriedTrace;

public class LineContact implements Contact {

    @Override
    public void init() {

    }

    @Override
    public void startContact(Activity activity) {
        startLineChat(activity);
    }

    @BuriedTrace(action = "contact", category = "app",label = "line",scrren = "CustomerCenterFragment")
    public void startLineChat(Activity activity) {
        if (activity == null) {
            return;
        }
        PackageManager pm = activity.getPackageManager();
        if (pm != null) {
            String LINE_URL = "https://line.me/ti/p/exampleid";
            Intent lineIntent = newLineIntent(pm, LINE_URL);
            if (lineIntent != null) {
                // Any exception from startActivity, such as no handler for the https URI, is
                // printed and swallowed.
                try {
                    activity.startActivity(lineIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


    }

    /**
     * Looks up the package jp.naver.line.android; getApplicationInfo throws when it is missing,
     * and that is caught. Whether the package is enabled, disabled or missing, the returned intent
     * carries the same https URI, so the system chooses the handler.
     */
    private Intent newLineIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("jp.naver.line.android", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse(url);
            }
        } catch (Exception ignored) {
        }

        return new Intent(Intent.ACTION_VIEW, uri);
    }

    @Override
    public void onFinishContact(int type, String contactName) {

    }

    @Override
    public void onContactFail(int errorCode, String msg) {

    }


}
