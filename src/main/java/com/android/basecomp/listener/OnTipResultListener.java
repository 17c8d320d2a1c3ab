package com.android.basecomp.listener;

/**
 * Answer of an explanation dialog: true when the user agreed.
 */
public interface OnTipResultListener {
    void onTipResult(boolean agree);
}
