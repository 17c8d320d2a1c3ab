/*
 * Lists pads for renewal, one inflated pad_item row each, and tracks which single pad is checked.
 * setData shows a check mark from the pad's check flag, the pad name or else its code, a tier icon
 * from the grade, and a divider on every row but the last. A row click reports its position to
 * ItemClickListener. padStatus moves the check to one pad and rebinds all rows.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;

import java.util.List;

import brivitor.netlibrary.bean.DeviceBean;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class RenewPadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DeviceBean.PadListBean> mPadBeans;
    private ItemClickListener mListener;
    /**
     * Holds only the most recently created holder, not any particular row.
     */
    private PadViewHolder mViewHolder;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The list is kept by reference, so padStatus and getPadBeans act on the caller's own objects.
     */
    public RenewPadAdapter(Context context, List<DeviceBean.PadListBean> datas, ItemClickListener listener) {
        this.mContext = context;
        this.mPadBeans = datas;
        this.mListener = listener;
    }


    public List<DeviceBean.PadListBean> getPadBeans() {
        return mPadBeans;
    }


    @Override
    public int getItemCount() {
        return null == mPadBeans ? 0 : mPadBeans.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LoggUtils.i("rv_log", "执行1111");
        PadViewHolder padViewHolder = (PadViewHolder) holder;
        padViewHolder.setData(position);
        LoggUtils.i("rv_log", "执行1111:" + padViewHolder.itemView.getHeight());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LoggUtils.i("rv_log", "执行1111");
        View v = LayoutInflater.from(mContext).inflate(R.layout.pad_item, parent, false);
        mViewHolder = new PadViewHolder(v);
        return mViewHolder;
    }

    public class PadViewHolder extends RecyclerView.ViewHolder {
        private ImageView isCheckImv;
        private ImageView padTypeImv;
        private TextView padCodeTv;
        private View line;

        public PadViewHolder(View itemView) {
            super(itemView);
            isCheckImv = itemView.findViewById(R.id.imv_check);
            padTypeImv = itemView.findViewById(R.id.imv_pad_type);
            padCodeTv = itemView.findViewById(R.id.tv_pad_code);
            line = itemView.findViewById(R.id.bg_view_line);
        }

        /**
         * Every visible part is set on each bind, so a recycled row keeps nothing from the pad it
         * showed before.
         */
        public void setData(final int position) {
            DeviceBean.PadListBean padListBean = mPadBeans.get(position);
            if (!padListBean.getIsCheck()) {
                isCheckImv.setVisibility(View.GONE);
            } else {
                isCheckImv.setVisibility(View.VISIBLE);
            }
            String padCode = padListBean.getPadCode();
            String padName = padListBean.getPadName();
            // The name wins when non-empty; otherwise the code is shown.
            if (!StringUtil.isEmpty(padName)){
                padCodeTv.setText(padName);
            }else {
                padCodeTv.setText(padCode);
            }
            // Grade "2" gets the free icon; any other value, null included, gets the VIP icon.
            if ("2".equals(padListBean.getPadGrade())) {
                padTypeImv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_pad_free));
            } else {
                padTypeImv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_pad_vip));
            }

            // With 3 pads, positions 0 and 1 get the grey divider and position 2 gets a
            // transparent one.
            if (position == mPadBeans.size() - 1) {
                line.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            } else {
                line.setBackgroundColor(mContext.getResources().getColor(R.color.color_ebebeb));
            }
            // The click reports the position captured when the row was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public PadViewHolder getViewHolder() {
        return mViewHolder;
    }


    /**
     * Clears every check flag and then checks the given pad, so at most one is checked as long as
     * padBean is an element of the list.
     */
    public void padStatus(DeviceBean.PadListBean padBean) {
        for (int i = 0; i < getPadBeans().size(); i++) {
            DeviceBean.PadListBean padBean1 = getPadBeans().get(i);
            if (padBean1.getIsCheck()) {
                padBean1.setCheck(false);
            }
        }
        // A null argument leaves every pad unchecked.
        if (padBean != null) {
            padBean.setCheck(true);
        }
        // Rebinds every row so the check marks match the new flags.
        notifyDataSetChanged();
    }


}
