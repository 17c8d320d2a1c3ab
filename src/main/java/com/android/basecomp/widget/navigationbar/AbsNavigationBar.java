package com.android.basecomp.widget.navigationbar;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A title bar inflated from a layout and put at the top (index 0) of a parent ViewGroup; the
 * Builder collects texts, colours, images, visibilities and click listeners by view id and
 * applies them when the bar is created.
 */
public abstract class AbsNavigationBar {

    private final Builder.Params mParams;
    private View mNavigationBar;

    protected AbsNavigationBar(Builder.Params params) {
        this.mParams = params;
        createAndBind();
    }

    private void createAndBind() {
        mNavigationBar = LayoutInflater.from(mParams.mContext).inflate(mParams.mLayoutId, mParams.mParent, false);
        if (mParams.mParent != null) {
            mParams.mParent.addView(mNavigationBar, 0);
        }
        for (int i = 0; i < mParams.mTexts.size(); i++) {
            TextView tv = findViewById(mParams.mTexts.keyAt(i));
            if (tv != null) {
                tv.setText(mParams.mTexts.valueAt(i));
            }
        }
        for (int i = 0; i < mParams.mTextColors.size(); i++) {
            TextView tv = findViewById(mParams.mTextColors.keyAt(i));
            if (tv != null) {
                tv.setTextColor(mParams.mTextColors.valueAt(i));
            }
        }
        for (int i = 0; i < mParams.mImages.size(); i++) {
            ImageView iv = findViewById(mParams.mImages.keyAt(i));
            if (iv != null) {
                iv.setImageResource(mParams.mImages.valueAt(i));
            }
        }
        for (int i = 0; i < mParams.mVisibilities.size(); i++) {
            View view = findViewById(mParams.mVisibilities.keyAt(i));
            if (view != null) {
                view.setVisibility(mParams.mVisibilities.valueAt(i));
            }
        }
        for (int i = 0; i < mParams.mClicks.size(); i++) {
            View view = findViewById(mParams.mClicks.keyAt(i));
            if (view != null) {
                view.setOnClickListener(mParams.mClicks.valueAt(i));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        return (T) mNavigationBar.findViewById(viewId);
    }

    public View getNavigationBar() {
        return mNavigationBar;
    }

    public abstract static class Builder<B extends Builder> {

        protected final Params P;

        public Builder(Context context, int layoutId, ViewGroup parent) {
            P = new Params(context, layoutId, parent);
        }

        @SuppressWarnings("unchecked")
        public B setText(int viewId, CharSequence text) {
            P.mTexts.put(viewId, text);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setTextColor(int viewId, int color) {
            P.mTextColors.put(viewId, color);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setImg(int viewId, int resId) {
            P.mImages.put(viewId, resId);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setViewVisvable(int viewId, int visibility) {
            P.mVisibilities.put(viewId, visibility);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setOnClickListener(int viewId, View.OnClickListener listener) {
            P.mClicks.put(viewId, listener);
            return (B) this;
        }

        public abstract AbsNavigationBar create();

        public static class Params {
            final Context mContext;
            final int mLayoutId;
            final ViewGroup mParent;
            final SparseArray<CharSequence> mTexts = new SparseArray<>();
            final SparseIntArray mTextColors = new SparseIntArray();
            final SparseIntArray mImages = new SparseIntArray();
            final SparseIntArray mVisibilities = new SparseIntArray();
            final SparseArray<View.OnClickListener> mClicks = new SparseArray<>();

            Params(Context context, int layoutId, ViewGroup parent) {
                this.mContext = context;
                this.mLayoutId = layoutId;
                this.mParent = parent;
            }
        }
    }
}
