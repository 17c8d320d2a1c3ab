package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.ArrayList;

/**
 * Operation type 20: move this pad to another group, on the group-move screen (its pad codes go
 * under "pads"; the screen answers 405 after a move).
 */
public class DeviceGroupMoveOperator implements DeviceOperationInterface {
    @Override
    public void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener) {
        ArrayList<String> pads = new ArrayList<>();
        pads.add(padBean.getPadCode());
        ARouter.getInstance().build("/pad_layer/pad_group_move")
                .withStringArrayList("pads", pads)
                .navigation(activity, 405);
    }
}
