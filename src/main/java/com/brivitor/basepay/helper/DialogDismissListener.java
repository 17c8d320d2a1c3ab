package com.brivitor.basepay.helper;

/** Told when a pop-up is gone (dismissed or cancelled) or was not needed. */
public interface DialogDismissListener {
    void onDialogDismiss();
}
