/*
 * Single-method callback interface whose one method receives a BindViewHolder.
 */
package com.brivitor.global.widget.MDialog;

public interface OnBindViewListener {

    void bindView(BindViewHolder viewHolder);

}
