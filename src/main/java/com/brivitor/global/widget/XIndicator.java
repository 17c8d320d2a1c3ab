/*
 * Draws a row of rounded bars, one per page, with the current bar in its own size and color, and
 * follows a ViewPager by listening to its scroll events. The constructor first converts the dp
 * defaults to pixels, then lets XML attributes override them. setUpViewPager takes the page count
 * and the current item and registers this view as a listener. Each scroll callback stores the page
 * and its fractional offset, and onDraw then rebuilds every rectangle through calculateRectFs
 * before painting. Only setIndicatorIndex and setUpViewPager trigger a redraw themselves; the size
 * and color setters take raw pixels and ints and do not redraw.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivitor.global.R;

public class XIndicator extends View implements ViewPager.OnPageChangeListener {
    //宽度
    private int indicatorWidth = 10;
    //高度
    private int indicatorHeight = 4;
    //选中宽度
    private int selectedIndicatorWidth = 20;
    //选中高度
    private int selectedIndicatorHeight = 4;
    //间距
    private int indicatorHorizontalSpace = 2;
    //选中颜色
    private int selectedIndicatorColor = Color.parseColor("#ED5C55");
    //未选中颜色
    private int unSelectedIndicatorColor = Color.WHITE;
    //总个数
    private int indicatorCount = 0;
    //当前序列
    private int indicatorIndex = 0;
    //指示器坐标
    private RectF[] rectFs;
    //页面滚动偏移比例
    private float offSet = 0f;

    public XIndicator(Context context) {
        this(context, null);
    }

    public XIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        readAttr(context, attrs);
        if (indicatorCount < 0) {
            indicatorCount = 0;
        }
    }

    private void calculateRectFs() {
        // The array is kept only while its length matches the count, but every element is rebuilt
        // on each call.
        if (rectFs == null || rectFs.length!=indicatorCount){
            rectFs = new RectF[indicatorCount];
        }

        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Despite their names, right is the y of the lower content edge and bottom is the content
        // height. deltaY centers each bar vertically: with height 20, no padding and a 4px bar,
        // deltaY is 8 and the bar spans y 8 to 12.
        int right = getHeight() - getPaddingBottom();
        int bottom = getHeight() - getPaddingTop() - getPaddingBottom();
        int deltaY, width;

        for (int i = 0; i < indicatorCount; i++) {
            if (i == indicatorIndex) {
                deltaY = (bottom - selectedIndicatorHeight) / 2;
                width = selectedIndicatorWidth;
            } else {
                deltaY = (bottom - indicatorHeight) / 2;
                width = indicatorWidth;
            }

            RectF rectF = new RectF(left, top + deltaY, left + width, right - deltaY);
            left += width + indicatorHorizontalSpace;
            rectFs[i] = rectF;
        }

        // 按滚动偏移在当前与下一个指示器之间插值
        if (indicatorIndex != indicatorCount - 1) {
            RectF selRectF = rectFs[indicatorIndex];
            RectF tarRectF = rectFs[indicatorIndex + 1];
            float delta = (tarRectF.right - selRectF.right) * offSet;
            float delta1 = (selRectF.left - tarRectF.left) * offSet;

            selRectF.left += delta;
            selRectF.right += delta;

            tarRectF.left += delta1;
            tarRectF.right += delta1;
        }
    }

    private void init(Context context) {
        // Runs before readAttr, so pixel sizes from XML replace these converted defaults. The
        // horizontal spacing is not converted and stays in raw pixels.
        indicatorWidth = dpToPx(indicatorWidth);
        indicatorHeight = dpToPx(indicatorHeight);
        selectedIndicatorWidth = dpToPx(selectedIndicatorWidth);
        selectedIndicatorHeight = dpToPx(selectedIndicatorHeight);
    }

    private void readAttr(Context context, AttributeSet attrs) {
        // Values are read by raw position, so each index must match that attribute's position in
        // R.styleable.XIndicator.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XIndicator);
        indicatorWidth = ta.getDimensionPixelSize(5, indicatorWidth);
        indicatorHeight = ta.getDimensionPixelSize(3, indicatorHeight);
        indicatorHorizontalSpace = ta.getDimensionPixelSize(4, indicatorHorizontalSpace);

        selectedIndicatorWidth = ta.getDimensionPixelSize(8, selectedIndicatorWidth);
        selectedIndicatorHeight = ta.getDimensionPixelSize(7, selectedIndicatorHeight);

        unSelectedIndicatorColor = ta.getColor(2, unSelectedIndicatorColor);
        selectedIndicatorColor = ta.getColor(6, selectedIndicatorColor);

        indicatorCount = ta.getInt(0, 0);
        if (indicatorCount < 0)
            indicatorCount = 0;

        indicatorIndex = ta.getInt(1, 0);

        if (indicatorIndex < 0)
            indicatorIndex = 0;

        // With a count of 0 this leaves the index at -1, which onDraw checks before drawing the
        // selected bar.
        if (indicatorIndex > indicatorCount - 1) {
            indicatorIndex = indicatorCount - 1;
        }
        // The TypedArray must be recycled only after the last read.
        ta.recycle();
    }

    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 4 dp at density 1.5 gives 6.
        return Math.round(dp * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any exception while computing or drawing is swallowed, and the rest of that frame is
        // skipped.
        try {
            calculateRectFs();
            Paint paint = new Paint();
            paint.setColor(Color.GREEN);
            paint.setAntiAlias(true);

            if (rectFs == null)
                return;

            paint.setColor(unSelectedIndicatorColor);
            // Unselected bars are painted first so the selected bar lands on top. During a scroll
            // the rectangles can overlap, as in [6,26] and [11,21].
            for (int i=0;i<rectFs.length;i++) {
                if (indicatorIndex == i)
                    continue;
                RectF rectF = rectFs[i];
                float radiusY = rectF.bottom - rectF.top;
                float radiusX = rectF.right - rectF.left;

                // Half the shorter side gives fully rounded ends, so a square bar becomes a
                // circle.
                float minRadius = Math.min(Math.abs(radiusY / 2), Math.abs(radiusX / 2));
                canvas.drawRoundRect(rectF, minRadius, minRadius, paint);
            }

            if (indicatorIndex < 0 || indicatorIndex >= indicatorCount)
                return;
            paint.setColor(selectedIndicatorColor);
            RectF rectF = rectFs[indicatorIndex];
            float radiusY = rectF.bottom - rectF.top;
            float radiusX = rectF.right - rectF.left;

            float minRadius = Math.min(Math.abs(radiusY / 2), Math.abs(radiusX / 2));
            canvas.drawRoundRect(rectF, minRadius, minRadius, paint);
        }catch (Exception e){
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every bar is first counted at unselected width, then one is swapped for the selected
        // width. For example, 3 bars of 10 with gap 2 give 34, plus 10 makes 44 before padding.
        int width = indicatorWidth * indicatorCount + (indicatorCount - 1) * indicatorHorizontalSpace;
        int height = Math.max(indicatorHeight, selectedIndicatorHeight);

        if (indicatorIndex >= 0 && indicatorIndex < indicatorCount) {
            width += (selectedIndicatorWidth - indicatorWidth);
        }

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // The computed size replaces whatever super.onMeasure chose, so the parent's measure specs
        // are not applied here.
        setMeasuredDimension(width, height);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the scroll and positionOffset its fraction toward
        // the next one. Both feed the sliding in calculateRectFs, and the index is not clamped
        // here.
        indicatorIndex = position;
        offSet = positionOffset;
        // postInvalidate can be called from any thread, unlike invalidate.
        postInvalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    public void setIndicatorCount(int indicatorCount) {
        // This does not request layout or a redraw, so the caller must do that for the new count
        // to take effect.
        this.indicatorCount = indicatorCount;
        // Resetting the offset keeps bars from staying mid-slide after the count changes.
        offSet = 0f;
        if (indicatorIndex > indicatorCount - 1) {
            this.indicatorIndex = indicatorCount - 1;
        }

        if (indicatorIndex < 0)
            indicatorIndex = 0;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setIndicatorHorizontalSpace(int indicatorHorizontalSpace) {
        this.indicatorHorizontalSpace = indicatorHorizontalSpace;
    }

    public void setIndicatorIndex(int indicatorIndex) {
        this.indicatorIndex = indicatorIndex;
        offSet = 0f;
        // The upper clamp runs first, so a count of 0 yields -1 and the lower clamp then raises it
        // to 0.
        if (this.indicatorIndex > indicatorCount - 1) {
            this.indicatorIndex = indicatorCount - 1;
        }

        if (this.indicatorIndex < 0)
            this.indicatorIndex = 0;

        invalidate();
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public void setSelectedIndicatorColor(int selectedIndicatorColor) {
        this.selectedIndicatorColor = selectedIndicatorColor;
    }

    public void setSelectedIndicatorHeight(int selectedIndicatorHeight) {
        this.selectedIndicatorHeight = selectedIndicatorHeight;
    }

    public void setSelectedIndicatorWidth(int selectedIndicatorWidth) {
        this.selectedIndicatorWidth = selectedIndicatorWidth;
    }

    public void setUnSelectedIndicatorColor(int unSelectedIndicatorColor) {
        this.unSelectedIndicatorColor = unSelectedIndicatorColor;
    }

    public void setUpViewPager(@NonNull ViewPager viewPager) {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter!=null){
            indicatorCount = pagerAdapter.getCount();
        }

        indicatorIndex = viewPager.getCurrentItem();
        // Removing before adding keeps repeated calls from registering this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Layout is requested because the measured width depends on the page count.
        requestLayout();
        invalidate();
    }
}
