package com.android.baselibrary.widget.MDialog;

public interface OnBindViewListener {

    void bindView(BindViewHolder viewHolder);

}
