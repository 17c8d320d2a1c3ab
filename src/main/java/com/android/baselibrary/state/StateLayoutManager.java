/*
 * Keeps a MultipleStateLayout and switches it between loading, content, empty, network-error and
 * error views by forwarding each show call to it. A Builder collects the context, the four layout
 * resource ids, a wrapContent flag, listeners and per-view text, color, image and click maps.
 * build(root) then hands the Builder and the given root to the constructor, which copies the
 * context and the layout ids. The show methods may be called in any order after that; each one
 * only forwards to the root, so MultipleStateLayout decides what is actually visible.
 */
package com.android.baselibrary.state;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 状态布局管理
 * 通过 MultipleStateLayout 切换加载、内容、空数据、网络错误、错误布局
 */
public class StateLayoutManager {


    /**
     * Target of every show call; it may be null, in which case those calls do nothing and
     * getRootLayout returns null.
     */
    MultipleStateLayout rootFrameLayout;




    /**
     * Layout resource ids copied from the Builder; an id never set there stays 0, the Java default
     * for int.
     */
    private    int mResLayoutLoadingId;
    private    int mResLayoutEmptyId;
    private    int mResLayoutNetWorkId;
    private    int mResLayoutErrorId;

    private View mContentView;
    final Context context;

    /**
     * Reads the ids and context from the Builder once, so Builder setters called after build() do
     * not reach this manager.
     */
    public StateLayoutManager(Builder builder, boolean showContent,MultipleStateLayout rootFrameLayout) {
        this.context = builder.context;
        this.mResLayoutLoadingId = builder.resLayoutLoadingId;
        this.mResLayoutEmptyId = builder.resLayoutEmptyId;
        this.mResLayoutNetWorkId = builder.resLayoutNetWorkId;
        this.mResLayoutErrorId = builder.resLayoutErrorId;
        this.rootFrameLayout = rootFrameLayout;

    }


    /**
     * 加载框布局
     */
    public void showLoading() {
        // The null check turns each show call into a no-op, not a NullPointerException, when
        // build() was given no root.
        if (rootFrameLayout != null) {
            rootFrameLayout.showLoading();
        }
    }

    /**
     * 主页面布局
     */
    public void showContent() {
        if (rootFrameLayout != null) {
            // On the root layout the content state is named showSuccess.
            rootFrameLayout.showSuccess();
        }
    }

    /**
     * 空数据布局
     */
    public void showEmptyData() {
        if (rootFrameLayout != null) {
            rootFrameLayout.showEmpty();
        }
    }

    /**
     * 网络错误布局
     */
    public void showNetWorkError() {
        if (rootFrameLayout != null) {
            rootFrameLayout.showNetworkError();
        }
    }

    /**
     * 页面错误布局
     */
    public void showError() {
        if (rootFrameLayout != null) {
            rootFrameLayout.showError();
        }
    }


    /**
     * Returns the same MultipleStateLayout that was passed to build(), typed as View, or null if
     * none was passed.
     */
    public View getRootLayout() {
        return rootFrameLayout;
    }



    // 创建者模式
    public static final class Builder {
        public Context context;

        public  int resLayoutLoadingId;
        public int resLayoutEmptyId;
        public int resLayoutNetWorkId;
        public  int resLayoutErrorId;
        /**
         * The one-argument constructor sets this to true; build() passes it to the manager
         * constructor as showContent.
         */
        public boolean wrapContent = false;

        /**
         * 点击监听
         */
        public OnRetryListener onRetryListener;
        public OnShowHideViewListener onShowHideViewListener;
        public OnNetworkListener onNetworkListener;
        /**
         * 这里绑定自定义控件设置文字
         */
        public  Map<Integer, CharSequence> mTextMaps;
        /**
         * 设置自定义控件颜色
         */
        public  Map<Integer, Integer> mColorMaps;

        /**
         * 自定义控件的点击事件
         */
        public Map<Integer, View.OnClickListener> mCLickListenerMaps;
        /**
         * 设置自定义控件图片
         */
        public Map<Integer, Integer> mImageMaps;

        /**
         * All four maps start empty, so setText, setTextColor, setImage and setClick can put into
         * them without null checks.
         */
        public Builder(Context context, boolean wrapContent) {
            this.context = context;
            this.wrapContent = wrapContent;
            mTextMaps = new HashMap<>();
            mColorMaps = new HashMap<>();
            mCLickListenerMaps = new HashMap<>();
            mImageMaps = new HashMap<>();
        }

        public Builder(Context context) {
            // Delegates with wrapContent true, so new Builder(ctx).build(root) is the same as new
            // Builder(ctx, true).build(root).
            this(context, true);
        }

        /**
         * 设置加载布局
         */
        public Builder setLoadingLayout(int loginLayout) {
            this.resLayoutLoadingId = loginLayout;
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


        public Builder setClick(int id, View.OnClickListener onClickListener) {
            // The maps are HashMaps keyed by view id, so calling setClick twice with the same id
            // keeps only the second listener; the same holds for setText, setImage and
            // setTextColor.
            mCLickListenerMaps.put(id, onClickListener);
            return this;
        }


        /**
         * 设置自定义布局文字
         */
        public Builder setText(int id, String str) {
            mTextMaps.put(id, str);
            return this;
        }

        /**
         * 设置自定义布局图片
         */
        public Builder setImage(int id, int colorId) {
            // The second argument is stored in mImageMaps under the view id, apart from
            // mColorMaps, which only setTextColor fills.
            mImageMaps.put(id, colorId);
            return this;
        }

        public Builder setTextColor(int id, int colorId) {
            mColorMaps.put(id, colorId);
            return this;
        }

        /**
         * 监听View显示和隐藏
         */
        public Builder onShowHideViewListener(OnShowHideViewListener onShowHideViewListener) {
            this.onShowHideViewListener = onShowHideViewListener;
            return this;
        }

        /**
         * 重试点击监听
         */
        public Builder onRetryListener(OnRetryListener onRetryListener) {
            this.onRetryListener = onRetryListener;
            return this;
        }

        /**
         * 网络监听
         */
        public Builder onNetworkListener(OnNetworkListener onNetworkListener) {
            this.onNetworkListener = onNetworkListener;
            return this;
        }

        public StateLayoutManager build(MultipleStateLayout rootFrameLayout) {
            // Each call builds a new manager from the Builder's current values, so one Builder can
            // produce several managers for different roots.
            return new StateLayoutManager(this, this.wrapContent,rootFrameLayout);
        }
    }

}
