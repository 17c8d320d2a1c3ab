package com.brivitor.device.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据刷新时 RecyclerView 网格布局出现 IndexOutOfBoundsException（Inconsistency detected）不崩溃
 */
public class RecyclerViewNoBugLinearGridLayoutManager extends GridLayoutManager {
    public RecyclerViewNoBugLinearGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
