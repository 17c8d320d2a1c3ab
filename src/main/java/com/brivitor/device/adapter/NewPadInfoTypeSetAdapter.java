package com.brivitor.device.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadInfoTypeBean;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * Device-info form with one row per PadInfoTypeBean. Type picks the layout through
 * multiTypeSupport: 0–3 are text fields, 4 is a brand/model picker, and 6 is a rich-text tip. Any
 * other type is hidden.
 */
public class NewPadInfoTypeSetAdapter extends CommonRecyclerAdapter<PadInfoTypeBean> {

    private OnPadDataListener listener;

    public NewPadInfoTypeSetAdapter(Context context, List<PadInfoTypeBean> dataList, int layoutResId,
                                    MultiTypeSupport<PadInfoTypeBean> multiTypeSupport, OnPadDataListener listener) {
        super(context, dataList, layoutResId, multiTypeSupport);
        setListener(listener);
    }

    @Override
    public void convert(ViewHolder holder, final PadInfoTypeBean itemData, int position) {
        int type = itemData.getType();
        final boolean isRandom = itemData.isRandom();
        LoggerDebug.i("NewPadInfoTypeSetAdapter", "是否为随机：" + isRandom);
        // Types 0–3 need a layout containing pad_info_input and random_tv. Otherwise getView
        // returns nothing to cast.
        if (0 == type || 1 == type || 2 == type || 3 == type) {
            holder.setText(R.id.pad_info_type_tv, itemData.getTitle())
                    .setText(R.id.pad_info_input, itemData.getValue());
            EditText editText = (EditText) holder.getView(R.id.pad_info_input);
            TextView randomView = (TextView) holder.getView(R.id.random_tv);
            // The text is set before this watcher is attached, so binding does not trigger it.
            // User edits are written back into itemData, and an emptied field stores "".
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    LoggerDebug.i("输入了：" + s);
                    if (TextUtils.isEmpty(s)) {
                        LoggerDebug.i("设置了空值：" + s);
                        itemData.setValue("");
                    } else {
                        itemData.setValue(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The field accepts focus and the cursor only when isRandom is true. When false, the
            // field shows the hint and the "unclick" backgrounds instead.
            editText.setFocusable(isRandom);
            editText.setCursorVisible(isRandom);
            editText.setFocusableInTouchMode(isRandom);
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A copy is offered only when there is a value. Returning true consumes the
                    // long press either way.
                    if (listener != null && !TextUtils.isEmpty(itemData.getValue()))
                        listener.onCoypClick(itemData, position);
                    return true;
                }
            });
            editText.setHint(isRandom ? "" : itemData.getHint());
            editText.setBackground(isRandom ? getContext().getResources().getDrawable(R.drawable.res_pad_info_input_shape)
                    : getContext().getResources().getDrawable(R.drawable.res_unclick_pad_info_input_shape));
            randomView.setBackground(isRandom ? getContext().getResources().getDrawable(R.drawable.res_pad_info_random_shape)
                    : getContext().getResources().getDrawable(R.drawable.res_unclick_pad_info_random_shape));
            randomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For text rows, the random button does nothing unless isRandom is true.
                    if (listener != null && isRandom)
                        listener.onRandomClick(itemData, position);
                }
            });
        } else if (6 == type) {
            TextView one_new_tip_tv = (TextView) holder.getView(R.id.one_new_tip_tv);
            // The tip value is rendered as rich text, not as plain text.
            RichText.from(itemData.getValue()).into(one_new_tip_tv);
        } else if (4 == type) {
            holder.setText(R.id.pad_info_select_type_tv, itemData.getTitle())
                    .setText(R.id.pad_info_select_mobile_brand_tv, itemData.getValue())
                    .setText(R.id.pad_info_select_mobile_model_tv, itemData.getValue1());
            TextView random_tv = (TextView) holder.getView(R.id.random_tv);
            // For type 4 the random, brand and model taps are always forwarded. The tapped
            // TextView is passed along so the listener can anchor a picker to it.
            random_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onRandomClick(itemData, position);
                }
            });
            final TextView mobileBrandTv = (TextView) holder.getView(R.id.pad_info_select_mobile_brand_tv);
            mobileBrandTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onMobileBrandClick(itemData, position, mobileBrandTv);
                }
            });
            final TextView mobileModelTv = (TextView) holder.getView(R.id.pad_info_select_mobile_model_tv);
            mobileModelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onMobileModelClick(itemData, position, mobileModelTv);
                }
            });
        } else {
            // Unknown types are hidden, but they still occupy an adapter position.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    public boolean isCopy(int position) {
        return false;
    }

    public void setListener(OnPadDataListener listener) {
        this.listener = listener;
    }

    public interface OnPadDataListener {

        void onRandomClick(PadInfoTypeBean padInfoTypeBean, int position);

        void onMobileBrandClick(PadInfoTypeBean padInfoTypeBean, int position, View view);

        void onMobileModelClick(PadInfoTypeBean padInfoTypeBean, int position, View view);

        void onCoypClick(PadInfoTypeBean padInfoTypeBean, int position);
    }
}
