package com.brivitor.basicshare.basic;

import android.app.Activity;

import com.brivitor.shareapi.bean.BaseShareRequest;
import com.brivitor.shareapi.constant.Share;
import com.brivitor.shareapi.listener.OnShareListener;

/** One way of sharing (see Share). */
public interface BasicShare {
    void onShare(Activity activity, BaseShareRequest request, Share share, OnShareListener shareListener);
}
