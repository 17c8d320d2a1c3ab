package com.brivitor.customer.contact;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.brivitor.aop.annotation.BuriedTrace;

public class FacebookContact implements Contact {
    @Override
    public void init() {

    }

    @Override
    public void startContact(Activity activity) {
        startFacebookChat(activity);
    }

    @BuriedTrace(action = "contact", category = "app", label = "facebook", scrren = "CustomerCenterFragment")
    public void startFacebookChat(Activity activity) {
        // A null activity returns without doing anything.
        if (activity == null) {
            return;
        }
        PackageManager pm = activity.getPackageManager();
        if (pm != null) {
            String FACEBOOK_URL = "https://www.facebook.com/examplepage";
            Intent facebookIntent = newFacebookIntent(pm, FACEBOOK_URL);
            if (facebookIntent != null) {
                // startActivity can throw, for example when no app handles the URI; the exception
                // is printed and swallowed, so the caller sees no failure.
                try {
                    activity.startActivity(facebookIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
    private Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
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
