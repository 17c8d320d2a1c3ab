package com.android.baselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideLoadUtils {
    private static final GlideLoadUtils instance = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return instance;
    }

    /**
     * @param placeholder 占位/出错图资源 id，0 为无
     */
    public void glideLoad(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).apply(options(placeholder)).into(imageView);
    }

    public void glideLoad(Context context, int resId, ImageView imageView, int placeholder) {
        Glide.with(context).load(resId).apply(options(placeholder)).into(imageView);
    }

    /**
     * 同步下载图片，须在子线程调用；失败返回 null
     */
    public Bitmap getBitmap(Context context, String url) {
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    private RequestOptions options(int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }
}
