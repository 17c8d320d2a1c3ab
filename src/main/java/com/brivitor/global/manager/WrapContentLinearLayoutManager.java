package com.brivitor.global.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The linear list layout of the older list screens. */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
