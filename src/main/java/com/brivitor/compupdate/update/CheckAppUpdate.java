/*
 * Asks the server whether a newer app version exists and, when the reply calls for it, shows a
 * dialog the user cannot dismiss without choosing to update or cancel. The update instruction
 * arrives through requestFail and not onSuccess; onSuccess can only show an "already the latest
 * version" toast. Confirming either opens the store listing for one channel or downloads the APK,
 * showing progress and then installing it. The singleton keeps the current dialog and its views in
 * fields that both showUpdateDialog and the download callback use, so the callback has to be
 * assigned before the download starts.
 */
package com.brivitor.compupdate.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.AppUpdateRequestResult;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.google.gson.Gson;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.compupdate.R;
import com.brivitor.compupdate.bean.AppUpdateBean;
import com.zzhoujay.richtext.LinkHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.Calendar;

public class CheckAppUpdate implements LinkFixCallback, OnUrlClickListener {

    private String TAG="CheckAppUpdate";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile CheckAppUpdate instance = null;
    /**
     * The update dialog currently shown; each showUpdateDialog call dismisses it and replaces it.
     */
    private CommonDialog rDialog;
    /**
     * Appended to the tip timestamp that is stored when an update prompt is answered.
     */
    private String channelVersionCode;

    /**
     * These views are looked up from the newest dialog after it is shown; the download callback
     * updates them and toggles which of the two areas is visible.
     */
    private ProgressBar progressBar;
    private RelativeLayout rl_bottom;
    private RelativeLayout rl_progress;
    private TextView tv_progress;
    /**
     * Built by downLoadCallBack and read by downLoadApk, so it must be assigned before each
     * download starts.
     */
    private InstallUtils.DownloadCallBack downloadCallBack;

    /**
     * Created together with the singleton; showUpdateDialog reads the month and day from it.
     */
    Calendar calendar = Calendar.getInstance();

    private CheckAppUpdate() {
    }

    public static CheckAppUpdate getInstance() {
        // The first check avoids locking once the instance exists; the second stops two threads
        // that both passed the first check from creating separate instances.
        if (instance == null) {
            synchronized (CheckAppUpdate.class) {
                if (instance == null) {
                    instance = new CheckAppUpdate();
                }
            }
        }
        return instance;
    }

    /**
     * 检查更新
     */
    public void checkUpdate(Context context, boolean isTip) {
        // Same as the three-argument form, with the request's progress dialog turned off.
        checkUpdate(context, isTip, false);
    }

