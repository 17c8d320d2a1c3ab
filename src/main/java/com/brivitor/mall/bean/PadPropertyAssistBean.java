/*
 * Holds three values that are read together: a list of integer group positions, a string-to-string
 * property map, and a list of PadPropertyBean.ResultInfoBean groups. There is no logic. Each
 * setter keeps the reference it is given and each getter returns that same object, so a change to
 * the list or map is seen by every holder. Each field stays null until its setter runs.
 */
package com.brivitor.mall.bean;

import java.util.List;
import java.util.Map;

public class PadPropertyAssistBean {

    // 需要检查的云机型组的序号
    private List<Integer> needCheckPropertyGroupNum;

    // 检测对应的属性参数
    private Map<String, String> checkProperty;

    // 该大类的云机型分组
    private List<PadPropertyBean.ResultInfoBean> padGroupPropertys;

    public void setCheckProperty(Map<String, String> checkProperty) {
        this.checkProperty = checkProperty;
    }

    public void setNeedCheckPropertyGroupNum(List<Integer> needCheckPropertyGroupNum) {
        this.needCheckPropertyGroupNum = needCheckPropertyGroupNum;
    }

    public List<Integer> getNeedCheckPropertyGroupNum() {
        return needCheckPropertyGroupNum;
    }

    public Map<String, String> getCheckProperty() {
        return checkProperty;
    }

    public void setPadGroupPropertys(List<PadPropertyBean.ResultInfoBean> padGroupPropertys) {
        this.padGroupPropertys = padGroupPropertys;
    }

    public List<PadPropertyBean.ResultInfoBean> getPadGroupPropertys() {
        return padGroupPropertys;
    }

    @Override
    public String toString() {
        // The first label printed is needCheckPropertyGroup, not the field name
        // needCheckPropertyGroupNum, so search logs for the shorter text.
        return "PadPropertyAssistBean{" +
                "needCheckPropertyGroup=" + needCheckPropertyGroupNum +
                ", checkProperty=" + checkProperty +
                ", padGroupPropertys=" + padGroupPropertys +
                '}';
    }
}
