/*
 * Drives a pad reset through a confirmation dialog and PadResetPresenter. operation creates the
 * presenter, stores the activity, listener and pad, and shows the dialog. Confirm dismisses the
 * dialog and asks the presenter to reset, while cancel only dismisses it. The presenter reports
 * back through the PadResetView methods: resetSuccess and resetError toast the response text and
 * forward it to the listener, and the load and resetFail callbacks do nothing.
 */
package com.brivitor.global.device.operation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.presenter.PadResetPresenter;
import com.brivitor.global.presenter.PadResetPresenterImpl;
import com.brivitor.global.view.PadResetView;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.utils.UIUtils;

public class DeviceOperationReset implements DeviceOperationInterface, PadResetView, View.OnClickListener {

    private Activity context;
    private PadResetPresenter resetPresenter;
    private DeviceOperationListener listener;
    private DeviceBean.PadListBean padBean;
    private CommonDialog dialog;

    @Override
    public void operation(Context context, Activity activity, DeviceBean.PadListBean padListBean, DeviceOperationListener listener) {
        // A new presenter is built on every call, with this instance as its view.
        resetPresenter = new PadResetPresenterImpl(this);
        this.context = activity;
        this.listener = listener;
        this.padBean = padListBean;
        rebootDialog(activity);

    }

    public void rebootDialog(Context context) {
        // A dialog still open on this instance is dismissed first, so repeated calls leave only
        // one open.
        Dialog oldDialog = dialog;
        if (oldDialog != null) {
            oldDialog.dismiss();
        }
        // The dialog width is 80% of the screen width; for example, 1080 px gives 864 after the
        // int cast.
        dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_reset)
                .setOnClick(R.id.tv_cancel, this)
                .setOnClick(R.id.tv_confirm, this)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.8))
                .setCancelable(false)
                .show();

    }

    @Override
    public void resetError(JSONObject jsonObject) {
        String errorInfo;
        try {
            // Falls back to R.string.error when reading throws, for example on a null jsonObject,
            // or when the key is missing and null comes back.
            errorInfo = jsonObject.getString("resultInfo");
        } catch (Exception e) {
            errorInfo = context.getResources().getString(R.string.error);
        }
        if (errorInfo == null) {
            errorInfo = context.getResources().getString(R.string.error);
        }

        // The status defaults to 9. If "code" is absent, getInteger yields null, unboxing it
        // throws, and the catch keeps 9; a present numeric code replaces it.
        int code = DeviceOperationCode.PAD_OPERATION_FAIL_CODE;
        try {
            code = jsonObject.getInteger("code");
        } catch (Exception e) {
            // keep the default fail code
        }

        Toast.makeText(context, errorInfo, Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_RESET_CODE, code, errorInfo);
        }
    }

    @Override
    public void endLoad() {

    }

    @Override
    public void resetFail(int code, String msg) {

    }



    @Override
    public void resetSuccess(JSONObject jsonObject) {
        // The response text goes as-is to both the toast and the listener, with no fallback
        // message.
        String result = jsonObject.getString("resultInfo");
        Toast.makeText(context, result, Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_RESET_CODE, DeviceOperationCode.PAD_OPERATION_SUCCESS_CODE, result);
        }
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id fall through the switch without effect.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.tv_confirm:
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Checked after the dismiss, so an empty pad code closes the dialog and reports
                // failure without calling the presenter or showing a toast.
                if (StringUtil.isEmpty(padBean.getPadCode())) {
                    if (listener != null) {
                        listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_RESET_CODE, DeviceOperationCode.PAD_OPERATION_FAIL_CODE, "");
                    }
                    return;
                }
                // The outcome arrives later through resetSuccess or resetError on this instance,
                // because the presenter was built with it as its view.
                resetPresenter.reset(padBean);
                break;
        }
    }
}
