/*
 * Binds one selectable attribute chip per list item. convert colors each chip's name and
 * background by its check state, shows a latency badge for the "idc_code" option type, and records
 * the position of a bound checked item in lastPosition. Tapping an unchecked chip only passes the
 * position and item to OnPropertyListener and then logs a click event. The adapter never changes
 * check flags itself, so the listener must update the data and refresh the list for the selection
 * to move. pingDrawable supplies the badge's color and background, and optionType and type decide
 * whether the badge is visible.
 */
package com.brivitor.mall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.basepay.helper.PadLevelHelper;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionItemPadPropertyAdapter extends CommonRecyclerAdapter<PadPropertyBean.ResultInfoBean.AttributesBean> {
    private static final String TAG = "PadPropertyAdapter";
    /**
     * Compared with "idc_code" in convert and sent as the event's optionType; the empty default
     * keeps the ping badge hidden until setOptionType is called.
     */
    private String optionType = "";

    private OnPropertyListener onPropertyListener;

    /**
     * The ping badge can show only while this is 0; any other value hides it whatever the option
     * type.
     */
    private int type = 0;

    public OptionItemPadPropertyAdapter(Context context, List<PadPropertyBean.ResultInfoBean.AttributesBean> datas, int layoutId, OnPropertyListener onPropertyListener) {
        super(context, datas, layoutId);
        this.onPropertyListener = onPropertyListener;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(final ViewHolder holder, final PadPropertyBean.ResultInfoBean.AttributesBean itemData, final int position) {
        final TextView tv_property = (TextView) holder.getView(R.id.tv_property);
        //记录选中项的位置
        if (itemData.isCheck()) {
            setLastPosition(position);
        }
        // The handler captures position and itemData at bind time. A tap does nothing, and nothing
        // is logged, when the chip is already checked, when isFastClick returns true, or when no
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemData.isCheck()) {
                    return;
                }
                if (isFastClick()) {
                    return;
                }
                if (onPropertyListener == null) {
                    return;
                }
                // The listener runs before the event is logged, so a listener that throws also
                // skips the log.
                onPropertyListener.onProperty(position, itemData);
                onPadPropertyClickBuired(itemData);
            }
        });
        int[] res = pingDrawable(itemData);
        TextView ping_tv = (TextView) holder.getView(R.id.ping_tv);
        TextView recommend_tag = (TextView) holder.getView(R.id.recommend_tag);
        //假如是idc_code则显示ping值
        if ("idc_code".equals(getOptionType()) && itemData.getPingValue() > 0 && getType() == 0) {
            ping_tv.setVisibility(View.VISIBLE);
        } else {
            ping_tv.setVisibility(View.GONE);
        }
        // recommend_tag is hidden on every bind, so no path in this adapter ever shows it.
        recommend_tag.setVisibility(View.GONE);
        // Text, color and background are set even when the badge is hidden, so a recycled row
        // always carries the current item's values; e.g. a ping of 120 falls in the first band of
        // pingDrawable.
        ping_tv.setText(itemData.getPingValue() + "ms");
        ping_tv.setTextColor(ContextCompat.getColor(getContext(), res[0]));
        ping_tv.setBackground(ContextCompat.getDrawable(getContext(), res[1]));
        // Checked rows use color_276DFF text and others color_434343; both branches write a value,
        // so reused views never keep the previous item's color.
        holder.setText(R.id.tv_property, itemData.getName()).setTextColor(R.id.tv_property, itemData.isCheck() ?
                getContext().getResources().getColor(R.color.color_276DFF) :
                getContext().getResources().getColor(R.color.color_434343));
        //根据是否选中,设置背景圆形框
        tv_property.setBackground(ContextCompat.getDrawable(getContext(), itemData.isCheck() ?
                R.drawable.mall_item_pad_property_select_bg : R.drawable.mall_item_pad_property_unselect_bg));
    }

    /**
     * Returns a two-element array: index 0 is a color resource for the text and index 1 a drawable
     * for the background. The bands are inclusive upper bounds on a float, so 200 gives the first
     * pair, 350 or 499 the second, and 499.5 or 800 the third.
     */
    public int[] pingDrawable(PadPropertyBean.ResultInfoBean.AttributesBean padPropertyBean) {
        int[] res = new int[2];
        float pingValue = padPropertyBean.getPingValue();
        if (pingValue <= 200) {
            res[0] = R.color.color_00CA00;
            res[1] = R.drawable.mall_item_property_ping_200ms;
        } else if (pingValue <= 499) {
            res[0] = R.color.color_DA740C;
            res[1] = R.drawable.mall_item_property_ping_300ms;
        } else {
            res[0] = R.color.color_E92424;
            res[1] = R.drawable.mall_item_property_ping_500ms;
        }
        return res;
    }

    /**
     * Starts at -1 until a checked item is bound. convert only ever sets it and never clears it
     * for unchecked rows, so it holds the position of the last checked row that was bound.
     */
    private int lastPosition = -1;

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setOnPropertyListener(OnPropertyListener onPropertyListener) {
        this.onPropertyListener = onPropertyListener;
    }

    public interface OnPropertyListener {
        void onProperty(int position, PadPropertyBean.ResultInfoBean.AttributesBean padPropertyBean);
    }

    // 属性点击埋点
    public void onPadPropertyClickBuired(PadPropertyBean.ResultInfoBean.AttributesBean padPropertyBean) {
        String attributeValue = padPropertyBean.getAttributeValue();

        // The map always holds optionType and attributeValue, plus levelBadge only when
        // PadLevelHelper returns non-empty text.
        Map<String, String> map = new HashMap<>();
        map.put("optionType", getOptionType());
        map.put("attributeValue", attributeValue);

        String levelBadge = PadLevelHelper.getLevelBadge();
        if (!TextUtils.isEmpty(levelBadge)) {
            map.put("levelBadge", levelBadge);
        }
        // The label joins option type and value with a slash, e.g. "idc_code" and "A" give
        // "idc_code/A"; the other fixed arguments are passed through unchanged.
        BuiredLogUploadHelper.logEvent("free-trail",
                "attr_click",
                getOptionType() + "/" + attributeValue,
                "PlanList",
                map);
    }
}
