/*
 * Binds device records to rows and decides how model and name fill the two text views. The first
 * row is treated as the local device: it gets a localized suffix and no delete control. Taps on
 * the delete control go to OnRecordClickListener with the record and its bound position.
 * deleteData removes a record and rebinds the whole list.
 */
package com.brivitor.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.user.R;
import com.brivitor.user.bean.DeviceSignBean;

import java.util.List;

public class PadOnlineAdapter extends CommonRecyclerAdapter<DeviceSignBean.DeviceListBean> {
    private OnRecordClickListener onRecordClickListener;
    private List<DeviceSignBean.DeviceListBean> loginListBeans;
    private Context context;

    public PadOnlineAdapter(Context context, List<DeviceSignBean.DeviceListBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, DeviceSignBean.DeviceListBean recordBean, int position) {
        setRecord(holder, recordBean, position);
    }

    public void setRecord(ViewHolder holder, final DeviceSignBean.DeviceListBean recordBean, final int position) {
        if (recordBean != null) {
            String deviceModel = recordBean.getDeviceModel();
            String deviceName = recordBean.getDeviceName();


            // With both values, the model goes to tv_phone_type and the name to tv_pad_name. With
            // only one, that value moves to tv_pad_name and tv_phone_type is cleared. With
            // neither, both are cleared.
            if (!StringUtil.isEmpty(deviceModel) && !StringUtil.isEmpty(deviceName)) {
                holder.setText(R.id.tv_phone_type, "" + recordBean.getDeviceModel());
                holder.setText(R.id.tv_pad_name, deviceName);
            } else if (!StringUtil.isEmpty(deviceModel)) {
                holder.setText(R.id.tv_phone_type, "");
                holder.setText(R.id.tv_pad_name, recordBean.getDeviceModel() + "");
            } else if (!StringUtil.isEmpty(deviceName)) {
                holder.setText(R.id.tv_phone_type, "");
                holder.setText(R.id.tv_pad_name, recordBean.getDeviceName() + "");
            } else {
                holder.setText(R.id.tv_phone_type, "");
                holder.setText(R.id.tv_pad_name, "");
            }
        }

        // Appending after setText places the local-device label right after the shown name, so a
        // name Tab becomes Tab followed by the local_device string.
        TextView textView = (TextView) holder.getView(R.id.tv_pad_name);

        //第一个为本机设备，隐藏删除按钮
        if (position == 0) {
            holder.setViewVisibility(R.id.ll_delected_fork, View.GONE);
            textView.append(getContext().getResources().getText(R.string.local_device));
        } else {
            holder.setViewVisibility(R.id.ll_delected_fork, View.VISIBLE);
            textView.append("");
        }

        //设置删除点击
        holder.getView(R.id.ll_delected_fork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecordClickListener != null) {
                    onRecordClickListener.onRecordClick(recordBean, position);
                }
            }
        });
    }

    public String getUnknow() {
        return context.getResources().getString(R.string.unknow);
    }

    /**
     * 删除数据
     *
     * @param bean 要删除的数据
     */
    public void deleteData(DeviceSignBean.DeviceListBean bean) {
        // remove matches the record with equals. If the record is not in the list, nothing is
        // removed but the full refresh still runs, and any exception is swallowed.
        if (getDatas() != null) {
            try {
                getDatas().remove(bean);
                notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    public interface OnRecordClickListener {
        public void onRecordClick(DeviceSignBean.DeviceListBean loginDetailResultBean, int position);
    }
}
