/*
 * Declares what a clipboard popup controller such as ClipboardHelper offers its host.
 */
package com.brivitor.global.clipboard;

import android.view.View;

public interface ClipboardInterfact {
    void clipboardDialog(View archor,boolean isFull);

    void onClip(int position);

    void onDestory();

    void updatePopup(int orientation);

}
