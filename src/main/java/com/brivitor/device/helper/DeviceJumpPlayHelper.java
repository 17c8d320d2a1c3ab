/*
 * Gates entry into the cloud device play page. toPlay checks the pad's status, reports a play,
 * caches the pad code and reads the remaining control time. With no time left it shows a renewal
 * dialog. Otherwise it checks the network: on Wi-Fi it opens the play page directly. On mobile
 * data it opens the page directly unless the mobile-data tip is on and the user has not ticked
 * "never". toPlayWifi and toPlayData navigate in the same way. isNormalPad is a separate status
 * test for list items.
 */
package com.brivitor.device.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.device.DeviceCacheManager;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.Network;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.log.PadPlayHelper;
import com.brivitor.device.status.DeviceStatusManager;
import com.brivitor.deviceapi.bean.DeviceBean;
import com.brivitor.pay.manager.PayJumpManager;

public class DeviceJumpPlayHelper {
    /**
     * Holds the renewal dialog so that its button handlers can dismiss it.
     */
    private CommonDialog commonDialog;
    /**
     * Holds the current mobile-data tip dialog, so wifiDialog can close the previous one before
     * showing a new one.
     */
    CommonDialog dialog = null;
    /**
     * Created on first use and then reused for later plays.
     */
    PadPlayHelper padPlayHelper;

    /**
     * 进入播放页
     */
    public void toPlay(Activity activity, Context context, PadEntity padBean) {
        // Returns before reporting or caching anything when the pad is not in a normal state.
        if (!DeviceStatusManager.isNormal(padBean)) return;

        String padCode = padBean.getPadCode();
        if (padPlayHelper == null) {
            padPlayHelper = new PadPlayHelper();
        }

        padPlayHelper.postPlayNum(activity, padCode, "1", "", "");
        SPCacheManager.getInstance().putString("mPadCode", padCode);
        // An empty remaining time ends the method without a dialog or navigation. A non-numeric
        // value makes parseInt throw NumberFormatException.
        if (!(TextUtils.isEmpty(padBean.getLeftControlTime()))) {
            // For example, "0" or "-5" shows the renewal dialog, while "30" goes on to the network
            // check.
            if (Integer.parseInt(padBean.getLeftControlTime()) <= 0) {
                showTrialControllerTimeInsufficientDialog(activity, padBean);
            } else {
                showAlertDialogIfNotWifi(activity, context, padBean);
            }

        }
    }

    /**
     * 试用云机不足 dialog
     */
    public void showTrialControllerTimeInsufficientDialog(final Activity activity, final PadEntity padBean) {
        // Not cancelable, so only the two buttons close it. Its width is 80% of the screen.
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
                        // Confirm closes the dialog and then opens the renewal page with the pad's
                        // code, classify and room name.
                        PayJumpManager.jumpShopRenew(activity, padBean.getPadCode(), padBean.getPadClassify(), padBean.getRoomName());

                    }
                }).show();
    }

    public void showAlertDialogIfNotWifi(final Activity activity, final Context context, final PadEntity padBean) {
        // When the mobile-data tip setting is off, a non-Wi-Fi connection goes straight to play.
        boolean isTip = DeviceCacheManager.getInstance().isMobileNetOn();
        LoggUtils.i("wifi_log", "" + isTip);
        if (Network.isWifi(context)) {//当前是Wifi
            toPlayWifi(activity, context, padBean);
        } else {//当wifi没有开启
            if (!isTip) {//未开启流量提示
                toPlayData(activity, context, padBean);
            } else {//当前是流量
                //弹出框似的由用户选择是否提示
                if (!SPCacheManager.getInstance().get("wifi_tip_nerver_not", false)) {
                    wifiDialog(activity, context, padBean);
                } else {
                    toPlayData(activity, context, padBean);
                }
            }
        }
    }

    /**
     * 走流量提示模块
     */
    public void wifiTipYesBuired() {

    }

    public void wifiTipNoBuired() {

    }

    /**
     * 走wifi
     */
    public void toPlayWifi(Activity activity, Context context, PadEntity padBean) {
        // Navigates with request code 0 and passes only the pad code.
        ARouter.getInstance().build("/app/play")
                .withString("padCode", padBean.getPadCode())
                .navigation(activity, 0);
    }

    /**
     * 走流量
     */
    public void toPlayData(final Activity activity, final Context context, final PadEntity padBean) {
        ARouter.getInstance().build("/app/play")
                .withString("padCode", padBean.getPadCode())
                .navigation(activity, 0);
    }

    /**
     * 弹出TIP框
     */
    public void wifiDialog(final Activity activity, final Context context, final PadEntity padBean) {
        CommonDialog.Builder builder = new CommonDialog
                .Builder(context);
        // The previous tip dialog is closed, and any exception from dismissing it is ignored.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {

            }
        }
        dialog = builder
                .setContentView(R.layout.dialog_wifi_tips)
                .setCancelable(false)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.8))
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) dialog.dismiss();
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm saves the checkbox state either way, so unticking resets the
                        // flag to false. It then closes the dialog and plays. Cancel only closes
                        // the dialog.
                        CheckBox checkBox = (CheckBox) dialog.getView(R.id.cv_choice);
                        if (checkBox.isChecked()) {//选中状态
                            SPCacheManager.getInstance().putBoolean("wifi_tip_nerver_not", true);
                            wifiTipNoBuired();
                        } else {//未被选中状态
                            SPCacheManager.getInstance().putBoolean("wifi_tip_nerver_not", false);
                            wifiTipYesBuired();
                        }
                        if (dialog != null) dialog.dismiss();
                        toPlayData(activity, context, padBean);
                    }
                })
                .show();
    }

    /**
     * 获取当前列表Item是否是正常的云机
     *
     * @return true:正常 | false:异常
     */
    public boolean isNormalPad(DeviceBean.PadListBean item) {
        // Statuses are compared as strings, and an empty pad code always fails the check. For
        // admins ("2"), the isTooLate clause is covered by the last clause, so lateness alone does
        // not fail. For example, an admin pad with isTooLate "1" and no other problem returns
        // true, while a non-admin pad with the same values returns false.
        String padStatus = item.getPadStatus();
        String faultStatus = item.getFaultStatus();
        String maintStatus = item.getMaintStatus();
        String isTooLate = item.getIsTooLate();
        String padCode = item.getPadCode();
        String padGrantStatus = item.getPadGrantStatus();

        String maintainStatus = item.getMaintainStatus();

        boolean isAdmin = "2".equals(padGrantStatus);

        if (isAdmin) {
            return !(StringUtil.isEmpty(padCode) ||
                    ("1".equals(isTooLate) && ("1".equals(maintStatus) || "1".equals(faultStatus) || "0".equals(padStatus))) ||
                    ("1".equals(maintStatus) || "1".equals(faultStatus) || "0".equals(padStatus) || "1".equals(maintainStatus))
            );
        } else {
            return !(StringUtil.isEmpty(padCode) ||
                    "1".equals(isTooLate) ||
                    ("1".equals(maintStatus) || "1".equals(faultStatus) || "0".equals(padStatus) || "1".equals(maintainStatus))
            );
        }
    }

}
