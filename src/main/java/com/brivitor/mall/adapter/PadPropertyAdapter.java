/*
 * Binds product attribute rows. The name is greyed when the attribute's check flag is not "1" and
 * dark when it is, and the row shows a border background when isCheck is true. A tap on a
 * selectable row reaches OnPropertyListener with the position and item, unless isFastClick flags
 * it. This adapter only reads isCheck and never changes it, so moving the border needs the data
 * changed and the row rebound.
 */
package com.brivitor.mall.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.List;

public class PadPropertyAdapter extends CommonRecyclerAdapter<PadPropertyBean.ResultInfoBean.AttributesBean> {
    /**
     * Compared with getCheckFlag; any other value, including null, marks the attribute as not
     * selectable.
     */
    public static final String PROPERTY_CAN_SELECT = "1"; //可选
    public static final String DEFAULT_PROPRERTY_SELECTED = "1";     //默认选中
    private OnPropertyListener onPropertyListener;

    public PadPropertyAdapter(Context context, List<PadPropertyBean.ResultInfoBean.AttributesBean> datas, int layoutId,OnPropertyListener onPropertyListener) {
        super(context, datas, layoutId);
        this.onPropertyListener = onPropertyListener;
    }

    @Override
    public void convert(ViewHolder holder, final  PadPropertyBean.ResultInfoBean.AttributesBean itemData, final int position) {

        // Selectability is checked at tap time against the bound item, so taps on non-selectable
        // rows do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PROPERTY_CAN_SELECT.equals(itemData.getCheckFlag())) {
                    if (!isFastClick()){
                        if (onPropertyListener!=null){
                            onPropertyListener.onProperty(position,itemData);
                        }
                    }
                }
            }
        });
        if (!PROPERTY_CAN_SELECT.equals(itemData.getCheckFlag())) {
            holder.setText(R.id.tv_property,""+itemData.getName()).setTextColor(R.id.tv_property, getContext().getResources().getColor(R.color.color_a7a7a7));;
        }else {
            holder.setText(R.id.tv_property,""+itemData.getName()).setTextColor(R.id.tv_property, getContext().getResources().getColor(R.color.color_434343));;

        }
        // Both branches set a background, so a reused row does not keep a stale border.
        if (itemData.isCheck()) {
            holder.itemView.setBackground(getContext().getDrawable(R.drawable.mall_shop_item_border_bg));
        } else {
            holder.itemView.setBackground(getContext().getDrawable(R.drawable.mall_shop_item_bg));
        }

    }
    public interface OnPropertyListener {
        void onProperty(int pos, PadPropertyBean.ResultInfoBean.AttributesBean itemData);
    }

    public void setOnPropertyListener(OnPropertyListener onPropertyListener) {
        this.onPropertyListener = onPropertyListener;
    }
}
