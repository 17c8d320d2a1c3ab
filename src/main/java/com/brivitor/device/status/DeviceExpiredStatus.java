/*
 * Status handler for an expired pad. Every call to setDeviceStatus ends in unNormalStatus, which
 * switches the layout to the expired look and wires its renew button. normalStatus and
 * setUnnormalStatus have empty bodies.
 */
package com.brivitor.device.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.widget.status.DeviceStatusLayout;
import com.brivitor.device.widget.status.PadStatus;

public class DeviceExpiredStatus implements DeviceStatusInterface {
    @Override
    public void normalStatus(Context context, PadEntity padEntity, ViewGroup view, DeviceStatusListener listener) {
    }

    @Override
    public void setUnnormalStatus(Context context, PadEntity padEntity, ViewGroup view, DeviceStatusListener listener) {
    }

    @Override
    public void setDeviceStatus(Context context, PadEntity padEntity, ViewGroup view, DeviceStatusListener listener, boolean isGroup) {
        // isGroup plays no part here, so group and single lists take the same path.
        unNormalStatus(context, padEntity, view, listener);
    }

    @BuriedTrace(category = "cloud_phone", action = "show", label = "expired_disable", scrren = "PhoneList")
    @Override
    public void unNormalStatus(Context context, PadEntity padEntity, ViewGroup view, DeviceStatusListener listener) {
        // Only a DeviceStatusLayout is changed; any other view is left as it is. A layout without
        // the renew button gets no click handler.
        if (view instanceof DeviceStatusLayout) {
            DeviceStatusLayout statusLayout = (DeviceStatusLayout) view;
            statusLayout.onStatus(PadStatus.EXPIRED);
            View btnView = statusLayout.findViewById(R.id.tv_expired_renew);
            if (btnView != null) {
                btnView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.deviceOnClick(padEntity, padEntity.getPadCode(), 1);
                    }
                    // Runs on every click after the listener callback, and also when the listener
                    // is null.
                    renewBuired();
                });
            }
        }
    }

    @BuriedTrace(category = "cloud_phone", action = "renew_click", label = "expired_disable", scrren = "PhoneList")
    public void renewBuired() {

    }
}
