/*
 * Renders payment method rows through CommonRecyclerAdapter. Each row has an icon loaded with
 * Glide, a label picked from the pay mode code and a selected or unselected indicator taken from
 * isChoice. A row tap sends its position and bean to the OnPaymethodListener. The adapter never
 * changes the selection itself, so the listener must update isChoice and refresh the list for the
 * indicator to move.
 */
package com.brivitor.pay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.pay.R;
import com.brivitor.pay.bean.PayMethodBeans;

import java.util.List;

public class PayMethodAdapters extends CommonRecyclerAdapter<PayMethodBeans.ResultInfoBean.PayModeListBean> {
    private OnPaymethodListener mListener;
    private List<PayMethodBeans.ResultInfoBean.PayModeListBean> payMethodBeans;

    public interface OnPaymethodListener {
        void onPaymethod(int position, PayMethodBeans.ResultInfoBean.PayModeListBean payMethodBean);
    }

    /**
     * The listener may be null here and supplied later through setListener.
     */
    public PayMethodAdapters(Context context, List<PayMethodBeans.ResultInfoBean.PayModeListBean> payMethodBeans, int itemLayoutId, OnPaymethodListener listener) {
        super(context, payMethodBeans, itemLayoutId);
        this.mListener = listener;
    }


    @Override
    public void convert(ViewHolder holder, final PayMethodBeans.ResultInfoBean.PayModeListBean itemData, final int position) {
        // A null item returns early, leaving the row's views and click handler as they were at the
        // last bind.
        if (itemData == null) {
            return;
        }
        LoggerDebug.i("支付方式图标：" + itemData.getPayModeImageUrl());
        GlideLoadUtils.getInstance().glideLoad(getContext(), itemData.getPayModeImageUrl(), (ImageView) holder.getView(R.id.iv_paymethod), 0);
        String payModeCode = itemData.getPayModeCode();
        // Codes are matched ignoring case. Only google_pay and paypal_pay get a label, and any
        // other code clears the text.
        if ("google_pay".equalsIgnoreCase(payModeCode)) {
            holder.setText(R.id.tv_pay_method, getContext().getResources().getString(R.string.googlepay));
        } else if ("paypal_pay".equalsIgnoreCase(payModeCode)) {
            holder.setText(R.id.tv_pay_method, getContext().getResources().getString(R.string.paypalpay));
        } else {
            holder.setText(R.id.tv_pay_method, "");
        }

        // The indicator is the TextView background: icon_choice_y when chosen, icon_choice_n
        // otherwise.
        TextView tvCheck = (TextView) holder.getView(R.id.tv_check);
        if (itemData.isChoice()) {
            tvCheck.setBackground(getContext().getResources().getDrawable(R.drawable.icon_choice_y));
        } else {
            tvCheck.setBackground(getContext().getResources().getDrawable(R.drawable.icon_choice_n));
        }
        // Each bind sets a new handler that captures that bind's position and item. The position
        // can be stale if items move without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPaymethod(position, itemData);
                }
            }
        });

    }

    /**
     * Replaces the listener given to the constructor; passing null makes row taps do nothing.
     */
    public void setListener(OnPaymethodListener mListener) {
        this.mListener = mListener;
    }
}
