package com.android.baselibrary.utils;

import android.content.Context;

/**
 * 按名称查资源 id，找不到时为 0
 */
public class ResourceUtil {

    public static int getStringIdentifer(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int getDrawableIdentifer(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
