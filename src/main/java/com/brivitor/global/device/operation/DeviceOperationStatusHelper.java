/*
 * Sets the visibility and enabled state of the rows in a device action panel from one PadListBean,
 * using one shared instance. toggleStatus hides the whole panel when the bean is null or its pad
 * code is empty. Otherwise it fills the name and IDC labels, then picks enabled rows by padGrade,
 * grantStatus and several status fields. A disabled row is made unclickable with alpha 0.3, and an
 * enabled row is clickable with alpha 1. When the grade is neither "1" nor "2", the six rows are
 * not touched, so they keep whatever an earlier call set.
 */
package com.brivitor.global.device.operation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.global.R;
import com.brivitor.global.helper.DeviceExpressHelper;

import brivitor.netlibrary.bean.DeviceBean;

public class DeviceOperationStatusHelper implements DeviceOperationStatusInterfact{
    private String TAG = "DeviceOperationStatusHelper";
    private DeviceOperationStatusHelper(){}
    private static DeviceOperationStatusHelper instance;
    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static DeviceOperationStatusHelper getInstance(){
        if(instance==null){
            synchronized (DeviceOperationStatusHelper.class){
                if(instance==null){
                    instance = new DeviceOperationStatusHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void toggleStatus(DeviceBean.PadListBean bean, ViewGroup dialogView) {
        if(bean == null){
            dialogView.setVisibility(View.GONE);
            return;
        }
        // Without a pad code, nothing below is shown, even if the bean has other fields.
        if(StringUtil.isEmpty(bean.getPadCode())){
            dialogView.setVisibility(View.GONE);
            return;
        }
        dialogView.setVisibility(View.VISIBLE);

        ViewGroup rebootLayout = (ViewGroup) dialogView.findViewById(R.id.rl_reboot);
        ViewGroup resetLayout = (ViewGroup) dialogView.findViewById(R.id.rl_reset);
        ViewGroup rename = (ViewGroup) dialogView.findViewById(R.id.rl_rename);
        ViewGroup upload = (ViewGroup) dialogView.findViewById(R.id.rl_upload);
        ViewGroup authorization = (ViewGroup) dialogView.findViewById(R.id.rl_authorization);
        ViewGroup exchangeSapphire = (ViewGroup) dialogView.findViewById(R.id.rl_exchange_sapphire);

        TextView tvPadName = dialogView.findViewById(R.id.tv_pad_name);
        TextView tvPadIdc = dialogView.findViewById(R.id.tv_pad_idc);
        String idcCode = "";
        if(!StringUtil.isEmpty(bean.getIdcCode())){
            // Only the text before the first underscore is shown, so "A_B" shows as "A"; a code
            // with no underscore is shown whole.
            idcCode = bean.getIdcCode().split("_")[0];
        }
        String padName = bean.getPadName();
        if(!StringUtil.isEmpty(padName)){
            tvPadName.setText(padName);
        }else{
            // Falls back to the pad code, which the check above guarantees is non-empty.
            tvPadName.setText(""+bean.getPadCode());
        }

        if(!StringUtil.isEmpty(idcCode)){
            tvPadIdc.setVisibility(View.VISIBLE);
            tvPadIdc.setText(idcCode);
        }else{
            tvPadIdc.setVisibility(View.GONE);
        }

        String grade = bean.getPadGrade();
        TextView tvPadType = dialogView.findViewById(R.id.tv_pad_type);
        // The type label is visible only for grade "1".
        if("1".equals(grade)){
            tvPadType.setVisibility(View.VISIBLE);
        }else{
            tvPadType.setVisibility(View.GONE);
        }

        String grantStatus = bean.getPadGrantStatus();
        if("1".equals(grade)){
            LoggUtils.i(TAG,"当前设备的维护状态:"+bean.getMaintStatus()+"   "+bean.getPadCode());
            // Restricted case, entered when any one of four fields matches: maintStatus "1",
            // padStatus "0", faultStatus "1" or vmStatus "0". Here reboot, reset, upload and
            // authorization are always disabled, while rename and exchangeSapphire depend only on
            // grantStatus.
            if("1".equals(bean.getMaintStatus())||"0".equals(bean.getPadStatus())||"1".equals(bean.getFaultStatus())||"0".equals(bean.getVmStatus())) {
                if("2".equals(grantStatus)){
                    rename.setClickable(false);
                    rename.setAlpha(0.3f);
                }else{
                    rename.setClickable(true);
                    rename.setAlpha(1f);
                }
                rebootLayout.setClickable(false);
                rebootLayout.setAlpha(0.3f);

                resetLayout.setClickable(false);
                resetLayout.setAlpha(0.3f);

                upload.setClickable(false);
                upload.setAlpha(0.3f);

                if("2".equals(grantStatus)){
                    exchangeSapphire.setClickable(false);
                    exchangeSapphire.setAlpha(0.3f);

                }else{
                    exchangeSapphire.setClickable(true);
                    exchangeSapphire.setAlpha(1f);
                }



                authorization.setClickable(false);
                authorization.setAlpha(0.3f);
                LoggUtils.i("pad_status_log","设备改变。。。。。。。。。");
            }else{
                if("2".equals(grantStatus)){
                    rename.setClickable(false);
                    rename.setAlpha(0.3f);
                }else{
                    rename.setClickable(true);
                    rename.setAlpha(1f);
                }

                // With grantStatus "2", reboot and reset are enabled only when padGrantControl is
                // "1"; with any other grantStatus they are always enabled.
                if("2".equals(grantStatus)){
                    if("1".equals(bean.getPadGrantControl())){
                        rebootLayout.setClickable(true);
                        rebootLayout.setAlpha(1f);

                        resetLayout.setClickable(true);
                        resetLayout.setAlpha(1f);
                    }else{
                        rebootLayout.setClickable(false);
                        rebootLayout.setAlpha(0.3f);

                        resetLayout.setClickable(false);
                        resetLayout.setAlpha(0.3f);
                    }
                }else{
                    rebootLayout.setClickable(true);
                    rebootLayout.setAlpha(1f);

                    resetLayout.setClickable(true);
                    resetLayout.setAlpha(1f);
                }

                if("2".equals(grantStatus)){
                    upload.setClickable(false);
                    upload.setAlpha(0.3f);
                }else{
                    upload.setClickable(true);
                    upload.setAlpha(1f);
                }

                if("2".equals(grantStatus)){
                    exchangeSapphire.setClickable(false);
                    exchangeSapphire.setAlpha(0.3f);
                }else{
                    exchangeSapphire.setClickable(true);
                    exchangeSapphire.setAlpha(1f);
                }



                // In the normal branch, authorization is enabled whatever grantStatus is.
                authorization.setClickable(true);
                authorization.setAlpha(1f);
            }
        }else if("2".equals(grade)){
            rebootLayout.setClickable(true);
            rebootLayout.setAlpha(1f);

            resetLayout.setClickable(true);
            resetLayout.setAlpha(1f);

            rename.setAlpha(0.3f);
            rename.setClickable(false);

            if(DeviceExpressHelper.getInstance().isOpen()){
                upload.setClickable(true);
                upload.setAlpha(1f);
            }else{
                upload.setClickable(false);
                upload.setAlpha(0.3f);
            }


            exchangeSapphire.setClickable(false);
            exchangeSapphire.setAlpha(0.3f);


            authorization.setClickable(false);
            authorization.setAlpha(0.3f);
        }
    }
}
