/*
 * Connects one device card's action rows to the operation classes and shows the pad code on the
 * card. bind must run first to store the views, context, activity and listener. setPadBean then
 * supplies the device, and each later tap creates a new operation object that receives the stored
 * objects. OperatorComparator sorts operation entries in ascending order of their property value.
 */
package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.bean.PadOperatorBean;

import java.util.Comparator;

public class DeviceManager implements View.OnClickListener {
    private PadEntity padBean;
    private Activity activity;
    private DeviceOperationListener listener;
    private Context context;
    private ViewGroup contentView;

    /**
     * Registers this object as click handler on seven rows. When context is null, the context of
     * contentView is used, so contentView must never be null here.
     */
    public void bind(Context context, Activity activity, ViewGroup contentView, DeviceOperationListener listener) {
        this.activity = activity;
        this.listener = listener;
        if(context==null){
            this.context=contentView.getContext();
        }else {
            this.context = context;
        }
        this.contentView = contentView;
        contentView.findViewById(R.id.rl_reboot).setOnClickListener(this);
        this.contentView.findViewById(R.id.rl_reset).setOnClickListener(this);
        this.contentView.findViewById(R.id.rl_rename).setOnClickListener(this);
        this.contentView.findViewById(R.id.rl_upload).setOnClickListener(this);
        this.contentView.findViewById(R.id.rl_authorization).setOnClickListener(this);
        this.contentView.findViewById(R.id.rl_exchange_sapphire).setOnClickListener(this);
        this.contentView.findViewById(R.id.device_code_copy).setOnClickListener(this);
    }

    /**
     * Expects a non-null padBean. An empty pad code skips the update, so the text view keeps
     * whatever it showed before.
     */
    public void setDeviceVM(PadEntity padBean, ViewGroup contentView) {
        if (!StringUtil.isEmpty(padBean.getPadCode())) {
            TextView pad_code = (TextView) contentView.findViewById(R.id.tv_pad_code);
            pad_code.setText(padBean.getPadCode());
        }
    }

    /**
     * Uses the contentView saved by bind, so calling this before bind passes a null view to
     * setDeviceVM.
     */
    public void setPadBean(PadEntity padBean) {
        this.padBean = padBean;
        setDeviceVM(padBean, contentView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps that arrive before setPadBean are ignored and produce no listener callback.
        if (padBean == null) {
            return;
        }
        // Each tap builds a new operation instance, so nothing is shared between taps. Reset, for
        // example, holds its dialog and presenter only in that instance.
        if (id == R.id.rl_reboot) {
            new DeviceReboot().operation(context, activity, padBean, listener);
        } else if (id == R.id.rl_reset) {
            new DeviceOperationReset().operation(context, activity, padBean, listener);
        } else if (id == R.id.rl_rename) {
            new DeviceRename().operation(context, activity, padBean, listener);
        } else if (id == R.id.rl_upload) {
            new DeviceOperationUpload().operation(context, activity, padBean, listener);
        } else if (id == R.id.rl_authorization) {
            new DeviceOperationAuthorization().operation(context, activity, padBean, listener);
        } else if (id == R.id.rl_exchange_sapphire) {
            new DeviceOperationSapphire().operation(context, activity, padBean, listener);
        }else if(id == R.id.device_code_copy){
            new DeviceOperationCopy().operation(context, activity, padBean, listener);
        }
    }



    /**
     * Orders operation buttons by their display position (property).
     */
    public static class OperatorComparator implements Comparator<PadOperatorBean> {
        @Override
        public int compare(PadOperatorBean o1, PadOperatorBean o2) {
            // Integer.compare cannot overflow, unlike subtraction. For example, 1 against 3
            // returns a negative value, so the entry with property 1 sorts first.
            return Integer.compare(o1.getProperty(), o2.getProperty());
        }
    }
}
