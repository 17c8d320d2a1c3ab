/*
 * Works out how much blank space to leave around the cloud phone picture so it keeps a fixed tall
 * shape on the current screen. getScreenAdapterSize reads the window size and rounds height/width
 * to four places. It then compares that with DEFAULT_SCALE_HEIGHT: taller screens go to
 * adapterVerticalScreen, wider ones to adapterWidelScreen, and an exact match needs no space. Each
 * path returns a two-slot array: slot 0 holds a SET_SPACE_TYPE code (height, width or none), and
 * slot 1 holds the size in pixels. The singleton keeps the Context it was first built with until
 * dimmis clears it.
 */
package com.brivitor.global.util;

import android.content.Context;

import com.brivitor.global.BriviTor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.utils.UIUtils;

/**
 * 云机屏幕适配辅助类
 */
public class PadScreenAdapterHelper {
    /**
     * 长度和宽度的比例为1.7778
     */
    public static final float DEFALUT_SCALE_WIDTH = 0.5625f;
    /**
     * 高度和宽度的比例为1.7778
     */
    public static final float DEFAULT_SCALE_HEIGHT =  1.7778F;

    /**
     * 系统默认值
     */
    public static final int SET_SPACE_TYPE_NONE = 771;
    /**
     * 设置宽度
     */
    public static final int SET_SPACE_TYPE_WIDTH = 514;
    /**
     * 设置高度
     */
    public static final int SET_SPACE_TYPE_HEIGHT = 257;

    /**
     * 默认的最小留白边距
     */
    public static final int DEFALUT_LEAST_LIMIT_SPACE = 50;

    /**
     * 三星s8 最大分辨率参考值
     */
    private static final int[] LIMIT_SAMSUNG_S_8 = { 1440, 2768 };

    private List<int[]> LIMIT_PIX_LIST = new ArrayList<>();

    private Context mContext;
    private static PadScreenAdapterHelper instance;

