/*
 * A Button subclass whose constructors and onLayout only pass through to Button, so it behaves
 * like a plain Button; it also declares a nested OnLayoutListener callback that reports a width
 * and height.
 */
package brivitor.netlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomBottom extends Button {
    public CustomBottom(Context context) {
        super(context);
    }

    public CustomBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public interface OnLayoutListener {
        void onLayouted(int width, int height);
    }
}
