package com.brivitor.shareapi.listener;

import com.brivitor.shareapi.bean.BaseShareResult;
import com.brivitor.shareapi.constant.ShareApp;

public interface OnShareListener {
    void onShareResult(BaseShareResult baseShareResult);

    void onShareApp(ShareApp shareApp);

    void onShareFinish();
}
