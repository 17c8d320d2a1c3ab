package com.android.baselibrary.recycleview;

/**
 * 多布局支持：返回的布局 id 同时作为 view type
 */
public interface MultiTypeSupport<DATA> {
    int getLayoutId(DATA item, int position);
}
