package com.brivitor.filestorage.listener;

/** Where a picked document was copied to, and whether the copy succeeded. */
public interface OnSaveFileListener {
    void onSave(String path, boolean isSaveSuccess);
}
