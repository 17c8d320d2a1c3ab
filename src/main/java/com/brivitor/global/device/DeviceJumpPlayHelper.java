/*
 * Decides whether a pad may be opened and launches PlayActivity for it with request code 10.
 * toPlay filters out unusable pads and records play statistics and the pad code. It then shows a
 * renew dialog when no control time is left, or otherwise goes through the network check, which on
 * mobile data may show a wifi warning dialog before launching. Both dialogs are held in fields so
 * their click handlers can dismiss them.
 */
package com.brivitor.global.device;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.android.basecomp.cache.SPCacheManager;
import com.brivitor.global.R;
import com.brivitor.global.activity.PlayActivity;
import com.brivitor.global.helper.PayJumpManager;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.log.PadPlayHelper;
import com.brivitor.global.log.ReportDeviceControllerHelper;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.Network;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.utils.UIUtils;

public class DeviceJumpPlayHelper {

    /**
     * Kept in a field so the confirm handler can read its checkbox and dismiss it.
     */
    CommonDialog wifiTipDialog = null;

    /**
     * Created lazily on the first toPlay call and reused after that.
     */
    PadPlayHelper padPlayHelper;

    /**
     * A pad is usable when it has a padCode and none of these hold: maintStatus 1, faultStatus 1,
     * padStatus 0, maintainStatus 1. When padGrantStatus is not 2, isTooLate 1 also rules it out;
     * with grant status 2 both branches apply the same test, so lateness is ignored.
     */
    public boolean isNormalPad(DeviceBean.PadListBean padBean) {
        String isTooLate = padBean.getIsTooLate();
        String padStatus = padBean.getPadStatus();
        String faultStatus = padBean.getFaultStatus();
        String maintStatus = padBean.getMaintStatus();
        String padCode = padBean.getPadCode();
        String padGrantStatus = padBean.getPadGrantStatus();
        String maintainStatus = padBean.getMaintainStatus();
        boolean isNormalPad;
        if ("2".equals(padGrantStatus)) {
            if ("1".equals(isTooLate)) {
                isNormalPad = !(StringUtil.isEmpty(padCode) || "1".equals(maintStatus) || "1".equals(faultStatus)
                        || "0".equals(padStatus)) && !("1".equals(maintainStatus));
            } else {
                isNormalPad = !(StringUtil.isEmpty(padCode) || "1".equals(maintStatus) || "1".equals(faultStatus)
                        || "0".equals(padStatus)) && !("1".equals(maintainStatus));
            }
        } else {
            // Example: a pad with isTooLate "1" and grant status "1" gives false here, while the
            // same pad with grant status "2" passes above.
            isNormalPad = !StringUtil.isEmpty(padCode) && !"1".equals(isTooLate)
                    && !"1".equals(maintStatus) && !"1".equals(faultStatus)
                    && !"0".equals(padStatus) && !"1".equals(maintainStatus);
        }
        return isNormalPad;
    }

    /**
     * Launches directly on wifi, when the traffic reminder setting is off, or when the user ticked
     * not to ask again; the wifi dialog appears only on mobile data with the reminder on and not
     * yet dismissed for good.
     */
    public void showAlertDialogIfNotWifi(final Activity activity, final Context context,
                                         final DeviceBean.PadListBean padBean) {
        boolean playSetting = SpCache.getInstance(context.getApplicationContext())
                .get("isShowRemindTraffic", false);
        LoggUtils.i("wifi_log", "" + playSetting);
        if (Network.isWifi(context)) {
            activity.startActivityForResult(PlayActivity.getStartIntent(context, padBean.getPadCode()), 10);
            // Only the wifi branch logs a network event here; the mobile-data path logs it from
            // the dialog's confirm handler.
            BrivitorAnalyticsManager.logEvent(activity, "control", "network", "wifi", activity.getClass().getSimpleName());
        } else {
            if (!playSetting) {
                activity.startActivityForResult(PlayActivity.getStartIntent(context, padBean.getPadCode()), 10);
            } else {
                if (SPCacheManager.getInstance().get("wifi_tip_nerver_not", false)) { //选择不再提示
                    activity.startActivityForResult(PlayActivity.getStartIntent(context, padBean.getPadCode()), 10);
                } else {
                    wifiDialog(activity, context, padBean);
                }
            }
        }
    }

