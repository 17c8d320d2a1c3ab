package brivitor.netlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import brivitor.netlibrary.R;

/**
 * 标题栏：左侧返回、中间标题、右侧文字按钮，放在 id 为 main_tool_bar 的 Toolbar 中。
 */
public class SimpleToolbar extends FrameLayout {

    private final ImageView ivBack;
    private final TextView tvMainTitle;
    private final TextView tvRightTitle;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Toolbar toolbar = new Toolbar(context);
        toolbar.setId(R.id.main_tool_bar);
        toolbar.setContentInsetsAbsolute(0, 0);
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ivBack = new ImageView(context);
        ivBack.setImageResource(R.drawable.abc_ic_ab_back_material);
        toolbar.addView(ivBack, new Toolbar.LayoutParams(Gravity.START | Gravity.CENTER_VERTICAL));

        tvMainTitle = new TextView(context);
        tvMainTitle.setTextSize(18);
        toolbar.addView(tvMainTitle, new Toolbar.LayoutParams(Gravity.CENTER));

        tvRightTitle = new TextView(context);
        tvRightTitle.setVisibility(GONE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        tvRightTitle.setPadding(pad, pad / 2, pad, pad / 2);
        toolbar.addView(tvRightTitle, new Toolbar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setMainTitle(String title) {
        tvMainTitle.setText(title);
    }

    public void setMainTitleColor(int color) {
        tvMainTitle.setTextColor(color);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    /**
     * 显示右侧文字
     */
    public void setRightTextVisible(String text) {
        tvRightTitle.setVisibility(VISIBLE);
        tvRightTitle.setText(text);
    }

    public void setRightTitleColor(int color) {
        tvRightTitle.setTextColor(color);
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        tvRightTitle.setOnClickListener(listener);
    }

    /**
     * 右侧按钮的点击
     */
    public void setGiftClickListener(View.OnClickListener listener) {
        tvRightTitle.setOnClickListener(listener);
    }
}
