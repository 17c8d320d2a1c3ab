/*
 * Draws the fault overlay for a broken cloud phone and, outside grid mode, offers a button that
 * asks the server to replace it. The class is both the status renderer and the ReplaceDeviceView
 * for the replace request. setDeviceStatus caches the context, listener, grid flag, pad code and
 * entity. The replace callbacks later use those fields to show a toast and notify the listener, so
 * setDeviceStatus has to run before any replace result arrives, or the toast has no context.
 */
package com.brivitor.device.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.presenter.ReplaceDevicePresenter;
import com.brivitor.device.presenter.imp.ReplaceDevicePresenterImpl;
import com.brivitor.device.view.ReplaceDeviceView;

public class DeviceFaultStatus implements DeviceStatusInterface, ReplaceDeviceView {

    /**
     * Cached by setDeviceStatus for the replace callbacks. Each call overwrites them, so a result
     * reflects the most recent pad rendered by this instance.
     */
    private Context context;
    private DeviceStatusListener listener;
    private boolean isGridPreModel;
    private String padCode;
    private PadEntity mPadEntity;

    @Override
    public void setDeviceStatus(Context act, PadEntity padBean, ViewGroup rl_status, DeviceStatusListener listener, boolean isGridPreModel) {
        this.context = act;
        this.listener = listener;
        this.isGridPreModel = isGridPreModel;
        padCode = padBean.getPadCode();
        this.mPadEntity = padBean;
        unNormalStatus(act, padBean, rl_status, listener);
    }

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
    public void setUnnormalStatus(final Context mContext, final PadEntity padBean, final ViewGroup rl_status, final DeviceStatusListener listener) {
        ImageView pad_status_imv = rl_status.findViewById(R.id.pad_status_imv);
        pad_status_imv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_pad_malfunction));
        TextView pad_status_tip = rl_status.findViewById(R.id.pad_status_tip);
        pad_status_tip.setText(mContext.getResources().getString(R.string.cloud_phone_fault));
        TextView tvRenew = rl_status.findViewById(R.id.tv_renew);
        TextView tvTips = rl_status.findViewById(R.id.tv_later_tips);
        // In grid mode the button is only hidden, which keeps any click handler set by an earlier
        // list-mode render.
        if (isGridPreModel) {
            tvRenew.setVisibility(View.GONE);
        } else {
            tvRenew.setText(mContext.getResources().getString(R.string.switch_cloud_phone_new));
            tvRenew.setVisibility(View.VISIBLE);
            tvRenew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears code 2 before the request is sent. Each tap builds a
                    // fresh presenter with this object as its view.
                    if (listener != null) {
                        listener.deviceOnClick(padBean, padBean.getPadCode(), 2);
                    }
                    ReplaceDevicePresenter presenter = new ReplaceDevicePresenterImpl(DeviceFaultStatus.this);
                    presenter.replaceDevice(mContext, padBean, padBean.getPadCode());
                }
            });
        }
        tvTips.setVisibility(View.GONE);
    }

    /**
     * Left empty, so the replace request shows no loading state through this view.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }

    @Override
    public void replaceDeviceSuccess(int successCode, String successMsg, PadEntity mPadEntity) {
        Toast.makeText(context, successMsg, Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.deviceOnClick(mPadEntity, padCode, 5);
        }
    }

    @Override
    public void replaceDeviceFail(int errorCode, String errorMsg) {
        Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.deviceOnClick(mPadEntity, padCode, 18);
        }
        //添加埋点（替换失败 error 时触发）
        BuiredLogUploadHelper.logEventFail("cloud_phone", "error", "replace_failed",
                "PhoneList", errorCode, errorMsg);
    }
}
