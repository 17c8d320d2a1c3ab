/*
 * A page indicator that draws one rounded bar per page, with the selected bar wider and in its own
 * colour, and can follow a ViewPager. Sizes and colours come from XML attributes or setters;
 * onMeasure sizes the view to fit all bars in one row, and onDraw rebuilds the bar rectangles
 * through calculateRectFs on every frame. setUpViewPager reads the page count and current item and
 * registers the view as a page listener, after which onPageScrolled moves the index and the scroll
 * fraction that slides the selected bar toward the next one.
 */
package com.android.basecomp.widget;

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

import com.android.basecomp.R;
import com.android.baselibrary.utils.LoggUtils;

public class XIndicator extends View implements ViewPager.OnPageChangeListener{


    /** 默认的未选中item的宽度(单位dp) */
    private int indicatorWidth = 10;

    /** 默认的未选中item的高度(单位dp) */
    private int indicatorHeight = 4;

    /** 默认的当前选中item的宽度(单位dp) */
    private int selectedIndicatorWidth = 20;

    /** 默认当前选中item的高度(单位dp) */
    private int selectedIndicatorHeight = 4;

    /** 默认每个指示器之间的间隔 */
    private int indicatorHorizontalSpace = 2;

    /** 当前被选中的指示器的颜色 默认颜色ED5C55 */
    private int selectedIndicatorColor = Color.parseColor("#ED5C55");

    /** 未选中的指示器的颜色 默认颜色白色*/
    private int unSelectedIndicatorColor = Color.WHITE;

    /**
     * Kept non-negative by readAttr; setIndicatorCount stores the value as given.
     */
    private int indicatorCount = 0;

    /** 选择的index */
    private int indicatorIndex = 0;

    /** 用来存放所有指示器的宽高及位置 */
    private RectF[] rectFs;

    /**
     * Fraction of the swipe from indicatorIndex toward the next page, set by onPageScrolled and
     * reset to 0 by setIndicatorCount and setIndicatorIndex.
     */
    private float offSet = 0;

    public XIndicator(Context context) {
        this(context, null);
    }

    public XIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run first: it turns the dp defaults into pixels, and readAttr then overrides
        // them with attribute values that are already in pixels. The default spacing of 2 is never
        // converted, so it is 2 pixels.
        init(context);
        readAttr(context, attrs);

