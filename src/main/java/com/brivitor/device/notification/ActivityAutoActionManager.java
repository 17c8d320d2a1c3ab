/*
 * Shows promotional pop-up dialogs one after another from a list of banner entries, taking each
 * entry once. The filtering entry point keeps only type "1" entries that have a pop-up icon and
 * stores the result. onAutoActionCircle then picks the first entry not yet marked shown, and
 * onAutoAction marks it, shows a non-cancelable dialog with its image and reports the display.
 * Closing the dialog moves on to the next entry of the stored list, while tapping the image opens
 * the entry's redirect URL and ends the chain. The singleton's dialog, list and showing flag are
 * shared by every caller.
 */
package com.brivitor.device.notification;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.basecomp.bean.PageUtmArgBean;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.presenter.PopLogReportPresenter;
import com.brivitor.basepay.presenter.imp.PopLogReportPresenterImp;
import com.brivitor.device.R;
import com.brivitor.device.bean.BannerAdsBean;
import com.brivitor.webview.helper.WebJumpManager;
import com.brivitor.webviewapi.bean.WebRequestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A single static instance, so the stored list and the current dialog stay in place across
 * activities until they are replaced.
 */
public class ActivityAutoActionManager {
    /**
     * Created on the first report call and reused for every later one.
     */
    private PopLogReportPresenter popLogReportPresenter;
    private static ActivityAutoActionManager instance;

    private ActivityAutoActionManager() {
        isShowing = false;
    }

    public static ActivityAutoActionManager getInstance() {
        if (instance == null) {
            synchronized (ActivityAutoActionManager.class) {
                instance = new ActivityAutoActionManager();
            }
        }
        return instance;
    }

    /**
     * Set to true when a dialog is built, and reset to false when the cycle finds no unshown
     * entry.
     */
    private boolean isShowing;
    private CommonDialog activityDialog;
    /**
     * The list that the cycle walks; the close button re-reads it through getActivityDatas, so
     * replacing it mid-cycle changes which entry comes next.
     */
    private List<BannerAdsBean.ResultInfoBean> resultInfoBeans;

    public void onActivityPopAutoWithfilter(final Activity activity, final List<BannerAdsBean.ResultInfoBean> mBannerAdsList) {
        LoggerDebug.i("活动弹窗了");
        // While a dialog from this manager is visible the new list is dropped, not queued, so the
        // current pop-up is never interrupted.
        if (isDialogShowing()) return;
        List<BannerAdsBean.ResultInfoBean> list = new ArrayList<>();
        if (mBannerAdsList != null) {
            for (BannerAdsBean.ResultInfoBean bean : mBannerAdsList) {
                // An entry passes only with type "1" and a non-empty icon; for example, given
                // three entries typed "1", "2" and "1" where the third has no icon, only the first
                // is kept.
                if ("1".equals(bean.getType())) {
                    if (!TextUtils.isEmpty(bean.getAdvertisePopIcon())) {
                        list.add(bean);
                    }
                }
            }
            // A null input leaves all state untouched, but an empty filtered list still goes
            // through and simply resets isShowing.
            onActivityPopAuto(activity, list);
        }
    }

    public void onActivityPopAuto(final Activity activity, List<BannerAdsBean.ResultInfoBean> mBannerAdsList) {
        // Stored before starting so that later close taps continue over this same list.
        this.resultInfoBeans = mBannerAdsList;
        onAutoActionCircle(activity, mBannerAdsList);
    }

    /***
     * 依次显示列表中尚未展示过的弹窗
     */
    public void onAutoActionCircle(final Activity activity, List<BannerAdsBean.ResultInfoBean> mBannerAdsList) {
        // The shown flag lives on the beans, so an entry shown once stays skipped on later calls
        // that pass the same bean objects.
        BannerAdsBean.ResultInfoBean currentBean = null;
        for (BannerAdsBean.ResultInfoBean bean : mBannerAdsList) {
            if (!bean.isShow()) {
                currentBean = bean;
                break;
            }
        }
        if (currentBean != null) {
            onAutoAction(activity, currentBean);
        } else {
            // No unshown entry is left, so the chain ends here.
            this.isShowing = false;
        }
    }

