package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 设备页指示器，与 basecomp 的 XIndicator 相同
 */
public class XIndicator extends com.android.basecomp.widget.XIndicator {
    public XIndicator(Context context) {
        super(context);
    }

    public XIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
