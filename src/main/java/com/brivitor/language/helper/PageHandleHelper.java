package com.brivitor.language.helper;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.language.bean.LangOrderPathBean;

/**
 * Opens the pages again after a language change, so they show the new language: the bean's pages
 * in order on a new task (the old pages close), then the page the choice was made on.
 */
public class PageHandleHelper {

    public static void handleActivity(Activity activity, LangOrderPathBean langOrderPathBean, String pageUrl) {
        String[] pageUrls = langOrderPathBean.getPageUrls();
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        if (pageUrls != null) {
            for (String url : pageUrls) {
                ARouter.getInstance().build(url).withFlags(flags).navigation(activity);
                flags = 0;
            }
        }
        ARouter.getInstance().build(pageUrl).withFlags(flags).navigation(activity);
    }
}
