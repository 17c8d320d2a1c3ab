package com.brivitor.global.widget.MDialog;

import android.view.View;

/**
 * Holds the content view of an {@link RDialog}; listeners look the dialog's views up in {@link #bindView}.
 */
public class BindViewHolder {

    public View bindView;

    public BindViewHolder(View view) {
        this.bindView = view;
    }
}
