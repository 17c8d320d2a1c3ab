/*
 * Confirms and sends a reboot for one pad. operation stores the context, listener and bean and
 * creates a fresh presenter with this object as its view, then shows a confirmation dialog.
 * Confirm dismisses the dialog and passes the stored bean to the presenter. The presenter answers
 * through rebootSuccess, rebootFail or rebootError, and each one toasts a message and forwards it
 * to the listener with 1 as the first argument. The fields hold only the latest operation call, so
 * reusing one instance for a second pad replaces the first pad's bean and listener.
 */
package com.brivitor.global.device.operation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.presenter.PadRebootPresenter;
import com.brivitor.global.presenter.PadRebootPresenterImpl;
import com.brivitor.global.view.PadRebootView;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.utils.UIUtils;

public class DeviceReboot implements DeviceOperationInterface,View.OnClickListener,PadRebootView{
    private CommonDialog dialog;
    private Context context;
    private DeviceOperationListener listener;
    private PadRebootPresenter rebootPresenter;
    private DeviceBean.PadListBean padBean;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                if(dialog!=null){
                    dialog.dismiss();
                }
                break;
            case R.id.tv_confirm:
                if(dialog!=null){
                    dialog.dismiss();
                }
                // An empty pad code sends no request and reports code 9 with an empty message.
                if(StringUtil.isEmpty(padBean.getPadCode())){
                    if (listener != null) {
                        listener.onOperationResult(1, 9, "");
                    }
                    return;
                }
                rebootPresenter.reboot(padBean);
                break;
        }
    }

    @Override
    public void operation(Context context, Activity currentActivity, DeviceBean.PadListBean bean, DeviceOperationListener listener) {
        rebootPresenter = new PadRebootPresenterImpl(this);
        this.context = context;
        this.listener = listener;
        this.padBean = bean;
        // The dialog is built on currentActivity, while the toasts use the separate context
        // argument.
        rebootDialog(currentActivity);
    }

    public void rebootDialog(Context context){
        // Dismisses an earlier dialog so repeated operation calls don't stack dialogs.
        if(dialog!=null){
            dialog.dismiss();
        }
        // The dialog is 80% of the screen width, so a 1080 px screen gives 864.
        int width = (int) (UIUtils.getScreenWidth(context) * 0.8d);
        dialog = new CommonDialog.Builder(context).setContentView(R.layout.dialog_reboot).setOnClick(R.id.tv_cancel, this).setOnClick(R.id.tv_confirm, this).setWidth(width)
                .setCancelable(false).show();
    }

    @Override
    public void startLoad() {
    }

    @Override
    public void endLoad() {
    }

    @Override
    public void rebootSuccess(JSONObject jsonObject) {
        // The success message is read from the "resultInfo" key.
        String msg = jsonObject.getString("resultInfo");
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onOperationResult(1, 0, msg);
        }
    }

    @Override
    public void rebootFail(JSONObject jsonObject) {
        // The message comes from "resultInfo" and falls back to R.string.error if the read throws
        // or returns null.
        String msg = "";
        try {
            msg = jsonObject.getString("resultInfo");
        } catch (Exception e) {
            msg = context.getResources().getString(R.string.error);
        }
        if (msg == null) {
            msg = context.getResources().getString(R.string.error);
        }
        // Stays 9 when "code" can't be read. A missing key gives a null Integer, whose unboxing
        // into int throws and is caught here.
        int code = 9;
        try {
            code = jsonObject.getInteger("code");
        } catch (Exception e) {
        }
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onOperationResult(1, code, msg);
        }
    }

    @Override
    public void rebootError(int errCode, String error) {
        // Network-level errors forward the presenter's code and text unchanged.
        Toast.makeText(context,error,Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onOperationResult(1, errCode, error);
        }
    }
}
