package com.brivitor.webviewapi.listener;

import com.brivitor.webviewapi.bean.AppTitleBean;
import com.brivitor.webviewapi.bean.OnPageBean;
import com.brivitor.webviewapi.bean.ShareCallBackBean;

/**
 * A web page host that also shares and opens app pages for the page.
 */
public interface OnShareListener extends OnWebCallBackListener {
    void onShare(ShareCallBackBean shareCallBackBean);

    void onGoPage(OnPageBean onPageBean);

    void setAppTitle(AppTitleBean appTitleBean);
}
