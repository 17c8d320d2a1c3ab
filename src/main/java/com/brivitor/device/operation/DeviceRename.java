/*
 * Rename action. operation stores the activity, bean and listener, binds a new rename presenter
 * and opens an input dialog. Clicks are dispatched by view id. Delete clears the text, cancel
 * clears it and closes the dialog, and confirm checks the entered name and the pad code before
 * calling renamePresenter.rename. Results come back through renameSuccess or renameFail, which
 * toast the message and report operation 3 to the listener.
 */
package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.presenter.PadRenamePresenter;
import com.brivitor.device.presenter.imp.PadRenamePresenterImpl;
import com.brivitor.device.view.PadRenameView;

public class DeviceRename implements DeviceOperationInterface, View.OnClickListener, PadRenameView {

    private Activity context;
    private PadEntity padBean;
    private DeviceOperationListener listener;
    private PadRenamePresenter renamePresenter;
    private CommonDialog dialog;
    /**
     * Kept as a field, but only reNameDialog uses it in this class.
     */
    private CommonDialog.Builder builder;

    @Override
    public void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener) {
        // The field named context holds the activity and is used for toasts and the presenter. The
        // dialog itself is built from the context argument.
        this.context = activity;
        this.padBean = padBean;
        this.listener = listener;
        renamePresenter = new PadRenamePresenterImpl(this);
        reNameDialog(context);
    }


    public void reNameDialog(Context context) {
        // Dismisses any earlier dialog before a new one replaces it.
        if (dialog != null) {
            dialog.dismiss();
        }
        builder = new CommonDialog.Builder(context);
        dialog = builder
                .setContentView(R.layout.dialog_rename)
                .setOnClick(R.id.tv_cancel, this)
                .setOnClick(R.id.tv_confirm, this)
                .setOnClick(R.id.rl_delete, this)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.8))
                .setCancelable(false)
                .show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The edit text is read from the dialog on every click, so reNameDialog must already have
        // created the dialog.
        EditText editText = (EditText) dialog.getView(R.id.et_rename);
        if (id == R.id.rl_delete) {
            editText.setText("");
        } else if (id == R.id.tv_cancel) {
            editText.setText("");
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (id == R.id.tv_confirm) {
            //重命名
            String newName = editText.getText().toString();
            // An empty name shows a tip and returns with the dialog still open, so the user can
            // try again.
            if (StringUtil.isEmpty(newName)) {
                Toast.makeText(context, context.getResources().getString(R.string.rename_not_input_tip), Toast.LENGTH_LONG).show();
                return;
            }

            // The dialog closes only after a non-empty name has been accepted.
            if (dialog != null) {
                dialog.dismiss();
            }
            // Without a pad code, result code 9 is reported and no rename request is sent.
            if (StringUtil.isEmpty(padBean.getPadCode())) {
                if (listener != null) {
                    listener.onOperationResult(3, 9, "");
                }
                return;
            }
            renamePad(newName);
        }
    }

    @BuriedTrace(action = "click",
            category = "cloud_phone",
            label = "rename", scrren = "PhoneList")
    public void renamePad(String newName) {
        // The text is passed exactly as typed, with no trimming.
        renamePresenter.rename(context, padBean, newName);

    }


    /**
     * These callbacks do nothing; only renameSuccess and renameFail reach the listener.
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

    @Override
    public void renameSuccess(int code, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onOperationResult(3, 0, message);
        }
    }

    @Override
    public void renameFail(int code, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        if (listener != null) {
            // Failure forwards the presenter's code, whereas success always reports 0.
            listener.onOperationResult(3, code, message);
        }
    }
}
