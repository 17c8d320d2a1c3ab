/*
 * Describes one row of the mixed list drawn by PropertyTypeAdapter: type decides which binding
 * hook convert calls, and the other fields carry that row's payload. Each field is set only by its
 * setter, and only type is set by the constructor.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;
import com.brivitor.basepay.bean.CouponInfoBean;

import java.util.List;

public class GradeItemBean extends BaseBean {

    /**
     * Distinct values from 0 to 8, compared with == in PropertyTypeAdapter.convert; adding a new
     * type also needs a new branch there.
     */
    public static final int GRADE_DES_ITEM_TYPE = 0;
    public static final int GRADE_GOODSE_ITEM_TYPE = 1;
    public static final int GRADE_PROPERTY_ITEM_TYPE = 2;
    public static final int PROPERTY_WARN_ITEM_TYPE = 3;
    public static final int COUPON_ITEM_TYPE = 4;
    public static final int COLLAPSE_ITEM_TYPE = 5;
    public static final int SOFTWARE_CHOOSE_TYPE = 6;
    public static final int PAD_GRADE_TYPE = 7;
    public static final int GOODS_EMPTY_TYPE = 8;

    private String grade;
    private int type;
    /**
     * Untyped payload, so the reader must cast it to the class that matches type.
     */
    private Object itemData;
    // 属性类型
    private String property;
    // 优惠券信息
    private CouponInfoBean couponInfoBean;
    private String title;
    // 收缩选项
    private boolean isCollapse = true;

    /**
     * Only type is set here; every other field stays null, or true for isCollapse, until its
     * setter runs.
     */
    public GradeItemBean(int type) {
        this.type = type;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getItemData() {
        return itemData;
    }

    public void setItemData(Object itemData) {
        this.itemData = itemData;
    }

    public List<PadClassifyBean.ResultInfo> getAllItemData() {
        return allItemData;
    }

    public void setAllItemData(List<PadClassifyBean.ResultInfo> allItemData) {
        this.allItemData = allItemData;
    }

    /**
     * Holds the full list of grade options, while itemData carries the single payload object.
     */
    private List<PadClassifyBean.ResultInfo> allItemData;

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public CouponInfoBean getCouponInfoBean() {
        return couponInfoBean;
    }

    public void setCouponInfoBean(CouponInfoBean couponInfoBean) {
        this.couponInfoBean = couponInfoBean;
    }

    public boolean isCollapse() {
        return isCollapse;
    }

    public void setCollapse(boolean collapse) {
        isCollapse = collapse;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves out title and isCollapse, so those two fields never show in logs.
     */
    @Override
    public String toString() {
        return "GradeItemBean{" +
                "type=" + type +
                ", grade='" + grade + '\'' +
                ", itemData=" + itemData +
                ", allItemData=" + allItemData +
                ", property='" + property + '\'' +
                ", couponInfoBean=" + couponInfoBean +
                '}';
    }
}
