package brivitor.netlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Callers import this name; it is com.android.baselibrary.widget.CircleImageView.
 */
public class CircleImageView extends com.android.baselibrary.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
