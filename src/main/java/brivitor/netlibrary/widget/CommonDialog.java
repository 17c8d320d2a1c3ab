/*
 * A full-screen Android dialog built from one inflated layout, with a title, a message, an icon,
 * an optional custom view and up to two text buttons, all set through chainable setters that
 * return the dialog. The layout is inflated and set as content in the constructor, so the setters
 * work before show(). When the dialog is shown, a show listener reveals the panel and plays the
 * chosen Effectstype animation on the root layout. A tap on the full-screen root dismisses only
 * when both cancel flags are true. dismiss() hides both button texts, so a reused instance needs
 * them set again.
 */
package brivitor.netlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brivitor.netlibrary.R;
import brivitor.netlibrary.widget.dialog.BaseEffects;
import brivitor.netlibrary.widget.dialog.Effectstype;

public class CommonDialog extends Dialog implements android.content.DialogInterface {

    private TextView tv_title;
    private TextView tv_content;
    private ImageView iv_icon;
    private FrameLayout fl_custom_view;

    private LinearLayout ll_top;
    private LinearLayout ll_content;

    private TextView tv_left;
    private TextView tv_right;

    private RelativeLayout rl_left_button;
    private RelativeLayout rl_right_button;
    private View dialogView;
    private View v_line;
    private RelativeLayout rl_main;
    private LinearLayout ll_dialog;

    /**
     * setDefault() applies these four strings through Color.parseColor; each must stay a valid
     * "#AARRGGBB" or "#RRGGBB" string, or parsing throws IllegalArgumentException.
     */
    private final String defTextColor = "#FFFFFFFF";
    private final String defDividerColor = "#FFFFFFFF";
    private final String defMsgColor = "#FFFFFFFF";
    private final String defDialogColor = "#FFFFFFFF";

    /**
     * Used by the show listener to pick the entrance animation; a null set through setEffect is
     * turned back into Fadein when the dialog is shown.
     */
    private Effectstype type = Effectstype.Fadein;
    /**
     * Animation length in ms for start(): -1 keeps the animator's own duration, and any other
     * value is used as its absolute value, so -300 runs for 300.
     */
    private int mDuration = 200;
    /**
     * Outside-tap dismissal on rl_main needs this flag and isOutsideCancelable to both be true;
     * each is kept in step with the Dialog setting by its setter.
     */
    private boolean isCancelable = true;
    private boolean isOutsideCancelable = false;

    private static int mOrientation = 1;


    public CommonDialog(Context context) {
        super(context);
        init(context);
    }


    public CommonDialog(Context context, int themeready) {
        super(context, themeready);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MATCH_PARENT in both directions makes the window cover the screen, so rl_main fills it
        // and a tap on it outside the panel stands in for a touch outside the dialog.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        // The translucent status flag exists only from KitKat, so older releases skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static CommonDialog getInstance(Context context) {
        return new CommonDialog(context, R.style.dialog_untran);
    }

