/*
 * An EditText that treats a tap on its right compound drawable as a drop-arrow click and reports
 * it through OnDropArrowClickListener. Before each touch, dispatchTouchEvent tidies the selection.
 * On ACTION_UP, onTouchEvent compares the touch x with the drawable's area to choose between an
 * arrow click, which turns off focus in touch mode, and normal editing, which turns focus back on.
 */
package brivitor.netlibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class DrawableEditText extends EditText {


    /**
     * Indexes into getCompoundDrawables(), which returns drawables in left, top, right, bottom
     * order.
     */
    final int DRAWABLE_LEFT = 0;
    final int DRAWABLE_TOP = 1;
    final int DRAWABLE_RIGHT = 2;
    final int DRAWABLE_BOTTOM = 3;

    private OnDropArrowClickListener onDropArrowClickListener;

    //    抽出一个接口用来进行箭头点击事件
    public interface OnDropArrowClickListener {
        void onDropArrowClick();
    }

    //    设置事件接口
    public void setOnDropArrowClickListener(OnDropArrowClickListener onDropArrowClickListener) {
        this.onDropArrowClickListener = onDropArrowClickListener;
    }

    public DrawableEditText(Context context) {
        super(context);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //去除触摸闪现
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        // A negative index means no selection exists, so the cursor is placed at the end of the
        // text before the touch is handled.
        if (selectionStart < 0 || selectionEnd < 0) {
            Selection.setSelection(getText(), getText().length());
        } else if (selectionStart != selectionEnd) {
            // With a highlighted range, the same content is set again on the down event only, so
            // the tap is handled against freshly set text rather than the existing range.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                Editable text = getText();
                setText(null);
                setText(text);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Without a right drawable the check is skipped, and the focus flags keep whatever the
            // last tap left them as.
            Drawable drawable = getCompoundDrawables()[DRAWABLE_RIGHT];
            if (drawable != null) {
                // The hit area is the strip covered by the drawable plus the right padding: with
                // width 600, padding 20 and a 48 px drawable, any x from 532 counts as an arrow
                // tap.
                if (event.getX() >= (getWidth() - getPaddingRight() - drawable.getIntrinsicWidth())) {
                    // 当点击下拉箭头时 设置焦点不可触焦
                    setFocusableInTouchMode(false);
                    // 设置事件不为空即为箭头触发了点击事件
                    if (onDropArrowClickListener != null) {
                        onDropArrowClickListener.onDropArrowClick();
                    }
                } else {
                    // 设置焦点可触焦
                    setFocusableInTouchMode(true);
                    setFocusable(true);
                }
            }
        }
        // The event is passed to EditText in every case, so cursor and text handling still run
        // after an arrow tap.
        return super.onTouchEvent(event);
    }
}
