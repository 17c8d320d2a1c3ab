/*
 * Lets a caller learn that this popup has just been shown as a drop-down under an anchor view. The
 * listener is optional and runs on the caller's thread, right after the superclass has put the
 * window on screen.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.android.baselibrary.utils.LoggUtils;

public class DevicePopuWindow extends PopupWindow {


    private View mContentView;
    private OnPopuwwindowListener mListener;

    public DevicePopuWindow(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier listener. Passing null turns the callback off, and only the log line is
     * written.
     */
    public void setShowListener(OnPopuwwindowListener listener) {
        mListener = listener;
    }

    public interface OnPopuwwindowListener{
        void onPopuwindowShowed();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The window is shown first, so the listener runs once the popup is on screen.
        // showAtLocation does not pass through this override and fires no callback.
        super.showAsDropDown(anchor, xoff, yoff);
        if(mListener!=null){
            LoggUtils.i("show_log","掉起显示1");
            mListener.onPopuwindowShowed();
        }else {
            LoggUtils.i("show_log","掉起显示2");
        }
    }

    /**
     * focusable defaults to true here.
     */
    public DevicePopuWindow(View contentView, int width, int height) {
        this(contentView, width, height, true);
    }

    public DevicePopuWindow(View contentView, int width, int height,
                                 boolean focusable) {
        super(contentView, width, height, focusable);
        mContentView = contentView;
    }
}
