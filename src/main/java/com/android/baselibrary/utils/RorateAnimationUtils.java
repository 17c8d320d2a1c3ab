package com.android.baselibrary.utils;

import android.view.View;

/**
 * 展开/收起箭头旋转
 */
public class RorateAnimationUtils {

    /**
     * @param expand true 转到 180°（展开），false 转回 0°
     */
    public static void startAnimation(View view, boolean expand) {
        view.animate().rotation(expand ? 180f : 0f).setDuration(200).start();
    }
}
