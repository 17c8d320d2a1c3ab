/*
 * Draws the under-maintenance overlay. setDeviceStatus goes through unNormalStatus, which shows
 * the parent, and setUnnormalStatus then sets the maintenance icon and text and hides both
 * buttons. No click handler is set, so this status offers no action. normalStatus only hides the
 * parent.
 */
package com.brivitor.global.device.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.global.R;

import brivitor.netlibrary.bean.DeviceBean;

/**
 * @des 维护中云机的状态
 */

public class DeviceMaintainStatus implements DeviceStatusInterface {


    @Override
    public void normalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        parent.setVisibility(View.GONE);
    }

    @Override
    public void unNormalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        parent.setVisibility(View.VISIBLE);
        setUnnormalStatus(context, padBean, parent, listener);
    }

    @Override
    public void setUnnormalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        ImageView devcieStatusImv = parent.findViewById(R.id.pad_status_imv);
        devcieStatusImv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_pad_maintain));
        TextView devcieStatusTipTv = parent.findViewById(R.id.pad_status_tip);
        devcieStatusTipTv.setText(context.getResources().getString(R.string.cloud_phone_maintenance));
        TextView renewTv = parent.findViewById(R.id.tv_renew);
        TextView tipLaterTv = parent.findViewById(R.id.tv_later_tips);
        // Both buttons are hidden, but any text and click handlers left on them by another status
        // stay as they were.
        renewTv.setVisibility(View.GONE);
        tipLaterTv.setVisibility(View.GONE);
    }

    @Override
    public void setDeviceStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        unNormalStatus(context, padBean, parent, listener);
    }


}
