/*
 * Resets a device after the user confirms. operation stores the activity, listener and pad,
 * creates a presenter bound to this object, and shows a non-cancelable confirm dialog. Confirm
 * with a non-empty pad code calls the presenter. The presenter reports back through the
 * PadResetView methods, which show the message and forward it to the listener with the RESET code.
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
import com.brivitor.device.presenter.PadResetPresenter;
import com.brivitor.device.presenter.imp.PadResetPresenterImpl;
import com.brivitor.device.view.PadResetView;

public class DeviceOperationReset implements DeviceOperationInterface, PadResetView, View.OnClickListener {
    private PadResetPresenter resetPresenter;
    private Activity context;
    private DeviceOperationListener listener;
    private CommonDialog dialog;
    private PadEntity padBean;


    @Override
    public void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener) {

        // A new presenter is created on every call, and the fields are set before the dialog opens
        // because the click handler reads them.
        resetPresenter = new PadResetPresenterImpl(this);
        this.context = activity;
        this.listener = listener;
        this.padBean = padBean;
        rebootDialog(activity);
    }

    /**
     * 复位成功回调
     *
     * @param flag
     * @param msg
     */
    @Override
    public void resetSuccess(final int flag, String msg) {
        // On success the listener receives SUCCESS, along with the server message that was also
        // shown as a toast.
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_RESET_CODE, DeviceOperationCode.PAD_OPERATION_SUCCESS_CODE, msg);
        }
    }

    /**
     * On failure the presenter's flag is passed through as the result code, so the listener may
     * receive a value other than FAIL.
     */
    @Override
    public void resetFail(int flag, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_RESET_CODE, flag, msg);
        }
    }

    @Override
    public void onLoading() {


    }

    @Override
    public void onEnd() {

    }


    @Override
    public void onRequestFail(int pageFlag, String msg) {

    }

    @Override
    public void onError(int failureType, String msg) {
    }


    /**
     * Any dialog still open from an earlier call is dismissed first, so only one confirm dialog
     * exists per instance.
     */
    public void rebootDialog(Context mContext) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The width is 80 percent of the screen, for example 864 px on a 1080 px screen.
        // setCancelable(false) means only the cancel and confirm buttons close it.
        dialog = new CommonDialog.Builder(mContext)
                .setContentView(R.layout.dialog_reset)
                .setOnClick(R.id.tv_cancel, this)
                .setOnClick(R.id.tv_confirm, this)
                .setWidth((int) (UIUtils.getScreenWidth(mContext) * 0.8))
                .setCancelable(false)
                .show();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel only closes the dialog, and the listener gets no callback.
        if (id == R.id.tv_cancel) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (id == R.id.tv_confirm) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // An empty pad code after confirm reports FAIL and never reaches the presenter.
            if (StringUtil.isEmpty(padBean.getPadCode())) {
                if (listener != null) {
                    listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_RESET_CODE, DeviceOperationCode.PAD_OPERATION_FAIL_CODE, "");
                }
                return;
            }
            resetPad();

        }
    }

    @BuriedTrace(action = "click",category = "cloud_phone",label = "reset",scrren = "PhoneList")
    public void resetPad() {
        resetPresenter.reset(context, padBean);
    }
}
