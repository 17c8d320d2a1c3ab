/*
 * Chooses and draws the expiry overlay for a pad. setDeviceStatus branches on grant status. A pad
 * held in the granted role gets one of two results: the Wi-Fi-only notice from a new
 * DevicePreviewStatus when the pad is set to load previews only on Wi-Fi, or otherwise
 * normalStatus, which shows the get-image prompt with both buttons hidden. Every other grant
 * status gets setUnnormalStatus. That shows the expiry notice with renew-now and later-tips
 * buttons, whose clicks send DEVICE_RENEWL_EVENT or DEVICE_TIP_LATER_EVENT with the pad code to
 * the listener.
 */
package com.brivitor.global.device.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.global.R;

import brivitor.netlibrary.bean.DeviceBean;
import com.android.baselibrary.utils.LoggUtils;

/**
 * @des 设备过期的状态显示
 */

public class DeviceExpireStatus implements DeviceStatusInterface {

    @Override
    public void normalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        parent.setVisibility(View.VISIBLE);
        // unNormalStatus here never touches parent visibility, so normalStatus makes the parent
        // visible first.
        unNormalStatus(context, padBean, parent, listener);
    }

    @Override
    public void unNormalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        ImageView devcieStatusImv = parent.findViewById(R.id.pad_status_imv);
        devcieStatusImv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_get_image));
        TextView devcieStatusTipTv = parent.findViewById(R.id.pad_status_tip);
        devcieStatusTipTv.setText(context.getResources().getString(R.string.get_cloud_phone_image));
        TextView renewTv = parent.findViewById(R.id.tv_renew);
        TextView tipLaterTv = parent.findViewById(R.id.tv_later_tips);
        renewTv.setVisibility(View.GONE);
        tipLaterTv.setVisibility(View.GONE);
    }

    @Override
    public void setDeviceStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        //被授权的设备
        if (DeviceStatusCode.PAD_GRANT_STATUS_IS_BE.equals(padBean.getPadGrantStatus())) {
            // No current-network check is made here; the Wi-Fi-only setting alone selects the
            // preview notice. DeviceNormalStatus, by contrast, also requires that Wi-Fi is off.
            if (padBean.isSetUnderWifiLoadPreview()) {
                DevicePreviewStatus devicePreviewStatus = new DevicePreviewStatus();
                devicePreviewStatus.unNormalStatus(context, padBean, parent, listener);
            } else {
                normalStatus(context, padBean, parent, listener);
            }
        } else {
            // Every grant status other than the granted role gets the expiry notice, including a
            // null one. Putting the constant first in equals keeps a null status from throwing.
            setUnnormalStatus(context, padBean, parent, listener);
        }
    }

    @Override
    public void setUnnormalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        parent.setVisibility(View.VISIBLE);
        ImageView devcieStatusImv = parent.findViewById(R.id.pad_status_imv);
        devcieStatusImv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_pad_expire));
        TextView devcieStatusTipTv = parent.findViewById(R.id.pad_status_tip);
        LoggUtils.i("设置了;:" + context.getResources().getString(R.string.switch_cloud_will_be_expire));
        devcieStatusTipTv.setText(context.getResources().getString(R.string.switch_cloud_will_be_expire));
        TextView renewTv = parent.findViewById(R.id.tv_renew);
        renewTv.setText(context.getResources().getString(R.string.renew_now));
        // Setting the handler on each call replaces the old one instead of stacking handlers. The
        // listener is checked only at click time.
        renewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    LoggUtils.i("续费啊");
                    listener.deviceOnClick(padBean.getPadCode(), DeviceStatusCode.DEVICE_RENEWL_EVENT);
                }
            }
        });
        TextView tipLaterTv = parent.findViewById(R.id.tv_later_tips);
        tipLaterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.deviceOnClick(padBean.getPadCode(), DeviceStatusCode.DEVICE_TIP_LATER_EVENT);
                }
            }
        });
        // Both buttons are shown last, after their handlers are in place, because other statuses
        // drawn on these same view ids hide them.
        renewTv.setVisibility(View.VISIBLE);
        tipLaterTv.setVisibility(View.VISIBLE);
    }

    public void checkAgain(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {

    }
}
