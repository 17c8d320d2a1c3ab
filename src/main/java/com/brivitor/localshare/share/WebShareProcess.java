/*
 * Shares by opening a web link with ACTION_VIEW instead of sending to an installed app. shareWeb
 * gets the base URL and query from SharePlatfromContentHelper and starts whatever handles that
 * URI. onShare then records the request's package with ShareBuiredDataManager.
 */
package com.brivitor.localshare.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.localshare.manager.ShareBuiredDataManager;
import com.brivitor.localshare.share.web.SharePlatfromContentHelper;
import com.brivitor.shareapi.bean.BaseShareRequest;
import com.brivitor.shareapi.listener.OnShareListener;

public class WebShareProcess implements ShareProcess {

    private static WebShareProcess instance;
    private WebShareProcess(){

    }


    public static WebShareProcess getInstance(){
        if (instance==null){
            synchronized (WebShareProcess.class){
                if (instance==null){
                    instance=new WebShareProcess();
                }
            }
        }
        return instance;
    }

    @Override
    public void onShare(Activity activity, BaseShareRequest request, OnShareListener listener) {
        shareWeb(activity,request,listener);
        // The package is recorded after shareWeb returns, whether or not the launch worked,
        // because shareWeb logs and swallows launch errors.
        ShareBuiredDataManager.getInstance().buired(request.getPk());
    }
    public static  void shareWeb(Activity activity,BaseShareRequest request,OnShareListener listener){
        String[] parts=SharePlatfromContentHelper.shareContent(request);
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // parts[0] is the platform's base URL and parts[1] is the query string built for it; they
        // are joined as they are.
        Uri uri= Uri.parse(parts[0]+parts[1]);
        intent.setData(uri);
        try {
            activity.startActivity(intent);
        }  catch (Throwable e) {
            LoggerDebug.i(e.toString());
        }
    }
}
