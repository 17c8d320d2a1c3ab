/*
 * FrameLayout that switches between its first XML child, the content, and four inflated state
 * pages. The constructor reads default layout ids from styled attributes, and onFinishInflate
 * takes child 0 as content and calls inflate, which applies any Builder layout ids and inflates
 * the pages. show detaches every state page, adds the page for the requested status at index 0,
 * then calls updateStatus. updateStatus sets visibilities, and attachParams reapplies the
 * Builder's texts, clicks, images and colours, locating views through getView's cache of weak
 * references.
 */
package com.android.baselibrary.state;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.baselibrary.R;
import com.android.baselibrary.utils.LoggUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 自定义属性进行设置和链式调用
 * 状态值：1 加载中，2 错误，3 空数据，4 网络错误，5 成功(显示内容)
 */
public class MultipleStateLayout extends FrameLayout implements StateLayoutInterface {
    private String TAG = "MultipleStateLayout";
    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mNetworkErrorView;
    //WeakReference弱引用  查找视图  MultipleStateLayout不显示时，所有的子View都释放了，WeakReference也无效了
    private SparseArray<WeakReference<View>> mViews = new SparseArray<>();

    private int mResLayoutLoadingId;
    private int mResLayoutEmptyId;
    private int mResLayoutNetWorkId;
    private int mResLayoutErrorId;
    /**
     * Starts at 1, so isLoading reports true before any show call, even though no loading page is
     * attached yet.
     */
    private int mCurrentStatus = 1;
    private MultipleStateLayout.Builder mBuilder;

