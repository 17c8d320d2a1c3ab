package com.android.baselibrary.recycleview;

import android.view.View;

/**
 * 条目点击
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
