package com.brivitor.mall.helper;

import com.brivitor.mall.bean.PadClassifyBean;

import java.util.List;

/** Plan class names by grade level. */
public class OnMallPadLevelHelper {

    /** The name of the plan class of that grade level, or "" when none has it. */
    public static String getPadGradeNameByLevel(List<PadClassifyBean.ResultInfo> grades, int level) {
        if (grades != null) {
            for (PadClassifyBean.ResultInfo info : grades) {
                if (info.getGradeLevel() == level) {
                    return info.getClassifyName();
                }
            }
        }
        return "";
    }
}