    public MultipleStateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paras(context, attrs);
    }

    public MultipleStateLayout(@NonNull Context context) {
        this(context, null);
    }

    public MultipleStateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each attribute falls back to a bundled layout when the XML leaves it unset.
     */
    public void paras(Context context, AttributeSet attrs) {
        //加载xml文件
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateLayout);
        //给每个布局赋值
        mResLayoutLoadingId = typedArray.getResourceId(R.styleable.StateLayout_stateLayoutLoading, R.layout.base_state_loading);
        mResLayoutEmptyId = typedArray.getResourceId(R.styleable.StateLayout_stateLayoutEmpty, R.layout.base_state_empty);
        mResLayoutNetWorkId = typedArray.getResourceId(R.styleable.StateLayout_stateLayoutNetWork, R.layout.base_state_network_error);
        mResLayoutErrorId = typedArray.getResourceId(R.styleable.StateLayout_stateLayoutError, R.layout.base_state_error);
        // recycle returns the TypedArray to the framework's pool, so it must not be read
        // afterwards.
        typedArray.recycle();
    }

    /**
     * 用Builder中设置的布局资源ID覆盖默认值，并加载各状态布局
     */
    public void inflate() {
        if (mBuilder != null) {
            // A Builder id of 0 means unset and keeps the attribute value.
            if (mBuilder.resLayoutLoadingId != 0) {
                mResLayoutLoadingId = mBuilder.resLayoutLoadingId;
            }
            if (mBuilder.resLayoutEmptyId != 0) {
                mResLayoutEmptyId = mBuilder.resLayoutEmptyId;
            }
            if (mBuilder.resLayoutNetWorkId != 0) {
                mResLayoutNetWorkId = mBuilder.resLayoutNetWorkId;
            }
            if (mBuilder.resLayoutErrorId != 0) {
                mResLayoutErrorId = mBuilder.resLayoutErrorId;
            }
        }
        // Cached lookups point into the old pages, so they are dropped before the new ones are
        // inflated.
        mViews.clear();
        // Inflating with a null parent discards the root's XML layout attributes, and addView
        // later gives the page FrameLayout's default params.
        mLoadingView = LayoutInflater.from(getContext()).inflate(mResLayoutLoadingId, null);
        mEmptyView = LayoutInflater.from(getContext()).inflate(mResLayoutEmptyId, null);
        mNetworkErrorView = LayoutInflater.from(getContext()).inflate(mResLayoutNetWorkId, null);
        LoggUtils.i(TAG,"绑定的布局:"+mNetworkErrorView.toString());
        mErrorView = LayoutInflater.from(getContext()).inflate(mResLayoutErrorId, null);
        attachParams();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() < 0) {
            new IllegalArgumentException("必须至少包含一个子View作为内容页");
        }
        // With no XML children this is null, and updateStatus then skips the content view.
        mContentView = getChildAt(0);
        // onFinishInflate only runs after XML inflation, so a layout built in code must call
        // inflate itself before any show call.
        inflate();
        LoggUtils.i(TAG,"onFinishInflate。。。");
    }

    public void attachParams() {
        if (mBuilder != null) {
            LoggUtils.i(TAG,"开始设置:"+mBuilder.toString());
            //TextMap 文本资源
            Iterator<Map.Entry<Integer, CharSequence>> textEntrySet = mBuilder.mTextMaps.entrySet().iterator();
            while (textEntrySet.hasNext()) {
                Map.Entry<Integer, CharSequence> textEntry = textEntrySet.next();
                TextView textView = (TextView) getView(textEntry.getKey());
                textView.setText(textEntry.getValue());
            }
            //Click 点击事件
            for (Map.Entry<Integer, OnClickListener> clickEntry : mBuilder.mCLickListenerMaps.entrySet()) {
                View view = getView(clickEntry.getKey());
                view.setOnClickListener(clickEntry.getValue());
                LoggUtils.i(TAG,"设置了点击事件:"+view.getId());
            }
            //Image 图片资源
            for (Map.Entry<Integer, Integer> imageEntry : mBuilder.mImageMaps.entrySet()) {
                // Image and colour failures, such as a missing id or a view of the wrong type, are
                // caught, and that entry is skipped silently.
                try {
                    ImageView imageView = (ImageView) getView(imageEntry.getKey());
                    imageView.setImageResource(imageEntry.getValue());
                    LoggUtils.i(TAG,"设置的图片："+imageEntry.getKey() + "   " + imageEntry.getValue());
                } catch (Exception e) {
                    new ClassCastException(TAG + "   无法转换为ImageView（必须是ImageView或者ImageView的子View才可以)");
                }
            }
            //Color 颜色资源
            for (Map.Entry<Integer, Integer> colorEntry : mBuilder.mColorMaps.entrySet()) {
                try {
                    TextView textView = (TextView) getView(colorEntry.getKey());
                    textView.setTextColor(colorEntry.getValue());
                } catch (Exception e) {
                    new ClassCastException(TAG + "  无法转换为TextView（必须是TextView或者TextView的子View才可以)");
                }
            }
        }
    }

    @Override
    public void hide() {
        // Only visibilities change: state pages stay attached but GONE, and mCurrentStatus keeps
        // its previous value, so isSuccess may still be false.
        updateStatus(5);
    }

    @Override
    public void show(int pageStatus) {
        mCurrentStatus = pageStatus;
        // removeView does nothing for a view that is not a child, so clearing all four pages
        // before each switch keeps at most one page attached.
        if (mLoadingView != null) {
            LoggUtils.i(TAG,"移除了loadingView");
            removeView(mLoadingView);
        }
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        if (mNetworkErrorView!=null){
            removeView(mNetworkErrorView);
        }
        if (mErrorView!=null){
            removeView(mErrorView);
        }

        if (1 == pageStatus) {
            // Index 0 places the page first in drawing order, behind the content child.
            addView(mLoadingView, 0);
            LoggUtils.i(TAG,"添加了loadingView");
        } else if (3 == pageStatus) {
            addView(mEmptyView, 0);
        } else if (4 == pageStatus) {
            addView(mNetworkErrorView, 0);
        } else if (2 == pageStatus) {
            addView(mErrorView, 0);
        }
        // Status 5 adds no page and only shows the content. An unknown value such as 6 adds
        // nothing and hides every child, including the content.
        updateStatus(pageStatus);
    }

    public void remove(View view) {
        removeView(view);
    }

    public void updateStatus(int pageStatus) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(pageStatus == 1 ? View.VISIBLE : View.GONE);
        }

        if (mEmptyView != null) {
            mEmptyView.setVisibility(pageStatus == 3 ? View.VISIBLE : View.GONE);
        }

        if (mNetworkErrorView != null) {
            mNetworkErrorView.setVisibility(pageStatus == 4 ? View.VISIBLE : View.GONE);
        }

        if (mErrorView != null) {
            mErrorView.setVisibility(pageStatus == 2 ? View.VISIBLE : View.GONE);
        }

        if (mContentView != null) {
            mContentView.setVisibility(pageStatus == 5 ? View.VISIBLE : View.GONE);
        }
        // Runs on every status change, so Builder texts, listeners, images and colours are
        // reapplied each time.
        attachParams();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        WeakReference<View> viewWeakReference = mViews.get(viewId);
        View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }
        //根据view的id找到子View
        if (view == null) {
            if (mLoadingView != null) {
                view = mLoadingView.findViewById(viewId);
            }
            if (view == null && mEmptyView != null) {
                view = mEmptyView.findViewById(viewId);
            }
            if (view == null && mErrorView != null) {
                view = mErrorView.findViewById(viewId);
            }
            if (view == null && mNetworkErrorView != null) {
                view = mNetworkErrorView.findViewById(viewId);
            }
            // Only hits are cached; a weak reference cleared by garbage collection triggers a
            // fresh search.
            if (view != null) {
                //注意：View.findViewById()是比较耗时的，因此将上面找到的View存放到集合，下次获取View从集合中获取
                mViews.put(viewId, new WeakReference<>(view));
            }
        }
        return (T) view;
    }

    public void showSuccess() {
        show(5);
    }

    public void showEmpty() {
        show(3);
    }

    public void showError() {
        show(2);
    }

    public void showNetworkError() {
        show(4);
    }

    public void showLoading() {
        show(1);
    }

    public boolean isLoading() {
        return mCurrentStatus == 1;
    }

    public boolean isNetWorkError() {
        return mCurrentStatus == 4;
    }

    public boolean isError() {
        return mCurrentStatus == 2;
    }

    public boolean isSuccess() {
        return mCurrentStatus == 5;
    }

    public boolean isEmpty() {
        return mCurrentStatus == 3;
    }

    public static class Builder {
        /**
         * The maps start empty, and repeating an id in any setter replaces the earlier entry.
         */
        public Builder(Context context, boolean wrapContent) {
            this.context = context;
            this.wrapContent = wrapContent;
            this.mTextMaps = new HashMap<>();
            this.mColorMaps = new HashMap<>();
            this.mCLickListenerMaps = new HashMap<>();
            this.mImageMaps = new HashMap<>();
        }

        public Builder(Context context) {
            // The one-argument form sets wrapContent to true, overriding the field's false
            // initializer.
            this(context, true);
        }

        public Context context;
        public int resLayoutLoadingId;
        public int resLayoutEmptyId;
        public int resLayoutNetWorkId;
        public int resLayoutErrorId;

        public boolean wrapContent = false;
        public Map<Integer, CharSequence> mTextMaps;
        public Map<Integer, Integer> mColorMaps;
        public Map<Integer, View.OnClickListener> mCLickListenerMaps;
        public Map<Integer, Integer> mImageMaps;

        public Builder setLoadingLayout(int resLayoutLoadingId) {
            this.resLayoutLoadingId = resLayoutLoadingId;
            return this;
        }

        public Builder setEmptyLayout(int resLayoutEmptyId) {
            this.resLayoutEmptyId = resLayoutEmptyId;
            return this;
        }

        public Builder setNetWorkLayout(int resLayoutNetWorkId) {
            this.resLayoutNetWorkId = resLayoutNetWorkId;
            return this;
        }


        public Builder setErrorLayout(int resLayoutErrorId) {
            this.resLayoutErrorId = resLayoutErrorId;
            return this;
        }

        public Builder setClick(int id, View.OnClickListener listener) {
            mCLickListenerMaps.put(id, listener);
            return this;
        }

        public Builder setText(int id, String text) {
            mTextMaps.put(id, text);
            return this;
        }

        public Builder setImage(int id, int imageId) {
            mImageMaps.put(id, imageId);
            return this;
        }

        /**
         * The value goes straight to TextView.setTextColor, so it must be a colour int, not a
         * resource id.
         */
        public Builder setTextColor(int id, int colorId) {
            mColorMaps.put(id, colorId);
            return this;
        }

        public OnShowHideViewListener onShowHideViewListener;
        public OnRetryListener onRetryListener;
        public OnNetworkListener onNetworkListener;

        public Builder onShowHideViewListener(OnShowHideViewListener onShowHideViewListener1) {
            this.onShowHideViewListener = onShowHideViewListener1;
            return this;
        }

        public Builder onRetryListener(OnRetryListener onRetryListener1) {
            this.onRetryListener = onRetryListener1;
            return this;
        }

        public Builder onNetworkListener(OnNetworkListener onNetworkListener1) {
            this.onNetworkListener = onNetworkListener1;
            return this;
        }

    }

    /**
     * Only stores the builder. Texts, clicks, images and colours apply on the next show or
     * updateStatus, but new layout ids take effect only when inflate runs again.
     */
    public void setBuilder(Builder builder) {
        this.mBuilder = builder;
        requestLayout();
    }

}
