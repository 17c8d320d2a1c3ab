package brivitor.netlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Callers import this name; it is com.android.basecomp.widget.EllipsizeTextView.
 */
public class EllipsizeTextView extends com.android.basecomp.widget.EllipsizeTextView {

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
