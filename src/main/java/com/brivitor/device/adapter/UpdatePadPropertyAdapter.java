/*
 * Binds one attribute cell of a property picker: a ping badge, the name coloured by whether it is
 * selectable and selected, and a background picked from the row's position and its neighbour's
 * state so that cells read as joined pairs. pingDrawable turns a latency into the colour and badge
 * drawable that convert applies. A tap on a selectable, unselected cell passes position and item
 * to the listener, which can be set in the constructor or swapped later with
 * setOnPropertyListener.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.UpdatePadPropertyBean;

import java.util.List;

/**
 * @fileName 更换云手机属性页
 */
public class UpdatePadPropertyAdapter extends CommonRecyclerAdapter<UpdatePadPropertyBean.ResultInfoBean.AttributesBean> {
    private static final String TAG = "UpdatePadPropertyAdapter";

    /**
     * Compared against getCheckFlag(); calling equals on the constant means a null flag counts as
     * not selectable rather than throwing.
     */
    public static final String PROPERTY_CAN_SELECT = "1";
    //默认选中的属性值
    public static final String DEFAULT_PROPRERTY_SELECTED = "1";
    /**
     * May be null, in which case taps on selectable cells do nothing.
     */
    private OnUpdatePropertyListener onPropertyListener;

    public UpdatePadPropertyAdapter(Context context,
                                    List<UpdatePadPropertyBean.ResultInfoBean.AttributesBean> list,
                                    int layoutId, OnUpdatePropertyListener onPropertyListener) {
        super(context, list, layoutId);
        this.onPropertyListener = onPropertyListener;
    }

    @Override
    public void convert(ViewHolder holder, final UpdatePadPropertyBean.ResultInfoBean.AttributesBean itemData,final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a selectable cell that is not already checked reacts, so tapping the
                // current choice again never fires the listener; the isFastClick check then drops
                // rapid repeat taps.
                if (PROPERTY_CAN_SELECT.equals(itemData.getCheckFlag()) && !itemData.isCheck()) {
                    if (isFastClick()) {
                        return;
                    }
                    if (onPropertyListener != null) {
                        onPropertyListener.onProperty(position, itemData);
                    }
                }
            }
        });
        // A negative ping hides the badge; zero still shows, e.g. "0ms" in the lowest bucket.
        if (itemData.getPingValue() >= 0) {
            int[] res = pingDrawable(itemData.getPingValue());
            holder.setViewVisibility(R.id.ping_tv, View.VISIBLE);
            holder.setText(R.id.ping_tv, itemData.getPingValue() + "ms");
            holder.setTextColor(R.id.ping_tv, getContext().getResources().getColor(res[0]));
            holder.getView(R.id.ping_tv).setBackground(getContext().getResources().getDrawable(res[1]));
        } else {
            holder.setViewVisibility(R.id.ping_tv, View.GONE);
        }

        // Cells that are not selectable stay grey even when isCheck() is true; only selectable
        // cells switch between the selected and unselected colours.
        if (!PROPERTY_CAN_SELECT.equals(itemData.getCheckFlag())) {
            holder.setText(R.id.tv_property, "" + itemData.getName())
                    .setTextColor(R.id.tv_property, getContext().getResources().getColor(R.color.color_a7a7a7));
        } else {
            holder.setText(R.id.tv_property, "" + itemData.getName())
                    .setTextColor(R.id.tv_property, itemData.isCheck() ?
                            getContext().getResources().getColor(R.color.color_227BFF)
                            : getContext().getResources().getColor(R.color.color_434343));
        }

        // Even positions are the left cell of a pair and odd ones the right, e.g. position 3 gives
        // 1 and takes a right background.
        int modResult=position%2;
        LoggerDebug.i(TAG,"------运算结果----："+modResult+"  "+position);
        LoggerDebug.i(TAG,itemData.getName() + "  position：" + position);
        LoggerDebug.i(TAG,"运算结果：" + modResult);

        if (modResult != 0) {
            LoggerDebug.i(TAG,"不是第一个：" + itemData.getName() + "  position：" + position);
            if (itemData.isCheck()) {
                holder.getView(R.id.tv_property).setBackground(getContext().getDrawable(R.drawable.res_update_pad_property_right_select_bg));
            } else {
                holder.getView(R.id.tv_property).setBackground(getContext().getDrawable(R.drawable.res_update_pad_property_right_unselect_bg));
            }
        } else {
            LoggerDebug.i(TAG,"是第一个：" + itemData.getName() + "  position：" + position);
            // An even cell with a following item gets a left background; an even cell that is
            // last, e.g. position 4 of 5 items, has no partner and gets a full-width one.
            if (position + 1 < getDatas().size()) {
                if (itemData.isCheck()) {
                    holder.getView(R.id.tv_property).setBackground(getContext().getDrawable(R.drawable.res_update_pad_property_left_select_bg));
                } else {
                    // An unselected left cell's look depends on whether its right neighbour is
                    // checked, so after a selection change the neighbour must be rebound too or it
                    // keeps a stale background.
                    if (getDatas().get(position + 1).isCheck()) {
                        holder.getView(R.id.tv_property).setBackground(getContext().getDrawable(R.drawable.res_update_pad_property_left_unselect_bg));
                    } else {
                        holder.getView(R.id.tv_property).setBackground(getContext().getDrawable(R.drawable.res_update_pad_property_first_unselect_bg));
                    }
                }
            } else {
                //是最后一个
                if (itemData.isCheck()) {
                    holder.getView(R.id.tv_property).setBackground(getContext().getDrawable(R.drawable.res_update_pad_peroperty_full_select_bg));
                } else {
                    holder.getView(R.id.tv_property).setBackground(getContext().getDrawable(R.drawable.res_update_pad_peroperty_full_unselect_bg));
                }
            }
        }

    }

    /**
     * 根据延时的时长获取对应对的drawable
     *
     * @param ping
     */
    public int[] pingDrawable(float ping) {
        // Returns {colour resource, drawable resource}. Buckets are ping <= 200, 200 < ping <=
        // 499, and anything above, e.g. 350 falls in the middle bucket and 499.5 in the last,
        // since the value is a float.
        int[] res = new int[2];
        if (ping <= 200) {
            res[0] = com.brivitor.mall.R.color.color_00CA00;
            res[1] = com.brivitor.mall.R.drawable.mall_item_property_ping_200ms;
        } else if (ping > 200 && ping <= 499) {
            res[0] = com.brivitor.mall.R.color.color_DA740C;
            res[1] = com.brivitor.mall.R.drawable.mall_item_property_ping_300ms;
        } else {
            res[0] = com.brivitor.mall.R.color.color_E92424;
            res[1] = com.brivitor.mall.R.drawable.mall_item_property_ping_500ms;
        }
        return res;
    }

    /**
     * Receives the adapter position and the tapped attribute; called only from the click handler
     * in convert.
     */
    public interface OnUpdatePropertyListener {
        void onProperty(int position, UpdatePadPropertyBean.ResultInfoBean.AttributesBean itemInfo);
    }

    public void setOnPropertyListener(OnUpdatePropertyListener onPropertyListener) {
        this.onPropertyListener = onPropertyListener;
    }
}
