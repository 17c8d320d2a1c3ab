package com.android.baselibrary.widget.MDialog;

import android.view.View;

public interface OnViewClickListener {

    void onViewClick(BindViewHolder viewHolder, View v, RDialog attachDialog);

}
