/*
 * Binds customer-service contact entries to list rows and reports taps. convert picks the row's
 * label, detail text, icon and background from the entry's type, with facebook, line, discord and
 * cooperateEmail handled and any other type falling back to a plain row without an icon. A tap
 * passes the bound entry and its position to the optional OnContractListener.
 */
package com.brivitor.customer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.customer.R;
import com.brivitor.customer.bean.QuestionBean;

import java.util.List;

/**
 * Description: 客服联系方式列表适配器
 */
public class CustomerContractAdapter extends CommonRecyclerAdapter<QuestionBean.ResultInfoBean.SupportsBean> {
    /**
     * May be null; the click handler checks it before use.
     */
    private final OnContractListener onContractListener;

    /**
     * 初始化
     * @param context  context上下文
     * @param mData  contract的bean数据
     * @param layoutId
     */
    public CustomerContractAdapter(Context context, List<QuestionBean.ResultInfoBean.SupportsBean> mData, int layoutId,OnContractListener onContractListener) {
        super(context, mData, layoutId);
        this.onContractListener = onContractListener;
    }

    /**
     * 绑定数据
     * @param holder 数据holder
     * @param itemData 数据项
     * @param position 数据位置
     */
    @Override
    public void convert(ViewHolder holder, final QuestionBean.ResultInfoBean.SupportsBean itemData, final int position) {
        /*type: 联系客服方式  type=facebook代表facebook；type=line代表line；type=discord代表discord；
        type=cooperateEmail代表商家合作的邮箱email*/
        String type = itemData.getType();
        LoggerDebug.i("客服：" + type);
        // Shown as the row's detail text for every type except cooperateEmail, which shows its url
        // instead.
        String work_time = itemData.getWorkTime();

        // equals is called on the constant, so a null type fails every check and reaches the
        // fallback branch instead of throwing.
        if ("facebook".equals(type)) {
            // The detail text is hidden when empty; for example, a facebook entry with a work time
            // of "" shows only its label and icon.
            holder.setText(R.id.tv_platfrom, getContext().getResources().getString(R.string.basecomp_contract_online))
                    .setText(R.id.tv_work_time, work_time)
                    .setViewVisibility(R.id.tv_work_time, !TextUtils.isEmpty(work_time) ? View.VISIBLE:View.GONE)
                    .setImageResource(R.id.icon_contract, R.drawable.icon_facebook_contract)
                    .setViewVisibility(R.id.icon_contract, View.VISIBLE);
            holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.basecomp_customer_facebook_bg));
        } else if ("line".equals(type)) {
            holder.setText(R.id.tv_platfrom, getContext().getResources().getString(R.string.basecomp_contract_line))
                    .setText(R.id.tv_work_time, work_time)
                    .setViewVisibility(R.id.tv_work_time,!TextUtils.isEmpty(work_time) ? View.VISIBLE:View.GONE)
                    .setImageResource(R.id.icon_contract, R.drawable.icon_line_contract)
                    .setViewVisibility(R.id.icon_contract, View.VISIBLE);
            holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.basecomp_customer_line_bg));
        } else if ("discord".equals(type)) {
            holder.setText(R.id.tv_platfrom, getContext().getResources().getString(R.string.basecomp_contract_discord))
                    .setText(R.id.tv_work_time, work_time)
                    .setViewVisibility(R.id.tv_work_time,!TextUtils.isEmpty(work_time) ? View.VISIBLE:View.GONE)
                    .setImageResource(R.id.icon_contract, R.drawable.icon_discord_contract)
                    .setViewVisibility(R.id.icon_contract, View.VISIBLE);
            holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.basecomp_customer_discord_bg));
        } else if ("cooperateEmail".equals(type)) {
            // For the merchant-cooperation email the detail text is the entry's url, and it is
            // hidden when the url is empty.
            holder.setText(R.id.tv_platfrom, getContext().getResources().getString(R.string.basecomp_email_title))
                    .setText(R.id.tv_work_time, itemData.getUrl())
                    .setViewVisibility(R.id.tv_work_time,!TextUtils.isEmpty(itemData.getUrl()) ? View.VISIBLE:View.GONE)
                    .setImageResource(R.id.icon_contract, R.drawable.icon_cooperate_email)
                    .setViewVisibility(R.id.icon_contract, View.VISIBLE);
            holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.basecomp_customer_coopperate_email_bg));
        } else {
            // Unknown types reuse the online label and facebook background but hide the icon,
            // since there is no matching image.
            holder.setText(R.id.tv_platfrom, getContext().getResources().getString(R.string.basecomp_contract_online))
                    .setText(R.id.tv_work_time, work_time)
                    .setViewVisibility(R.id.tv_work_time, TextUtils.isEmpty(work_time) ? View.GONE:View.VISIBLE)
                    .setViewVisibility(R.id.icon_contract, View.GONE);
            holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.basecomp_customer_facebook_bg));
        }

        // A new listener is set on every bind, so the item and position are those of the latest
        // bind for this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContractListener != null){
                    onContractListener.onClickContract(itemData,position);
                }
            }
        });
    }

    /***
     * 客服联系方式
     */
    public interface OnContractListener{
        /**
         * 点击联系方式
         * @param supportsBean
         * @param position
         */
        void onClickContract(QuestionBean.ResultInfoBean.SupportsBean supportsBean, int position);
    }
}
