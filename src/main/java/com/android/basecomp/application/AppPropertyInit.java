/*
 * Works out the app's channel and UTM user properties (source, medium, campaign) and loads them
 * into ChannelManager and UserPropertyManager. initAppProperty starts a new thread and asks
 * ChannelUtil for a package-split AppPropertyBean. Inside its callback it reads manifest meta-data
 * as defaults, overrides each default with the bean's value when that value is non-empty, then
 * initialises both managers. A supplied listener is told at the end, either directly or posted to
 * the Android main thread. Because the work is asynchronous, callers that need the values must
 * wait for the listener rather than read the managers right after the call returns.
 */
package com.android.basecomp.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.basecomp.channel.AppPropertyReadListener;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.channel.ChannelUtil;
import com.android.basecomp.channel.UserPropertyManager;
import com.android.basecomp.channel.bean.AppPropertyBean;
import com.android.basecomp.config.ThirdLoginConfigManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AppPropertyInit {

    private static final String TAG = "AppPropertyInit_ChannelManager";

    /**
     * Returns at once. The listener may be null, in which case the managers are still updated,
     * which is how resetPageUTMArg in the activity base uses it.
     */
    public static void initAppProperty(Application application, OnSettingAppPropertyListener listener, final boolean isUIThreadCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChannelUtil.getInstant(application).init(new AppPropertyReadListener() {
                    @Override
                    public void onChannel(AppPropertyBean appPropertyBean) {
                        String channel = "", source = "", medium = "", campaign = "";
                        try {
                            //读取原始的app info参数
                            ApplicationInfo ai = getAppInfo(application);
                            if (ai != null) {
                                // Bundle.getString returns null for a missing key, so a value can
                                // become null here. If metaData itself is null, the exception is
                                // caught below, every value stays empty and the Facebook id is not
                                // set.
                                channel = ai.metaData.getString("com.brivitor.channel");
                                source = ai.metaData.getString("com.brivitor.source");
                                medium = ai.metaData.getString("com.brivitor.medium");
                                campaign = ai.metaData.getString("com.brivitor.campaign");
                                String facebookId = ai.metaData.getString("com.facebook.sdk.ApplicationId");
                                ThirdLoginConfigManager.getInstance().setFacebookId(facebookId);
                            }
                            //仅仅就打印原始中的数据
                            LoggUtils.i(TAG, "用户属性1：channel：" + channel + " source：" + source + "  medium:" + medium + " campaign:" + campaign);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Example: manifest channel "a" and source "s", with a bean holding
                        // channel "b" and an empty source, gives channel "b" and source "s".
                        if (appPropertyBean != null) {//如果已经分包配置过，那么就需要采用新的数据,但是若分包也没有对某个数据设置，那么就不许要修改
                            LoggUtils.i(TAG, "用户属性2：channel：" + appPropertyBean.getChannel() + " source：" + appPropertyBean.getSource() + "  medium:" + appPropertyBean.getMedium() + " campaign:" + appPropertyBean.getCampaign());
                            LoggUtils.i(TAG, "分包——渠道：channel：" + appPropertyBean.getChannel());
                            // The merged values live only in the local variables and the bean
                            // itself is not changed. The listener therefore receives ChannelUtil's
                            // bean as it was, not the merged result.
                            if (!StringUtil.isEmpty(appPropertyBean.getChannel())) {
                                channel = appPropertyBean.getChannel();
                                LoggUtils.i(TAG, "设置了渠道：" + channel);
                            } else {
                                LoggUtils.i(TAG, "设置了默认渠道：" + channel);
                            }


                            LoggUtils.i(TAG, "分包——用户来源：source：" + appPropertyBean.getSource());
                            if (!StringUtil.isEmpty(appPropertyBean.getSource())) {
                                source = appPropertyBean.getSource();
                                LoggUtils.i(TAG, "设置了来源：" + source);
                            } else {
                                LoggUtils.i(TAG, "设置了默认来源：" + source);
                            }

                            LoggUtils.i(TAG, "分包—媒介：medium：" + appPropertyBean.getMedium());
                            if (!StringUtil.isEmpty(appPropertyBean.getMedium())) {
                                medium = appPropertyBean.getMedium();
                                LoggUtils.i(TAG, "设置了媒介：" + medium);
                            } else {
                                LoggUtils.i(TAG, "设置了默媒介：" + medium);
                            }

                            LoggUtils.i(TAG, "分包—活动：campaign：" + appPropertyBean.getCampaign());
                            if (!StringUtil.isEmpty(appPropertyBean.getCampaign())) {
                                campaign = appPropertyBean.getCampaign();
                                LoggUtils.i(TAG, "设置了活动：" + campaign);
                            } else {
                                LoggUtils.i(TAG, "设置了默活动：" + campaign);
                            }

                        } else {//防止为null，就设置默认数据并调用回调函数
                            // Builds a bean from the manifest values so the listener never
                            // receives null.
                            appPropertyBean = new AppPropertyBean();
                            appPropertyBean.setChannel(channel);
                            appPropertyBean.setSource(source);
                            appPropertyBean.setMedium(medium);
                            appPropertyBean.setCampaign(campaign);
                            LoggUtils.i(TAG, "设置了默认：" + appPropertyBean);
                        }
                        LoggUtils.i(TAG, "当前线程：" + Thread.currentThread().getName());
                        // Channel goes to ChannelManager and all four merged values go to
                        // UserPropertyManager.
                        ChannelManager.getInstance().init(application, channel);//设置channel
                        UserPropertyManager.getInstance().init(source, medium, campaign, channel);//设置用户数据
                        LoggUtils.i(TAG, "最后的配置：" + UserPropertyManager.getInstance().getUserPropertyBean());

                        if (listener != null) {
                            if (isUIThreadCallback) {
                                // A final copy is needed because the parameter is reassigned
                                // above, so the inner class cannot capture it directly.
                                final AppPropertyBean finalAppPropertyBean = appPropertyBean;
                                // Emits one dummy string only to hop onto the main thread, where
                                // the listener is then called.
                                Observable.just("appinit_thread")//切换到主线程回调
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<String>() {
                                            @Override
                                            public void accept(String threadName) throws Exception {
                                                LoggUtils.i(TAG, "回调线程：" + Thread.currentThread().getName());
                                                listener.onSetCompile(finalAppPropertyBean);
                                            }
                                        });
                            } else {//不要求主线程回调就直接运行
                                LoggUtils.i(TAG, "回调线程：" + Thread.currentThread().getName());
                                // Here the listener runs on the same thread as onChannel.
                                listener.onSetCompile(appPropertyBean);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Static and synchronized, so concurrent callers take turns on the class lock. Any failure,
     * including an unknown package name, yields null instead of an exception, so callers must
     * check for null.
     */
    public static synchronized ApplicationInfo getAppInfo(Application application) {
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Throwable e) {
            LoggUtils.i(TAG, "获取appInfo fail");
            applicationInfo = null;
        }
        return applicationInfo;
    }

}
