/*
 * Shows the maintenance-notice overlay on a pad's status view and the notice dialog behind it.
 * setDeviceStatus keeps the pad and the grid flag, then unNormalStatus and setMaintainPreStatus
 * draw the icon, a countdown tip built from timeMaintainCompute, and, in list mode only, a link
 * that opens showMaintainDialog. The dialog loads the notice text through PadDataManager. Its
 * confirm button passes this object to PreMaintainPresenterImp, and onReadMaintainCompile reports
 * DEVICE_PRE_MAINTAIN_EVENT to the stored listener.
 */
package com.brivitor.device.status;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.basecomp.cache.SPCacheManager;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.device.R;
import com.brivitor.device.presenter.imp.PreMaintainPresenterImp;
import com.brivitor.device.view.PreMaintainView;
import com.brivitor.deviceapi.data.PadDataManager;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;

public class DeviceMaintainPreStatus implements DeviceStatusInterface, PreMaintainView {

    /**
     * Set each time setMaintainPreStatus runs; onReadMaintainCompile reports through it only when
     * it is non-null.
     */
    DeviceStatusListener listener;
    /**
     * Kept by setDeviceStatus so the presenter callback, which receives no pad, can report which
     * pad the notice was for.
     */
    private PadEntity padBean;
    private CommonDialog dialog;
    /**
     * Only setDeviceStatus writes this, and setMaintainPreStatus reads it to pick grid or list
     * layout, so calling unNormalStatus directly uses the value left behind, false on a fresh
     * instance.
     */
    private boolean isGridPreModel;

    public DeviceMaintainPreStatus() {
    }

    @Override
    public void setDeviceStatus(final Context context, PadEntity padBean, ViewGroup convertView,
                                final DeviceStatusListener listener, boolean isGridPreModel) {
        this.padBean = padBean;
        this.isGridPreModel = isGridPreModel;
        unNormalStatus(context, padBean, convertView, listener);
    }

