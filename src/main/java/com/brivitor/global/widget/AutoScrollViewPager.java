/*
 * Shows an image banner that pages in an endless loop, with one indicator dot per image, and moves
 * to the next page on a timer. Attributes read in the constructor set dot colours, shape, sizes
 * and placement, the timer interval and the scroll duration. setViewRes builds the page views and
 * passes them to setViews, which creates a new ViewPager and dot row, centres the pager on a huge
 * adapter count and starts auto-play. A Handler message chain drives auto-play: touches, window
 * visibility and stopAutoPlay cancel it, and startAutoPlay restarts it.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.a.a.e_2;
import com.brivitor.global.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AutoScrollViewPager extends RelativeLayout {
    private ViewPager viewPager;
    private LinearLayout indicatorContainer;

    private Drawable normalIndicator;
    private Drawable selectedIndicator;

    /**
     * The number of real images; dots and the selected-dot index are based on this, not on the
     * number of page views.
     */
    private int itemCount;
    private int placeholderResId;
    private OnBannerItemClickListener itemClickListener;
    private OnStopAutoPlayListener stopAutoPlayListener;


    private enum IndicatorShape {
        rect, oval;
    }

    private enum IndicatorGravity {
        centerBottom, rightBottom, leftBottom, centerTop, rightTop, leftTop;
    }

    /**
     * Message code the auto-play handler sends to itself and cancels with removeMessages.
     */
    private int autoPlayWhat = 1000;
    private boolean autoPlayEnabled = true;

    /**
     * 配置数据
     */
    private int selectedColor =
            0xffff0000;

    private int normalColor =
            0x88888888;

    private IndicatorShape indicatorShape = IndicatorShape.oval;

    private int selectedHeight = 6;
    private int selectedWidth = 6;

    private int normalHeight = 6;
    private int normalWidth = 6;

    private IndicatorGravity indicatorGravity = IndicatorGravity.centerBottom;
    private int autoPlayInterval = 5000;

    private int scrollDuration = 900;

    private int indicatorPadding = 3;

    private int indicatorMargin = 10;
    /**
     * Per-page delays; when non-empty they replace autoPlayInterval, indexed by the page number
     * modulo the list size.
     */
    private List<Integer> intervals = new ArrayList();

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        // Attributes are read by index 0 to 13 in BannerLayoutStyle order, and each falls back to
        // the field's current value.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle, defStyle, 0);
        selectedColor = a.getColor(0, selectedColor);
        normalColor = a.getColor(1, normalColor);

        // An ordinal matching no shape leaves the default oval.
        int indicatorShapeOrdinal = a.getInt(2, IndicatorShape.oval.ordinal());
        for (IndicatorShape shape : IndicatorShape.values()) {
            if (shape.ordinal() == indicatorShapeOrdinal) {
                indicatorShape = shape;
                break;
            }
        }
        selectedHeight = (int) a.getDimension(3, selectedHeight);
        selectedWidth = (int) a.getDimension(4, selectedWidth);

        normalHeight = (int) a.getDimension(5, normalHeight);
        normalWidth = (int) a.getDimension(6, normalWidth);
        // An unmatched gravity value keeps centerBottom.
        int gravity = a.getInt(7, IndicatorGravity.centerBottom.ordinal());
        for (IndicatorGravity t : IndicatorGravity.values()) {
            if (gravity == t.ordinal()) {
                indicatorGravity = t;
            }
        }

        // getDimension returns pixels as a float; the int cast drops the fraction.
        indicatorPadding = (int) a.getDimension(8, indicatorPadding);
        indicatorMargin = (int) a.getDimension(9, indicatorMargin);

        autoPlayInterval = a.getInt(10, autoPlayInterval);
        scrollDuration= a.getInt(11, scrollDuration);
        autoPlayEnabled = a.getBoolean(12, autoPlayEnabled);
        placeholderResId = a.getResourceId(13, placeholderResId);
        a.recycle();

        GradientDrawable normalDrawable = new GradientDrawable();
        GradientDrawable selectedDrawable = new GradientDrawable();

        switch (indicatorShape) {
            case rect:
                normalDrawable.setShape(GradientDrawable.RECTANGLE);
                selectedDrawable.setShape(GradientDrawable.RECTANGLE);
                break;
            case oval:
                normalDrawable.setShape(GradientDrawable.OVAL);
                selectedDrawable.setShape(GradientDrawable.OVAL);
                break;
        }
        normalDrawable.setColor(normalColor);
        // setSize gives the dot its intrinsic size, which the WRAP_CONTENT dot views take, plus
        // their padding.
        normalDrawable.setSize(normalWidth, normalHeight);
        normalIndicator = new LayerDrawable(new Drawable[]{normalDrawable});
        selectedDrawable.setColor(selectedColor);
        selectedDrawable.setSize(selectedWidth, selectedHeight);
        selectedIndicator = new LayerDrawable(new Drawable[]{selectedDrawable});
    }

    /**
     * Throws on an empty list; each page view reports its original image index to the click
     * listener.
     */
    public void setViewRes(List<Integer> viewRes) {
        List<View> views = new ArrayList<>();
        itemCount = viewRes.size();
        if (itemCount < 1) {
            throw new IllegalStateException("item count not equal zero");
        }
        // Copies make sure the pager's current page and its neighbours never share one View: one
        // image becomes three views, and two images become four views, 0,1,0,1.
        if (itemCount < 2) {
            views.add(createItemView(viewRes.get(0), 0));
            views.add(createItemView(viewRes.get(0), 0));
            views.add(createItemView(viewRes.get(0), 0));
        } else if (itemCount < 3) {
            views.add(createItemView(viewRes.get(0), 0));
            views.add(createItemView(viewRes.get(1), 1));
            views.add(createItemView(viewRes.get(0), 0));
            views.add(createItemView(viewRes.get(1), 1));
        } else {
            for (int position = 0; position < viewRes.size(); position++) {
                views.add(createItemView(viewRes.get(position), position));
            }
        }
        setViews(views);
    }


    /**
     * The position is captured per view, so copies of an image report the same index.
     */
    private ImageView createItemView(Integer res, final int position) {
        ImageView view = new ImageView(getContext());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        e_2.b(getContext()).a(res).a().a(view);
        return view;
    }

    /**
     * A repeat call throws away the old pager and dot row, with their listeners, and builds new
     * ones.
     */
    private void setViews(List<View> views) {
        if (viewPager != null) {
            removeView(viewPager);
            removeView(indicatorContainer);
        }
        viewPager = new ViewPager(getContext());
        addView(viewPager);

        // Needs viewPager to exist already, so it comes after the pager is created.
        setSliderTransformDuration(scrollDuration);

        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (indicatorGravity) {
            case centerBottom:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case centerTop:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case leftBottom:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case leftTop:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case rightBottom:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case rightTop:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
        }
        params.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
        addView(indicatorContainer, params);

        // One dot per real image, all drawn normal until updateIndicators picks one.
        for (int i = 0; i < itemCount; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setPadding(indicatorPadding, indicatorPadding, indicatorPadding, indicatorPadding);
            imageView.setImageDrawable(normalIndicator);
            indicatorContainer.addView(imageView);
        }

        LoopPagerAdapter adapter = new LoopPagerAdapter(views);
        viewPager.setAdapter(adapter);
        // Starting mid-range lets the user swipe either way; the remainder is subtracted so the
        // first page shows image 0, for example 1073741823 becomes 1073741822 for two images.
        int initPos = Integer.MAX_VALUE / 2;
        initPos = initPos - (initPos % itemCount);
        viewPager.setCurrentItem(initPos);
        updateIndicators(initPos % itemCount);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The modulo maps the raw page number back to an image index, for example page
                // 1073741823 with two images gives dot 1.
                updateIndicators(position % itemCount);
            }

        });
        startAutoPlay();
    }

    public class LoopPagerAdapter extends PagerAdapter {
        private List<View> views;

        public LoopPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // The very large count is what makes paging appear endless; instantiateItem folds each
            // position onto the view list.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With four views for two images, position % 4 picks a view whose image index equals
            // position % 2, so dots and pages agree.
            View view = null;
            if (views.size() > 0) {
                view = views.get(position % views.size());
                // A View already attached is removed first, since adding a view that has a parent
                // throws.
                if (container.equals(view.getParent())) {
                    container.removeView(view);
                }
                container.addView(view);
            }
            return view;
        }

        /**
         * Views are left attached; instantiateItem moves them when they come back into use.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

    /**
     * Replaces ViewPager's private scroller through reflection so every page change lasts
     * durationmillis; any failure, including no pager yet, is printed and the default scroller
     * stays.
     */
    public void setSliderTransformDuration(int durationmillis) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(), null, durationmillis);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each message advances one page with animation and then schedules the next one, so the chain
     * keeps itself going until its messages are removed.
     */
    private Handler autoPlayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == autoPlayWhat) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    Message message = new Message();
                    message.what = autoPlayWhat;

                    if (intervals.size() != 0) {

                        // The delay after a move depends on the page just reached, for example
                        // page 7 with three intervals uses intervals.get(1).
                        autoPlayHandler.sendEmptyMessageDelayed(autoPlayWhat, intervals.get(viewPager.getCurrentItem() % intervals.size()));
                    } else {

                        autoPlayHandler.sendEmptyMessageDelayed(autoPlayWhat, autoPlayInterval);
                    }
                }
            }
            return false;
        }
    });

    //开始自动轮播
    public void startAutoPlay() {
        // Clearing pending messages first keeps a single timer chain running, however often this
        // is called.
        stopAutoPlay();
        if (autoPlayEnabled) {
            if (intervals.size() != 0) {

                autoPlayHandler.sendEmptyMessageDelayed(autoPlayWhat, intervals.get(0));
            } else {

                autoPlayHandler.sendEmptyMessageDelayed(autoPlayWhat, autoPlayInterval);
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Auto-play pauses while the window is hidden and restarts with a full delay when it is
        // shown.
        if (visibility == View.VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void stopAutoPlay() {
        if (autoPlayEnabled) {
            if (stopAutoPlayListener != null) {
                stopAutoPlayListener.onStopAutoPlay();
            }
            // When auto-play is disabled, the listener is not called and nothing is removed.
            autoPlayHandler.removeMessages(autoPlayWhat);
        }
    }

    public interface OnStopAutoPlayListener {
        public void onStopAutoPlay();
    }

    public void setStopAutoPlayListener(OnStopAutoPlayListener stopAutoPlayListener) {
        this.stopAutoPlayListener = stopAutoPlayListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses paging, and lifting or cancelling restarts the full delay; the
        // event still goes on to the pager.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startAutoPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateIndicators(int selectedIndicatorPosition) {
        // Exactly one dot, at the given index, shows the selected drawable.
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ImageView imageView = (ImageView) indicatorContainer.getChildAt(i);
            imageView.setImageDrawable(i == selectedIndicatorPosition ? selectedIndicator : normalIndicator);
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Every scroll uses the stored duration: 1000 ms by default, or the constructor value.
     */
    public class FixedSpeedScroller extends Scroller {
        private int duration = 1000;

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
            this(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored in favour of the fixed one.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
