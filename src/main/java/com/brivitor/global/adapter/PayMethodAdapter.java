/*
 * Lists payment methods, each with an icon loaded through GlideLoadUtils, a label picked from the
 * method code and a check background reflecting the item's choice flag. Taps on a row's container
 * go to the optional listener with the bound position. The choice flags are changed outside this
 * adapter and only show up after the caller notifies it.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.GlideLoadUtils;
import com.brivitor.global.R;
import com.brivitor.global.bean.PayMethodBean;

import java.util.List;

public class PayMethodAdapter extends RecyclerView.Adapter<PayMethodAdapter.ViewHolder> {

    private List<PayMethodBean> payMethodBeans;
    private Context context;

    /**
     * Registers the tap listener; passing null turns tap reporting off.
     */
    public void setmItemClickListener(PayMethodAdapter.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClickLister(View view, int position);
    }

    public PayMethodAdapter(Context context, List<PayMethodBean> beans) {
        this.context = context;
        this.payMethodBeans = beans;
    }

    @Override
    public int getItemCount() {
        return payMethodBeans == null ? 0 : payMethodBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_paymethod_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With a null or empty list no data is bound, but the click listener below is still
        // attached.
        if (payMethodBeans != null && payMethodBeans.size() > 0) {
            GlideLoadUtils.getInstance().glideLoad(this.context, payMethodBeans.get(position).getPayModeImageUrl(), holder.iv_paymethod, 0);
            String payMethodCode = payMethodBeans.get(position).getPayModeCode();
            // Codes are compared case-insensitively, so "GOOGLE_PAY" also shows the googlepay
            // string; any other code leaves the label text untouched.
            if ("google_pay".equalsIgnoreCase(payMethodCode)) {
                holder.tv_pay_method.setText(context.getResources().getString(R.string.googlepay));
            } else if ("paypal_pay".equalsIgnoreCase(payMethodCode)) {
                holder.tv_pay_method.setText(context.getResources().getString(R.string.paypalpay));
            }
            // Both branches set a background so a holder never keeps another item's check state.
            if (payMethodBeans.get(position).isChoice()) {
                holder.tv_check.setBackground(context.getResources().getDrawable(R.drawable.icon_choice_y));
            } else {
                holder.tv_check.setBackground(context.getResources().getDrawable(R.drawable.icon_choice_n));
            }
        }
        // The position captured here is the index at bind time and is passed to the listener
        // unchanged.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickLister(v, position);

                }
            }
        });
    }

    /**
     * Every position is its own view type, so a holder is only reused for the same index and
     * onCreateViewHolder runs once for each distinct position shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the row views from item_paymethod_list once per holder; the casts rely on the
     * layout's view types.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item;
        TextView tv_pay_method, tv_check;
        ImageView iv_paymethod;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            tv_pay_method = (TextView) itemView.findViewById(R.id.tv_pay_method);
            tv_check = (TextView) itemView.findViewById(R.id.tv_check);
            iv_paymethod = (ImageView) itemView.findViewById(R.id.iv_paymethod);
        }
    }
}
