/*
 * Holds grade thresholds (current, highest, lowest) in static fields and classifies a grade
 * against them as a display tag or a badge string. Every classifier checks the high grade first:
 * equal gives premium and lower gives top pick. Only when the high grade is unset (-1) or the
 * grade is above it does the low grade decide: at or below it gives optimal, above it gives
 * unfavorable. With both thresholds unset, the result is empty. Example with high 2 and low 5:
 * grade 2 gives premium, 1 gives top pick, 3 gives optimal and 6 gives unfavorable.
 */
package com.brivitor.basepay.helper;

import android.content.Context;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;

public class PadLevelHelper {

    /**
     * -1 means unset; the fields are static, so every caller shares them, and nothing here resets
     * them.
     */
    public static int currentPadGradeLevel = -1;//当前PAD的阶级
    public static int hightPadGradeLevel = -1;   //最高阶级
    public static int lowtPadGradeLevel = -1;    //最低阶级

    public static void setCurrentPadGradeLevel(int currentPadGradeLevel) {
        PadLevelHelper.currentPadGradeLevel = currentPadGradeLevel;
    }

    public static void setHightPadLevelGrade(int hightPadGrade) {
        hightPadGradeLevel = hightPadGrade;
        LoggerDebug.i("PadLevelHelper", " 设置的高阶：" + hightPadGradeLevel);
    }

    public static void setLowPadLevelGrade(int lowPadLevelGrade) {
        lowtPadGradeLevel = lowPadLevelGrade;
        LoggerDebug.i("PadLevelHelper", " 设置的底阶：" + lowtPadGradeLevel);
    }

    /**
     * Sets both bounds without logging and leaves the current grade unchanged.
     */
    public static void setPadLevelGrade(int hightPadGrade, int lowtPadGrade) {
        hightPadGradeLevel = hightPadGrade;
        lowtPadGradeLevel = lowtPadGrade;
    }

    /**
     * 根据梯级生成标签
     */
    public static PadLevelTag getPadLevelTag(Context context, int hightGrade, int lowGrade, int curretGrade) {
        // If no branch matches, for example when both thresholds are -1, the tag keeps null
        // content and isLight false.
        PadLevelTag padLevelTag = new PadLevelTag();

        if (curretGrade == hightGrade && hightGrade > -1) {
            padLevelTag.setTagContent(context.getResources().getString(R.string.basecomp_pad_grade_high_tag));
            padLevelTag.setLight(true);

        } else if (curretGrade < hightGrade && hightGrade > -1) {
            padLevelTag.setTagContent(context.getResources().getString(R.string.basecomp_pad_grade_best_tag));
            padLevelTag.setLight(true);
        } else if (curretGrade <= lowGrade && lowGrade > -1) {
            padLevelTag.setTagContent(context.getResources().getString(R.string.basecomp_pad_grade_tag));
            padLevelTag.setLight(true);
        } else if (curretGrade > lowGrade && lowGrade > -1) {
            padLevelTag.setTagContent(context.getResources().getString(R.string.basecomp_pad_grade_not_recommend_tag));
            padLevelTag.setLight(false);
        }

        return padLevelTag;
    }

    /**
     * Applies the shared rule to graLevel using the static thresholds; it returns "" when both are
     * unset.
     */
    public static String getLevelBadge(int graLevel) {
        String levelBadge = "";
        if (graLevel == hightPadGradeLevel && hightPadGradeLevel > -1) {
            levelBadge = "vip_premium";
        } else if (graLevel < hightPadGradeLevel && hightPadGradeLevel > -1) {
            levelBadge = "vip_top_pick";
        } else if (graLevel <= lowtPadGradeLevel && lowtPadGradeLevel > -1) {
            levelBadge = "vip_optimal";
        } else if (graLevel > lowtPadGradeLevel && lowtPadGradeLevel > -1) {
            levelBadge = "vip_unfavorable";
        }

        return levelBadge;
    }

    /**
     * Same rule as getLevelBadge(int), applied to the stored currentPadGradeLevel.
     */
    public static String getLevelBadge() {
        String levelBadge = "";
        if (currentPadGradeLevel == hightPadGradeLevel && hightPadGradeLevel > -1) {
            levelBadge = "vip_premium";
        } else if (currentPadGradeLevel < hightPadGradeLevel && hightPadGradeLevel > -1) {
            levelBadge = "vip_top_pick";
        } else if (currentPadGradeLevel <= lowtPadGradeLevel && lowtPadGradeLevel > -1) {
            levelBadge = "vip_optimal";
        } else if (currentPadGradeLevel > lowtPadGradeLevel && lowtPadGradeLevel > -1) {
            levelBadge = "vip_unfavorable";
        }

        return levelBadge;
    }

    /**
     * Plain holder for the tag text and highlight flag returned by getPadLevelTag.
     */
    public static class PadLevelTag {

        /**
         * 是否高亮显示
         */
        private boolean isLight;

        private String tagContent;

        public boolean isLight() {
            return isLight;
        }

        public void setLight(boolean light) {
            isLight = light;
        }

        public String getTagContent() {
            return tagContent;
        }

        public void setTagContent(String tagContent) {
            this.tagContent = tagContent;
        }
    }

    /**
     * Returns the same badge strings as getLevelBadge(int), but with caller-supplied thresholds;
     * it changes no static state.
     */
    public static String setTabTag(int hightGrade, int lowGrade, int curretGrade) {
        String levelBadge = "";
        if (curretGrade == hightGrade && hightGrade > -1) {
            levelBadge = "vip_premium";
        } else if (curretGrade < hightGrade && hightGrade > -1) {
            levelBadge = "vip_top_pick";
        } else if (curretGrade <= lowGrade && lowGrade > -1) {
            levelBadge = "vip_optimal";
        } else if (curretGrade > lowGrade && lowGrade > -1) {
            levelBadge = "vip_unfavorable";
        }

        return levelBadge;
    }


}
