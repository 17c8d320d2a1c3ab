/*
 * Drives batch operations on cloud devices. batchOpe maps a numeric operation code to an operator
 * object and runs it on the selected pads. showPadBatchPop shows a dropdown below an anchor view.
 * Its reboot, reset and upload entries open the batch pad list page, passing ope_type 1, 2 or 3
 * and request code 103. The popup is kept in a static field, so onDismiss can close it from
 * anywhere. A later show replaces the stored popup.
 */
package com.brivitor.device.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.device.R;
import com.brivitor.device.batch.operator.BatchRootOperator;
import com.brivitor.device.batch.operator.PadBatchOperatorInterfact;
import com.brivitor.device.batch.operator.PadBatchResetOperator;
import com.brivitor.device.batch.operator.PadBatchRestartOperator;
import com.brivitor.device.batch.operator.PadBatchResultListener;
import com.brivitor.device.batch.operator.PadBatchUploadOperator;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.listener.OnLayoutListener;

import java.util.ArrayList;
import java.util.List;

public class BatchOperatorHelper {
    private List<String> mPads = new ArrayList<>();
    /**
     * Used as the request code for navigation, so the calling activity can recognise the result in
     * onActivityResult.
     */
    public static final int FINISH_BACK_RESULT_CODE = 103;

    /**
     * Only the most recently shown popup is referenced. An earlier one can no longer be closed
     * through onDismiss.
     */
    private static PopupWindow mPadGroupPopWin;


    /**
     * Codes are 1 restart, 2 reset, 3 upload and 6 app permission. Any other code, such as 4 or 5,
     * leaves interfact null, so the call does nothing.
     */
    public static void batchOpe(Context context, Activity activity, int ope, List<PadGroupBean.GroupListBean.PadListBean> mSelectdPadBeans, int groupId, PadBatchResultListener listener) {
        PadBatchOperatorInterfact interfact = null;
        switch (ope) {
            case 1://重启
                interfact = new PadBatchRestartOperator();
                break;
            case 2://重置
                interfact = new PadBatchResetOperator();
                break;
            case 3://上传
                interfact = new PadBatchUploadOperator();
                break;
            case 6://应用权限
                interfact = new BatchRootOperator();
                break;
        }
        if (interfact != null) {
            // The permission operator has its own overload that also takes groupId. The other
            // operators use the interface method, which has no group argument.
            if (interfact instanceof BatchRootOperator) {
                ((BatchRootOperator) interfact).operaor(context, activity, mSelectdPadBeans, groupId, listener);
            } else {
                interfact.operaor(context, activity, mSelectdPadBeans, listener);
            }
        }
    }

    /**
     * 展示批量操作popwindow
     */
    public static void showPadBatchPop(Context context, Activity activity, View toBeBuildView, OnLayoutListener layoutListener) {
        // A new PopupWindow is built on every call and overwrites the static reference.
        mPadGroupPopWin = new PopupWindow(context);
        //重启、重置、上传
        View padBatchView = LayoutInflater.from(context).inflate(R.layout.device_batch_pop_layout, null);
        padBatchView.findViewById(R.id.tv_reboot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fast-double-click check stops a repeated tap from opening the list page
                // twice.
                if (!UIUtils.isFastDoubleClick()) {
                    // ope_type uses the same 1/2/3 numbering as the restart, reset and upload
                    // cases in batchOpe.
                    ARouter.getInstance().build("/pad_layer/batch_control_pad_list").
                            withInt("ope_type", 1).navigation(activity, FINISH_BACK_RESULT_CODE);
                }
            }
        });
        padBatchView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UIUtils.isFastDoubleClick()) {
                    ARouter.getInstance().build("/pad_layer/batch_control_pad_list")
                            .withInt("ope_type", 2).navigation(activity, FINISH_BACK_RESULT_CODE);
                }

            }
        });
        padBatchView.findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UIUtils.isFastDoubleClick()) {
                    ARouter.getInstance().build("/pad_layer/batch_control_pad_list")
                            .withInt("ope_type", 3).navigation(activity, FINISH_BACK_RESULT_CODE);

                }
            }
        });
        mPadGroupPopWin.setContentView(padBatchView);
        mPadGroupPopWin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPadGroupPopWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background is fully transparent, so only the inflated layout is visible.
        mPadGroupPopWin.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPadGroupPopWin.setFocusable(true);
        // On dismiss, the anchor's height is reported to the listener, mirroring the onPopShow
        // call made before the popup is shown.
        mPadGroupPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (layoutListener != null) {
                    layoutListener.onPopHide(toBeBuildView.getHeight());
                }
            }
        });
        if (layoutListener != null) {
            layoutListener.onPopShow(toBeBuildView.getHeight());
        }
        LoggUtils.i("弹出Y距离：" + toBeBuildView.getHeight());
        // The popup is anchored directly below toBeBuildView.
        mPadGroupPopWin.showAsDropDown(toBeBuildView);

    }

    /**
     * Any Throwable from dismiss is swallowed. The reference is not cleared, so calling this again
     * dismisses the same popup again.
     */
    public static void onDismiss() {
        if (mPadGroupPopWin != null) {
            try {
                mPadGroupPopWin.dismiss();
            } catch (Throwable e) {
            }
        }
    }

}