    /**
     * Runs from both constructors, so every view field is bound and the content set before any
     * setter or show() can use them.
     */
    private void init(Context context) {
        dialogView = View.inflate(context, R.layout.layout_dialog, null);
        ll_dialog = dialogView.findViewById(R.id.ll_dialog);
        rl_main = dialogView.findViewById(R.id.rl_main);

        ll_top = dialogView.findViewById(R.id.ll_top);
        ll_content = dialogView.findViewById(R.id.ll_content);
        fl_custom_view = dialogView.findViewById(R.id.fl_custom_view);

        tv_title = dialogView.findViewById(R.id.tv_title);
        tv_content = dialogView.findViewById(R.id.tv_content);
        iv_icon = dialogView.findViewById(R.id.iv_icon);

        v_line = dialogView.findViewById(R.id.v_line);
        rl_left_button = dialogView.findViewById(R.id.rl_left_button);
        rl_right_button = dialogView.findViewById(R.id.rl_right_button);
        tv_left = dialogView.findViewById(R.id.tv_left);
        tv_right = dialogView.findViewById(R.id.tv_right);


        setContentView(dialogView);


        // Dialog keeps a single show listener, so a caller that sets its own later replaces this
        // one and the panel reveal and entrance animation no longer run.
        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ll_dialog.setVisibility(View.VISIBLE);
                if (type == null) {

                    type = Effectstype.Fadein;
                }
                start(type);


            }
        });

        // The root fills the window, so this click handler sees taps around the panel; with either
        // flag false the tap is ignored.
        rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCancelable && isOutsideCancelable) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Uses setBackgroundColor on ll_dialog, which replaces its background drawable rather than
     * tinting it as setDialogColor does.
     */
    public void setDefault() {
        tv_title.setTextColor(Color.parseColor(defTextColor));
        v_line.setBackgroundColor(Color.parseColor(defDividerColor));
        tv_content.setTextColor(Color.parseColor(defMsgColor));
        ll_dialog.setBackgroundColor(Color.parseColor(defDialogColor));
    }


    public CommonDialog setDividerColor(String color) {
        v_line.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public CommonDialog setDividerColor(int color) {
        v_line.setBackgroundColor(color);
        return this;
    }


    /**
     * A null title hides the whole ll_top row through toggleView; any non-null text, even an empty
     * one, shows it.
     */
    public CommonDialog setTitles(CharSequence title) {
        toggleView(ll_top, title);
        tv_title.setText(title);
        return this;
    }

    public CommonDialog setTitleColor(String color) {
        tv_title.setTextColor(Color.parseColor(color));
        return this;
    }

    /**
     * @param position Gravity.CENTER_HORIZONTAL 表示内容居中， Gravity.LEFT 表示居左
     */
    public CommonDialog setTitlesPosition(int position) {
        tv_title.setGravity(position);
        return this;
    }

    public CommonDialog setTitleColor(int color) {
        tv_title.setTextColor(color);
        return this;
    }

    /**
     * The int is boxed when passed to toggleView, so it is never null and ll_content is always
     * shown.
     */
    public CommonDialog setContents(int strId) {
        toggleView(ll_content, strId);
        tv_content.setText(strId);
        return this;
    }

    public CommonDialog setContents(CharSequence content) {
        toggleView(ll_content, content);
        tv_content.setText(content);
        return this;
    }

    public CommonDialog setContentColor(String color) {
        tv_content.setTextColor(Color.parseColor(color));
        return this;
    }

    public CommonDialog setContentColor(int color) {
        tv_content.setTextColor(color);
        return this;
    }

    /**
     * 设置文字大小
     */
    public CommonDialog setContentTextSize(float size) {
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /**
     * Tints the existing background drawable through getColorFilter, so ll_dialog needs a
     * background from the layout; a null getBackground() would throw.
     */
    public CommonDialog setDialogColor(String color) {
        ll_dialog.getBackground().setColorFilter(getColorFilter(Color.parseColor(color)));
        return this;
    }

    public CommonDialog setDialogColor(int color) {
        ll_dialog.getBackground().setColorFilter(getColorFilter(color));
        return this;
    }

    public CommonDialog setIconPic(int icon) {
        iv_icon.setImageResource(icon);
        return this;
    }

    public CommonDialog setIconPic(Drawable drawable) {
        iv_icon.setImageDrawable(drawable);
        return this;
    }

    public CommonDialog setDurationTime(int duration) {
        this.mDuration = duration;
        return this;
    }

    public CommonDialog setEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public CommonDialog setLeftDrawable(int id) {
        tv_left.setBackgroundResource(id);
        return this;
    }

    /**
     * The value goes straight to setTextColor, so it is a color value, not a resource id; the same
     * holds for setRightTextColor.
     */
    public CommonDialog setLeftTextColor(int id) {
        tv_left.setTextColor(id);
        return this;
    }

    public CommonDialog setRightDrawable(int id) {
        tv_right.setBackgroundResource(id);
        return this;
    }

    public CommonDialog setRightTextColor(int id) {
        tv_right.setTextColor(id);
        return this;
    }

    /**
     * Besides setting the size in sp, this also switches the text to the default bold typeface;
     * setLeftTextSize does the same for the left button.
     */
    public CommonDialog setRightTextSize(int id) {
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, id);
        tv_right.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return this;
    }

    public CommonDialog setLeftTextSize(int id) {
        tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, id);
        tv_left.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return this;
    }

    /**
     * Makes the text visible again, which is needed after dismiss() has hidden it.
     */
    public CommonDialog setLeftText(CharSequence text) {
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setText(text);
        return this;
    }

    public CommonDialog setRightText(CharSequence text) {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(text);
        return this;
    }

    /**
     * @param position Gravity.CENTER_HORIZONTAL 表示内容居中， Gravity.LEFT 表示居左
     */
    public CommonDialog setRightTitlesPosition(int position) {
        tv_right.setGravity(position);
        return this;
    }

    public void setRightTag(String randomString) {
        tv_right.setTag(randomString);
    }

    /**
     * The cast throws ClassCastException if another caller stored a non-String tag; with no tag it
     * returns null.
     */
    public String getRightTag() {
        return (String) tv_right.getTag();
    }

    public CommonDialog setLeftClick(View.OnClickListener click) {
        tv_left.setOnClickListener(click);
        return this;
    }

    public CommonDialog setRightClick(View.OnClickListener click) {

        tv_right.setOnClickListener(click);
        return this;
    }

    public CommonDialog setRightPadding(int paddingLeft, int paddingTop, int paddingRight, int
            paddingBottom) {
        tv_right.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return this;
    }

    /**
     * Any earlier child is removed first, so the frame holds at most one custom view.
     */
    public CommonDialog setCustomView(int resource, Context context) {
        View customView = View.inflate(context, resource, null);
        if (fl_custom_view.getChildCount() > 0) {
            fl_custom_view.removeAllViews();
        }
        fl_custom_view.addView(customView);
        fl_custom_view.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setCustomView(View resource, Context context) {
        if (fl_custom_view.getChildCount() > 0) {
            fl_custom_view.removeAllViews();
        }
        // A view that already has a parent makes addView throw IllegalStateException, so pass a
        // view that is detached.
        fl_custom_view.addView(resource);
        fl_custom_view.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog isCancelableOnTouchOutside(boolean cancelable) {
        this.isOutsideCancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public CommonDialog isCancelable(boolean cancelable) {
        this.isCancelable = cancelable;
        setCancelable(cancelable);
        return this;
    }

    /**
     * Chooses visibility from null alone: null gives GONE, anything else VISIBLE.
     */
    private void toggleView(View view, Object obj) {
        if (obj == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param num           1: one button row, 0: no buttons
     * @param hideLeftButton with one button, true hides the left button layout,
     *                      false keeps it but hides the left text
     */
    public CommonDialog setButtonNum(int num, boolean hideLeftButton) {
        // With num 1 and hideLeftButton false, both containers stay visible but the left text is
        // GONE; any num other than 0 or 1 leaves the buttons as they were.
        if (1 == num) {
            if (hideLeftButton) {
                rl_left_button.setVisibility(View.GONE);
                rl_right_button.setVisibility(View.VISIBLE);
            } else {
                rl_left_button.setVisibility(View.VISIBLE);
                rl_right_button.setVisibility(View.VISIBLE);
                tv_left.setVisibility(View.GONE);
            }
        } else if (0 == num) {
            rl_left_button.setVisibility(View.GONE);
            rl_right_button.setVisibility(View.GONE);
        }

        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Called from the show listener; the animator runs on rl_main, the full-screen root, not on
     * the inner panel.
     */
    private void start(Effectstype type) {

        BaseEffects animator = type.getAnimator();

        if (mDuration != -1) {

            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(rl_main);
    }

    @Override
    public void dismiss() {
        // Both button texts are hidden after the dismissal, so the next show needs
        // setLeftText/setRightText to show them again.
        super.dismiss();
        tv_left.setVisibility(View.GONE);
        tv_right.setVisibility(View.GONE);

    }

    /**
     * The matrix drops the source RGB and keeps its alpha, so the drawable becomes one flat color
     * with its shape intact; the alpha byte of color is ignored. For 0xFF336699 the offsets are
     * 0x330000/0xffff = 51, 0x6600/0xff = 102 and 0x99 = 153.
     */
    private ColorFilter getColorFilter(int color) {
        return new ColorMatrixColorFilter(new float[]{
                0, 0, 0, 0, (color & 0xff0000) / 0xffff,
                0, 0, 0, 0, (color & 0xff00) / 0xff,
                0, 0, 0, 0, (color & 0xff),
                0, 0, 0, 1, 0});
    }

}
