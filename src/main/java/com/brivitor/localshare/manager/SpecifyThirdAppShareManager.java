package com.brivitor.localshare.manager;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.brivitor.basicshare.basic.BasicShare;
import com.brivitor.localshare.share.AppShareProcess;
import com.brivitor.localshare.share.WebShareProcess;
import com.brivitor.shareapi.bean.BaseShareRequest;
import com.brivitor.shareapi.constant.Share;
import com.brivitor.shareapi.listener.OnShareListener;

/**
 * Shares to the app the request names (pk): straight to the app when it is installed, otherwise
 * through the app's web share page.
 */
public class SpecifyThirdAppShareManager implements BasicShare {
    private static SpecifyThirdAppShareManager instance;

    private SpecifyThirdAppShareManager() {
    }

    public static SpecifyThirdAppShareManager getInstance() {
        if (instance == null) {
            synchronized (SpecifyThirdAppShareManager.class) {
                if (instance == null) {
                    instance = new SpecifyThirdAppShareManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onShare(Activity activity, BaseShareRequest request, Share share, OnShareListener shareListener) {
        if (activity != null && request != null && isInstalled(activity, request.getPk())) {
            AppShareProcess.getInstance().onShare(activity, request, shareListener);
        } else {
            WebShareProcess.getInstance().onShare(activity, request, shareListener);
        }
    }

    private static boolean isInstalled(Activity activity, String pk) {
        try {
            activity.getPackageManager().getPackageInfo(pk, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return false;
        }
    }
}
