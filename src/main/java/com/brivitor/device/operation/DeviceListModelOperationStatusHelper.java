/*
 * Sets whether each of six device action icons (reboot, reset, rename, upload, authorization,
 * redeem) can be tapped, using the pad entity's grade and status strings. An enabled icon is
 * clickable at full opacity (1.0) and a disabled one is not clickable and dimmed to 0.3. Grade "1"
 * checks availability first, then grant state; grade "2" uses a fixed layout except for upload,
 * which follows DeviceExpressHelper. Any other grade leaves the icons untouched, so they keep the
 * state from the previous call.
 */
package com.brivitor.device.operation;

import android.view.View;
import android.view.ViewGroup;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.helper.DeviceExpressHelper;

/**
 * 提供设备操作变化UI的处理
 */

public class DeviceListModelOperationStatusHelper  implements DeviceOperationStatusInterfact{
    @Override
    public void toggleStatus(PadEntity padBean, ViewGroup contentView) {
        // A null bean or an empty pad code returns before any view is touched, so the icons keep
        // their earlier clickable and alpha values.
        if (padBean == null) {
            return;
        }
        if (StringUtil.isEmpty(padBean.getPadCode())) {
            return;
        }
        // All six ids must be present in contentView, because each lookup result is used directly
        // and a missing view would throw on its first setClickable call.
        View reboot = contentView.findViewById(R.id.iv_reboot);
        View reset = contentView.findViewById(R.id.iv_reset);
        View rename = contentView.findViewById(R.id.iv_rename);
        View upload = contentView.findViewById(R.id.iv_upload);
        View authorzation = contentView.findViewById(R.id.iv_authorization);
        View exchange = contentView.findViewById(R.id.iv_exchange_sapphire);
        String padGrade = padBean.getPadGrade();
        padBean.getMaintStatus();
//设备的变化动作
        if ("1".equals(padGrade)) {
            // Any one of these flags marks the device as unavailable: maintenance "1", pad status
            // "0", fault "1" or VM status "0". In that case reboot, reset, upload and
            // authorization are always dimmed, and only rename and redeem can stay enabled.
            if ("1".equals(padBean.getMaintStatus()) || "0".equals(padBean.getPadStatus())|| "1".equals(padBean.getFaultStatus()) || "0".equals(padBean.getVmStatus())) {
                // Grant status "2" also dims rename and redeem, so an unavailable granted device
                // has every icon disabled.
                if ("2".equals(padBean.getPadGrantStatus())) {
                    rename.setClickable(false);
                    rename.setAlpha(0.3F);
                    exchange.setClickable(false);
                    exchange.setAlpha(0.3F);
                } else {
                    rename.setClickable(true);
                    rename.setAlpha(1.0F);
                    exchange.setClickable(true);
                    exchange.setAlpha(1.0F);
                }
                reboot.setClickable(false);
                reboot.setAlpha(0.3F);
                reset.setClickable(false);
                reset.setAlpha(0.3F);
                upload.setClickable(false);
                upload.setAlpha(0.3F);
                authorzation.setClickable(false);
                authorzation.setAlpha(0.3F);
                LoggUtils.i("pad_status_log","设备改变。。。。。。。。。");
            } else {
                // Example: a healthy device with grant status "2" and grant control "1" enables
                // reboot, reset and authorization only. With any other control value,
                // authorization is the single enabled icon.
                if ("2".equals(padBean.getPadGrantStatus())) {
                    if ("1".equals(padBean.getPadGrantControl())) {
                        rename.setClickable(false);
                        rename.setAlpha(0.3F);
                        reboot.setClickable(true);
                        reboot.setAlpha(1.0F);
                        reset.setClickable(true);
                        reset.setAlpha(1.0F);
                        upload.setClickable(false);
                        upload.setAlpha(0.3F);
                        exchange.setClickable(false);
                        exchange.setAlpha(0.3F);
                    } else {
                        rename.setClickable(false);
                        rename.setAlpha(0.3F);
                        reboot.setClickable(false);
                        reboot.setAlpha(0.3F);
                        reset.setClickable(false);
                        reset.setAlpha(0.3F);
                        upload.setClickable(false);
                        upload.setAlpha(0.3F);
                        exchange.setClickable(false);
                        exchange.setAlpha(0.3F);
                    }
                    authorzation.setClickable(true);
                    authorzation.setAlpha(1.0F);
                } else {
                    rename.setClickable(true);
                    rename.setAlpha(1.0F);
                    reboot.setClickable(true);
                    reboot.setAlpha(1.0F);
                    reset.setClickable(true);
                    reset.setAlpha(1.0F);
                    upload.setClickable(true);
                    upload.setAlpha(1.0F);
                    exchange.setClickable(true);
                    exchange.setAlpha(1.0F);
                    authorzation.setClickable(true);
                    authorzation.setAlpha(1.0F);
                }
            }
        } else if ("2".equals(padGrade)) {
            reboot.setClickable(true);
            reboot.setAlpha(1.0F);
            reset.setClickable(true);
            reset.setAlpha(1.0F);
            rename.setAlpha(0.3F);
            rename.setClickable(false);
            // Upload is the only grade-"2" icon that depends on outside state, the open flag held
            // by the DeviceExpressHelper singleton.
            if (DeviceExpressHelper.getInstance().isOpen()) {
                upload.setClickable(true);
                upload.setAlpha(1.0F);
            } else {
                upload.setClickable(false);
                upload.setAlpha(0.3F);
            }
            exchange.setClickable(false);
            exchange.setAlpha(0.3F);
            authorzation.setClickable(false);
            authorzation.setAlpha(0.3F);
        }
    }
}
