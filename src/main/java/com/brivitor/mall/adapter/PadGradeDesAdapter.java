package com.brivitor.mall.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.mall.R;

import java.util.List;

/** One line of a plan class's description per cell. */
public class PadGradeDesAdapter extends CommonRecyclerAdapter<String> {

    public PadGradeDesAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String des, int position) {
        holder.setText(R.id.tv_grade_des, des);
    }
}
