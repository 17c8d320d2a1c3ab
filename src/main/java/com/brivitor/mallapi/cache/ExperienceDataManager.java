/*
 * Keeps one process-wide list of experience beans in a static field: cache replaces its contents,
 * getExprienceData hands out that same live list, and clear empties it.
 */
package com.brivitor.mallapi.cache;

import com.brivitor.mallapi.bean.ExperienceInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ExperienceDataManager {
    private static List<ExperienceInfoBean> mExprienceData = new ArrayList<>();

    public static void cache(List<ExperienceInfoBean> data) {
        // A null argument leaves the earlier contents in place rather than clearing them.
        if (data != null) {
            mExprienceData.clear();
            mExprienceData.addAll(data);
        }
    }

    public static List<ExperienceInfoBean> getExprienceData() {
        return mExprienceData;
    }

    public static void clear() {
        try {
            mExprienceData.clear();
        } catch (Exception e) {

        }
    }
}
