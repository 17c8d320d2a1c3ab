package com.android.baselibrary.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Dialog 布局辅助类：持有内容 View，按 id 查找并缓存子 View
 */
public class DialogViewHelper {
    private View mContentView;
    private final SparseArray<WeakReference<View>> mViews = new SparseArray<>();

    public DialogViewHelper(Context context, int layoutResId) {
        mContentView = LayoutInflater.from(context).inflate(layoutResId, null);
    }

    public DialogViewHelper(Context context) {
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public View getContentView() {
        return mContentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        WeakReference<View> ref = mViews.get(viewId);
        View view = ref == null ? null : ref.get();
        if (view == null) {
            view = mContentView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, new WeakReference<>(view));
            }
        }
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        setText((TextView) getView(viewId), text);
    }

    public void setText(TextView tv, CharSequence text) {
        if (tv != null) {
            tv.setText(text);
        }
    }

    public void setImage(int viewId, Integer resId) {
        setImage((ImageView) getView(viewId), resId);
    }

    public void setImage(ImageView iv, Integer resId) {
        if (iv != null) {
            iv.setImageResource(resId);
        }
    }

    public void setBitmap(int viewId, Bitmap bitmap) {
        setBitmap((ImageView) getView(viewId), bitmap);
    }

    public void setBitmap(ImageView iv, Bitmap bitmap) {
        if (iv != null) {
            iv.setImageBitmap(bitmap);
        }
    }

    public void setOnClick(int viewId, View.OnClickListener listener) {
        setOnClick(getView(viewId), listener);
    }

    public void setOnClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setOnLongClickLisener(int viewId, View.OnLongClickListener listener) {
        setOnLongClickLisener(getView(viewId), listener);
    }

    public void setOnLongClickLisener(View view, View.OnLongClickListener listener) {
        if (view != null) {
            view.setOnLongClickListener(listener);
        }
    }
}
