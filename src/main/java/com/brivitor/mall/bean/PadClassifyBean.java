package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * 云手机等级分类
 */
public class PadClassifyBean extends BaseBean {

    private Integer resultCode;
    private String resultMsg;
    private List<ResultInfo> resultInfo;

    public static class ResultInfo extends BaseBean {

        private String classifyName;
        private String classifyValue;
        private int gradeLevel;
        private int padClassifyId;
        private int recommend;
        private boolean check;
        private List<AttributeBean> attributes;

        public String getClassifyName() {
            return classifyName;
        }

        public String getClassifyValue() {
            return classifyValue;
        }

        public void setClassifyValue(String classifyValue) {
            this.classifyValue = classifyValue;
        }

        public int getGradeLevel() {
            return gradeLevel;
        }

        public void setGradeLevel(int gradeLevel) {
            this.gradeLevel = gradeLevel;
        }

        public int getPadClassifyId() {
            return padClassifyId;
        }

        public void setPadClassifyId(int padClassifyId) {
            this.padClassifyId = padClassifyId;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<AttributeBean> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<AttributeBean> attributes) {
            this.attributes = attributes;
        }
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public List<ResultInfo> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(List<ResultInfo> resultInfo) {
        this.resultInfo = resultInfo;
    }
}
