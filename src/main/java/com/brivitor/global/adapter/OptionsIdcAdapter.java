package com.brivitor.global.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.global.R;
import com.brivitor.global.bean.IdcItemBean;

import java.util.List;

/**
 * 机房选择列表: one row a region, exactly one checked.
 */
public class OptionsIdcAdapter extends CommonRecyclerAdapter<IdcItemBean> {

    private OnItemClickListener mListener;

    public OptionsIdcAdapter(Context context, List<IdcItemBean> datas, int layoutId, OnItemClickListener listener) {
        super(context, datas, layoutId);
        mListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, IdcItemBean bean, int pos) {
        holder.setText(R.id.idc_tv, bean.getIdcName() + "");
        CheckBox checkBox = holder.getView(R.id.idc_check);
        checkBox.setChecked(bean.isCheck());
        holder.setClickListener(holder.itemView, pos, mListener);
        holder.setClickListener(checkBox, pos, mListener);
    }

    /**
     * Checks the row at position and unchecks the others; returns its bean, or null for a
     * position outside the list.
     */
    public IdcItemBean optionIdc(int position) {
        List<IdcItemBean> datas = getDatas();
        if (datas == null || position < 0 || position >= datas.size()) {
            return null;
        }
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setCheck(i == position);
        }
        notifyDataSetChanged();
        return datas.get(position);
    }
}
