/*
 * Callbacks by which web pages ask the app to open the system browser, close the page or change
 * its title.
 */
package com.brivitor.webviewapi.listener;

import com.brivitor.webviewapi.bean.AppTitleBean;
import com.brivitor.webviewapi.bean.UrlBean;

public interface OnWebCallBackListener {
    /**
     * 打开系统浏览器
     */
    void openSysBrowser(UrlBean bean);

    /**
     * 关闭页面
     */
    void backFinish();

    /**
     * h5页面，回调app更换title
     */
    void onAppTitle(AppTitleBean appTitleBean);
}
