/*
 * Sends each analytics event and screen view both to Firebase and to the app's own server. Before
 * sending, it maps the caller's page key to a screen name through ScreenHelper.SCREEN_NAME.
 */
package com.brivitor.global.helper;

import android.app.Activity;

import com.brivitor.global.BriviTor;

/**
 * Firebase和自己服务器数据同时打点
 */

public class BrivitorAnalyticsManager {
    public static void logEvent(Activity context,String catalog,String action,String labels,String page){
        // Events from pages missing from the map are still sent, tagged with this fallback name.
        // logScreen instead drops unmapped pages.
        String screenName = "defalut_no";
        if(ScreenHelper.SCREEN_NAME.containsKey(page)){
            screenName = ScreenHelper.SCREEN_NAME.get(page);
        }
        FirebaseAnalyticsHelper.logEvent(context,catalog,action,labels);
        // A failure of the server post is swallowed here. The Firebase call above sits outside the
        // try, so its exceptions still reach the caller.
        try{
            ServiceAnalyticsHelper.postLogEvent(catalog,action,labels,String.valueOf(System.currentTimeMillis()),screenName);
        }catch (Exception e){

        }

    }

    public static void logScreen(Activity activity,String page){
        String screenName ;
        if(ScreenHelper.SCREEN_NAME.containsKey(page)){
            screenName = ScreenHelper.SCREEN_NAME.get(page);
        }
        else if(ScreenHelper.SCREEN_NAME.containsKey(page + "II")){
            screenName =ScreenHelper.SCREEN_NAME.get(page + "II");
        }
        else{
            return;
        }
        try{
            BriviTor.mFirebaseAnalytices.setCurrentScreen(activity,screenName,activity.getClass().getSimpleName());
            ServiceAnalyticsHelper.postScreen(screenName);
        }catch (Exception e){

        }
    }
}
