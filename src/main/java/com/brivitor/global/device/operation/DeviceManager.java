/*
 * Routes clicks on a device panel to one operation class per button. bind must run first: it
 * stores the context, activity and listener and registers this object on seven views. setPadBean
 * then supplies the pad that every operation acts on and shows its code. Each click builds a fresh
 * operation object and passes it the stored context, activity, pad and listener.
 */
package com.brivitor.global.device.operation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitor.global.R;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.utils.StringUtil;

public class DeviceManager implements View.OnClickListener {

    private Context context;
    private Activity activity;
    private ViewGroup contentView;
    private DeviceBean.PadListBean padBean;
    private DeviceOperationListener listener;

    public void bind(Context context, Activity activity, ViewGroup contentView,DeviceOperationListener listener) {
        this.activity = activity;
        this.listener = listener;
        // A null context falls back to the content view's own context, so operations receive a
        // non-null context whenever contentView is given.
        if (context == null) {
            this.context = contentView.getContext();
        } else {
            this.context = context;
        }
        this.contentView = contentView;

        // Each id must exist inside contentView, or the lookup returns null and registering the
        // listener throws.
        this.contentView.findViewById(R.id.rl_reboot).setOnClickListener(this);
        this.contentView.findViewById(R.id.rl_reset).setOnClickListener(this);
        this.contentView.findViewById(R.id.rl_rename).setOnClickListener(this);
        this.contentView.findViewById(R.id.rl_upload).setOnClickListener(this);
        this.contentView.findViewById(R.id.rl_authorization).setOnClickListener(this);
        this.contentView.findViewById(R.id.rl_exchange_sapphire).setOnClickListener(this);
        this.contentView.findViewById(R.id.device_code_copy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every operation reads fields of the pad, so clicks are dropped until setPadBean has
        // supplied one.
        if (padBean == null) return;

        // A new instance per click means state such as DeviceOperationReset's dialog and presenter
        // never carries over between clicks.
        switch (id) {
            case R.id.rl_reboot:
                new DeviceReboot().operation(context,activity,padBean,listener);
                break;
            case R.id.rl_reset:
                new DeviceOperationReset().operation(context,activity,padBean,listener);
                break;
            case R.id.rl_rename:
                new DeviceRename().operation(context,activity,padBean,listener);
                break;
            case R.id.rl_upload:
                new DeviceOperationUpload().operation(context,activity,padBean,listener);
                break;
            case R.id.rl_authorization:
                new DeviceOperationAuthorization().operation(context,activity,padBean,listener);
                break;
            case R.id.rl_exchange_sapphire:
                new DeviceOperationSapphire().operation(context,activity,padBean,listener);
                break;
            case R.id.device_code_copy:
                new DeviceOperationCopy().operation(context,activity,padBean,listener);
                break;
            default:
                break;
        }
    }

    /**
     * Writes only the pad code text, and an empty code leaves the previous text in place. padBean
     * must be non-null because getPadCode is called on it directly.
     */
    public void setDeviceVM(DeviceBean.PadListBean padBean, ViewGroup gpPadInfo) {
        if (!StringUtil.isEmpty(padBean.getPadCode()))
            ((TextView) gpPadInfo.findViewById(R.id.tv_pad_code)).setText(padBean.getPadCode());
    }

    public void setPadBean(DeviceBean.PadListBean padBean) {
        this.padBean = padBean;
        // Uses the bound contentView, so bind must have run before setPadBean.
        setDeviceVM(padBean, contentView);
    }
}
