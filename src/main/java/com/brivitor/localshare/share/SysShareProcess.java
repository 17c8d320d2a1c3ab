/*
 * Shares a request through the system chooser and reports the outcome to an OnShareListener as a
 * result code. share hands off to RFThreadPool, then returns to the Android main thread through a
 * one-item RxJava Observable. There it validates the request, builds an ACTION_SEND intent from
 * the type, title, content and a campaign-tagged URL, wraps it in a chooser and starts it. Where
 * the API level allows, a PendingIntent from ShareBroadReceiverHelper becomes the chooser's
 * callback. Separately, onShareCompress and addShareIntent build per-activity send intents for
 * four hard-coded packages found on the device.
 */
package com.brivitor.localshare.share;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.baselibrary.utils.RFThreadPool;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basicshare.helper.ShareUrlHelper;
import com.brivitor.localshare.helper.ShareBroadReceiverHelper;
import com.brivitor.shareapi.bean.BaseShareRequest;
import com.brivitor.shareapi.bean.BaseShareResult;
import com.brivitor.shareapi.listener.OnShareListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Description 系统分享
 */
public class SysShareProcess implements ShareProcess {

    /**
     * Set once by getInstance; with the constructor private, getInstance is the only source of
     * instances.
     */
    private static SysShareProcess instance;

    private static final String TAG = "SysShareProcess";

    private SysShareProcess() {
    }

    public static SysShareProcess getInstance() {
        if (instance == null) {
            synchronized (AppShareProcess.class) {
                if (instance == null) {
                    instance = new SysShareProcess();
                }
            }
        }
        return instance;
    }

    @Override
    public void onShare(Activity activity, BaseShareRequest request, OnShareListener listener) {
        request.getPk();
        // Forwards to share, which lets the user pick the target in the chooser, so no package is
        // applied.
        share(activity, request, listener);
    }

    /**
     * Builds a plain-text ACTION_SEND aimed at the one activity described by info and appends it
     * to sharedIntents. The title and text extras are fixed strings and are not taken from any
     * request.
     */
    public void addShareIntent(List<Intent> sharedIntents, ActivityInfo info) {
        Intent sharedIntent = new Intent(Intent.ACTION_SEND);
        sharedIntent.setType("text/plain");
        sharedIntent.putExtra(Intent.EXTRA_TITLE, "这里是标题");
        sharedIntent.putExtra(Intent.EXTRA_TEXT, "这是我的分享内容");
        sharedIntent.setPackage(info.packageName);
        // setClassName fixes the component, so the intent resolves to exactly this activity rather
        // than to any activity in the package.
        sharedIntent.setClassName(info.packageName, info.name);
        sharedIntents.add(sharedIntent);
    }

    /**
     * Lists the activities that accept share under MATCH_DEFAULT_ONLY and keeps those whose
     * package is one of four hard-coded names. Each matching activity gets its own intent, so a
     * package with two matching activities yields two entries.
     */
    public List<Intent> onShareCompress(Activity activity, Intent share) {
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        // Returns null when nothing resolves at all. When activities resolve but none is in the
        // listed packages, it returns an empty list instead, so callers must handle both cases.
        if (resolveInfos.isEmpty()) {
            return null;
        }
        List<Intent> targetShareIntents = new ArrayList<>();
        for (ResolveInfo info : resolveInfos) {
            ActivityInfo activityInfo = info.activityInfo;
            switch (activityInfo.packageName) {
                case "jp.naver.line.android": {
                    addShareIntent(targetShareIntents, activityInfo);
                    break;
                }
                case "com.twitter.android": {
                    addShareIntent(targetShareIntents, activityInfo);
                    break;
                }
                case "com.tencent.mobileqq": {
                    addShareIntent(targetShareIntents, activityInfo);
                    break;
                }
                case "com.facebook.katana": {
                    addShareIntent(targetShareIntents, activityInfo);
                    break;
                }
                default:
                    break;
            }
        }
        LoggerDebug.i(TAG, "可分享的应用：" + targetShareIntents);
        return targetShareIntents;
    }

