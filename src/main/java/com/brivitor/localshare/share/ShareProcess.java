package com.brivitor.localshare.share;

import android.app.Activity;

import com.brivitor.shareapi.bean.BaseShareRequest;
import com.brivitor.shareapi.listener.OnShareListener;

/** How a share request is carried out (to an app, the system sheet, a web share page). */
public interface ShareProcess {
    void onShare(Activity activity, BaseShareRequest request, OnShareListener listener);
}