    @Override
    public void unNormalStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener) {
        convertView.setVisibility(View.VISIBLE);
        setMaintainPreStatus(context, padBean, convertView, listener);
    }

    public void setMaintainPreStatus(final Context context, final PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener) {
        this.listener = listener;
        ImageView unnormalImag = (ImageView) convertView.findViewById(R.id.pad_status_imv);
        Drawable maintainPre = context.getResources().getDrawable(R.drawable.pre_maintain);
        unnormalImag.setImageDrawable(maintainPre);
        TextView maintainTv = (TextView) convertView.findViewById(R.id.pad_status_tip);
        TextView renewLambadTv = (TextView) convertView.findViewById(R.id.tv_renew);
        // In grid mode the renew link is hidden and only the tip shows; in list mode the link
        // reads look_maintain_des and opens the notice dialog for this pad.
        if (isGridPreModel) {
            renewLambadTv.setVisibility(View.GONE);
            maintainTv.setVisibility(View.VISIBLE);
        } else {
            maintainTv.setVisibility(View.VISIBLE);
            String renewString = context.getResources().getString(R.string.look_maintain_des);
            renewLambadTv.setText(renewString);
            renewLambadTv.setVisibility(View.VISIBLE);
            renewLambadTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMaintainDialog(context, padBean);
                }
            });
        }

        // Index 2 picks the template and indexes 0 and 1 fill its two placeholders; for example
        // day "0", hour "5", minute "30" gives ["5","30","2"] and the hour template. Types 4 and 0
        // both fall back to the default description.
        String[] timeMaintain = timeMaintainCompute(padBean);
        String type = timeMaintain[2];
        String normalMaintain = "";
        if ("1".equals(type)) {
            normalMaintain = String.format(context.getResources().getString(R.string.pre_maintain_tip_day), timeMaintain[0], timeMaintain[1]);
        } else if ("2".equals(type)) {
            normalMaintain = String.format(context.getResources().getString(R.string.pre_maintain_tip_hour), timeMaintain[0], timeMaintain[1]);
        } else if ("3".equals(type)) {
            normalMaintain = String.format(context.getResources().getString(R.string.pre_maintain_tip_minute), timeMaintain[0], timeMaintain[1]);
        } else if ("4".equals(type)) {
            normalMaintain = context.getResources().getString(R.string.maintain_def_des);
        } else {
            normalMaintain = context.getResources().getString(R.string.maintain_def_des);
        }
        // Parsed as HTML, so the formatted resource string may carry markup.
        maintainTv.setText(Html.fromHtml(normalMaintain));

        TextView timeMaintenance = (TextView) convertView.findViewById(R.id.tv_later_tips);
        // The later tips view is hidden here so this overlay shows only the icon, tip and optional
        // link.
        timeMaintenance.setVisibility(View.GONE);
    }

    /**
     * Uses the maintenance record found by the pad's task id for content and task id, or the
     * default description with an empty task id when the pad or the record is missing.
     */
    public void showMaintainDialog(final Context context, PadEntity padBean) {
        String des = context.getResources().getString(R.string.maintain_def_des);
        String content = "";
        String taskId = "";
        if (padBean == null) {
            content = context.getResources().getString(R.string.maintain_def_des);
        } else {
            PadMaintainInfoVosEntity padMaintain = PadDataManager.getInstance().searchPadMaintain(padBean.getPadMaintainTaskId());
            if (padMaintain == null) {
                content = context.getResources().getString(R.string.maintain_def_des);
            } else {
                content = padMaintain.getContent();
                taskId = padMaintain.getPadMaintainTaskId();
            }
        }
        // A dialog from an earlier tap is dismissed first so only one notice dialog is open;
        // errors from dismissing are swallowed.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
        // Copied into a final local because the anonymous click handler can only capture
        // effectively final values.
        final String finalTasId = taskId;
        dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_pre_maintain)
                .setBottom()
                .setCancelable(true)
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

                        // Writes false under app_restart_open_key, then asks a new presenter, with
                        // this object as its PreMaintainView, to mark the notice read for the
                        // captured task id, which is empty when no record was found.
                        SPCacheManager.getInstance().putBoolean("app_restart_open_key", false);
                        new PreMaintainPresenterImp(DeviceMaintainPreStatus.this).readMaintainLog(context, finalTasId);
                    }
                })
                .show();
        // Runs after the lookup, so a pad without a code shows the default description even when a
        // record was found.
        if (padBean == null || StringUtil.isEmpty(padBean.getPadCode())) {
            content = context.getResources().getString(R.string.maintain_def_des);
        }
        // The dialog must already be built for getView to find the text view; RichText renders the
        // content into it and its completion callback does nothing.
        TextView tvMaintainContent = (TextView) dialog.getView(R.id.tv_maintain_des);
        RichText.from(content)
                .bind(tvMaintainContent)
                .done(new Callback() {
                    @Override
                    public void done(boolean imageLoadSuccess) {
                    }
                }).into(tvMaintainContent);
    }

    /**
     * 计算维护倒计时显示方式，返回 [数值1, 数值2, 类型]
     * 类型 1：天+小时；2：小时+分钟；3：分钟+秒；4、0：显示默认维护描述
     */
    public String[] timeMaintainCompute(PadEntity padBean) {
        // Fields are compared as strings, so the largest unit not equal to "0" decides the type; a
        // null field is not "0" and so counts as non-zero. A null pad gives type 0.
        String[] result = new String[3];
        if (padBean == null) {
            result[0] = "0";
            result[1] = "0";
            result[2] = "0";
            return result;
        }

        String day = padBean.getMaintainDay();
        String hour = padBean.getMaintainHour();
        String minutes = padBean.getMaintainMinute();
        String seconds = padBean.getMaintainSecond();
        if (!"0".equals(day)) {
            result[0] = day;
            result[1] = hour;
            result[2] = "1";
        } else if (!"0".equals(hour)) {
            result[0] = hour;
            result[1] = minutes;
            result[2] = "2";
        } else if (!"0".equals(minutes)) {
            result[0] = minutes;
            result[1] = seconds;
            result[2] = "3";
        } else {
            // All four units "0" gives type 4, and only seconds remaining gives type 0 with zeros;
            // both end in the default description.
            if ("0".equals(seconds)) {
                result[0] = "0";
                result[1] = seconds;
                result[2] = "4";
            } else {
                result[0] = "0";
                result[1] = "0";
                result[2] = "0";
            }
        }
        return result;
    }

    /**
     * Forwards the pre-maintain event, with the pad kept by setDeviceStatus and its code, to the
     * listener stored by setMaintainPreStatus.
     */
    @Override
    public void onReadMaintainCompile() {
        if (listener != null) {
            listener.deviceOnClick(padBean, padBean.getPadCode(), DeviceStatusCode.DEVICE_PRE_MAINTAIN_EVENT);
        }
    }

    /**
     * The loading, end, error and failure callbacks do nothing, so only a completed read reaches
     * the listener.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }

    @Override
    public void onRequestFail(int resultCode, String errorString) {

    }

    /**
     * Both are empty; this status draws only through unNormalStatus and setMaintainPreStatus.
     */
    @Override
    public void normalStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener) {

    }

    @Override
    public void setUnnormalStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener) {

    }
}
