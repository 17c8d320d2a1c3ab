/*
 * Shows the fault overlay for a pad and starts device replacement from it. setDeviceStatus stores
 * the context, listener and pad code in fields, then draws the overlay. Its switch-to-new button
 * first sends DEVICE_SWITCH_EVENT, then has a new ReplaceDevicePresenterImpl, with this object as
 * its view, replace the pad. The presenter calls back startLoad and endLoad for a progress dialog,
 * and one of three result methods that toast the result message. Success also sends
 * DEVICE_REFRESH_EVENT so the list can reload. The fields are set only in setDeviceStatus, so the
 * callbacks depend on it having run first.
 */
package com.brivitor.global.device.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.presenter.ReplaceDevicePresenterImpl;
import com.brivitor.global.view.ReplaceDeviceView;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.utils.DialogUtils;

/**
 * @des 设备故障的状态显示
 */

public class DeviceFaultStatus implements DeviceStatusInterface, ReplaceDeviceView {

    /**
     * These fields keep what the last setDeviceStatus call stored for the presenter callbacks,
     * which receive no context, pad or listener of their own.
     */
    private Context context;
    private String padCode;
    private DeviceStatusListener listener;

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
        devcieStatusImv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_pad_malfunction));
        TextView devcieStatusTipTv = parent.findViewById(R.id.pad_status_tip);
        devcieStatusTipTv.setText(context.getResources().getString(R.string.cloud_phone_fault));
        TextView renewTv = parent.findViewById(R.id.tv_renew);
        renewTv.setText(context.getResources().getString(R.string.switch_cloud_phone_new));
        renewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.deviceOnClick(padBean.getPadCode(), DeviceStatusCode.DEVICE_SWITCH_EVENT);
                }
                // A presenter is made for each click with this object as its view. Its callbacks
                // therefore use the context, listener and pad code stored in the fields, not the
                // padBean captured by this handler.
                ReplaceDevicePresenterImpl replaceDevicePresenterImpl = new ReplaceDevicePresenterImpl(DeviceFaultStatus.this);
                replaceDevicePresenterImpl.replaceDevice(padBean.getPadCode());
            }
        });
        TextView tipLaterTv = parent.findViewById(R.id.tv_later_tips);
        renewTv.setVisibility(View.VISIBLE);
        tipLaterTv.setVisibility(View.GONE);
    }

    @Override
    public void setDeviceStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        this.context = context;
        this.listener = listener;
        this.padCode = padBean.getPadCode();
        unNormalStatus(context, padBean, parent, listener);
    }

    @Override
    public void startLoad() {
        // The dialog uses the context stored by setDeviceStatus; endLoad closes it through
        // DialogUtils.dismiss.
        DialogUtils.systemProcessBarDialog(context, false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }

    @Override
    public void replaceDeviceSuccess(JSONObject obj) {
        // resultMsg is read from the response JSON. The refresh event then lets the listener
        // reload the pad list.
        Toast.makeText(context, obj.getString("resultMsg"), Toast.LENGTH_LONG).show();
        if (listener != null) {
            //通知列表刷新
            listener.deviceOnClick(padCode, DeviceStatusCode.DEVICE_REFRESH_EVENT);
        }

    }

    @Override
    public void replaceDeviceFail(int resultCode, String resultMsg) {
        Toast.makeText(context, resultMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void replaceDeviceError(JSONObject obj) {
        // Errors show the same resultMsg field as success, but send no refresh event.
        Toast.makeText(context, obj.getString("resultMsg"), Toast.LENGTH_LONG).show();
    }
}
