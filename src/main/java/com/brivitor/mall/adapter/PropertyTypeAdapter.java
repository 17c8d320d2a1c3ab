/*
 * Base adapter for a mixed list of GradeItemBean rows: convert reads each item's type and hands
 * the row to one hook per type. Every hook here is empty except setSoftChoose, so a row type is
 * drawn only once a subclass overrides its hook. Types with no branch in convert (coupon, pad
 * grade, goods empty) are bound with nothing, and setPadGrade is never reached from convert.
 */
package com.brivitor.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.GradeItemBean;

import java.util.List;

public class PropertyTypeAdapter extends CommonRecyclerAdapter<GradeItemBean> {


    public PropertyTypeAdapter(Context context, List<GradeItemBean> datas, int layoutId) {
        super(context, datas, layoutId);

    }

    /**
     * Passes multiTypeSupport on to the base class; the other constructor omits it and uses the
     * single layoutId.
     */
    public PropertyTypeAdapter(Context context, List<GradeItemBean> datas, int layoutId,
                               MultiTypeSupport<GradeItemBean> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
    }


    @Override
    public void convert(ViewHolder holder, GradeItemBean itemData, int position) {
        // The type constants are distinct, so at most one branch runs for each row.
        if (itemData.getType() == GradeItemBean.GRADE_DES_ITEM_TYPE) {
            // 等级描述
            setPadGradeDesData(holder, itemData);
        } else if (itemData.getType() == GradeItemBean.GRADE_GOODSE_ITEM_TYPE) {
            // 优惠活动
            setGoodsData(holder, itemData);
        } else if (itemData.getType() == GradeItemBean.GRADE_PROPERTY_ITEM_TYPE) {
            // 购买属性
            setPropertyData(holder, itemData);
        } else if (itemData.getType() == GradeItemBean.PROPERTY_WARN_ITEM_TYPE) {
            // 属性说明
            setWarnData(holder, itemData, position);
        }else if(itemData.getType() == GradeItemBean.COLLAPSE_ITEM_TYPE){
            //配置收缩
            setCollapse(holder, itemData, position);
        }else if(itemData.getType() == GradeItemBean.SOFTWARE_CHOOSE_TYPE){
            //软件选择
            setSoftChoose(holder, itemData, position);
        }

    }

    public void setPadGradeDesData(ViewHolder holder, GradeItemBean itemData) {

    }

    public void setGoodsData(ViewHolder holder, GradeItemBean itemData) {

    }

    public void setPropertyData(ViewHolder holder, GradeItemBean itemData) {

    }

    public void setWarnData(ViewHolder holder, GradeItemBean itemData, int position) {

    }

    /**
     * Has no matching branch in convert, so it runs only if a subclass calls it.
     */
    public void setPadGrade(ViewHolder holder, GradeItemBean itemData, int position){

    }

    public void setCollapse(ViewHolder holder, GradeItemBean itemData, int position){

    }

    /**
     * Uses GONE so that an empty or null title takes no space in the row.
     */
    public void setSoftChoose(ViewHolder holder, GradeItemBean itemData, int position){
        holder.setText(R.id.software_tv, itemData.getTitle())
                .setViewVisibility(R.id.software_tv, TextUtils.isEmpty(itemData.getTitle()) ? View.GONE : View.VISIBLE);
    }
}