    /**
     * isProcess: whether the request shows its progress dialog (AppUpdateRequestResult's flag).
     */
    public void checkUpdate(Context context, boolean isTip, boolean isProcess) {
        // A null context returns quietly without sending any request.
        if (context == null) {
            return;
        }
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.APP_UPDATE_CHECK_URL)
                .execute().subscribeWith(new AppUpdateRequestResult(context,isProcess) {
            @Override
            public void onSuccess(String result) {
                try {
                    // An exception from parsing or from the bean getters is logged below and is
                    // never passed back to the caller.
                    AppUpdateBean appUpdateBean = new Gson().fromJson(result, AppUpdateBean.class);
                    if (appUpdateBean != null) {
                        if (isTip && !StringUtil.isEmpty(appUpdateBean.getResultMsg())) {
                            try {
                                // Shows the app's own "latest version" string, not the server
                                // message; the non-empty message only decides whether any toast
                                // appears.
                                Toast.makeText(context, context.getResources().getString(R.string.basecomp_app_last_new_version), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {
                    LoggerDebug.i(TAG, "错误了:" + e.toString());
                }
            }

            @Override
            protected void onError(int code, String errorResultMsg) {
                LoggerDebug.i(TAG, "我顶：" + errorResultMsg);
            }

            @Override
            public void requestFail(int failResultCode, String failResultMsg) {
                Gson gson = new Gson();
                try {
                    AppUpdateBean appUpdateBean = gson.fromJson(failResultMsg, AppUpdateBean.class);
                    if (appUpdateBean != null) {
                        int resultCode = appUpdateBean.getResultCode();
                        String resultMsg = appUpdateBean.getResultMsg();
                        AppUpdateBean.ResultInfoBean infoBean = appUpdateBean.getResultInfo();
                        if (infoBean != null) {
                            String url = infoBean.getUrl();
                            // Example: resultCode 3 with a url opens the dialog, and in that
                            // dialog Cancel closes every activity.
                            if (3 == resultCode) {//强制更新
                                showUpdateDialog(context, resultCode, appUpdateBean.getResultMsg(), url);
                            } else if (-7777 == resultCode) {//马上更新
                                showUpdateDialog(context, resultCode, appUpdateBean.getResultMsg(), url);
                            } else {
                                // Any other code produces only a toast of the server message, and
                                // only when isTip is true and the message is non-empty.
                                if (isTip) {//是否提示
                                    if (!StringUtil.isEmpty(resultMsg)) {
                                        try {
                                            Toast.makeText(context, resultMsg,
                                                    Toast.LENGTH_LONG).show();
                                        } catch (Exception e) {
                                            LoggerDebug.i(TAG, "错误了1:" + e.toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LoggerDebug.i(TAG, "错误了2:" + e.toString());
                }
            }
        });
    }

    /**
     * 显示更新对话框
     */
    @BuriedTrace(
            action = "update",
            category = "app",
            label = "show",
            scrren = "Settings"
    )
    private void showUpdateDialog(Context context, final int resultCode, String versionDesc, final String updateUrl) {
        // The leading "" makes each int be concatenated as text rather than added. For example,
        // March 5 with channelVersionCode "12" gives "3" + "5" + "12" = "3512".
        final String sTime = "" + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DAY_OF_MONTH) + channelVersionCode;

        // Dismisses the previous dialog so that only one is ever open; a failed dismiss is ignored
        // and the field is still cleared when dismiss succeeds.
        if (rDialog != null) {
            try {
                rDialog.dismiss();
                rDialog = null;
            } catch (Exception e) {
            }
        }

        // A finishing activity cannot host a new dialog. By this point the old dialog is already
        // gone, so no dialog remains.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }

        rDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.update_dialog_update)
                .setCancelable(false)
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Called only so the @BuriedTrace cancel event is reported.
                        cancelUpdate();
                        if (3 == resultCode) {
                            if (rDialog != null) {
                                rDialog.dismiss();
                            }
                            // For a forced update, cancelling closes the whole app through the
                            // activity stack.
                            ActivityStackManager.getInstance().finishAllActivities();
                        } else if (-7777 == resultCode) {
                            // For -7777, the dismissal flag and the timestamp are stored on
                            // cancel. For code 3 they are stored on confirm instead.
                            SPCacheManager.getInstance().putBoolean("isHasShowUpdate", true);
                            SPCacheManager.getInstance().putString("lastUpdateTipsTime", sTime);
                            if (rDialog != null) {
                                rDialog.dismiss();
                            }
                        }
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Called only so the @BuriedTrace confirm event is reported.
                        startUpdate();

                        LoggUtils.i(TAG,"渠道版本："+ChannelManager.getInstance().getChannelCode());

                        // Only this one channel goes to the store, and the channel code itself is
                        // used as the store id in both URIs.
                        if("com.brivitor.global".equals(ChannelManager.getInstance().getChannelCode())){
                            LoggUtils.i(TAG,"进入了谷歌商店更新："+ChannelManager.getInstance().getChannelCode());
                            Uri uri = Uri.parse("market://details?id="+ChannelManager.getInstance().getChannelCode());
                            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                            // Restricting the intent to the Play Store app makes startActivity
                            // throw when that app is absent. The catch then falls back to the web
                            // listing, and shows a toast if no browser can open it either.
                            intent.setPackage("com.android.vending");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {

                                Intent intent1 =   new Intent();
                                //设置意图动作为查看网页
                                intent1.setAction(Intent.ACTION_VIEW);
                                //设置要查看页面的URL
                                intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id="+ChannelManager.getInstance().getChannelCode()));

                                try {
                                    context.startActivity(intent1);
                                } catch (Exception e1) {
                                    Toast.makeText(context, context.getResources().getString(R.string.no_web), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }else {
                            LoggUtils.i(TAG,"下载更新："+ChannelManager.getInstance().getChannelCode());
                            // For downloads the flag is written only for resultCode 3, because
                            // -7777 already wrote it on cancel.
                            if (-7777 != resultCode) {
                                SPCacheManager.getInstance().putBoolean("isHasShowUpdate", true);
                                SPCacheManager.getInstance().putString("lastUpdateTipsTime", sTime);
                            }
                            // Must run before downLoadApk, which hands the downloadCallBack field
                            // to InstallUtils.
                            downLoadCallBack(context,resultCode);
                            downLoadApk(context,updateUrl);
                            // Replaces the buttons with the progress area; onFail swaps them back
                            // so the user can try again.
                            if (rl_progress != null) {
                                rl_progress.setVisibility(View.VISIBLE);
                            }
                            if (rl_bottom != null) {
                                rl_bottom.setVisibility(View.GONE);
                            }
                        }
                    }
                })
                .show();

        // Fetched after show() so that the fields point at the new dialog's views and not at those
        // of a dismissed one.
        progressBar=rDialog.getView(R.id.progressBar);
        rl_bottom=rDialog.getView(R.id.rl_bottom);
        rl_progress=rDialog.getView(R.id.rl_progress);
        tv_progress=rDialog.getView(R.id.tv_progress);
        final TextView tv_content = rDialog.getView(R.id.tv_content);
        // Reset so that the layout listener, which is never removed, resizes the content only on
        // the first layout pass of this dialog.
        dyHeight = false;
        tv_content.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!dyHeight) {
                            LoggUtils.i("update_log","版本更新1："+dyHeight+"  "+tv_content.getHeight());
                            dyHeight = true;
                            ViewGroup.LayoutParams lp = tv_content.getLayoutParams();
                            // Example: a 2000 px screen gives maxHeight 1200, so content 1500 px
                            // tall is clamped to 1200 while content 800 px tall keeps
                            // WRAP_CONTENT.
                            int maxHeight = (int) (UIUtils.getScreenHeight(context) * 0.6);
                            if ((tv_content.getHeight()) > maxHeight) {
                                lp.height = maxHeight;
                            } else {
                                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                            tv_content.setLayoutParams(lp);
                        }
                    }
                });
        tv_content.setText(versionDesc);
        // Renders the description as rich text into the same view, with link fixing and URL clicks
        // sent to this object.
        RichText.from(versionDesc)
                .linkFix(this)
                .urlClick(this)
                .into(tv_content);
    }

    /**
     * Captures context and resultCode so that completion can start the install and, for a forced
     * update, close the app.
     */
    private void downLoadCallBack(Context context,int resultCode){
        downloadCallBack=new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                LoggUtils.d(TAG, "下載開始");
            }

            @Override
            public void onComplete(String path) {
                LoggUtils.d(TAG, "下載完成");
                if(rDialog!=null)
                    rDialog.dismiss();
                if(progressBar!=null)
                    progressBar.setProgress(100);
                // The context is cast to Activity, so the dialog must have been opened with an
                // Activity context for the install to start.
                InstallUtils.installAPK((Activity)context, path, new InstallUtils.InstallCallBack() {
                    @Override
                    public void onSuccess() {
                        LoggUtils.d(TAG, "正在安装");
                        // Once a forced update's install is under way, every activity is closed.
                        if (3 == resultCode) {
                            ActivityStackManager.getInstance().finishAllActivities();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        LoggUtils.d(TAG, "安装失敗");
                        Toast.makeText(context, context.getResources().getString(R.string.install_fail), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onLoading(long total, long current) {
                // The arithmetic is in long and rounds down; for example, current 500 of total
                // 2000 gives 100*500/2000 = 25%.
                LoggUtils.d(TAG, "下載百分比:   " + (100 * current / total) + "%");
                if(progressBar!=null) {
                    progressBar.setProgress((int) (100 * current / total));
                    // Sets exactly 100 on the final chunk so the bar ends full.
                    if(total==current){
                        progressBar.setProgress(100);
                    }
                }
                if(tv_progress!=null){
                    tv_progress.setText((100 * current / total) +"%");
                }
            }

            @Override
            public void onFail(Exception e) {
                LoggUtils.d(TAG, "下載出錯");
                if (rl_progress != null) {
                    rl_progress.setVisibility(View.GONE);
                }
                if (rl_bottom != null) {
                    rl_bottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void cancle() {
                LoggUtils.d(TAG, "下載取消");
            }
        };

    }

    /**
     * Shared with the layout listener so that the height clamp in showUpdateDialog runs once per
     * dialog.
     */
    boolean dyHeight = false;

    private void downLoadApk(Context context,String  updateUrl){


        // Starts the download with whatever callback the field currently holds.
        InstallUtils.with(context)
                .setApkUrl(updateUrl)
                .setCallBack(downloadCallBack)
                .startDownload();
    }


    /**
     * 马上更新
     */
    @BuriedTrace(
            action = "update",
            category = "app",
            label = "ok",
            scrren = "Settings"
    )
    public void startUpdate(){
        // Reporting is woven in by BuiredAspectJ through @BuriedTrace.
    }

    /**
     * 取消更新
     */
    @BuriedTrace(
            action = "update",
            category = "app",
            label = "cancel",
            scrren = "Settings"
    )
    public void cancelUpdate(){
        // Reporting is woven in by BuiredAspectJ through @BuriedTrace.
    }



    @Override
    public void fix(LinkHolder linkHolder) {

    }

    @Override
    public boolean urlClicked(String url) {
        // Returning false reports no URL click as handled by this object.
        return false;
    }
}
