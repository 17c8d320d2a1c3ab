/*
 * Decides whether a working pad's cell needs an overlay at all. setDeviceStatus checks three cases
 * in order. A wifi-only preview setting while off wifi hands the overlay to DevicePreviewStatus,
 * and a missing screenshot bitmap shows the loading overlay. A present bitmap hides the overlay.
 * DeviceStatusHelper calls stopGif to restore the content view and hide the overlay.
 */
package com.brivitor.device.status;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.utils.Network;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

public class DeviceNormalStatus implements DeviceStatusInterface {

    @Override
    public void setDeviceStatus(Context context, PadEntity padBean, ViewGroup convertView,
                                DeviceStatusListener listener, boolean isGridPreModel) {
        // The wifi rule is checked before the bitmap, so a pad with a screenshot still shows the
        // not-on-wifi overlay when off wifi.
        if (padBean.isSetUnderWifiLoadPreview() && !Network.isWifi(context)) {
            DevicePreviewStatus devicePreviewStatus = new DevicePreviewStatus();
            devicePreviewStatus.unNormalStatus(context, padBean, convertView, listener);
        } else if (padBean.getBitmap() == null) {
            LoggerDebug.i("显示状态蒙层：" + padBean.getPadCode() + "  " + padBean.getBitmap());
            // normalStatus makes the overlay visible and then fills it through unNormalStatus and
            // setUnnormalStatus.
            normalStatus(context, padBean, convertView, listener);
        } else {
            //隐藏蒙层
            convertView.setVisibility(View.GONE);
            LoggerDebug.i("不显示状态蒙层:" + padBean.getPadCode() + "  " + padBean.getBitmap());
        }
    }

    @Override
    public void normalStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener) {
        LoggerDebug.i("显示加载截图蒙层");
        convertView.setVisibility(View.VISIBLE);
        unNormalStatus(context, padBean, convertView, listener);
    }

    @Override
    public void unNormalStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener) {
        setUnnormalStatus(context, padBean, convertView, listener);
    }

    @Override
    public void setUnnormalStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener) {
        ImageView unnormalImag = convertView.findViewById(R.id.pad_status_imv);
        TextView unnormalTv = convertView.findViewById(R.id.pad_status_tip);
        TextView renewLambadTv = convertView.findViewById(R.id.tv_renew);
        TextView tvTips = convertView.findViewById(R.id.tv_later_tips);
        // Checked again because unNormalStatus can be reached directly; with a bitmap the icon and
        // text are cleared, without one the getting-image icon and get_cloud_phone_image text are
        // shown.
        if (padBean.getBitmap() != null) {
            unnormalImag.setImageDrawable(null);
            unnormalTv.setText("");
        } else {
            Drawable gettingImage = context.getResources().getDrawable(R.drawable.icon_get_image);
            unnormalImag.setImageDrawable(gettingImage);
            unnormalTv.setText(context.getResources().getString(R.string.get_cloud_phone_image));
        }
        renewLambadTv.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
    }

    /**
     * Shows grpView again only if it was GONE, then hides the overlay; bean must be non-null since
     * its pad code is logged.
     */
    public void stopGif(Context context, PadEntity bean, ViewGroup convertView, View grpView) {
        if (grpView != null && grpView.getVisibility() == View.GONE) {
            grpView.setVisibility(View.VISIBLE);
        }
        convertView.setVisibility(View.GONE);
        LoggerDebug.i("pad_screen_log", "停止显示加载2：" + bean.getPadCode());
    }

}
