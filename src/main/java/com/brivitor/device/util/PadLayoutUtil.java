/*
 * Sizes one device-preview item at a fixed 9:16 portrait shape. It starts from the real screen
 * height minus toolbar, tab bar, padding and dot-indicator heights, then splits the leftover
 * height into top and bottom margins. Results go into one shared static array, indexed by the
 * constants below. setupAdItemDecoration later reads that array to center the item with
 * RecyclerView left padding. For that reason getPadLayoutParams(Activity) must run first;
 * otherwise the stored width is 0 and the decoration step does nothing.
 */
package com.brivitor.device.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.DisplayUtil;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.device.R;

public class PadLayoutUtil {
    public static final String ADAPTATION_TAG = "Screen_Adaptation";

    /**
     * 设备宽高比 9:16
     */
    public static final float DEFAULT_PAD_HEIGHT_WIDTH_RATIO = 16f / 9f;
    /**
     * 实际设备宽和单个item宽最大比值, 剩余宽度不足DEFAULT_MAX_WIDTH_RATIO倍距离就自适应满屏
     */
    private static final float DEFAULT_MAX_WIDTH_RATIO = 0.85F;

    private static final int WIDTH_INDEX = 0;
    private static final int HEIGHT_INDEX = 1;
    private static final int HEIGHT_MARGIN_TOP_INDEX = 2;
    private static final int HEIGHT_MARGIN_BOTTOM_INDEX = 3;
    private static final int SCREEN_WIDTH = 4;

    /**
     * Holds width, height, top margin, bottom margin and screen width. Every computation
     * overwrites this array and returns the same object, so a caller holding it sees later
     * results.
     */
    private static int[] sLayoutParmas = new int[5];