        if(indicatorCount < 0){
            indicatorCount = 0;
        }
    }

    private void readAttr(Context context, AttributeSet attrs) {
        TypedArray typesArray = context.obtainStyledAttributes(attrs, R.styleable.XIndicator);
        indicatorWidth = typesArray.getDimensionPixelSize(R.styleable.XIndicator_indicatorWidth,
                indicatorWidth);
        indicatorHeight = typesArray.getDimensionPixelSize(R.styleable.XIndicator_indicatorHeight,
                indicatorHeight);
        indicatorHorizontalSpace = typesArray.getDimensionPixelSize(R.styleable.XIndicator_indicatorSpace,
                indicatorHorizontalSpace);
        selectedIndicatorWidth = typesArray.getDimensionPixelSize(R.styleable.XIndicator_selectedIndicatorWidth,
                selectedIndicatorWidth);
        selectedIndicatorHeight = typesArray.getDimensionPixelSize(R.styleable.XIndicator_selectedIndicatorHeight,
                selectedIndicatorHeight);
        unSelectedIndicatorColor = typesArray.getColor(R.styleable.XIndicator_indicatorColor,
                unSelectedIndicatorColor);
        selectedIndicatorColor = typesArray.getColor(R.styleable.XIndicator_selectedIndicatorColor,
                selectedIndicatorColor);

        indicatorCount = typesArray.getInt(R.styleable.XIndicator_count, 0);
        if(indicatorCount < 0){
            indicatorCount = 0;
        }

        indicatorIndex = typesArray.getInt(R.styleable.XIndicator_index, 0);
        if(indicatorIndex < 0){
            indicatorIndex = 0;
        }
        // With a count of 0 this sets the index to -1, which onMeasure and onDraw treat as no
        // selection.
        if(indicatorIndex > indicatorCount - 1){
            indicatorIndex = indicatorCount - 1;
        }
        typesArray.recycle();
    }

    private void init(Context context) {
        // getResources already works here because the View superclass constructor has run.
        indicatorWidth = dpToPx(indicatorWidth);
        indicatorHeight = dpToPx(indicatorHeight);
        selectedIndicatorWidth = dpToPx(selectedIndicatorWidth);
        selectedIndicatorHeight = dpToPx(selectedIndicatorHeight);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth;
        int measureHeight;
        // The row is as tall as the taller kind of bar; calculateRectFs centres the shorter bars
        // inside it.
        measureHeight = Math.max(indicatorHeight, selectedIndicatorHeight);
        // Example at density 2: 5 bars of 20 px with 2 px gaps give 100 + 8 = 108, plus 20 for the
        // selected bar's extra width gives 128. The parent's spec is ignored, so match_parent has
        // no effect.
        measureWidth = (indicatorCount * indicatorWidth) + ((indicatorCount - 1) * indicatorHorizontalSpace);
        if(indicatorIndex >= 0 && indicatorIndex < indicatorCount){
            // The selected bar takes the place of one normal bar, so only the difference in width
            // is added.
            measureWidth += selectedIndicatorWidth - indicatorWidth;
        }

        measureWidth += getPaddingLeft() + getPaddingRight();
        measureHeight += getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Recomputed on every frame because the index and offset change while the pager
            // scrolls.
            calculateRectFs();
            Paint paint = new Paint();
            paint.setColor(Color.GREEN);
            paint.setAntiAlias(true);
            if(rectFs == null){
                return;
            }
            paint.setColor(unSelectedIndicatorColor);
            // Unselected bars are drawn first and the selected bar last, so it paints over any
            // neighbour it overlaps while sliding.
            for(int i = 0; i < rectFs.length; i++){
                if(indicatorIndex == i){
                    continue;
                }
                RectF rect = rectFs[i];
                // A radius of half the shorter side gives pill-shaped ends.
                float r = Math.min(Math.abs((rect.bottom - rect.top) / 2),
                        Math.abs((rect.right - rect.left) / 2));
                canvas.drawRoundRect(rect, r, r, paint);
            }

            // Skips the selected bar when the index is -1 with no bars.
            if(indicatorIndex >= 0 && indicatorIndex < indicatorCount){
                paint.setColor(selectedIndicatorColor);
                RectF rect = rectFs[indicatorIndex];
                float r = Math.min(Math.abs((rect.bottom - rect.top) / 2),
                        Math.abs((rect.right - rect.left) / 2));
                canvas.drawRoundRect(rect, r, r, paint);
            }
        }catch (Throwable e){
            // Any exception is logged and the frame may be left partly drawn.
            LoggUtils.e(e.toString());
        }
    }

    public int getIndicatorCount(){
        return indicatorCount;
    }

    private void calculateRectFs(){
        // The array is reallocated only when the count changes; its rectangles are created anew on
        // each call.
        if(rectFs == null || rectFs.length != indicatorCount){
            rectFs = new RectF[indicatorCount];
        }

        int left = getPaddingLeft();
        final int top = getPaddingTop();
        final int bottom = getHeight() - getPaddingBottom();
        // Holds the content height. Each bar's top and bottom inset is half of what is left after
        // its own height, which centres it; for example, 8 px of content and a 4 px bar give an
        // inset of 2.
        int itemCenter = (getHeight() - getPaddingTop() - getPaddingBottom());

        int tempWidth;
        int tempHeight;
        RectF tempRect;
        for (int i = 0; i < indicatorCount; i++){
            if(i == indicatorIndex){
                tempHeight = (itemCenter - selectedIndicatorHeight) / 2 ;
                tempWidth = selectedIndicatorWidth;
            }else{
                tempHeight = (itemCenter - indicatorHeight) / 2 ;
                tempWidth = indicatorWidth;
            }
            tempRect = new RectF(left, tempHeight + top, left + tempWidth, bottom - tempHeight);
            // Each bar starts after the previous bar's own width plus the gap, so bars after the
            // selected one move right by its extra width.
            left += tempWidth + indicatorHorizontalSpace;
            rectFs[i] = tempRect;
        }

        // 根据滑动偏移量移动当前与下一个指示器的位置
        if(indicatorIndex == indicatorCount - 1){
            return;
        }else{
            RectF current = rectFs[indicatorIndex];
            RectF next = rectFs[indicatorIndex + 1];

            // Example with 20 px bars, a 40 px selected bar and a 2 px gap: current is 0 to 40 and
            // next is 42 to 62. At offset 0.5, current moves to 11 to 51 and next to 21 to 41; at
            // offset 1 they reach 22 to 62 and 0 to 20, matching the layout when the next page is
            // selected.
            float rOffset = (next.right - current.right) * offSet;
            float lOffset = (current.left - next.left) * offSet;

            current.left += rOffset;
            current.right += rOffset;
            next.left += lOffset;
            next.right += lOffset;
        }
    }

    public void setUpViewPager(@NonNull ViewPager viewPager){
        PagerAdapter adapter = viewPager.getAdapter();
        if(adapter != null){
            // A null adapter keeps the previous count. Later changes to the adapter's size are not
            // tracked unless this method or setIndicatorCount is called again.
            indicatorCount = adapter.getCount();
        }

        indicatorIndex = viewPager.getCurrentItem();
        // Removing before adding keeps repeated calls from registering the listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // The width depends on the count, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }


    /**
     * This and the other size setters store pixel values without converting from dp and request
     * neither layout nor redraw.
     */
    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setSelectedIndicatorWidth(int selectedIndicatorWidth) {
        this.selectedIndicatorWidth = selectedIndicatorWidth;
    }

    public void setSelectedIndicatorHeight(int selectedIndicatorHeight) {
        this.selectedIndicatorHeight = selectedIndicatorHeight;
    }

    public void setIndicatorHorizontalSpace(int indicatorHorizontalSpace) {
        this.indicatorHorizontalSpace = indicatorHorizontalSpace;
    }

    /**
     * Colour setters do not invalidate; the new colour shows on the next draw.
     */
    public void setSelectedIndicatorColor(int selectedIndicatorColor) {
        this.selectedIndicatorColor = selectedIndicatorColor;
    }

    public void setUnSelectedIndicatorColor(int unSelectedIndicatorColor){
        this.unSelectedIndicatorColor = unSelectedIndicatorColor;
    }

    /**
     * Clamps the index into the new range and requests layout because the width depends on the
     * count.
     */
    public void setIndicatorCount(int indicatorCount) {
        this.indicatorCount = indicatorCount;
        offSet = 0;
        if(indicatorIndex > indicatorCount - 1){
            this.indicatorIndex = indicatorCount - 1;
        }
        if(indicatorIndex < 0){
            indicatorIndex = 0;
        }
        requestLayout();
    }

    /**
     * Only a redraw is needed, because the measured width does not depend on which bar is
     * selected.
     */
    public void setIndicatorIndex(int indicatorIndex) {
        this.indicatorIndex = indicatorIndex;
        offSet = 0;
        if(indicatorIndex > indicatorCount - 1){
            this.indicatorIndex = indicatorCount - 1;
        }
        if(indicatorIndex < 0){
            this.indicatorIndex = 0;
        }
        invalidate();
    }

    //单位转换
    public int dpToPx(int dp){
        // Example: 10 dp at density 2.75 is 27.5, which rounds to 28 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the visible area, so during a swipe back the index
        // moves to the previous page at once and the offset counts down toward 0. postInvalidate
        // also works when called off the UI thread.
        indicatorIndex = position;
        offSet = positionOffset;
        postInvalidate();
    }

    @Override
    public void onPageSelected(int position) {
        //这里不需要做任何工作，因为在滚动的时候已经执行
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
