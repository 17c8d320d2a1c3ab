package com.brivitor.device.operation;

import android.app.Activity;
import android.view.ViewGroup;

import com.brivitor.databaseapi.pad.entity.PadEntity;

/**
 * Binds a pad's operation buttons into a layout; clicks go to the listener through the operation
 * classes.
 */
public interface ParentPadOperator {
    void bind(Activity context, ViewGroup parentLayout, PadEntity padBean, DeviceOperationListener listener);
}
