/*
 * Renders the placeholder tile used to add a new cloud phone. The status overlay is always shown
 * with the add icon and tip, and the renew and later buttons are hidden. Tapping anywhere on the
 * overlay reports code 4 to the listener. setDeviceStatus ignores the grid flag and always goes
 * through unNormalStatus to setUnnormalStatus.
 */
package com.brivitor.device.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

public class DeviceAddStatus implements DeviceStatusInterface {

    @Override
    public void setDeviceStatus(Context act, PadEntity padBean, ViewGroup rl_status, DeviceStatusListener listener, boolean isGridPreModel) {
        unNormalStatus(act, padBean, rl_status, listener);
    }

    /**
     * Hides the overlay; setDeviceStatus never takes this path for this status.
     */
    @Override
    public void normalStatus(Context act, PadEntity padBean, ViewGroup rl_status, DeviceStatusListener listener) {
        rl_status.setVisibility(View.GONE);
    }

    @Override
    public void unNormalStatus(Context act, PadEntity padBean, ViewGroup rl_status, DeviceStatusListener listener) {
        rl_status.setVisibility(View.VISIBLE);
        setUnnormalStatus(act, padBean, rl_status, listener);
    }


    @Override
    public void setUnnormalStatus(Context mContext, final PadEntity padBean, final ViewGroup rl_status, final DeviceStatusListener listener) {
        ImageView pad_status_imv = rl_status.findViewById(R.id.pad_status_imv);
        pad_status_imv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_add_pad));
        TextView pad_status_tip = rl_status.findViewById(R.id.pad_status_tip);
        pad_status_tip.setText(mContext.getResources().getString(R.string.add_cloud_phone));
        TextView tvRenew = rl_status.findViewById(R.id.tv_renew);
        // Clears any text left by an earlier status drawn into the same overlay before the button
        // is hidden.
        tvRenew.setText("");
        TextView tvTips = rl_status.findViewById(R.id.tv_later_tips);
        tvRenew.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
        rl_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // padBean is read only at click time and must be non-null then; with a null
                // listener the tap does nothing.
                if (listener != null) {
                    listener.deviceOnClick(padBean,padBean.getPadCode(), 4);
                }
            }
        });
    }
}
