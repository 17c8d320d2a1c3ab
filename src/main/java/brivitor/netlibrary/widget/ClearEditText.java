package brivitor.netlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Callers import this name; it is com.android.baselibrary.widget.ClearEditText.
 */
public class ClearEditText extends com.android.baselibrary.widget.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
