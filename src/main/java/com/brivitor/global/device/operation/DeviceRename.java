/*
 * Asks the user for a new pad name and submits it. operation keeps currentActivity for toasts,
 * stores the bean and listener, creates a presenter with this object as its view and builds the
 * dialog. The dialog has cancel, confirm and a delete row that clears the input. Confirm with
 * empty text keeps the dialog open. Otherwise it dismisses the dialog and calls rename with the
 * stored bean and the typed name. Results come back through renameSuccess, renameFail (a code and
 * message given directly) or renameError (a JSON body parsed here). Each one toasts and forwards
 * to the listener with 3 as the first argument.
 */
package com.brivitor.global.device.operation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.presenter.PadRenamePresenter;
import com.brivitor.global.presenter.PadRenamePresenterImpl;
import com.brivitor.global.view.PadRenameView;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.utils.UIUtils;

public class DeviceRename implements DeviceOperationInterface,View.OnClickListener,PadRenameView{
    private PadRenamePresenter renamePresenter;
    private CommonDialog.Builder builder;
    private CommonDialog dialog;
    private Activity context;
    private DeviceBean.PadListBean padBean;
    private DeviceOperationListener listener;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                // Clears the typed text before dismissing.
                EditText et_rename = (EditText) dialog.getView(R.id.et_rename);
                et_rename.setText("");
                if(dialog!=null){
                    dialog.dismiss();
                }
                break;
            case R.id.tv_confirm:
                EditText et_rename_confirm = (EditText) dialog.getView(R.id.et_rename);
                String newName = et_rename_confirm.getText().toString();
                // Returns before dismissing, so the user can type a name and confirm again.
                if(StringUtil.isEmpty(newName)){
                    Toast.makeText(context,context.getResources().getString(R.string.rename_not_input_tip),Toast.LENGTH_LONG).show();
                    return;
                }
                if(dialog!=null){
                    dialog.dismiss();
                }
                // An empty pad code reports code 9 with an empty message and sends no request.
                if(StringUtil.isEmpty(padBean.getPadCode())){
                    if (listener != null) {
                        listener.onOperationResult(3, 9, "");
                    }
                    return;
                }
                renamePresenter.rename(padBean,newName);
                break;
            case R.id.rl_delete:
                // The delete row only empties the field; the dialog stays open.
                EditText et_rename_delete = (EditText) dialog.getView(R.id.et_rename);
                et_rename_delete.setText("");
                break;
            default:
        }
    }

    @Override
    public void operation(Context context, Activity currentActivity, DeviceBean.PadListBean bean, DeviceOperationListener listener) {
        this.context = currentActivity;
        padBean = bean;
        this.listener = listener;
        renamePresenter = new PadRenamePresenterImpl(this);
        // The dialog is built from the context argument, not from the activity kept for toasts.
        reNameDialog(context);
    }

    public void reNameDialog(Context context){
        if(dialog!=null){
            dialog.dismiss();
        }
        // The builder is kept in a field and replaced on each call.
        builder = new CommonDialog.Builder(context);
        // Same sizing as the reboot dialog: 80% of the screen width.
        int width = (int) (UIUtils.getScreenWidth(context) * 0.8d);
        builder.setContentView(R.layout.dialog_rename).setOnClick(R.id.tv_cancel, this).setOnClick(R.id.tv_confirm, this).
                setOnClick(R.id.rl_delete,this).setWidth(width).setCancelable(false);
        dialog = builder.show();
    }

    @Override
    public void startLoad() {
    }

    @Override
    public void endLoad() {
    }

    @Override
    public void renameSuccess(JSONObject jsonObject) {
        // The success message is read from "resultMsg", not the "resultInfo" key used by reboot.
        String msg = jsonObject.getString("resultMsg");
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onOperationResult(3, 0, msg);
        }

    }

    @Override
    public void renameFail(int internalerror, String message) {
        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onOperationResult(3, internalerror, message);
        }
    }

    @Override
    public void renameError(JSONObject jsonObject) {
        // Falls back to R.string.error when "resultMsg" is absent, null or unreadable.
        String msg = "";
        try {
            msg = jsonObject.getString("resultMsg");
            if (msg == null) {
                msg = context.getResources().getString(R.string.error);
            }
        } catch (Exception e) {
            msg = context.getResources().getString(R.string.error);
        }
        // Defaults to 9. A missing "code" unboxes a null Integer, and the thrown exception is
        // swallowed, so the default stays.
        int code = 9;
        try {
            code = jsonObject.getInteger("code");
        } catch (Exception e) {
        }
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onOperationResult(3, code, msg);
        }
    }
}
