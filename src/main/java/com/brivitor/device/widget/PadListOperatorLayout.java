/*
 * Action bar for a single pad with seven action buttons, all wired in onFinishInflate. setPad
 * stores the pad and shows its code, and each tap hands the pad to a new operation object of the
 * matching kind. A tap runs only after setPad, setActivity and setListener have all supplied
 * non-null values. setOperatorStatus passes the pad and this layout to a status helper.
 */
package com.brivitor.device.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.operation.DeviceListModelOperationStatusHelper;
import com.brivitor.device.operation.DeviceOperationAuthorization;
import com.brivitor.device.operation.DeviceOperationCopy;
import com.brivitor.device.operation.DeviceOperationListener;
import com.brivitor.device.operation.DeviceOperationReset;
import com.brivitor.device.operation.DeviceOperationSapphire;
import com.brivitor.device.operation.DeviceOperationUpload;
import com.brivitor.device.operation.DeviceReboot;
import com.brivitor.device.operation.DeviceRename;

public class PadListOperatorLayout extends LinearLayout implements View.OnClickListener {

    private PadEntity mPad;
    private Activity mActivity;
    private TextView mPadCodeTv;
    private DeviceOperationListener listener;
    private DeviceListModelOperationStatusHelper modelOperationStatusHelper;

    public PadListOperatorLayout(Context context) {
        this(context, null);
    }

    public PadListOperatorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadListOperatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.iv_reboot).setOnClickListener(this);
        findViewById(R.id.iv_reset).setOnClickListener(this);
        findViewById(R.id.iv_rename).setOnClickListener(this);
        findViewById(R.id.iv_upload).setOnClickListener(this);
        findViewById(R.id.iv_authorization).setOnClickListener(this);
        findViewById(R.id.iv_exchange_sapphire).setOnClickListener(this);
        findViewById(R.id.device_code_copy).setOnClickListener(this);
        // Found here so setPad can show the code; a pad set before inflation leaves the text
        // empty, since setPadVM skips a null view.
        mPadCodeTv = findViewById(R.id.tv_pad_code);
    }

    public void setPad(PadEntity pad) {
        mPad = pad;
        setPadVM(mPad);
    }

    /**
     * A null pad leaves the previous code on screen, while setPad has already cleared mPad, so
     * taps stop working until a pad is set again.
     */
    private void setPadVM(PadEntity pad) {
        if (pad != null) {
            if (mPadCodeTv != null) {
                mPadCodeTv.setText(pad.getPadCode());
            }
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setListener(DeviceOperationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // If any of the three is missing, the tap is silently ignored rather than raising an
        // error.
        if (mPad != null && mActivity != null && listener != null) {
            if (id == R.id.iv_reboot) {
                // A fresh operation object is created for each tap, and each one gets the same
                // context, activity, pad and listener.
                new DeviceReboot().operation(getContext(), mActivity, mPad, listener);
            } else if (id == R.id.iv_reset) {
                new DeviceOperationReset().operation(getContext(), mActivity, mPad, listener);
            } else if (id == R.id.iv_rename) {
                new DeviceRename().operation(getContext(), mActivity, mPad, listener);
            } else if (id == R.id.iv_upload) {
                new DeviceOperationUpload().operation(getContext(), mActivity, mPad, listener);
            } else if (id == R.id.iv_authorization) {
                new DeviceOperationAuthorization().operation(getContext(), mActivity, mPad, listener);

            }else if(id == R.id.iv_exchange_sapphire){
                new DeviceOperationSapphire().operation(getContext(),mActivity,mPad, listener);
            }else if (id == R.id.device_code_copy){
                new DeviceOperationCopy().operation(getContext(),mActivity,mPad, listener);
            }
        }
    }

    public void setOperatorStatus(PadEntity pad) {
        // The helper is created on first use and kept for later status updates; it receives this
        // layout along with the pad.
        if (modelOperationStatusHelper == null) {
            modelOperationStatusHelper = new DeviceListModelOperationStatusHelper();
        }
        modelOperationStatusHelper.toggleStatus(pad, this);
    }
}
