package com.brivitor.deviceapi.listener;

/**
 * Told when a pop-up over the pad list shows or hides, with the height of the view it covers.
 */
public interface OnLayoutListener {
    void onPopShow(int height);

    void onPopHide(int height);
}
