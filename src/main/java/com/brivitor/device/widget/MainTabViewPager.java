package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.baselibrary.widget.TounchScrollViewPager;

/**
 * Pager of PadPreviewFragment: TounchScrollViewPager, whose swiping setScroll(false) turns off.
 */
public class MainTabViewPager extends TounchScrollViewPager {

    public MainTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