    /**
     * Only the context from the first call is kept; later calls return the cached helper whatever
     * context they pass.
     */
    public static PadScreenAdapterHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PadScreenAdapterHelper.class) {
                if (instance == null){
                    instance = new PadScreenAdapterHelper(context);
                }
            }
        }
        return instance;
    }

    private PadScreenAdapterHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 适配云机显示问题
     *
     * @return 返回云机当前应该做适配的空余值，高度或者宽度，数组0放的是宽度还是高度，数组1放的是空余的大小
     */
    public int[] getScreenAdapterSize() {
        int screenWidth, screenHeight;
        int[] size = new int[2];
        int[] sizeScreen = UIUtils.getWiowsSizeII(mContext);
        // Index 0 is used as width and index 1 as height.
        screenWidth = sizeScreen[0];
        screenHeight = sizeScreen[1];

        // 重新计算新的比例
        float newRag = DEFAULT_SCALE_HEIGHT;
        try {
            // Example: 1080x2340 gives 2.1667, above 1.7778, so the screen counts as tall, while
            // 1080x1920 gives exactly 1.7778 and takes the no-space branch. A zero width gives an
            // infinite or NaN ratio, which BigDecimal rejects, so newRag keeps the default and
            // also ends in the no-space branch.
            BigDecimal bDecimal = new BigDecimal((float) screenHeight / screenWidth);
            bDecimal = bDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);
            newRag = Float.parseFloat(bDecimal.toString());
        } catch (Exception ignored) {
        }

        if (newRag > DEFAULT_SCALE_HEIGHT) {//竖屏
            return adapterVerticalScreen(mContext, screenHeight, screenWidth, true);
        } else if (newRag < DEFAULT_SCALE_HEIGHT) {//宽屏
            return adapterWidelScreen(mContext, screenHeight, screenWidth, true);
        } else {
            size[0] = SET_SPACE_TYPE_NONE;
            size[1] = 0;
        }
        return size;
    }

    /**
     * 适配竖屏机器
     */
    public int[] adapterVerticalScreen(Context context, float height, float width,
                                       boolean isAdapterBlackGround) {
        RLog.d("size", "屏幕大小:    " + width + "   " + height);
        int[] size = new int[2];

        // With the flag on, the width is first reduced by the 50dp minimum margin, converted to
        // pixels, so the picture does not span the full width.
        float rowWidth = isAdapterBlackGround ? width - UIUtils.dip2px(context, DEFALUT_LEAST_LIMIT_SPACE) : width;

        RLog.d("size", "实际宽度 :" + (width - UIUtils.dip2px(context, DEFALUT_LEAST_LIMIT_SPACE)));

        float newHeight = rowWidth * DEFAULT_SCALE_HEIGHT;
        // Example at density 3: width 1080 and height 2340 give rowWidth 930 and newHeight about
        // 1653. The gap per side is (2340-1653.35)/2, about 343. The ratio 1653.35/930 is 1.7778,
        // above 1.77, so the gap is scaled by 1.6 to 549 and returned as height space.
        if (newHeight < height) {
            RLog.d("size", "内容高度比所需要的高度高");
            // 说明太长，刚好可以填充整个高度
            float newSpaceDivi = (height - newHeight) / 2;
            RLog.d("size","内容高度****:" + height + "   需要的高度*****:" + newHeight);
            float newRag = DEFAULT_SCALE_HEIGHT;
            try {
                BigDecimal bDecimal = new BigDecimal(newHeight
                        / (width - UIUtils.dip2px(context, DEFALUT_LEAST_LIMIT_SPACE)));
                bDecimal = bDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);
                newRag = Float.parseFloat(bDecimal.toString());
            } catch (Exception ignored) {
            }
            RLog.d("size", "比例rag:" + newRag);
            RLog.d("size", "大小:" + newSpaceDivi);
            if (newRag > 1.77) {
                newSpaceDivi *= 1.6f;
            } else if (newRag < 1.77) {
                newSpaceDivi *= 1.4f;
            } else {
                newSpaceDivi *= 1.3f;
            }
            RLog.d("size", "将要设置的头部和底部的高度:" + newSpaceDivi);
            if (newSpaceDivi > 0) {
                size[0] = SET_SPACE_TYPE_HEIGHT;
                size[1] = (int) newSpaceDivi;
            } else {
                size[0] = SET_SPACE_TYPE_NONE;
                size[1] = 0;
            }
        } else {
            RLog.d("size", "内容高度比所需要的高度低");
            // This branch uses width alone: lastWidth is always 43.75% of the width, for example
            // 472 px for 1080, and it becomes side space whenever it exceeds the margin in pixels.
            float newNeedWidth = width * DEFALUT_SCALE_WIDTH;
            float lastWidth = width - newNeedWidth;
            if (lastWidth > UIUtils.dip2px(context, DEFALUT_LEAST_LIMIT_SPACE)) {// 太宽，块左右在铺
                // 说明太宽， 将左右铺黑块
                RLog.d("size", "由于所需要的宽度比实际宽度大，而且大于最小宽度：needWidth"
                        + newNeedWidth + "   lastWidth:" + lastWidth);
                RLog.d("size", "设置宽度：" + lastWidth);
                size[0] = SET_SPACE_TYPE_WIDTH;
                size[1] = (int) lastWidth;
            } else {
                // 需要按最小留白边距重新计算
                RLog.d("size", "由于所需要的宽度比实际宽度小，而且小于最小宽度：" +
                        "  lastWidth:" + lastWidth +
                        "   needWidth:" + newNeedWidth);
                // Recomputes the picture height from the width minus one margin and takes the
                // height route only if that picture still fits.
                rowWidth = width - UIUtils.dip2px(context, DEFALUT_LEAST_LIMIT_SPACE);
                newHeight = rowWidth * DEFAULT_SCALE_HEIGHT;
                if (newHeight <= height) {
                    float newSpaceDivi = (height - newHeight) / 2;
                    float newRag = DEFAULT_SCALE_HEIGHT;
                    try {
                        // The divisor removes the margin from rowWidth a second time, so for a
                        // positive divisor the ratio is above 1.7778 and the 1.7 factor applies.
                        BigDecimal bDecimal = new BigDecimal(newHeight
                                / (rowWidth - UIUtils.dip2px(context, DEFALUT_LEAST_LIMIT_SPACE)));
                        bDecimal = bDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);
                        newRag = Float.parseFloat(bDecimal.toString());
                    } catch (Exception e) {
                    }
                    RLog.d("size", "比例newRag:" + newRag);
                    if (newRag > 1.77) {
                        newSpaceDivi *= 1.7f;
                    } else if (newRag < 1.77) {
                        newSpaceDivi *= 1.6f;
                    } else {
                        newSpaceDivi *= 1.3f;
                    }
                    if (newSpaceDivi > 0) {
                        RLog.d("size", "设新竖屏newSpaceDivi:" + newSpaceDivi);
                        size[0] = SET_SPACE_TYPE_HEIGHT;
                        size[1] = (int) newSpaceDivi;
                    } else {
                        RLog.d("size", "没有设新竖屏newSpaceDivi:" + newSpaceDivi);
                        size[0] = SET_SPACE_TYPE_NONE;
                        size[1] = 0;
                    }
                } else {
                    RLog.d("size", "没有设新竖屏");
                    size[0] = SET_SPACE_TYPE_NONE;
                    size[1] = 0;
                }
            }
        }
        return size;
    }

    /**
     * 适配宽屏机器
     */
    public int[] adapterWidelScreen(Context context, float height, float width,
                                    boolean isAdapterBlackGround) {
        // Always returns width-type space: the screen width minus the picture width height/1.7778.
        // Example: width 1600 and height 2560 give 1600 - 1439.98, stored as 160.
        int[] size = new int[2];
        RLog.d("size", "宽屏大小:" + height + "   " + width);
        float lastWidth = width - UIUtils.dip2px(context, DEFALUT_LEAST_LIMIT_SPACE) - DEFALUT_SCALE_WIDTH * height;
        float newRag = DEFAULT_SCALE_HEIGHT;
        try {
            BigDecimal bDecimal = new BigDecimal(height / lastWidth);
            bDecimal = bDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);
            newRag = Float.parseFloat(bDecimal.toString());
        } catch (Exception e) {
        }

        RLog.d("size", "新宽频比例rag:" + newRag);
        size[0] = SET_SPACE_TYPE_WIDTH;
        size[1] = (int) (width - (height/DEFAULT_SCALE_HEIGHT));
        return size;
    }

    /**
     * The singleton is cleared only when it does not hold the BriviTor instance, so an instance
     * built with that context stays cached.
     */
    public void dimmis() {
        if (!(mContext instanceof BriviTor)) {
            // After clearing, the next getInstance builds a new helper with the context it is
            // given.
            mContext = null;
            instance = null;
        }
    }
}
