package brivitor.netlibrary.widget.loading;

import android.app.Activity;

/**
 * Callers import this name; it is com.android.baselibrary.widget.loading.PromptDialog.
 */
public class PromptDialog extends com.android.baselibrary.widget.loading.PromptDialog {

    public PromptDialog(Activity activity) {
        super(activity);
    }
}
