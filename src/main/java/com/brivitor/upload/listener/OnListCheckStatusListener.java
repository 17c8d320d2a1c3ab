package com.brivitor.upload.listener;

/** A list switched into or out of its check (select) style. */
public interface OnListCheckStatusListener {
    void onCheckStatus(boolean isAllcheck);
}
