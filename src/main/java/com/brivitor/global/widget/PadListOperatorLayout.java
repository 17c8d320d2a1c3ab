/*
 * A row of device operation buttons for one pad that also shows the pad's code. Inflation wires
 * each button to onClick. The host must then supply the activity, the operation listener and the
 * pad. A tap on a button builds the matching operation object and runs it against that pad, and
 * setOperatorStatus hands the pad and this layout to a status helper that switches the buttons for
 * that device.
 */
package com.brivitor.global.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitor.global.R;
import com.brivitor.global.device.operation.DeviceListModelOperationStatusHelper;
import com.brivitor.global.device.operation.DeviceOperationAuthorization;
import com.brivitor.global.device.operation.DeviceOperationCopy;
import com.brivitor.global.device.operation.DeviceOperationListener;
import com.brivitor.global.device.operation.DeviceOperationReset;
import com.brivitor.global.device.operation.DeviceOperationSapphire;
import com.brivitor.global.device.operation.DeviceOperationUpload;
import com.brivitor.global.device.operation.DeviceReboot;
import com.brivitor.global.device.operation.DeviceRename;

import brivitor.netlibrary.bean.DeviceBean;

public class PadListOperatorLayout extends LinearLayout implements View.OnClickListener {
    private Activity mActivity;
    private DeviceBean.PadListBean mPad;
    private DeviceOperationListener listener;
    /**
     * Created on the first setOperatorStatus call and reused after that.
     */
    private DeviceListModelOperationStatusHelper modelOperationStatusHelper;
    /**
     * 显示 pad code
     */
    private TextView mPadCodeTv;

    public PadListOperatorLayout(Context context) {
        this(context, null);
    }

    public PadListOperatorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadListOperatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Writes the pad code into the text view; a null pad, or a text view not yet found, leaves the
     * text unchanged.
     */
    private void setPadVM(DeviceBean.PadListBean padListBean) {
        if (padListBean != null) {
            if (mPadCodeTv != null) {
                mPadCodeTv.setText(padListBean.getPadCode());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The pad, activity and listener must all be set first; until then every tap is ignored.
        if (mPad == null || mActivity == null || listener == null) {
            return;
        }
        switch (id) {
            case R.id.iv_reboot://重启
                // Each tap makes a new operation object, so each run starts from a new instance.
                new DeviceReboot().operation(getContext(), mActivity, mPad, listener);
                break;
            case R.id.iv_reset://重置
                new DeviceOperationReset().operation(getContext(), mActivity, mPad, listener);
                break;
            case R.id.iv_rename://重命名
                new DeviceRename().operation(getContext(), mActivity, mPad, listener);
                break;
            case R.id.iv_upload://上传
                new DeviceOperationUpload().operation(getContext(), mActivity, mPad, listener);
                break;
            case R.id.iv_authorization://授权
                new DeviceOperationAuthorization().operation(getContext(), mActivity, mPad, listener);
                break;
            case R.id.iv_exchange_sapphire:
                new DeviceOperationSapphire().operation(getContext(), mActivity, mPad, listener);
                break;
            case R.id.device_code_copy://复制码
                new DeviceOperationCopy().operation(getContext(), mActivity, mPad, listener);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each of these ids must exist among the inflated children, or the call on the missing
        // view throws and inflation fails.
        findViewById(R.id.iv_reboot).setOnClickListener(this);
        findViewById(R.id.iv_reset).setOnClickListener(this);
        findViewById(R.id.iv_rename).setOnClickListener(this);
        findViewById(R.id.iv_upload).setOnClickListener(this);
        findViewById(R.id.iv_authorization).setOnClickListener(this);
        findViewById(R.id.iv_exchange_sapphire).setOnClickListener(this);
        findViewById(R.id.device_code_copy).setOnClickListener(this);
        mPadCodeTv = findViewById(R.id.tv_pad_code);
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }


    public void setListener(DeviceOperationListener listener) {
        this.listener = listener;
    }

    /**
     * 根据设备切换操作按钮的状态
     */
    public void setOperatorStatus(DeviceBean.PadListBean padListBean) {
        if (modelOperationStatusHelper == null) {
            modelOperationStatusHelper = new DeviceListModelOperationStatusHelper();
        }
        modelOperationStatusHelper.toggleStatus(padListBean, this);
    }

    public void setPad(DeviceBean.PadListBean padListBean) {
        // A null pad is stored too, which makes onClick ignore taps, but the code shown in the
        // text view stays as before.
        this.mPad = padListBean;
        setPadVM(padListBean);

    }
}
