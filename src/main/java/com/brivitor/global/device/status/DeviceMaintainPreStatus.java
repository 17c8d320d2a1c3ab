/*
 * Shows the notice for maintenance that is about to start, and a dialog describing it.
 * setDeviceStatus keeps the pad and calls setMaintainPreStatus. That method picks a countdown tip
 * or a default text from timeMaintainCompute and wires a button that opens showMaintainDialog. The
 * dialog shows the first maintenance entry of the pad, looked up again in DeviceDataManager and
 * rendered with RichText. Confirming it clears a cached restart flag and sends a read-log request
 * for that task through PreMaintainPresenterImp. When the presenter reports the read as done,
 * onReadMaintainCompile sends DEVICE_PRE_MAINTAIN_EVENT for the stored pad to the listener.
 */
package com.brivitor.global.device.status;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.basecomp.cache.SPCacheManager;
import com.brivitor.global.R;
import com.brivitor.global.device.DeviceDataManager;
import com.brivitor.global.presenter.PreMaintainPresenterImp;
import com.brivitor.global.view.PreMaintainView;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;

import java.util.List;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.bean.PadMaintainInfoVosBean;
import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.utils.StringUtil;

/**
 * @des 云机维护前的状态显示
 */

public class DeviceMaintainPreStatus implements DeviceStatusInterface, PreMaintainView {

    /**
     * listener is set in setMaintainPreStatus, and padBean is set in setDeviceStatus.
     * onReadMaintainCompile reads both, so both calls must have run before the read-log callback
     * arrives.
     */
    DeviceStatusListener listener;
    /**
     * Holds the dialog last opened, if any. A new dialog dismisses the old one first, so this
     * object shows only one at a time.
     */
    private CommonDialog dialog;
    private DeviceBean.PadListBean padBean;

