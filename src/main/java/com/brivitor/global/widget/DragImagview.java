package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The draggable network badge of the play screen; the view is basecomp's DragImagview.
 */
public class DragImagview extends com.android.basecomp.widget.DragImagview {

    public DragImagview(Context context) {
        super(context);
    }

    public DragImagview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragImagview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
