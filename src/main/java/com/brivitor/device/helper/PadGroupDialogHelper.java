/*
 * Shows three device-group dialogs (remove, add and rename) and reports the user's choice through
 * OnPadGroupOperationDiaogListener. All three share the single mRemoveGroupDialog field: each call
 * first dismisses whatever dialog the field holds, then stores the new one, and each button
 * handler dismisses before calling the listener. The dialogs are not cancelable, so the listener
 * hears back only through a button.
 */
package com.brivitor.device.helper;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.ToastHelper;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.device.R;
import com.brivitor.device.listener.OnPadGroupOperationDiaogListener;

public class PadGroupDialogHelper {
    /**
     * Holds whichever of the three dialogs was shown last; the add and rename handlers read the
     * typed group name back from it.
     */
    CommonDialog mRemoveGroupDialog;
    /**
     * Cancel reports onDelete(false) and OK reports onDelete(true); with a null listener, either
     * button just closes the dialog.
     */
    public void onRemoveDialog(Context context, OnPadGroupOperationDiaogListener listener) {
        dialogDismiss();
        mRemoveGroupDialog = new CommonDialog.Builder(context).
                setContentView(R.layout.dialog_remove_pad_group).setWidth((int) (UIUtils.getScreenWidth(context) *
                0.8)).setCancelable(false).
                setOnClick(R.id.tv_cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialogDismiss();
                        if (listener != null) {
                            listener.onDelete(false);
                        }


                    }
                }).
                setOnClick(R.id.tv_ok, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogDismiss();
                        if (listener != null) {
                            listener.onDelete(true);
                        }
                    }
                }).show();


    }

    /**
     * OK closes the dialog only when the name is non-empty; an empty field shows a toast and keeps
     * the dialog open. Cancel reports onAddGroup(false, "").
     */
    public void addPadGroupDialog(Context context, OnPadGroupOperationDiaogListener listener) {
        dialogDismiss();
        mRemoveGroupDialog = new CommonDialog.Builder(context).
                setContentView(R.layout.dialog_add_pad_group).setWidth((int) (UIUtils.getScreenWidth(context) *
                0.8)).setCancelable(false).
                setOnClick(R.id.tv_cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialogDismiss();
                        if (listener != null) {
                            listener.onAddGroup(false, "");
                        }
                    }
                }).setOnClick(R.id.tv_ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditText etGroupName = (EditText) mRemoveGroupDialog.getView(R.id.et_group_name);
                // Appending an empty string turns the Editable into a String.
                String groupName = etGroupName.getText() + "";
                if (StringUtil.isEmpty(groupName)) {
                    ToastHelper.toastShort(context.getResources().getString(R.string.rename_not_input_tip));
                    return;
                }
                dialogDismiss();
                if (listener != null) {
                    listener.onAddGroup(true, groupName);
                }
            }
        }).show();
    }

    /**
     * Reuses the add-group layout with the rename title and the same empty-name rule, reporting
     * through onRenName instead.
     */
    public void reNameGroup(Context context, OnPadGroupOperationDiaogListener listener) {
        dialogDismiss();
        mRemoveGroupDialog = new CommonDialog.Builder(context).
                setContentView(R.layout.dialog_add_pad_group).setWidth((int) (UIUtils.getScreenWidth(context) *
                0.8))
                .setText(R.id.tv_title, context.getResources().getString(R.string.basecomp_pad_group_rename_title))
                .setCancelable(false).
                        setOnClick(R.id.tv_cancel, new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                dialogDismiss();
                                if (listener != null) {
                                    listener.onRenName(false, "");
                                }
                            }
                        }).setOnClick(R.id.tv_ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditText etGroupName = (EditText) mRemoveGroupDialog.getView(R.id.et_group_name);
                String groupName = etGroupName.getText() + "";
                if (StringUtil.isEmpty(groupName)) {
                    ToastHelper.toastShort(context.getResources().getString(R.string.rename_not_input_tip));
                    return;
                }
                dialogDismiss();
                if (listener != null) {
                    listener.onRenName(true, groupName);
                }
            }
        }).show();
    }

    /**
     * Dismissing does not clear the field; it still points at the closed dialog until the next
     * show replaces it.
     */
    public void dialogDismiss() {
        if (mRemoveGroupDialog != null) {
            mRemoveGroupDialog.dismiss();
        }

    }
}