    public void onAutoAction(final Activity activity, final BannerAdsBean.ResultInfoBean resultInfoBean) {
        // The entry is marked before the icon check, so an entry without an icon is skipped
        // instead of being picked again in an endless loop.
        resultInfoBean.setShow(true);
        if (TextUtils.isEmpty(resultInfoBean.getAdvertisePopIcon())) {
            // Continues with the stored list, not the one the caller passed.
            onAutoActionCircle(activity, getActivityDatas());
            return;
        }
        // Closes any earlier dialog before the field is overwritten.
        dismiss();
        isShowing = true;
        activityDialog =
                new CommonDialog
                        .Builder(activity)
                        .setContentView(R.layout.res_auto_activity_dialog)
                        .setCancelable(false)
                        .setOnClick(R.id.iv_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing shows the next unshown entry right away.
                                dismiss();
                                onAutoActionCircle(activity, getActivityDatas());
                            }
                        })
                        .setOnClick(R.id.activity_pic_imv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the image dismisses the dialog without continuing the
                                // cycle; the remaining entries wait for the next call.
                                dismiss();
                                //跳转
                                String title = resultInfoBean.getTitle();
                                String url = resultInfoBean.getRedirectUrl();
                                String activityCode = resultInfoBean.getActivityCode();
                                // Without a redirect URL the tap only closes the dialog.
                                if (TextUtils.isEmpty(url)) {
                                    return;
                                }
                                if (TextUtils.isEmpty(title)) {
                                    title = "";
                                }
                                if (TextUtils.isEmpty(activityCode)) {
                                    activityCode = "";
                                }
                                // The last flag is true only when the link type equals "WEBVIEW".
                                WebRequestBean webRequestBean = new WebRequestBean(title, url, true, "WEBVIEW".equals(resultInfoBean.getLinkType()));
                                PageUtmArgBean arg = new PageUtmArgBean("banner", "dialog", activityCode, false, false);
                                WebJumpManager.jumpUrl(activity, webRequestBean, arg);
                            }
                        })
                        .setGravity(Gravity.CENTER)
                        .show();
        ImageView imageView = activityDialog.getView(R.id.activity_pic_imv);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The image is sized to 72% of the screen in each direction, truncated; on a 1080x2340
        // screen that gives 777x1684 pixels.
        layoutParams.width = (int) (UIUtils.getScreenWidth(activity) * 0.72);
        layoutParams.height = (int) (UIUtils.getScreenHeight(activity) * 0.72);
        imageView.setLayoutParams(layoutParams);
        if (imageView != null) {
            GlideLoadUtils.getInstance().glideLoad(activity, resultInfoBean.getAdvertisePopIcon(), imageView, 0);
        }
        ViewGroup viewGroup = activityDialog.getView(R.id.activity_content_layout);
        viewGroup.invalidate();
        // Each dialog that is shown is reported once, with the entry's picture id.
        report(activity, "3", "noMoreDay", resultInfoBean.getPictureId());
    }

    public List<BannerAdsBean.ResultInfoBean> getActivityDatas() {
        return resultInfoBeans;
    }

    public boolean isDialogShowing() {
        if (activityDialog != null) {
            // Reads the current dialog, so after dismiss clears the field this returns false.
            return activityDialog.isShowing();
        }
        return false;
    }

    public void dismiss() {

        if (activityDialog != null) {
            try {
                activityDialog.dismiss();
                // The field is cleared only when dismiss does not throw; on a throw the message is
                // logged and the old reference stays.
                activityDialog = null;
            } catch (Throwable e) {
                LoggerDebug.i(e.getMessage());
            }
        }
    }

    @ThreadRun
    public void report(Context context, String type, String reason, String pictureId) {
        if (popLogReportPresenter == null) {
            popLogReportPresenter = new PopLogReportPresenterImp();
        }
        popLogReportPresenter.reportPopExpire(context, type, reason, pictureId);
    }
}
