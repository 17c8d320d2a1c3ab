/*
 * A TextView that always reports itself focused, so focus-dependent TextView behaviour such as
 * marquee scrolling runs without the view holding real focus.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewMarquee extends TextView{
    public TextViewMarquee(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextViewMarquee(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
