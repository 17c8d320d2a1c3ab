package com.brivitor.global.widget.loadinganimation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The loading spinner of the older screens. */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
