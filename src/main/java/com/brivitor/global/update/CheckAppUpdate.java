/*
 * Asks the server whether a new app version exists and, based on the result code, shows a modal
 * update dialog that leads to the Play Store listing. checkUpdate posts the request, and the
 * answer arrives in onError as JSON. A resultCode of "3" always shows the dialog. A code of
 * "-7777" shows it unless today's key is stored and marked as shown. Any other code toasts the
 * server's message. One singleton holds channelVersionCode, the current dialog and its views
 * across calls, so showUpdateDialog relies on checkUpdate having set channelVersionCode. The class
 * also handles clicks on links in the dialog text, and builds a download callback that drives the
 * progress views and installs the finished file.
 */
package com.brivitor.global.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.helper.WebViewHelper;
import com.brivitor.global.widget.MDialog.BindViewHolder;
import com.brivitor.global.widget.MDialog.OnBindViewListener;
import com.brivitor.global.widget.MDialog.OnViewClickListener;
import com.brivitor.global.widget.MDialog.RDialog;
import com.zzhoujay.richtext.LinkHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.Calendar;
import java.util.HashMap;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.RLog;
import brivitor.netlibrary.RxHttpUtils;
import brivitor.netlibrary.base.ActivityManager;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.http.callback.ACallback;
import brivitor.netlibrary.http.request.PostRequest;
import brivitor.netlibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.UIUtils;

/**
 * Serves as the link-fix and URL-click handler that RichText uses for links in the dialog content.
 */
public class CheckAppUpdate implements LinkFixCallback, OnUrlClickListener {

    /**
     * Calendar does not advance by itself, so it is refreshed before each key is built. Month and
     * day therefore come from each check.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * Cleared for each new dialog and set after its first layout pass, so each dialog has its
     * height capped once.
     */
    boolean hasAdjustedHeight = false;

    /**
     * 方法作用: 下载apk
     */
    private void downLoadApk(final Context context, String apk_url) {
        // Passes the callBack field, so downLoadCallBack must run first; otherwise no progress or
        // install handling is attached.
        InstallUtils.with(context)
                .setApkUrl(apk_url)
                .setCallBack(callBack)
                .startDownload();
    }

    /**
     * These views are rebound each time a dialog binds its layout, so they always point at the
     * most recently built dialog.
     */
    private ProgressBar progressBar;
    private RDialog rDialog;
    private TextView tv_progress;
    private RelativeLayout rl_progress, rl_bottom;
    private InstallUtils.DownloadCallBack callBack;
    /**
     * Set from each server answer and appended to the daily key. Before the first answer it is
     * null, and the key then ends in "null".
     */
    private String channelVersionCode;
    /**
     * 下载的回调
     */
    private void downLoadCallBack(final Context context, final String apk_url) {

        // Each call replaces the previous callback. The handlers update whatever progress views
        // the latest dialog bound.
        callBack = new InstallUtils.DownloadCallBack() {

            @Override
            public void onStart() {
                RLog.d("下載開始");

            }

            @Override
            public void onComplete(String path) {
                RLog.d("下載完成");
                // The dialog is closed before installation starts, so it is gone while the
                // installer runs.
                if (rDialog != null) {
                    rDialog.dismiss();
                }
                if (progressBar != null) {
                    progressBar.setProgress(100);
                }
                // context must be an Activity, because the cast would throw otherwise. A
                // successful install finishes that Activity.
                InstallUtils.installAPK((Activity) context, path, new InstallUtils.InstallCallBack() {

                    @Override
                    public void onSuccess() {
                        RLog.d("正在安装");
                        ((Activity) context).finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        RLog.d("安装失敗");
                        Toast.makeText(context, context.getResources().getString(R.string.install_fail), Toast.LENGTH_SHORT).show();
                    }

                });


            }

            @Override
            public void onLoading(long total, long current) {
                // Whole-number percentage: 512 of 2048 bytes gives 25. A total of 0 throws
                // ArithmeticException here.
                long percent = current * 100 / total;
                RLog.d("下載百分比:   " + percent + "%");
                if (progressBar != null) {
                    progressBar.setProgress((int) percent);
                    // Forces 100 when all bytes have arrived, whatever the integer division gave.
                    if (total == current) {
                        progressBar.setProgress(100);
                    }
                }
                if (tv_progress != null) {
                    tv_progress.setText(percent + "%");
                }
            }

            @Override
            public void onFail(Exception e) {
                RLog.d("下載出錯");
            }

            @Override
            public void cancle() {
                RLog.d("下載取消");

            }
        };


    }


