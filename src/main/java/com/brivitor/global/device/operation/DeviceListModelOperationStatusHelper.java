/*
 * Enables or dims the operation buttons of a device row from the fields of one pad. A usable
 * button is clickable at full opacity and a blocked one is unclickable at alpha 0.3. Grade "1"
 * pads are split first into repairing and normal, then by grant status "2" and grant control "1".
 * Grade "2" pads get a fixed pattern, except upload, which follows DeviceExpressHelper's open
 * flag. Any other grade, a null pad or an empty pad code returns without touching the buttons, so
 * they keep their previous state.
 */
package com.brivitor.global.device.operation;

import android.view.View;
import android.view.ViewGroup;

import com.brivitor.global.R;
import com.brivitor.global.helper.DeviceExpressHelper;

import brivitor.netlibrary.bean.DeviceBean;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class DeviceListModelOperationStatusHelper implements DeviceOperationStatusInterfact{

    @Override
    public void toggleStatus(DeviceBean.PadListBean padListBean, ViewGroup rlOperation) {
        if (padListBean==null) return;

        if (StringUtil.isEmpty(padListBean.getPadCode())) return;

        // All six ids are looked up inside rlOperation, so the passed group must contain every one
        // of them. A missing view yields null, and the first call on it throws.
        View iv_reboot = rlOperation.findViewById(R.id.iv_reboot);
        View iv_reset = rlOperation.findViewById(R.id.iv_reset);
        View iv_rename = rlOperation.findViewById(R.id.iv_rename);
        View iv_upload = rlOperation.findViewById(R.id.iv_upload);
        View iv_authorization = rlOperation.findViewById(R.id.iv_authorization);
        View iv_exchange_sapphire = rlOperation.findViewById(R.id.iv_exchange_sapphire);
        String padGrade = padListBean.getPadGrade();
        padListBean.getMaintStatus();
        if ("1".equals(padGrade)){
            // Any one of four fields marks the pad as repairing. For example, maintenance "0", pad
            // status "1", fault "0" and VM status "0" is repairing because of the VM status alone.
            boolean repairing = "1".equals(padListBean.getMaintStatus()) || "0".equals(padListBean.getPadStatus()) || "1".equals(padListBean.getFaultStatus()) || "0".equals(padListBean.getVmStatus());
            if (repairing){
                // While repairing, rename follows the same grant-status rule as exchange below.
                // Reboot, reset, upload and authorization are dimmed whatever the grant status.
                if ("2".equals(padListBean.getPadGrantStatus())) {
                    iv_rename.setClickable(false);
                    iv_rename.setAlpha(0.3f);
                }else {
                    iv_rename.setClickable(true);
                    iv_rename.setAlpha(1f);
                }
                iv_reboot.setClickable(false);
                iv_reboot.setAlpha(0.3f);
                iv_reset.setClickable(false);
                iv_reset.setAlpha(0.3f);
                iv_upload.setClickable(false);
                iv_upload.setAlpha(0.3f);
                // Exchange is dimmed and not clickable for grant status "2".
                if ("2".equals(padListBean.getPadGrantStatus())) {
                    iv_exchange_sapphire.setClickable(false);
                    iv_exchange_sapphire.setAlpha(0.3f);
                }else {
                    iv_exchange_sapphire.setClickable(true);
                    iv_exchange_sapphire.setAlpha(1f);
                }
                iv_authorization.setClickable(false);
                iv_authorization.setAlpha(0.3f);
                LoggUtils.i("pad_status_log","设备改变。。。。。。。。。");
            }else {
                // For a granted pad, authorization stays enabled in both sub-cases. Rename, upload
                // and exchange are dimmed in both, and only grant control "1" re-enables reboot
                // and reset.
                if ("2".equals(padListBean.getPadGrantStatus())) {
                    //是否可以控制
                    if ("1".equals(padListBean.getPadGrantControl())) {
                        //不能重命名
                        iv_rename.setClickable(false);
                        iv_rename.setAlpha(0.3f);
                        iv_reboot.setClickable(true);
                        iv_reboot.setAlpha(1f);
                        iv_reset.setClickable(true);
                        iv_reset.setAlpha(1f);
                        iv_upload.setClickable(false);
                        iv_upload.setAlpha(0.3f);
                        iv_exchange_sapphire.setClickable(false);
                        iv_exchange_sapphire.setAlpha(0.3f);
                    } else {
                        iv_rename.setClickable(false);
                        iv_rename.setAlpha(0.3f);
                        iv_reboot.setClickable(false);
                        iv_reboot.setAlpha(0.3f);
                        iv_reset.setClickable(false);
                        iv_reset.setAlpha(0.3f);
                        iv_upload.setClickable(false);
                        iv_upload.setAlpha(0.3f);
                        iv_exchange_sapphire.setClickable(false);
                        iv_exchange_sapphire.setAlpha(0.3f);
                    }

                    iv_authorization.setClickable(true);
                    iv_authorization.setAlpha(1f);

                } else {
                    // Any grant status other than "2", including null, enables all six buttons.
                    iv_rename.setClickable(true);
                    iv_rename.setAlpha(1f);
                    iv_reboot.setClickable(true);
                    iv_reboot.setAlpha(1f);
                    iv_reset.setClickable(true);
                    iv_reset.setAlpha(1f);
                    iv_upload.setClickable(true);
                    iv_upload.setAlpha(1f);
                    iv_exchange_sapphire.setClickable(true);
                    iv_exchange_sapphire.setAlpha(1f);

                    iv_authorization.setClickable(true);
                    iv_authorization.setAlpha(1f);
                }
            }

        }else if ("2".equals(padGrade)) {
            // For grade "2" the maintenance and grant fields are never read: reboot and reset are
            // enabled, while rename, exchange and authorization are dimmed.
            iv_reboot.setClickable(true);
            iv_reboot.setAlpha(1f);
            iv_reset.setClickable(true);
            iv_reset.setAlpha(1f);
            iv_rename.setAlpha(0.3f);
            iv_rename.setClickable(false);
            // Reads the shared singleton's flag at call time, so the upload button changes only
            // when toggleStatus runs again.
            if (DeviceExpressHelper.getInstance().isOpen()) {
                iv_upload.setClickable(true);
                iv_upload.setAlpha(1f);
            }else{
                iv_upload.setClickable(false);
                iv_upload.setAlpha(0.3f);
            }
            iv_exchange_sapphire.setClickable(false);
            iv_exchange_sapphire.setAlpha(0.3f);

            iv_authorization.setClickable(false);
            iv_authorization.setAlpha(0.3f);
        }
    }
}
