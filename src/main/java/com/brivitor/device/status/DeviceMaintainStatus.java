/*
 * Shows the system-maintenance overlay for a pad. setDeviceStatus makes the overlay visible
 * through unNormalStatus, which hands off to setUnnormalStatus to set the maintenance icon and the
 * cloud_phone_maintenance text while hiding the renew link and the later tips. normalStatus hides
 * the overlay instead.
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

public class DeviceMaintainStatus implements DeviceStatusInterface {

    private boolean isGridPreModel;

    public DeviceMaintainStatus() {
    }

    @Override
    public void setDeviceStatus(final Context context, PadEntity padBean, ViewGroup convertView,
                                final DeviceStatusListener listener, boolean isGridPreModel) {
        this.isGridPreModel = isGridPreModel;
        unNormalStatus(context, padBean, convertView, listener);
    }

    @Override
    public void normalStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener) {
        // Hides the whole overlay; setDeviceStatus does not go through this path.
        convertView.setVisibility(View.GONE);
    }

    @Override
    public void unNormalStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener) {
        convertView.setVisibility(View.VISIBLE);
        // Visibility is set before the content so the overlay shows even if it was hidden by an
        // earlier status.
        setUnnormalStatus(context, padBean, convertView, listener);
    }

    @Override
    public void setUnnormalStatus(final Context context, final PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener) {
        ImageView unnormalImag = (ImageView) convertView.findViewById(R.id.pad_status_imv);
        Drawable maintainPre = context.getResources().getDrawable(R.drawable.icon_pad_maintain);
        unnormalImag.setImageDrawable(maintainPre);
        TextView maintainTv = (TextView) convertView.findViewById(R.id.pad_status_tip);
        maintainTv.setText(context.getResources().getString(R.string.cloud_phone_maintenance));
        TextView renewLambadTv = convertView.findViewById(R.id.tv_renew);
        TextView tvTips = convertView.findViewById(R.id.tv_later_tips);
        // Both extra views are hidden so a link or tip shown by another status on the same overlay
        // does not stay visible.
        renewLambadTv.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
    }
}
