package com.brivitor.basepay.helper;

import com.brivitor.basepay.bean.RecommendSoftBean;

import java.util.List;

/**
 * Process-wide cache of the last recommended-games answer, shared by the plan pages.
 */
public class SoftDataRecommendHelper {
    private static SoftDataRecommendHelper instance;
    private RecommendSoftBean recommendSoft;

    private SoftDataRecommendHelper() {
    }

    public static SoftDataRecommendHelper getInstance() {
        if (instance == null) {
            synchronized (SoftDataRecommendHelper.class) {
                if (instance == null) {
                    instance = new SoftDataRecommendHelper();
                }
            }
        }
        return instance;
    }

    public void setCacheRecommendSoftData(RecommendSoftBean bean) {
        this.recommendSoft = bean;
    }

    /** Replaces the cache; null clears it. */
    public void setRecommendSoft(RecommendSoftBean bean) {
        this.recommendSoft = bean;
    }

    /** The cached recommended games, or null when nothing is cached. */
    public List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> getSpecialRecommendSoft() {
        if (recommendSoft == null || recommendSoft.getResultInfo() == null) {
            return null;
        }
        return recommendSoft.getResultInfo().getGameInfoList();
    }
}
