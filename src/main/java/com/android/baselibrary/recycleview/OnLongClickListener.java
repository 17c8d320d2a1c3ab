package com.android.baselibrary.recycleview;

import android.view.View;

/**
 * 条目长按
 */
public interface OnLongClickListener {
    void onLongClick(View view, int position);
}
