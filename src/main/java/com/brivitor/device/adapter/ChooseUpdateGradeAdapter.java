package com.brivitor.device.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity;
import com.brivitor.device.R;

import java.util.List;

/**
 * The grades a pad can be upgraded to; a tap hands the grade to the listener.
 */
public class ChooseUpdateGradeAdapter extends CommonRecyclerAdapter<UpdateGradeEntity> {

    public interface OnGradeListener {
        void onGrade(UpdateGradeEntity data);
    }

    private final OnGradeListener mListener;

    public ChooseUpdateGradeAdapter(Context context, List<UpdateGradeEntity> datas, int layoutId, OnGradeListener listener) {
        super(context, datas, layoutId);
        mListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, UpdateGradeEntity itemData, int position) {
        holder.setText(R.id.pad_grade_name_tv, itemData.getClassifyName());
        holder.itemView.setOnClickListener(v -> mListener.onGrade(itemData));
    }
}
