package com.brivitor.global.widget.MDialog;

import android.app.DialogFragment;

/**
 * Dialog whose view click listeners ({@link OnViewClickListener}) receive it to dismiss it.
 */
public class RDialog extends DialogFragment {
}
