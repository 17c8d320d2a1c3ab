/*
 * Decides how an expired or expiring cloud phone tile is drawn in the shared status overlay. When
 * padGrantStatus is "2", the tile shows either the WiFi preview placeholder, delegated to
 * DevicePreviewStatus, or the get-image prompt. Any other value shows the expiry notice with renew
 * and later buttons. setUnnormalStatus reads the grid flag that setDeviceStatus saves, so
 * setDeviceStatus must run first for grid mode to hide those buttons.
 */
package com.brivitor.device.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.Network;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.DeviceBean;

public class DeviceExpireStatus implements DeviceStatusInterface {

    /**
     * The last grid flag passed to setDeviceStatus; it is false until then.
     */
    private boolean isGridPreModel;

    @Override
    public void setDeviceStatus(Context act, PadEntity padBean, ViewGroup rl_status, DeviceStatusListener listener, boolean isGridPreModel) {
        this.isGridPreModel = isGridPreModel;
        // Comparing from the literal keeps a null grant status on the expiry branch instead of
        // throwing.
        if ("2".equals(padBean.getPadGrantStatus())) {
            // The preview placeholder is used only when the pad asks for WiFi-only preview and the
            // device is not on WiFi. For example, WiFi-only set while on mobile data gives the
            // placeholder, while the same setting on WiFi gives the get-image prompt.
            if (padBean.isSetUnderWifiLoadPreview() && !Network.isWifi(act)) {
                LoggUtils.i("wifi_pre_log", "设置了WiFi预览");
                DevicePreviewStatus previewStatus = new DevicePreviewStatus();
                previewStatus.unNormalStatus(act, padBean, rl_status, listener);
            } else {
                LoggUtils.i("wifi_pre_log", "没设置了WiFi预览");
                normalStatus(act, padBean, rl_status, listener);
            }
        } else {
            setUnnormalStatus(act, padBean, rl_status, listener);
        }
    }

    @Override
    public void normalStatus(Context act, PadEntity padBean, ViewGroup rl_status, DeviceStatusListener listener) {
        // unNormalStatus does not change visibility itself, so the overlay is made visible here
        // first.
        rl_status.setVisibility(View.VISIBLE);
        unNormalStatus(act, padBean, rl_status, listener);
    }

    @Override
    public void unNormalStatus(Context act, PadEntity padBean, ViewGroup rl_status, DeviceStatusListener listener) {
        ImageView pad_status_imv = rl_status.findViewById(R.id.pad_status_imv);
        pad_status_imv.setImageDrawable(act.getResources().getDrawable(R.drawable.icon_get_image));
        TextView pad_status_tip = rl_status.findViewById(R.id.pad_status_tip);
        pad_status_tip.setText(act.getResources().getString(R.string.get_cloud_phone_image));
        TextView tvRenew = rl_status.findViewById(R.id.tv_renew);
        TextView tvTips = rl_status.findViewById(R.id.tv_later_tips);
        // Only the two buttons are hidden; any renew text set by an earlier expiry render is left
        // as it was.
        tvRenew.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
    }

    @Override
    public void setUnnormalStatus(Context mContext, final PadEntity padBean, final ViewGroup rl_status, final DeviceStatusListener listener) {
        rl_status.setVisibility(View.VISIBLE);
        ImageView pad_status_imv = rl_status.findViewById(R.id.pad_status_imv);
        pad_status_imv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_pad_expire));
        TextView pad_status_tip = rl_status.findViewById(R.id.pad_status_tip);
        pad_status_tip.setText(mContext.getResources().getString(R.string.switch_cloud_will_be_expire));
        TextView tvRenew = rl_status.findViewById(R.id.tv_renew);
        TextView tvTips = rl_status.findViewById(R.id.tv_later_tips);
        // Grid mode hides both buttons and attaches no click handlers. Only list mode lets the
        // user tap renew (code 1) or the later tip (code 3).
        if (isGridPreModel) {
            tvRenew.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
        } else {
            tvRenew.setText(mContext.getResources().getString(R.string.renew_now));
            // setOnClickListener replaces any handler from an earlier render, so repeated renders
            // never stack handlers.
            tvRenew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.deviceOnClick(padBean,padBean.getPadCode(), 1);
                    }
                }
            });
            tvTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.deviceOnClick(padBean,padBean.getPadCode(), 3);
                    }
                }
            });
            tvRenew.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.VISIBLE);
        }

    }

    public void checkAgain(Context mContext, DeviceBean.PadListBean padBean, ViewGroup rl_status,
                           DeviceStatusListener listener) {
    }


}
