/*
 * A FrameLayout that adds nothing to its parent: each of its three constructors passes its
 * arguments straight to the matching FrameLayout constructor, so it behaves like a plain frame in
 * code or XML.
 */
package com.brivitor.user.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ButtonWithLoadStatusLayout extends FrameLayout {
    public ButtonWithLoadStatusLayout(@NonNull Context context) {
        super(context);
    }

    public ButtonWithLoadStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonWithLoadStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
