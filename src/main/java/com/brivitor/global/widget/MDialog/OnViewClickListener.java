/*
 * Single-method callback interface taking a BindViewHolder, a View and an RDialog.
 */
package com.brivitor.global.widget.MDialog;

import android.view.View;

public interface OnViewClickListener {

    void onViewClick(BindViewHolder viewHolder, View v, RDialog attachDialog);

}
