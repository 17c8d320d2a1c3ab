/*
 * Draws the overlay for a working pad. setDeviceStatus shows the Wi-Fi-only notice through a new
 * DevicePreviewStatus when the pad is set to load previews only on Wi-Fi and the device is not on
 * Wi-Fi now. Otherwise normalStatus shows the parent with the get-image prompt and hides both
 * buttons. stopGif removes the overlay by showing the given image view and hiding the parent.
 */
package com.brivitor.global.device.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.global.R;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.utils.Network;

/**
 * @des 云机正常的状态状态显示
 */

public class DeviceNormalStatus implements DeviceStatusInterface {


    @Override
    public void normalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        parent.setVisibility(View.VISIBLE);
        unNormalStatus(context, padBean, parent, listener);
    }

    @Override
    public void unNormalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        // Unlike normalStatus, this path does not change the parent's visibility.
        setUnnormalStatus(context, padBean, parent, listener);
    }

    @Override
    public void setUnnormalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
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

        // Both conditions must hold. With the setting on but Wi-Fi connected, the normal prompt is
        // drawn.
        if (padBean.isSetUnderWifiLoadPreview() && !Network.isWifi(context)) {
            DevicePreviewStatus devicePreviewStatus = new DevicePreviewStatus();
            devicePreviewStatus.unNormalStatus(context, padBean, parent, listener);
        } else {
            normalStatus(context, padBean, parent, listener);
        }
    }

    /**
     * context and padBean are not read. imageV may be null, and each view is changed only when it
     * is in the opposite visibility state.
     */
    public void stopGif(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, View imageV) {
        if (imageV != null && imageV.getVisibility() == View.GONE) {
            imageV.setVisibility(View.VISIBLE);
        }
        if (parent.getVisibility() == View.VISIBLE) {
            parent.setVisibility(View.GONE);
        }
    }

}