    @Override
    public void normalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
    }

    @Override
    public void unNormalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        parent.setVisibility(View.VISIBLE);
        setMaintainPreStatus(context, padBean, parent, listener);
    }

    @Override
    public void setUnnormalStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {

    }

    @Override
    public void setDeviceStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        this.padBean = padBean;
        unNormalStatus(context, padBean, parent, listener);
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {
    }

    @Override
    public void onReadMaintainCompile() {
        if (listener != null) {
            listener.deviceOnClick(padBean.getPadCode(), DeviceStatusCode.DEVICE_PRE_MAINTAIN_EVENT);
        }

    }

    /**
     * 云机维护前的状态设置
     */
    public void setMaintainPreStatus(Context context, DeviceBean.PadListBean padBean, ViewGroup parent, DeviceStatusListener listener) {
        this.listener = listener;
        ImageView devcieStatusImv = parent.findViewById(R.id.pad_status_imv);
        devcieStatusImv.setImageDrawable(context.getResources().getDrawable(R.drawable.pre_maintain));
        TextView devcieStatusTipTv = parent.findViewById(R.id.pad_status_tip);
        TextView renewTv = parent.findViewById(R.id.tv_renew);
        // remainTimeArr holds the largest nonzero unit, the next smaller unit and a style code.
        // For example, day "2" and hour "5" give ["2","5","1"], and the day template is filled
        // with 2 and 5.
        String[] remainTimeArr = timeMaintainCompute(padBean);
        String timeStyle = remainTimeArr[2];
        // Styles 1 to 3 fill the day, hour or minute template with the two numbers, and
        // Html.fromHtml renders any markup in it. Style 4 (all counts zero) and style 0 (no pad,
        // or only seconds left) both show the default description.
        if ("1".equals(timeStyle)) {
            devcieStatusTipTv.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.pre_maintain_tip_day), remainTimeArr[0], remainTimeArr[1])));
        } else if ("2".equals(timeStyle)) {
            devcieStatusTipTv.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.pre_maintain_tip_hour), remainTimeArr[0], remainTimeArr[1])));
        } else if ("3".equals(timeStyle)) {
            devcieStatusTipTv.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.pre_maintain_tip_minute), remainTimeArr[0], remainTimeArr[1])));
        } else if ("4".equals(timeStyle)) {
            devcieStatusTipTv.setText(Html.fromHtml(context.getResources().getString(R.string.maintain_def_des)));
        } else {
            devcieStatusTipTv.setText(Html.fromHtml(context.getResources().getString(R.string.maintain_def_des)));
        }

        renewTv.setText(context.getResources().getString(R.string.look_maintain_des));
        renewTv.setVisibility(View.VISIBLE);
        renewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built at click time, using the padBean captured here rather than
                // the field.
                showMaintainDialog(context, padBean);
            }
        });
        TextView tipLaterTv = parent.findViewById(R.id.tv_later_tips);
        tipLaterTv.setVisibility(View.GONE);
    }

    public void showMaintainDialog(Context context, DeviceBean.PadListBean padBean) {
        // maintainDes starts as the default text and changes only when the pad is found and has at
        // least one maintenance entry. taskId stays empty in every default case.
        String maintainDes = context.getResources().getString(R.string.maintain_def_des);
        String taskId = "";
        if (padBean == null) {
            maintainDes = context.getResources().getString(R.string.maintain_def_des);
        } else {
            // The pad is looked up again by its code, so the entries come from DeviceDataManager's
            // stored list rather than from the bean that was passed in.
            DeviceBean.PadListBean tmpPadListBean = DeviceDataManager.searchPad(padBean.getPadCode());
            if (tmpPadListBean == null) {
                maintainDes = context.getResources().getString(R.string.maintain_def_des);
            } else {
                List<PadMaintainInfoVosBean> infoVosBeans = tmpPadListBean.getPadMaintainInfoVosBeans();
                if (infoVosBeans != null && infoVosBeans.size() > 0) {
                    // Only the first entry is used, both for the dialog text and for the task id
                    // sent on confirm.
                    maintainDes = infoVosBeans.get(0).getContent();
                    taskId = infoVosBeans.get(0).getPadMaintainTaskId();
                } else {
                    maintainDes = context.getResources().getString(R.string.maintain_def_des);
                }
            }
        }
        if (dialog != null) {
            // Any exception from dismissing the previous dialog is swallowed, so building the new
            // one still goes ahead.
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
        }
        // taskId is reassigned above, so the anonymous handler needs this final copy.
        final String finalTaskId = taskId;
        dialog = new CommonDialog.Builder(context).setContentView(R.layout.dialog_pre_maintain)
                .setBottom().setCancelable(true)
                .setFullWidth()
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {

                            }
                        }
                        // The cached app_restart_open_key flag is set to false before the read-log
                        // request is sent.
                        SPCacheManager.getInstance().putBoolean("app_restart_open_key", false);
                        // The presenter gets this object as its view, so its completion reaches
                        // onReadMaintainCompile here.
                        PreMaintainPresenterImp preMaintainPresenterImp = new PreMaintainPresenterImp(DeviceMaintainPreStatus.this);
                        preMaintainPresenterImp.readMaintainLog(finalTaskId);
                    }
                }).show();
        // A pad with no code always gets the default text, even if an entry was found above.
        if (padBean == null || StringUtil.isEmpty(padBean.getPadCode())) {
            maintainDes = context.getResources().getString(R.string.maintain_def_des);
        }
        // The dialog is already showing when RichText binds the text, so the text is filled in
        // after display.
        TextView maintainDesTv = (TextView) dialog.getView(R.id.tv_maintain_des);
        RichText.from(maintainDes).bind(maintainDesTv)//绑定TextView，并开启异步解析
                .done(new Callback() {
                    @Override
                    public void done(boolean imageLoad) {

                    }
                }).into(maintainDesTv);
    }

    /**
     * Returns {first, second, style} as strings; the first nonzero unit among day, hour and minute
     * decides the style. Example: day "0", hour "3", minute "20" gives ["3","20","2"]. All four
     * counts "0" give ["0","0","4"], while a null pad or only seconds left give ["0","0","0"].
     * Each check puts "0" first, so a null day counts as nonzero and yields [null, hour, "1"].
     */
    public String[] timeMaintainCompute(DeviceBean.PadListBean padBean) {
        String[] result = new String[3];
        if (padBean == null) {
            result[0] = "0";
            result[1] = "0";
            result[2] = "0";
        } else {
            String day = padBean.getMaintainDay();
            String hour = padBean.getMaintainHour();
            String minute = padBean.getMaintainMinute();
            String second = padBean.getMaintainSecond();
            if (!"0".equals(day)) {
                result[0] = day;
                result[1] = hour;
                result[2] = "1";
            } else if (!"0".equals(hour)) {
                result[0] = hour;
                result[1] = minute;
                result[2] = "2";
            } else if (!"0".equals(minute)) {
                result[0] = minute;
                result[1] = second;
                result[2] = "3";
            } else if ("0".equals(second)) {
                result[0] = "0";
                result[1] = second;
                result[2] = "4";
            } else {
                result[0] = "0";
                result[1] = "0";
                result[2] = "0";
            }
        }
        return result;
    }

}
