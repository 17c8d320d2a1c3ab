/*
 * Renders order detail rows as title and value pairs and styles the value by the row's numeric
 * type. Types 4 and 5 are bold; type 9 takes its colour from the row's status, and all other types
 * use color_434343. Each bind sets both typeface and colour, so recycled views never keep styling
 * from a previous row.
 */
package com.brivitor.basepay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.OrderDetailTypeBean;

import java.util.List;

public class OrderDetailAdapter extends CommonRecyclerAdapter<OrderDetailTypeBean> {
    public OrderDetailAdapter(Context context, List<OrderDetailTypeBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    /**
     * Passes a MultiTypeSupport to the base adapter along with the default layout.
     */
    public OrderDetailAdapter(Context context, List<OrderDetailTypeBean> datas, int layoutResId, MultiTypeSupport<OrderDetailTypeBean> multiTypeSupport) {
        super(context, datas, layoutResId, multiTypeSupport);
    }

    @Override
    public void convert(ViewHolder viewHolder, OrderDetailTypeBean itemData, int position) {
        TextView orderValueTv= (TextView) viewHolder.setText(R.id.tv_order_title, itemData.getTitle())
                .setText(R.id.tv_order_value, itemData.getValue()).getView(R.id.tv_order_value);
        int type=itemData.getType();
        // 类型 4、5 为金额，加粗显示
        if(type == 4 || type == 5){
            orderValueTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            orderValueTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if(type == 9){
            // Status "3" uses color_434343; any other status, including null, uses color_ef898b.
            if("3".equals(itemData.getStatus())){
                LoggerDebug.i("字体： 红色啊");
                orderValueTv.setTextColor(getContext().getResources().getColor(R.color.color_434343));
            }else {
                LoggerDebug.i("字体： 黑色啊");
                orderValueTv.setTextColor(getContext().getResources().getColor(R.color.color_ef898b));
            }
        }else{
            LoggerDebug.i("字体： 不是订单 黑色啊");
            orderValueTv.setTextColor(getContext().getResources().getColor(R.color.color_434343));
        }
    }

}
