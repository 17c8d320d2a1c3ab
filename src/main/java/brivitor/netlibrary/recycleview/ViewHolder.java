package brivitor.netlibrary.recycleview;

import android.view.View;

/**
 * Callers import this name; it is com.android.baselibrary.recycleview.ViewHolder.
 */
public class ViewHolder extends com.android.baselibrary.recycleview.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
