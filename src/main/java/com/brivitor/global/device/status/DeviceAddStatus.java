/*
 * Fills the device status overlay with the add-cloud-phone prompt. setDeviceStatus goes through
 * unNormalStatus, which makes the parent visible, and then setUnnormalStatus sets the add icon and
 * tip, clears and hides the renew button, hides the later-tips button and makes the whole parent
 * clickable. A click sends the pad code with DEVICE_ADD_NEW_EVENT to the listener, if one was
 * given. normalStatus only hides the parent.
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
 * @des 添加云机的设备状态显示
 */

public class DeviceAddStatus implements DeviceStatusInterface {


    @Override
    public void normalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        //正常的状态是不做任何处理的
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
        devcieStatusImv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_pad));
        TextView devcieStatusTipTv = parent.findViewById(R.id.pad_status_tip);
        devcieStatusTipTv.setText(context.getResources().getString(R.string.add_cloud_phone));
        TextView renewTv = parent.findViewById(R.id.tv_renew);
        // The renew text is emptied as well as hidden, so a label that another status set on this
        // view is not kept.
        renewTv.setText("");
        TextView tipLaterTv = parent.findViewById(R.id.tv_later_tips);
        renewTv.setVisibility(View.GONE);
        tipLaterTv.setVisibility(View.GONE);
        // Each call replaces the parent's click handler. The listener is checked when the click
        // happens, so a null listener makes the click do nothing.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.deviceOnClick(padBean.getPadCode(), DeviceStatusCode.DEVICE_ADD_NEW_EVENT);
                }
            }
        });
    }

    @Override
    public void setDeviceStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        unNormalStatus(context, padBean, parent, listener);
    }
}