    /**
     * 计算实际设备宽高信息
     *
     * @return PadIndex  sLayoutParmas
     */
    public static int[] getPadLayoutParams(Activity act) {
        if (act == null) {
            // With no activity, returns a new three-element array of 270dp width, 472dp height and
            // 12dp, converted with system display metrics. Indexes 3 and 4 do not exist in this
            // result, and the shared array is left unchanged.
            return new int[]{(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270, Resources.getSystem().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 472, Resources.getSystem().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, Resources.getSystem().getDisplayMetrics())};

        }

        float defaultWidth = act.getResources().getDimension(R.dimen.dp_270);
        float defaultHeight = act.getResources().getDimension(R.dimen.dp_472);
        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "default Width: " + defaultWidth);
        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "default Height: " + defaultHeight);

        float toolbarHeight = act.getResources().getDimension(R.dimen.dp_49);
        float tabbarHeight = act.getResources().getDimension(R.dimen.dp_54);
        float padTopPadding = act.getResources().getDimension(R.dimen.dp_24);
        float padBottomPadding = act.getResources().getDimension(R.dimen.dp_8);
        //dot_container_height
        float dotContainerHeight = act.getResources().getDimension(R.dimen.dp_8);
        //dot_view_top_margin
        float dotViewTopMargin = act.getResources().getDimension(R.dimen.dp_8);
        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "toolbarHeight: " + toolbarHeight);
        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "tabbarHeight: " + tabbarHeight);
        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "padTopPadding: " + padTopPadding);
        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "padBottomPadding: " + padBottomPadding);
        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "dotViewTopMargin: " + dotViewTopMargin);
        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "dotContainerHeight: " + dotContainerHeight);
        // toolbarHeight + tabbarHeight + aboutPadding
        float nonPadHeight = toolbarHeight + tabbarHeight + padTopPadding + padBottomPadding + dotContainerHeight + dotViewTopMargin;
        // 当前无法使用的区域高度, 仅包括底部, 底部指的是dot的高度
        float preservedHeight = dotContainerHeight + dotViewTopMargin;

        return getPadLayoutParams(act, nonPadHeight, preservedHeight);
    }

    /**
     * 计算实际设备宽高信息
     *
     * @param nonPadHeight     设备无法使用的高度, 包括顶部、底部
     * @param preservedHeight  当前无法使用的区域高度, 仅包括底部, 底部指的是dot的高度
     * @return PadIndex  sLayoutParmas
     */
    private static int[] getPadLayoutParams(Activity act, float nonPadHeight, float preservedHeight) {

        float screenHeight = getRealScreenHeight(act);
        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "screenHeight: " + screenHeight);
        // Before Lollipop the status bar height is subtracted, so only the usable height remains.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = DisplayUtil.getStatusBarHeight(act);
            LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "statusBarHeight: " + statusBarHeight);
            screenHeight -= statusBarHeight;
        }
        float screenWidth = getRealScreenWidth(act);
        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "screenWidth: " + screenWidth);

        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "useful screenHeight: " + screenHeight);
        float leftHeight = screenHeight - nonPadHeight;

        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "nonPadHeight: " + nonPadHeight);
        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "leftHeight: " + leftHeight);

        // The item is fitted by whichever side runs out first. Example: width 1080 and leftHeight
        // 1800 give 1800/1080 ≈ 1.667, below 1.778. The item is then height-bound, with height
        // 1800 and width (int)(1800/1.778) = 1012. With leftHeight 2000 instead, it is width-bound
        // at 1080×1920.
        if ((leftHeight / screenWidth) < DEFAULT_PAD_HEIGHT_WIDTH_RATIO) {
            // 此时的leftHeight高度占不满屏幕宽度, 则leftHeight以高度优先计算
            // 则宽度以高宽比计算
            sLayoutParmas[WIDTH_INDEX] = (int) (leftHeight / DEFAULT_PAD_HEIGHT_WIDTH_RATIO);
            sLayoutParmas[HEIGHT_INDEX] = (int) leftHeight;

        } else {
            sLayoutParmas[WIDTH_INDEX] = (int) screenWidth;
            // 此时的leftHeight高度占满屏幕宽度, 则leftHeight不做计算, 按高宽比计算高度
            sLayoutParmas[HEIGHT_INDEX] = (int) (screenWidth * DEFAULT_PAD_HEIGHT_WIDTH_RATIO);
        }


        // Continuing the example, 1012/1080 ≈ 0.94 exceeds 0.85. The width drops to
        // (int)(1080×0.85) = 918 and the height to 918×16/9 = 1632.
        if ((sLayoutParmas[WIDTH_INDEX] * 1.0f / screenWidth) > DEFAULT_MAX_WIDTH_RATIO ) {
            sLayoutParmas[WIDTH_INDEX] = (int) (screenWidth * DEFAULT_MAX_WIDTH_RATIO);
            sLayoutParmas[HEIGHT_INDEX] = (int) (sLayoutParmas[WIDTH_INDEX] * DEFAULT_PAD_HEIGHT_WIDTH_RATIO);
        }

        //up_margin/down_margin :9/11 : 0.45
        sLayoutParmas[HEIGHT_MARGIN_TOP_INDEX] = (int) ((leftHeight - sLayoutParmas[HEIGHT_INDEX]) * 0.45f);
        //剩余的高度给HEIGHT_MARGIN_BOTTOM_INDEX
        sLayoutParmas[HEIGHT_MARGIN_BOTTOM_INDEX] = (int) leftHeight - sLayoutParmas[HEIGHT_MARGIN_TOP_INDEX] - sLayoutParmas[HEIGHT_INDEX];

        // 屏幕的实际宽度
        sLayoutParmas[SCREEN_WIDTH] = (int) screenWidth;

        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "width: " + sLayoutParmas[WIDTH_INDEX] + ", height: " + sLayoutParmas[HEIGHT_INDEX] + ", margin_top:" + sLayoutParmas[HEIGHT_MARGIN_TOP_INDEX] + ", margin_bottom:" + sLayoutParmas[HEIGHT_MARGIN_BOTTOM_INDEX]);
        return sLayoutParmas;
    }

    public static void setupAdItemDecoration(Context context, RecyclerView recyclerView) {
        // A width of 0 means the layout has not been computed yet, so there is nothing to center.
        if (context == null || recyclerView == null || sLayoutParmas[WIDTH_INDEX] == 0)
            return;

        // itemview 设备水平方向左右对称空余区域
        int left = (sLayoutParmas[SCREEN_WIDTH] - (sLayoutParmas[WIDTH_INDEX])) / 2;
        recyclerView.setPadding(left, 0, 0, 0);
        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "recyclerView.setPadding Left " + left);
    }

    private static int getRealScreenWidth(Activity activity) {

        if (activity == null) {
            return 0;
        }
        int nowScreenHWidth = activity.getResources().getDisplayMetrics().widthPixels;
        LoggUtils.e(ADAPTATION_TAG, "nowScreenHWidth = widthPixels = " + nowScreenHWidth);
        int startupScreenWidth = 0;

        LoggUtils.e(ADAPTATION_TAG, "application startupScreenWidth = " + startupScreenWidth);
        startupScreenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        LoggUtils.e(ADAPTATION_TAG, "application startupScreenWidth 2 = " + startupScreenWidth);
        int multiWidowRealScreenHeight = 0;
        // In both single-window and multi-window mode the width comes from the activity's display
        // metrics widthPixels, so the result equals that value.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                && activity.isInMultiWindowMode()) {
            multiWidowRealScreenHeight = activity.getResources().getDisplayMetrics().widthPixels;
            LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "multiWidowRealScreenHeight = " + multiWidowRealScreenHeight);
        }
        int finalRealScreenWidth = multiWidowRealScreenHeight > 0 ? multiWidowRealScreenHeight : startupScreenWidth;
        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "getRealScreenWidth, finalRealScreenWidth = " + finalRealScreenWidth);

        return finalRealScreenWidth;
    }

    private static int getRealScreenHeight(Activity activity) {

        if (activity == null) {
            return 0;
        }
        int nowScreenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        LoggUtils.e(ADAPTATION_TAG, "nowScreenHeight = heightPixels = " + nowScreenHeight);
        int startupScreenHeight = 0;
        LoggUtils.e(ADAPTATION_TAG, "application startupScreenHeight = " + startupScreenHeight);
        startupScreenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        LoggUtils.e(ADAPTATION_TAG, "application startupScreenHeight 2 = " + startupScreenHeight);
        //存储多窗口模式下真实高度
        int multiWidowRealScreenHeight = 0;

        // In multi-window mode the hardware screen height from DisplayUtil is also read. It is
        // used only if it exceeds the display metrics height, as the selection below shows.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                && activity.isInMultiWindowMode()) {
            multiWidowRealScreenHeight = DisplayUtil.getScreenHeightHardware(activity);
            LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "multiWidowRealScreenHeight = " + multiWidowRealScreenHeight);
        }


        int cutoutHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cutoutHeight = 0;
            LoggUtils.d(ADAPTATION_TAG, "cutoutHeight: " + cutoutHeight);
        }

        /**
         * 单窗口多窗口都有的情况下，取最大值
         */
        int finalRealScreenHeight = multiWidowRealScreenHeight > 0 && startupScreenHeight < multiWidowRealScreenHeight ?
                multiWidowRealScreenHeight :
                startupScreenHeight;
        LoggUtils.d(PadLayoutUtil.ADAPTATION_TAG, "getRealScreenHeight, finalRealScreenHeight = " + finalRealScreenHeight);

        return finalRealScreenHeight;
    }
}
