package com.brivitor.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.user.R;
import com.brivitor.user.bean.UserLoginRecordBean;

import java.util.List;

/**
 * Login records: the icon and device label come from clientType; location and date fall back to
 * the unknown text.
 */
public class DeviceSignRecordAdapter extends CommonRecyclerAdapter<UserLoginRecordBean.LoginListBean> {
    private OnRecordClickListener onRecordClickListener;

    public DeviceSignRecordAdapter(Context context, List<UserLoginRecordBean.LoginListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final UserLoginRecordBean.LoginListBean recordBean, final int position) {
        if (recordBean != null) {
            String clientType = recordBean.getClientType();
            ImageView osImv = holder.getView(R.id.imv_login_os);
            if ("android".equals(clientType)) {
                osImv.setImageResource(R.drawable.icon_android_gray);
                holder.setText(R.id.tv_mobile_brant, orUnknow(recordBean.getMobileModel()));
            } else if ("ios".equals(clientType)) {
                osImv.setImageResource(R.drawable.icon_ios_gray);
                holder.setText(R.id.tv_mobile_brant, orUnknow(recordBean.getMobileModel()));
            } else if ("web".equals(clientType)) {
                osImv.setImageResource(R.drawable.icon_web_gray);
                holder.setText(R.id.tv_mobile_brant, orUnknow(recordBean.getCoreVersion()));
            } else if ("win".equals(clientType)) {
                osImv.setImageResource(R.drawable.icon_pc_gray);
                holder.setText(R.id.tv_mobile_brant, orUnknow(recordBean.getPcName()));
            } else {
                osImv.setImageDrawable(null);
                holder.setText(R.id.tv_mobile_brant, orUnknow(null));
            }
            holder.setText(R.id.tv_locattion, orUnknow(recordBean.getLoginAddr()));
            holder.setText(R.id.tv_login_time, orUnknow(recordBean.getLoginDate()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecordClickListener != null) {
                    onRecordClickListener.onRecordClick(recordBean, position);
                }
            }
        });
    }

    private String orUnknow(String text) {
        return StringUtil.isEmpty(text) ? getContext().getResources().getString(R.string.unknow) : text;
    }

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    public interface OnRecordClickListener {
        void onRecordClick(UserLoginRecordBean.LoginListBean loginListBean, int position);
    }
}