    /**
     * Read outside the lock in getInstance, which is why it is volatile.
     */
    private static volatile CheckAppUpdate mCheckAppUpdateManager;


    /**
     * Private, so getInstance is the only way to get an object.
     */
    private CheckAppUpdate() {
    }

    public static CheckAppUpdate getInstance() {
        if (mCheckAppUpdateManager == null) {
            synchronized (CheckAppUpdate.class) {
                if (mCheckAppUpdateManager == null) {
                    mCheckAppUpdateManager = new CheckAppUpdate();
                }
            }
        }
        return mCheckAppUpdateManager;
    }


    /**
     * 显示版本更新提示弹框
     *
     * @param context        context
     * @param updateCode     是否更新、强制更新
     * @param content        版本更新说明
     * @param app_dowload_url 下载链接
     */

    private void showUpdateDialog(final Context context, final String updateCode, final String content, final String app_dowload_url, FragmentManager fragmentManager) {
        // The key is the 1-based month, then the day, then the channel version code, with no
        // separators. Example: 5 March with code "42" gives "3542".
        calendar = Calendar.getInstance();
        final String tipsTimeKey = (calendar.get(Calendar.MONTH) + 1) + "" + calendar.get(Calendar.DAY_OF_MONTH) + channelVersionCode;
        // The key is built before this check, and context must be an Activity for the cast. A
        // finishing Activity cannot host the dialog.
        if (null == context || ((Activity) context).isFinishing()) return;
        /**
         * 解決重複彈窗和快速打開無法關閉彈窗
         */
        if (rDialog != null) {
            // Closes any earlier dialog before the field is overwritten. Errors are swallowed so
            // that an already-closed dialog does not stop the new one.
            try {
                rDialog.dismiss();
            } catch (Exception e) {
            }
        }
        // The dialog is 80% of the screen width and cannot be closed by touching outside it. Taps
        // on tv_cancel and tv_confirm go to onViewClick below.
        rDialog = new RDialog.Builder(fragmentManager)
                .setLayoutRes(R.layout.dialog_update)
                .setScreenWidthAspect(context, 0.8f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final TextView view = (TextView) viewHolder.bindView.findViewById(R.id.tv_content);
                        // Stored in fields so the download callback can update the progress bar
                        // and label in this dialog.
                        progressBar = (ProgressBar) viewHolder.bindView.findViewById(R.id.progressBar);
                        rl_progress = (RelativeLayout) viewHolder.bindView.findViewById(R.id.rl_progress);
                        tv_progress = (TextView) viewHolder.bindView.findViewById(R.id.tv_progress);
                        rl_bottom = (RelativeLayout) viewHolder.bindView.findViewById(R.id.rl_bottom);
                        // With empty content the text view keeps its layout text and gets no
                        // height cap.
                        if (null != view && !TextUtils.isEmpty(content)) {
                            // This listener is never removed; it runs on every layout pass, and
                            // hasAdjustedHeight limits the work to one pass per dialog.
                            hasAdjustedHeight = false;
                            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    if (!hasAdjustedHeight) {
                                        LoggUtils.i("update_log", "版本更新1：" + hasAdjustedHeight+ "  " + view.getHeight());
                                        hasAdjustedHeight = true;

                                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                                        // The cap is 60% of the screen height: on a 2000 px
                                        // screen, text taller than 1200 px is fixed at 1200 and
                                        // scrolls within that, and shorter text wraps.
                                        int maxHeight = (int)(UIUtils.getScreenHeight(context) * 0.6);

                                        if (view.getHeight() > maxHeight) {
                                            layoutParams.height = maxHeight;
                                        } else {
                                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        }
                                        view.setLayoutParams(layoutParams);
                                    }
                                }
                            });
                            // RichText then renders the same content into the view, and this class
                            // handles link fixing and link clicks.
                            view.setText(content);
                            // 初始化并设置link点击监听
                            RichText.from(content)
                                    .linkFix(CheckAppUpdate.this)
                                    // 监听点击
                                    .urlClick(CheckAppUpdate.this)
                                    .into(view);
                        }
                    }


                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // 拦截返回键，不允许回退关闭
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog rDialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                LoggUtils.i("update_log", "更新UI线程1: " + Thread.currentThread());
                                // Analytics failures, such as a context that is not an Activity,
                                // are only logged, so the cancel handling below still runs.
                                try {
                                    Activity activity = (Activity) context;
                                    BrivitorAnalyticsManager.logEvent(activity, "dialog", "update", "cancel", activity.getClass().getSimpleName());
                                    LoggUtils.i("update_log", "更新UI线程2: " + Thread.currentThread());
                                } catch (Exception e) {
                                    LoggUtils.i("转换", e.toString());

                                }

                                // For "3" cancel closes the dialog and finishes the Activity. For
                                // "-7777" it records today's key and closes. Any other code just
                                // closes the dialog.
                                if ("3".equals(updateCode)) {
                                    Activity activity = (Activity) context;
                                    if (activity != null) {
                                        rDialog.dismiss();
                                        activity.finish();
                                    }
                                } else if ("-7777".equals(updateCode)) {//升级
                                    // Marks the "-7777" prompt as shown for today's key, so
                                    // checkUpdate keeps it hidden until the date or channel code
                                    // changes.
                                    SpCache.getInstance(context).put("isHasShowUpdate", true);
                                    SpCache.getInstance(context).put("lastUpdateTipsTime", tipsTimeKey);
                                    rDialog.dismiss();
                                } else {
                                    rDialog.dismiss();
                                }
                                break;
                            case R.id.tv_confirm:
                                LoggUtils.i("update_log", "更新UI线程2: " + Thread.currentThread());

                                // Opens the listing in the Play Store app. If that fails, it falls
                                // back to the web page, and if no app can open either, it shows a
                                // toast.
                                Uri uri = Uri.parse("market://details?id=com.brivitor.global");
                                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setPackage("com.android.vending");
                                // Needed to start an Activity from a context that may not be an
                                // Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    Intent intent2 = new Intent();
                                    intent2.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.brivitor.global");
                                    intent2.setData(content_url);
                                    try {
                                        context.startActivity(intent2);
                                    } catch (Exception e2) {
                                        Toast.makeText(context, context.getResources().getString(R.string.no_web), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // Confirm does not dismiss the dialog, so it is still showing when
                                // the user comes back.
                                Activity activity = (Activity) context;
                                BrivitorAnalyticsManager.logEvent(activity, "dialog", "update", "ok", activity.getClass().getSimpleName());

                                break;
                        }
                    }
                })
                .create()
                .show();

    }


    /**
     * 检测是否有版本更新
     */
    public void checkUpdate(Context context, FragmentManager fragmentManager) {

        // Without a context no request is sent and nothing is shown.
        if (null == context) return;
        // Posts to the version-check endpoint on the BaseOsfingerauth base URL, with the common
        // parameters from baseParam.
        PostRequest postRequest = (PostRequest) RxHttpUtils
                .POST("version/v2/checkAppVersion.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth);
       ((PostRequest) postRequest.addParams(BrivitorApi.baseParam(new HashMap())))
               .request(new ACallback<String>() {
                   // The update decision comes through this error path. The JSON must carry
                   // resultCode and a resultInfo object, because getString on a missing resultInfo
                   // throws.
                   @Override
                   public void onError(JSONObject errorCode) {
                       RLog.d("onErrorCode:" + errorCode);
                       ActivityManager.getInstance().sessionExpire(context, errorCode);
                       final String updateCode = errorCode.getString("resultCode");
                       JSONObject resultInfo = errorCode.getJSONObject("resultInfo");
                       final String descMsg = resultInfo.getString("versionDesc");
                       String resultMsg = resultInfo.getString("resultInfo");// 服务端精简错误信息
                       final String download_url = resultInfo.getString("url");
                       // Stored before any dialog is built, because showUpdateDialog rebuilds its
                       // key from this field.
                       channelVersionCode = resultInfo.getString("channelVersionCode");

                       String tipsTime = SpCache.getInstance(context).get("lastUpdateTipsTime", "");
                       calendar = Calendar.getInstance();
                       String tipsTimeKey = (calendar.get(Calendar.MONTH) + 1) + "" + calendar.get(Calendar.DAY_OF_MONTH) + channelVersionCode;
                       boolean isHasShowUpdate = SpCache.getInstance(context).get("isHasShowUpdate", false);
                       // When checkVersionTips is set, the dialog is shown once and the flag is
                       // cleared. For "3" or "-7777" the dialog may then be built again below, and
                       // that call dismisses the first.
                       if (BriviTor.checkVersionTips) {
                           BriviTor.checkVersionTips = false;
                           showUpdateDialog(context, updateCode, descMsg, download_url, fragmentManager);
                       }
                       // Example for "-7777": with stored key "3542", today's key "3542" and the
                       // shown flag true, no dialog appears. The next day the key is "3642", which
                       // differs, so the dialog shows. The shown flag is only ever set to true
                       // here, never reset.
                       if (!TextUtils.isEmpty(updateCode)) {
                           if ("3".equals(updateCode)) {
                               showUpdateDialog(context, updateCode, descMsg, download_url, fragmentManager);
                           } else if ("-7777".equals(updateCode)) {
                               if (TextUtils.isEmpty(tipsTime)) {
                                   showUpdateDialog(context, updateCode, descMsg, download_url, fragmentManager);
                               } else {
                                   if (!tipsTime.equals(tipsTimeKey)) {
                                       showUpdateDialog(context, updateCode, descMsg, download_url, fragmentManager);
                                   } else {
                                       if (!isHasShowUpdate) {
                                           showUpdateDialog(context, updateCode, descMsg, download_url, fragmentManager);
                                       }
                                   }
                               }
                           } else {
                               // Any other code only toasts the short server message, and only
                               // when that message is non-empty.
                               if (!TextUtils.isEmpty(resultMsg))
                                   Toast.makeText(context, resultMsg, Toast.LENGTH_SHORT).show();
                           }
                       }
                   }

                   @Override
                   public void onFail(int errorCode, String msg) {
                       // A failed request is only logged; the user sees nothing.
                       RLog.d("updateDialog", "请求是否需要更新失败");
                   }

                   @Override
                   public void onSuccess(JSONObject object) {
                       // No update is needed. The server message is toasted only while
                       // checkVersionTips is set, and the flag is then cleared.
                       if (BriviTor.checkVersionTips) {
                           Toast.makeText(context, object.getString("resultMsg"), Toast.LENGTH_LONG).show();
                           BriviTor.checkVersionTips = false;
                       }
                       RLog.d("updateDialog", "不需要更新");
                   }
               });
    }

    /**
     * Left empty, so RichText keeps each link as parsed.
     */
    @Override
    public void fix(LinkHolder holder) {
    }


    // 点击 url 回调
    @Override
    public boolean urlClicked(String url) {

        if (rDialog != null) {
            // Both branches open the link the same way. True is returned in every case, including
            // when no dialog exists and nothing opens.
            if (Constant.H5_JUMP_TYPE.equals("BROWSER")) {
                WebViewHelper.jumpBrowerOrWebView(rDialog.getActivity(), url,"");
                return true;
            }else {
                WebViewHelper.jumpBrowerOrWebView(rDialog.getActivity(), url,"");
            }
        }

        return true;
    }
}
