/*
 * Container that hands the display of a pad's status to a DeviceStatusHelper and passes itself as
 * the target view. The helper is made in the constructor and remade on demand if absent.
 * setPadStatus starts the display for a pad with a listener, and stop ends the screen GIF for a
 * pad without one.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.status.DeviceStatusHelper;
import com.brivitor.device.status.DeviceStatusListener;

public class PadStatusFragmentLayout extends FrameLayout {

    private DeviceStatusHelper deviceStatusHelper;
    private String TAG = "PadStatusFragmentLayout";
    public PadStatusFragmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public PadStatusFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadStatusFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        deviceStatusHelper = new DeviceStatusHelper();
    }

    public void setPadStatus(PadEntity padEntity, DeviceStatusListener deviceStatusListener) {
        // Logs this instance's toString so each call can be matched to a specific container.
        LoggUtils.i(TAG,"当前的："+toString());
        if(deviceStatusHelper == null){
            deviceStatusHelper = new DeviceStatusHelper();
        }
        deviceStatusHelper.setPadStatus(getContext(),padEntity,this,deviceStatusListener,false);
    }

    public void stop(PadEntity padEntity){
        if(deviceStatusHelper == null){
            deviceStatusHelper = new DeviceStatusHelper();
        }
        // padEntity must be non-null, because its code is read for the log before the helper is
        // called.
        LoggerDebug.i("pad_screen_log","停止显示加载："+padEntity.getPadCode());
        deviceStatusHelper.stopScreenGif(getContext(),  padEntity, this, null);
    }
}
