/*
 * Wraps a DeviceStatusHelper so a grid cell can show a pad's status in this frame and stop its
 * screen animation. Each call recreates the helper if it is null, so setPadStatus and stop work in
 * either order.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.status.DeviceStatusHelper;
import com.brivitor.device.status.DeviceStatusListener;

public class PadGridStatusFragmentLayout extends FrameLayout {
    private String TAG = "PadStatusFragmentLayout";
    public PadGridStatusFragmentLayout(@NonNull Context context) {
        this(context,null);
    }

    public PadGridStatusFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadGridStatusFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One helper per view; each call passes this view as the target container.
     */
    private DeviceStatusHelper deviceStatusHelper = new DeviceStatusHelper();
    public void setPadStatus(PadEntity padEntity, DeviceStatusListener padStatusListener) {
        LoggUtils.i(TAG, "当前的：" + this.toString());
        if(deviceStatusHelper == null) {
            deviceStatusHelper = new DeviceStatusHelper();
        }
        // The final true flag is passed through to the helper unchanged on every call.
        deviceStatusHelper.setPadStatus(getContext(), padEntity,this, padStatusListener, true);
    }

    public void stop(PadEntity paEntity) {
        if(deviceStatusHelper == null) {
            deviceStatusHelper = new DeviceStatusHelper();
        }
        // The listener is passed as null, so stopping reports nothing back.
        deviceStatusHelper.stopScreenGif(getContext(), paEntity,this, null);
    }
}
