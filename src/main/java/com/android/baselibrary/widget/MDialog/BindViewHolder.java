package com.android.baselibrary.widget.MDialog;

import android.view.View;

/**
 * 持有 RDialog 的根布局
 */
public class BindViewHolder {
    public View bindView;

    public BindViewHolder(View view) {
        this.bindView = view;
    }
}
