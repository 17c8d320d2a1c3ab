/*
 * Sends a share request straight to the app whose package is the request's pk, with no chooser.
 * onShare rejects a null activity or request. share then joins the title, the content and a
 * package-specific URL into one text extra and starts an ACTION_SEND intent pinned to that
 * package. Afterwards it records the package with ShareBuiredDataManager. The listener hears only
 * about the null-input case, since launch failures are only logged. getInstance hands out one
 * lazily created shared instance.
 */
package com.brivitor.localshare.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basicshare.helper.ShareUrlHelper;
import com.brivitor.localshare.manager.ShareBuiredDataManager;
import com.brivitor.shareapi.bean.BaseShareRequest;
import com.brivitor.shareapi.bean.BaseShareResult;
import com.brivitor.shareapi.listener.OnShareListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 *
 * @Description 按包名直接分享到指定应用
 */
public class AppShareProcess implements ShareProcess {
    public static final String TAG="LocalShareHelper";
    private static AppShareProcess instance=null;
    private AppShareProcess(){

    }

    /**
     * The outer null test skips locking once the instance exists. The inner test, made under the
     * class lock, stops two racing first callers from each building an instance.
     */
    public static AppShareProcess getInstance(){
        if (instance==null){
            synchronized (AppShareProcess.class){
                if (instance==null){
                    instance=new AppShareProcess();
                }
            }
        }
        return instance;
    }

    @Override
    public void onShare(Activity activity, BaseShareRequest request, OnShareListener listener) {
        BaseShareResult result=new BaseShareResult();
        // Reports code 30001 and returns before share runs, because share dereferences both
        // arguments.
        if (activity==null||request==null){
            result.setCode(30001);
            if (listener!=null){
                listener.onShareResult(result);
            }
            return;
        }
        String pk=request.getPk();
        share(activity,request,pk,listener);
    }

    private String urlEncode(String content){
        try {
            return URLEncoder.encode(content,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            LoggerDebug.i(e.getMessage());
        }
        return "";
    }

    public void share(Activity activity,BaseShareRequest request,String pk,OnShareListener listener){
        String content=request.getContent();
        String type=request.getType();
        String title=request.getTitle();
        String url=request.getUrl();
        url=ShareUrlHelper.createShareUrl(url,pk);

        boolean hasTitle=!TextUtils.isEmpty(title);
        StringBuilder shareData=new StringBuilder();
        // Example: title "T", content "C" and URL "U" give "T\nC\nU". An empty title or content
        // just drops its line, and the URL always comes last.
        if (hasTitle){
            shareData.append(title).append("\n");
        }
        if (!TextUtils.isEmpty(content)){
            shareData.append(content).append("\n");
        }
        shareData.append(url);

        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage(pk);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_TEXT, shareData.toString());
        // A launch failure, such as no matching activity in that package, is logged and swallowed,
        // and the listener is not told.
        try {
            activity.startActivity(intent);
        } catch (Throwable e) {
            LoggerDebug.i(e.toString());
        }
        //增加点击分享的相关页面统计
        ShareBuiredDataManager.getInstance().buired(pk);
    }
}
