/*
 * Draws the notice that previews load only on Wi-Fi. Other statuses create it and call
 * unNormalStatus directly, which passes to setUnnormalStatus. That shows the parent, sets the
 * no-Wi-Fi icon and tip, and hides both buttons. setDeviceStatus and normalStatus draw nothing, so
 * calling setDeviceStatus on this class leaves the overlay unchanged.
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
 * @des 没有wifi时候的一个不支持预加载的状态
 */

public class DevicePreviewStatus implements DeviceStatusInterface {


    @Override
    public void normalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {

    }

    @Override
    public void unNormalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        setUnnormalStatus(context,padBean,parent,listener);
    }

    @Override
    public void setUnnormalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        // Visibility is set here rather than in unNormalStatus, so either entry point shows the
        // parent.
        parent.setVisibility(View.VISIBLE);
        ImageView devcieStatusImv = parent.findViewById(R.id.pad_status_imv);
        devcieStatusImv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_not_wifi));
        TextView devcieStatusTipTv = parent.findViewById(R.id.pad_status_tip);
        devcieStatusTipTv.setText(context.getResources().getString(R.string.set_only_load_wifi));
        TextView renewTv = parent.findViewById(R.id.tv_renew);
        TextView tipLaterTv = parent.findViewById(R.id.tv_later_tips);
        renewTv.setVisibility(View.GONE);
        tipLaterTv.setVisibility(View.GONE);
    }

    @Override
    public void setDeviceStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {

    }
}
