package com.brivitor.mall.helper;

import com.brivitor.mall.bean.GradeItemBean;
import com.brivitor.mall.bean.PadClassifyBean;

import java.util.List;

/** Builds one row of the plan page's list: its type, its data, the plan classes, class value and property code. */
public class GoodsItemPlanDataStructureHelper {

    public GradeItemBean create(int type, Object data, List<PadClassifyBean.ResultInfo> padClassilys, String classifyValue, String priIdc) {
        GradeItemBean item = new GradeItemBean(type);
        item.setItemData(data);
        item.setAllItemData(padClassilys);
        item.setGrade(classifyValue);
        item.setProperty(priIdc);
        return item;
    }
}
