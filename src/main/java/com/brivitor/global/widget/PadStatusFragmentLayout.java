/*
 * A FrameLayout holding a pad's status display, driven by a DeviceStatusHelper that each instance
 * owns. setPadStatus logs which instance is in use and asks the helper to show the pad's status in
 * this layout, and stop asks the helper to stop the screen GIF for that pad.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitor.global.device.status.DeviceStatusHelper;
import com.brivitor.global.device.status.DeviceStatusListener;

import brivitor.netlibrary.bean.DeviceBean;
import com.android.baselibrary.utils.LoggUtils;

public class PadStatusFragmentLayout extends FrameLayout {
    private String TAG = "PadStatusFragmentLayout";
    private DeviceStatusHelper deviceStatusHelper = new DeviceStatusHelper();

    public PadStatusFragmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public PadStatusFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadStatusFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置pad列表Fragment状态
     */
    public void setPadStatus(DeviceBean.PadListBean padListBean, DeviceStatusListener listener) {
        LoggUtils.i(TAG, "当前的：" + toString());
        // This layout is handed over as the container, together with the caller's listener.
        deviceStatusHelper.setPadStatus(getContext(), padListBean, this, listener);
    }

    public void stop(DeviceBean.PadListBean padListBean) {
        // Unlike setPadStatus, no listener is passed to the helper here.
        deviceStatusHelper.stopScreenGif(getContext(), padListBean, this, null);
    }
}
