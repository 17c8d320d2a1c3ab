// Stand-in for the streaming SDK's SWKeyEvent (com.fenvitia.play; SDK not in the tree): key and touch input.
package com.fenvitia.play;

import android.view.MotionEvent;

public interface SWKeyEvent {
    void OnKeyDown(int keycode);

    void OnKeyUp(int keycode);

    void OnTouchEvent(int action, int count, int[] xs, int[] ys, float[] ps, MotionEvent e);
}
