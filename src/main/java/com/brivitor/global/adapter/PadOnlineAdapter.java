/*
 * Lists online devices from a DeviceListBean list, showing a name and a phone-type line for each.
 * The first entry is treated as the local device: it gets a local-device suffix and has no delete
 * control. A tap on any other row's delete control is passed, with the bean and its position, to
 * an OnRecordClickListener registered through setOnRecordClickListener. The caller is expected to
 * remove the item with delectedRecordItem. That method refreshes the whole list, so every row
 * rebinds with its current position.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.PadOnlineBean;

import java.util.List;

import brivitor.netlibrary.utils.StringUtil;

public class PadOnlineAdapter extends RecyclerView.Adapter<PadOnlineAdapter.RecordViewHolder> {

    private Context context;
    private List<PadOnlineBean.ResultInfoBean.DeviceListBean> loginListBeans;
    private OnRecordClickListener onRecordClickListener;

    public PadOnlineAdapter(Context context, List<PadOnlineBean.ResultInfoBean.DeviceListBean> loginListBeans) {
        this.context = context;
        this.loginListBeans = loginListBeans;
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //设置相应的viewHolder布局，并且返回相应需要的holder ,
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_pad_online, parent, false);
        return new RecordViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, final int position) {
        //将数据和相应的 控件重组进行 数据与控件的 绑定
        holder.setRecord(position);
        // The listener must be registered before rows bind; a row bound while it is null gets no
        // click handler until it is bound again.
        if (onRecordClickListener != null) {
            holder.mLl_delected_fork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time. It stays correct because
                    // delectedRecordItem refreshes the whole list, which rebinds every row with
                    // its new index.
                    PadOnlineBean.ResultInfoBean.DeviceListBean loginListBean = loginListBeans.get(position);
                    onRecordClickListener.onRecordClick(loginListBean, position);
                }
            });
        }
    }

    public void delectedRecordItem(PadOnlineBean.ResultInfoBean.DeviceListBean deviceListBean) {
        if (loginListBeans != null) {
            // Removes by equality, so only the first matching entry is removed; if nothing
            // matches, the list is unchanged but still refreshed.
            loginListBeans.remove(deviceListBean);
            notifyDataSetChanged();
        }
    }

    public void addRecord(List<PadOnlineBean.ResultInfoBean.DeviceListBean> recordList) {
        if (loginListBeans != null) {
            loginListBeans.addAll(recordList);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike the other mutators, this does not call notifyDataSetChanged, so the caller must
     * refresh the view after clearing.
     */
    public void clearRecord() {
        if (loginListBeans != null) {
            loginListBeans.clear();
        }
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<PadOnlineBean.ResultInfoBean.DeviceListBean> getRecords() {
        return loginListBeans;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return loginListBeans != null ? loginListBeans.size() : 0;
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        private TextView mTV_padName;
        private TextView mTV_phoneType;
        private View mLl_delected_fork;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            mTV_padName = itemView.findViewById(R.id.tv_pad_name);
            mTV_phoneType = itemView.findViewById(R.id.tv_phone_type);
            mLl_delected_fork = itemView.findViewById(R.id.ll_delected_fork);
        }

        /**
         * Looks the bean up by position in the shared list, so the position must be valid for that
         * list.
         */
        public void setRecord(int position) {

            PadOnlineBean.ResultInfoBean.DeviceListBean deviceListBean = loginListBeans.get(position);

            if (deviceListBean != null) {
                String deviceModel = deviceListBean.getDeviceModel();
                String deviceName = deviceListBean.getDeviceName();
                // With both values present, the model goes on the type line and the name on the
                // name line. With only one present, that value goes on the name line and the type
                // line is cleared. With neither, both lines are cleared.
                if (!StringUtil.isEmpty(deviceModel) && !StringUtil.isEmpty(deviceName)) {
                    mTV_phoneType.setText("" + deviceListBean.getDeviceModel());
                    mTV_padName.setText(deviceName);
                } else if (!StringUtil.isEmpty(deviceModel)) {
                    mTV_phoneType.setText("");
                    mTV_padName.setText("" + deviceListBean.getDeviceModel());
                } else if (!StringUtil.isEmpty(deviceName)) {
                    mTV_phoneType.setText("");
                    mTV_padName.setText("" + deviceListBean.getDeviceName());
                } else {
                    mTV_phoneType.setText("");
                    mTV_padName.setText("");
                }

            }
            // The first entry is the local device and cannot be removed
            if (position == 0) {
                mLl_delected_fork.setVisibility(View.GONE);
                mTV_padName.append(context.getResources().getText(R.string.local_device));
            } else {
                // The control is made visible again because a recycled holder may last have shown
                // position 0.
                mLl_delected_fork.setVisibility(View.VISIBLE);
                mTV_padName.append("");
            }
        }

        /**
         * Returns the localized unknow string from the adapter's context.
         */
        public String getUnknow() {
            return context.getResources().getString(R.string.unknow);
        }

    }

    /**
     * Implemented by the screen to delete a device row; it receives the tapped bean and the
     * position it had when the row was bound.
     */
    public interface OnRecordClickListener {
        /**
         * 删除记录
         *
         * @param deviceListBean
         */
        public void onRecordClick(PadOnlineBean.ResultInfoBean.DeviceListBean deviceListBean, int position);
    }

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }
}
