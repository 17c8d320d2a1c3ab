/*
 * Gives the EditText focus and sets the window's soft input mode so the keyboard is shown whenever
 * the window gains input focus.
 */
package brivitor.netlibrary.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * 打开输入键盘工具类
 */
public class RequestSoftWinHelper {

    public static void requestSoftWin(Activity mActivity, EditText editText) {
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
