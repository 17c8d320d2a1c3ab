/*
 * Reboot action. operation stores the context, bean and listener, binds a new presenter to this
 * view and shows a confirmation dialog. On confirm, a pad with a code is passed to
 * rebootPresenter.reboot. The presenter answers through rebootSuccess or rebootFail, which toast
 * the message and report operation 1 to the listener. operation must run before any click or
 * callback, because those read the fields it sets.
 */
package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.presenter.PadRebootPresenter;
import com.brivitor.device.presenter.imp.PadRebootPresenterImpl;
import com.brivitor.device.view.PadRebootView;

public class DeviceReboot implements DeviceOperationInterface, View.OnClickListener, PadRebootView {

    private DeviceOperationListener listener;
    private PadRebootPresenter rebootPresenter;
    private PadEntity padBean;
    private Context context;
    private CommonDialog dialog;


    @Override
    public void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener) {
        // A fresh presenter is created on each call so that its callbacks reach this instance with
        // the current fields.
        rebootPresenter = new PadRebootPresenterImpl(this);
        this.context = context;
        this.listener = listener;
        this.padBean = padBean;

        // The dialog is built on the activity, while toasts and the presenter use the stored
        // context.
        rebootDialog(activity);
    }


    public void rebootDialog(Context context) {
        // Dismisses any earlier dialog so that repeated operation calls do not stack dialogs.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Width is 80% of the screen, so a 1080 px screen gives 864 px. The dialog is not
        // cancelable, so only the two buttons close it.
        dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_reboot)
                .setOnClick(R.id.tv_cancel, this)
                .setOnClick(R.id.tv_confirm, this)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.8))
                .setCancelable(false)
                .show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (id == R.id.tv_confirm) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Without a pad code, result code 9 is reported and the presenter is never called.
            if (StringUtil.isEmpty(padBean.getPadCode())) {
                if (listener != null) {
                    listener.onOperationResult(1, 9, "");
                }
                return;
            }

            rebootPad();

        }
    }


    /**
     * Kept as its own public method so that the BuriedTrace annotation applies to the actual
     * reboot request.
     */
    @BuriedTrace(action = "click", category = "cloud_phone", label = "reboot", scrren = "PhoneList")
    public void rebootPad() {
        rebootPresenter.reboot(context, padBean);

    }

    @Override
    public void rebootSuccess(int code, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onOperationResult(1, 0, message);
        }
    }

    /**
     * The loading, end, error and request-fail callbacks do nothing, so only rebootSuccess and
     * rebootFail reach the listener.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int code, String errMessage) {

    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    /**
     * Failure forwards the presenter's own code, whereas success always reports 0.
     */
    @Override
    public void rebootFail(int code, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onOperationResult(1, code, message);
        }
    }
}
