package com.android.basecomp.widget.verticalpagerlayout;

import android.view.View;

/**
 * Told while VerticalPagerLayout scrolls (the item at the top and how far it is scrolled) and
 * when an item settles at the top.
 */
public interface OnItemScrollListener {
    void onItemScrolled(View item, int position, float positionOffsetPx);

    void onItemSelected(View item, int position);
}
