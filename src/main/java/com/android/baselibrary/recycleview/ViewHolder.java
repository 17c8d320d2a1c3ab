/*
 * Row holder that caches child lookups by id and offers chainable setters for text, colour,
 * visibility, images and click listeners. Every setter goes through getView, which calls
 * findViewById on the first lookup of an id and reuses the SparseArray result afterwards. Loading
 * an image from a path is delegated to a HolderImageLoader subclass, which receives its own stored
 * path back in displayImage.
 */
package com.android.baselibrary.recycleview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache from view id to child view, filled lazily by getView and limited to this holder's
     * itemView.
     */
    private SparseArray<View> mViews;
    public OnItemClickListener mItemClickListener;
    public OnLongClickListener mLongClickListener;

    public ViewHolder(View itemView) {
        super(itemView);
        this.mViews = new SparseArray<>();
    }

    /**
     * @param viewId 根据资源id获取控件
     * @param text   设置控件文本
     * @return
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    /**
     * @param viewId 根据资源id获取控件
     * @param color  设置控件文本颜色
     * @return
     */
    public ViewHolder setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        if (textView != null) {
            textView.setTextColor(color);
        }
        return this;
    }

    /**
     * @param viewId     根据资源id获取控件
     * @param visibility 设置控件是否可见
     * @return
     */
    public ViewHolder setViewVisibility(int viewId, int visibility) {
        // After a successful first lookup, the second getView call returns the cached view.
        if (getView(viewId) != null) {
            getView(viewId).setVisibility(visibility);
        }
        return this;
    }

    /**
     * @param viewId 根据资源id获取imageView控件
     * @param resId  设置图片资源
     * @return
     */
    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
        return this;
    }

    /**
     * @param viewId      根据资源id获取imageView控件
     * @param imageLoader 网络加载图片
     * @return
     */
    public ViewHolder setImageByUrl(int viewId, HolderImageLoader imageLoader) {
        // A null loader throws NullPointerException with this message, even when the view id is
        // absent.
        Objects.requireNonNull(imageLoader, "imageLoader is null!");
        ImageView imageView = getView(viewId);
        if (imageView != null) {
            // The loader gets the image view's context and its own path, so one loader instance
            // carries one image.
            imageLoader.displayImage(imageView.getContext(), imageView, imageLoader.getImagePath());
        }
        return this;
    }

    /**
     * 使用点击事件
     *
     * @param view
     * @param position
     * @param listener
     * @return
     */
    public ViewHolder setClickListener(View view, int position, OnItemClickListener listener) {
        clickListener(view, position, listener);
        return this;
    }

    /**
     * @param viewId   ID
     * @param listener
     * @return
     */
    public ViewHolder setClickListener(int viewId, int position, OnItemClickListener listener) {
        clickListener(getView(viewId), position, listener);
        return this;
    }

    /**
     * The position is captured when the listener is set, so clicks report the position from that
     * bind. A null view throws here, while a null listener just makes clicks do nothing.
     */
    public void clickListener(View view, int position, OnItemClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    /**
     * 使用长点击事件
     *
     * @param view
     * @param position
     * @param listener
     * @return
     */
    public ViewHolder setLongClickListener(View view, int position, OnLongClickListener listener) {
        longClickListener(view, position, listener);
        return this;
    }

    /**
     * @param viewId     获取控件ID
     * @param listener
     * @return
     */
    public ViewHolder setLongClickListener(int viewId, int position, OnLongClickListener listener) {
        longClickListener(getView(viewId), position, listener);
        return this;
    }

    /**
     * Unlike clickListener, the listener is not null-checked, so a null one throws on long press.
     */
    public void longClickListener(View view, int position, OnLongClickListener listener) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongClick(view, position);
                // Returning false leaves the long press unconsumed, so a click listener on the
                // same view can still fire when the finger lifts.
                return false;
            }
        });
    }

    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // A missing id stores null, so later calls for that id search again instead of reusing
            // the miss.
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return (V) view;
    }

    /**
     * 使用点击事件
     *
     * @param clickListener
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    /**
     * 使用长点击事件
     *
     * @param longClickListener
     */
    public void setOnLongClickListener(OnLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }


    /**
     * 网络图片加载规范
     */

    public static abstract class HolderImageLoader {
        /**
         * Path handed back to displayImage; it is fixed at construction.
         */
        private String mImagePath;

        public HolderImageLoader(String imagePath) {
            mImagePath = imagePath;
        }

        public String getImagePath() {
            return mImagePath;
        }

        /**
         * 重写该方法 根据自己的场景加载图片
         *
         * @param context
         * @param imageView
         * @param imagePath
         */
        public abstract void displayImage(Context context, ImageView imageView, String imagePath);
    }
}
