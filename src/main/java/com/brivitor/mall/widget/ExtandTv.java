/*
 * TextView subclass with no added behavior; the one- and two-argument constructors chain to the
 * three-argument one, passing null attributes and a zero default style.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ExtandTv extends TextView {
    public ExtandTv(Context context) {
        this(context, null);
    }

    public ExtandTv(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtandTv(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
