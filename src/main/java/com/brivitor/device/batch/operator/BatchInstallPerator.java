/*
 * Collects the pad codes of the chosen pads in input order and opens the "/app/permission" route
 * with them as "padIds", started from the activity with request code 1003; the listener is not
 * invoked here.
 */
package com.brivitor.device.batch.operator;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @fileName 批量安装应用
 */
public class BatchInstallPerator implements PadBatchOperatorInterfact {
    @Override
    public void operaor(Context context, Activity activity, List<PadGroupBean.GroupListBean.PadListBean> data, PadBatchResultListener listener) {
        List<String> padIds = new ArrayList<>();
        for (PadGroupBean.GroupListBean.PadListBean padInfo : data) {
            padIds.add(padInfo.getPadCode());
        }

        // The cast holds because padIds was created as an ArrayList; an empty selection still
        // navigates with an empty list.
        ARouter.getInstance().build("/app/permission")
                .withStringArrayList("padIds", (ArrayList<String>) padIds)
                .navigation(activity, 1003);
    }
}