    //控制时间不足
    private CommonDialog commonDialog;

    /**
     * Non-cancelable dialog at 80% of screen width; confirm sends the user to the renewal shop for
     * this pad, while cancel only closes it.
     */
    public void showTrialControllerTimeInsufficientDialog(final Activity activity,
                                                          final DeviceBean.PadListBean padBean) {
        commonDialog = new CommonDialog.Builder(activity)
                .setContentView(R.layout.dialog_control_deficiency)
                .setCancelable(false)
                .setWidth((int) (UIUtils.getScreenWidth(activity) * 0.8))
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                        }
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                        }
                        PayJumpManager.jumpShopRenew(activity, padBean.getPadCode());
                    }
                })
                .show();
    }

    public void toPlay(Activity activity, Context context,
                       DeviceBean.PadListBean padBean) {

        // Unusable pads are dropped silently, with no message.
        if (!isNormalPad(padBean)) {
            return;
        }

        String padCode = padBean.getPadCode();
        if (null == padPlayHelper) {
            padPlayHelper = new PadPlayHelper();
        }
        // Statistics and the saved pad code are recorded before the time check, so they happen
        // even when the renew dialog stops the launch.
        padPlayHelper.postPlayNum(activity, padCode, "1", "", "");
        ReportDeviceControllerHelper.getInstance().postStatisticsStart(activity, padBean, padCode);
        SpCache.getInstance(activity.getApplicationContext())
                .put("mPadCode", padCode);
        // An empty leftControlTime launches nothing. A value like 0 or -5 shows the renew dialog,
        // while 30 goes on to the network check; a non-numeric value makes parseInt throw.
        if (!TextUtils.isEmpty(padBean.getLeftControlTime())) {
            if (Integer.parseInt(padBean.getLeftControlTime()) <= 0) {
                showTrialControllerTimeInsufficientDialog(activity, padBean);
            } else {
                showAlertDialogIfNotWifi(activity, context, padBean);
            }
        }
    }

    /**
     * Confirm stores whether the checkbox was ticked, so one tick makes later launches on mobile
     * data skip this dialog; it then logs and launches. Cancel closes the dialog without
     * launching.
     */
    public void wifiDialog(final Activity activity, final Context context,
                           final DeviceBean.PadListBean padBean) {
        wifiTipDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_wifi_tips)
                .setCancelable(false)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.8))
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (wifiTipDialog != null) {
                            wifiTipDialog.dismiss();
                        }
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read from the dialog's own view, so this handler relies on wifiTipDialog
                        // having been assigned by the time it is clicked.
                        CheckBox checkBox = (CheckBox) wifiTipDialog.getView(R.id.cv_choice);
                        if (checkBox.isChecked()) {
                            SPCacheManager.getInstance().putBoolean("wifi_tip_nerver_not", true);
                            BrivitorAnalyticsManager.logEvent(activity, "dialog",
                                    "data_tip", "no_ask", activity.getClass().getSimpleName());
                        } else {
                            SPCacheManager.getInstance().putBoolean("wifi_tip_nerver_not", false);
                            BrivitorAnalyticsManager.logEvent(activity, "dialog",
                                    "data_tip", "ok", activity.getClass().getSimpleName());
                        }
                        if (wifiTipDialog != null) {
                            wifiTipDialog.dismiss();
                        }
                        BrivitorAnalyticsManager.logEvent(activity, "control",
                                "network", "data", activity.getClass().getSimpleName());
                        activity.startActivityForResult(PlayActivity.getStartIntent(context, padBean.getPadCode()), 10);
                    }
                })
                .show();
    }

}
