package brivitor.netlibrary.dialog;

import android.content.Context;

/**
 * Dialog 布局辅助类，同 com.android.baselibrary.dialog.DialogViewHelper
 */
public class DialogViewHelper extends com.android.baselibrary.dialog.DialogViewHelper {

    public DialogViewHelper(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public DialogViewHelper(Context context) {
        super(context);
    }
}
