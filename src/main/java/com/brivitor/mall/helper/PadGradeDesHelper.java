/*
 * Fills a five-column grid with a copy of the given description strings; notifyData redraws it
 * later.
 */
package com.brivitor.mall.helper;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.mall.R;
import com.brivitor.mall.adapter.PadGradeDesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 设备等级描述帮助类
 */
public class PadGradeDesHelper {
    private PadGradeDesAdapter mPadGradeDesAdapter;
    private RecyclerView mGradeDesRv;
    private List<String> mDess = new ArrayList<>();
    private GridLayoutManager mPadGradeDesGridLayout;

    public void initDes(Context ctx, RecyclerView gradeDesRv, List<String> desPrefixs) {
        this.mGradeDesRv = gradeDesRv;
        // Clearing first means repeated calls replace the descriptions instead of appending them.
        // A null list leaves the grid empty.
        mDess.clear();
        if (desPrefixs != null) {
            mDess.addAll(desPrefixs);
        }
        this.mPadGradeDesAdapter = new PadGradeDesAdapter(ctx, mDess, R.layout.mall_pad_property_des_item);
        this.mPadGradeDesGridLayout = new GridLayoutManager(ctx, 5);
        this.mGradeDesRv.setLayoutManager(mPadGradeDesGridLayout);
        this.mGradeDesRv.setAdapter(mPadGradeDesAdapter);
    }

    public void notifyData() {
        if (mPadGradeDesAdapter != null) {
            mPadGradeDesAdapter.notifyDataSetChanged();
        }
    }
}
