/*
 * Shows a full-width bottom dialog holding the operation panel for one pad, and binds a new
 * DeviceManager to that dialog's RecyclerView. The single lazily created instance keeps a
 * reference to the dialog it is showing. Each call dismisses the previous dialog before opening a
 * new one, so at most one panel is tracked at a time. The close icon and dismiss() both clear that
 * reference.
 */
package com.brivitor.device.manager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.dialog.CommonDialog;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.operation.DeviceManager;
import com.brivitor.device.operation.DeviceOperationListener;

public class PadFunctionManager {

    private CommonDialog padOpeUIDialog;

    /**
     * Volatile makes the double-checked locking in getInstance work: another thread can never see
     * a non-null instance whose construction has not finished.
     */
    private volatile static PadFunctionManager instance;

    public static PadFunctionManager getInstance() {
        if (instance == null) {
            synchronized (PadFunctionManager.class) {
                if (instance == null) {
                    instance = new  PadFunctionManager();
                }
            }
        }
        return instance;
    }

    private PadFunctionManager() {
    }

    public void callPadOperationUI(Context context, Activity activity, PadEntity padEntity, DeviceOperationListener listener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with no parent, because the dialog takes the view as its content. The same
        // ViewGroup is kept so that child views can be looked up after show().
        ViewGroup inflate = (ViewGroup) layoutInflater.inflate(R.layout.device_operator_content_layout, null);
        // Closes any earlier panel first; otherwise the field would be overwritten and the old
        // dialog could no longer be dismissed through this manager.
        dismiss();
        padOpeUIDialog = new CommonDialog.Builder(context)
                .setContentView(inflate)
                .setFullWidth()
                .setDefaultBottomAnimation(true)
                .setBottom()
                .setOnClick(R.id.close_imv, v->{
                    dismiss();
                }).show();
        // The lookup and binding run after show(). The lookup still works because it uses the
        // inflated group directly, not the dialog.
        RecyclerView operatorRecycleView = inflate.findViewById(R.id.pad_operator_rv);
        // A fresh DeviceManager is built on every call and is not kept by this class. Its state
        // lives only through bind().
        DeviceManager deviceManager = new DeviceManager();
        deviceManager.setPadBean(padEntity);
        deviceManager.bind(context, activity, inflate, operatorRecycleView, listener);
    }


    public CommonDialog getPadOpeUIDialog() {
        return padOpeUIDialog;
    }

    public void setPadOpeUIDialog(CommonDialog padOpeUIDialog) {
        this.padOpeUIDialog = padOpeUIDialog;
    }

    /**
     * The reference is cleared only when dismiss() returns normally. If it throws, the error is
     * logged and the old dialog stays referenced until the next call.
     */
    public void dismiss(){
        if(getPadOpeUIDialog()!=null){
            try {
                getPadOpeUIDialog().dismiss();
                setPadOpeUIDialog(null);
            }catch (Throwable e){
                LoggerDebug.e(e.toString());
            }
        }
    }
}
