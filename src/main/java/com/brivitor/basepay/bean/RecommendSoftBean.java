package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Recommended games of the plan pages; each game names the pad properties (goods attributions) it runs best on; check is the user's pick.
 */
public class RecommendSoftBean extends BaseBean {
    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private String recommendTitle;
        private String showFlag;
        private String trialApplicationPageTitle;
        private List<GameInfoListBean> gameInfoList;

        public String getRecommendTitle() {
            return recommendTitle;
        }

        public void setRecommendTitle(String recommendTitle) {
            this.recommendTitle = recommendTitle;
        }

        public String getShowFlag() {
            return showFlag;
        }

        public void setShowFlag(String showFlag) {
            this.showFlag = showFlag;
        }

        public String getTrialApplicationPageTitle() {
            return trialApplicationPageTitle;
        }

        public void setTrialApplicationPageTitle(String trialApplicationPageTitle) {
            this.trialApplicationPageTitle = trialApplicationPageTitle;
        }

        public List<GameInfoListBean> getGameInfoList() {
            return gameInfoList;
        }

        public void setGameInfoList(List<GameInfoListBean> gameInfoList) {
            this.gameInfoList = gameInfoList;
        }

        public static class GameInfoListBean extends BaseBean {
            private int gameId;
            private String gameName;
            private String gameIcon;
            private String classifyValue;
            private String classifyValueGradeLevel;
            private boolean check;
            private List<GoodsAttributionsBean> goodsAttributions;

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getGameIcon() {
                return gameIcon;
            }

            public void setGameIcon(String gameIcon) {
                this.gameIcon = gameIcon;
            }

            public String getClassifyValue() {
                return classifyValue;
            }

            public void setClassifyValue(String classifyValue) {
                this.classifyValue = classifyValue;
            }

            public String getClassifyValueGradeLevel() {
                return classifyValueGradeLevel;
            }

            public void setClassifyValueGradeLevel(String classifyValueGradeLevel) {
                this.classifyValueGradeLevel = classifyValueGradeLevel;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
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
                private String gradeLevel;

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

                public String getGradeLevel() {
                    return gradeLevel;
                }

                public void setGradeLevel(String gradeLevel) {
                    this.gradeLevel = gradeLevel;
                }
            }
        }
    }
}
