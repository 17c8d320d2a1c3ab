package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.ArrayList;

/**
 * Operation type 21: install apps on this pad, through the batch install entry as
 * BatchInstallPerator opens it for several pads (storage permission first, result code 1003).
 */
public class DeviceOperationBatchInstall implements DeviceOperationInterface {
    @Override
    public void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener) {
        ArrayList<String> padIds = new ArrayList<>();
        padIds.add(padBean.getPadCode());
        ARouter.getInstance().build("/app/permission")
                .withStringArrayList("padIds", padIds)
                .navigation(activity, 1003);
    }
}
