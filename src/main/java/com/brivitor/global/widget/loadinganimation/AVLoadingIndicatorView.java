package com.brivitor.global.widget.loadinganimation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The loading spinner of the older screens: a() shows it, b() hides it. */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        setVisibility(VISIBLE);
    }

    public void b() {
        setVisibility(GONE);
    }
}
