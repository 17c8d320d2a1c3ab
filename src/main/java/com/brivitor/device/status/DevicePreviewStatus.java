/*
 * Draws the overlay for a pad set to load previews only on wifi while the device is off wifi: the
 * not-wifi icon and the set_only_load_wifi text, with the renew link and later tips hidden.
 * DeviceNormalStatus uses it through unNormalStatus; setDeviceStatus and normalStatus are empty,
 * so calling setDeviceStatus alone changes nothing.
 */
package com.brivitor.device.status;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

public class DevicePreviewStatus implements DeviceStatusInterface {

    public DevicePreviewStatus() {
    }

    @Override
    public void setDeviceStatus(Context context, PadEntity padBean, ViewGroup convertView,
                                DeviceStatusListener listener, boolean isGridPreModel) {

    }

    @Override
    public void normalStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener) {

    }

    @Override
    public void unNormalStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener) {
        setUnnormalStatus(context, padBean, convertView, listener);
    }

    @Override
    public void setUnnormalStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener) {
        // Made visible here, because DeviceNormalStatus reaches this class through unNormalStatus
        // without going through normalStatus.
        convertView.setVisibility(View.VISIBLE);
        ImageView unnormalImag = (ImageView) convertView.findViewById(R.id.pad_status_imv);
        Drawable maintainPre = context.getResources().getDrawable(R.drawable.icon_not_wifi);
        unnormalImag.setImageDrawable(maintainPre);
        TextView maintainTv = (TextView) convertView.findViewById(R.id.pad_status_tip);
        maintainTv.setText(context.getResources().getString(R.string.set_only_load_wifi));
        TextView renewLambadTv = convertView.findViewById(R.id.tv_renew);
        TextView tvTips = convertView.findViewById(R.id.tv_later_tips);
        renewLambadTv.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
    }
}
