package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;
import java.util.List;

/**
 * Pad properties the server matches to the games a user picked: the lowest and highest plan class (with grade levels) and the attribute values that suit the games.
 */
public class AutoPropertyByGamesBean extends BaseBean {
    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private String classifyValue;
        private int classifyValueGradeLevel;
        private String highClassifyValue;
        private int highClassifyValueGradeLevel;
        private List<GoodsAttributionsBean> goodsAttributions;

        public String getClassifyValue() {
            return classifyValue;
        }

        public void setClassifyValue(String classifyValue) {
            this.classifyValue = classifyValue;
        }

        public int getClassifyValueGradeLevel() {
            return classifyValueGradeLevel;
        }

        public void setClassifyValueGradeLevel(int classifyValueGradeLevel) {
            this.classifyValueGradeLevel = classifyValueGradeLevel;
        }

        public String getHighClassifyValue() {
            return highClassifyValue;
        }

        public void setHighClassifyValue(String highClassifyValue) {
            this.highClassifyValue = highClassifyValue;
        }

        public int getHighClassifyValueGradeLevel() {
            return highClassifyValueGradeLevel;
        }

        public void setHighClassifyValueGradeLevel(int highClassifyValueGradeLevel) {
            this.highClassifyValueGradeLevel = highClassifyValueGradeLevel;
        }

        public List<GoodsAttributionsBean> getGoodsAttributions() {
            return goodsAttributions;
        }

        public void setGoodsAttributions(List<GoodsAttributionsBean> goodsAttributions) {
            this.goodsAttributions = goodsAttributions;
        }

        public static class GoodsAttributionsBean extends BaseBean {
            private String optionsType;
            private String attributeValue;
            private boolean autoByServiceMatch;

            public String getOptionsType() {
                return optionsType;
            }

            public void setOptionsType(String optionsType) {
                this.optionsType = optionsType;
            }

            public String getAttributeValue() {
                return attributeValue;
            }

            public void setAttributeValue(String attributeValue) {
                this.attributeValue = attributeValue;
            }

            public boolean isAutoByServiceMatch() {
                return autoByServiceMatch;
            }

            public void setAutoByServiceMatch(boolean autoByServiceMatch) {
                this.autoByServiceMatch = autoByServiceMatch;
            }
        }
    }
}
