package brivitor.netlibrary.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Indicator strip under a banner; a PageBean names it as the indicator of its pages.
 */
public class TransIndicator extends LinearLayout {

    public TransIndicator(Context context) {
        super(context);
    }

    public TransIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