    /**
     * Returns without calling the listener when activity is null. Otherwise it returns at once,
     * and the listener is called later on the main thread.
     */
    public void share(final Activity activity, final BaseShareRequest shareRequest, final OnShareListener localShareListener) {
        if (activity == null) {
            return;
        }
        // The pool thread only schedules the Rx emission. observeOn delivers the single "share"
        // item on the main thread, so the intent building and startActivity below run there.
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                Observable.just("share").observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                Intent intent;
                                IntentSender sender = null;
                                BaseShareResult result = new BaseShareResult();
                                // Code 30001 means a missing activity or request. Every exit from
                                // here on calls the listener exactly once when one is given.
                                if (activity == null || shareRequest == null) {
                                    result.setCode(30001);
                                    if (localShareListener != null) {
                                        localShareListener.onShareResult(result);
                                    }
                                    return;
                                }
                                String content = shareRequest.getContent();
                                String type = shareRequest.getType();
                                String title = shareRequest.getTitle();
                                shareRequest.getLogoUrl();
                                intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                // An empty or null MIME type ends with code 30003 before any
                                // extras are set.
                                if (TextUtils.isEmpty(type)) {
                                    result.setCode(30003);
                                    if (localShareListener != null) {
                                        localShareListener.onShareResult(result);
                                    }
                                    return;
                                }
                                if (activity == null) {
                                    result.setCode(30001);
                                    if (localShareListener != null) {
                                        localShareListener.onShareResult(result);
                                    }
                                    return;
                                }
                                // EXTRA_TEXT is set only when content is non-empty. It is then
                                // "title\ncontent\nurl", without the title line when the title is
                                // empty, and with the url tagged by campaign "app".
                                if (!TextUtils.isEmpty(content)) {
                                    String url = shareRequest.getUrl();
                                    url = ShareUrlHelper.shareUrlAppendByCampaign(url, "app");
                                    StringBuilder builder = new StringBuilder();
                                    if (!TextUtils.isEmpty(title)) {
                                        builder.append(title);
                                        builder.append("\n");
                                    }
                                    builder.append(content);
                                    builder.append("\n");
                                    builder.append(url);
                                    intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
                                }
                                // The title goes into both EXTRA_TITLE and EXTRA_SUBJECT whether
                                // or not there is content. A request with a title but no content
                                // therefore sends those two extras and no EXTRA_TEXT.
                                if (!TextUtils.isEmpty(title)) {
                                    intent.putExtra(Intent.EXTRA_TITLE, title);
                                    intent.putExtra(Intent.EXTRA_SUBJECT, title);
                                }
                                intent.setType(type);
                                // The flag is set on the target intent that the chooser launches,
                                // not on the chooser itself.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // createPendingShareBR may yield null. In that case sender stays
                                // null and a chooser without a callback is used.
                                PendingIntent pendingIntent = ShareBroadReceiverHelper.createPendingShareBR(activity);
                                if (pendingIntent != null) {
                                    sender = pendingIntent.getIntentSender();
                                }
                                Intent chooseIntent = null;
                                if (sender != null) {
                                    // The three-argument createChooser, which fires the
                                    // IntentSender once the user picks a target, exists only from
                                    // API 22 (LOLLIPOP_MR1). Older devices and a null sender both
                                    // use the plain chooser with no title.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                        chooseIntent = Intent.createChooser(intent, null, sender);
                                    } else {
                                        chooseIntent = Intent.createChooser(intent, null);
                                    }
                                } else {
                                    chooseIntent = Intent.createChooser(intent, null);
                                }
                                try {
                                    activity.startActivity(chooseIntent);
                                    // Code 0 means the chooser was started, not that the user
                                    // chose a target or finished sharing.
                                    result.setCode(0);
                                    if (localShareListener != null) {
                                        localShareListener.onShareResult(result);
                                    }
                                } catch (Throwable e) {
                                    LoggerDebug.i(e.toString());
                                    result.setCode(30002);
                                    if (localShareListener != null) {
                                        localShareListener.onShareResult(result);
                                    }
                                }
                            }
                        });
            }
        });
    }
}
