/*
 * Shows reward claim records in a RecyclerView, one row per RewardBean.RewardItemBean, each
 * inflated from item_reaward_claim. On bind, the view holder fills title, date, content and pad
 * name from the list entry at that position. If a listener has been registered, a click handler is
 * then attached that reports the item, its position and the name TextView. The list is held by
 * reference, so outside changes appear once the adapter is notified.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.StringUtil;
import com.brivitor.device.R;
import com.brivitor.device.bean.RewardBean;

import java.util.List;

public class ReawardClaimAadapter extends RecyclerView.Adapter<ReawardClaimAadapter.RecordViewHolder> {

    private Context context;
    private List<RewardBean.RewardItemBean> rewardItemBeans;
    private OnRewardClickListener onRewardClickListener;

    /**
     * The list may be null; getItemCount then reports zero rows.
     */
    public ReawardClaimAadapter(Context context, List<RewardBean.RewardItemBean> rewardItemBeans) {
        this.context = context;
        this.rewardItemBeans = rewardItemBeans;
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // adds the row itself.
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reaward_claim, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecordViewHolder recordViewHolder, final int position) {

        recordViewHolder.setData(position);
        // The listener is checked at bind time, so rows bound before setOnRecordClickListener get
        // no click handler until they are bound again.
        if (onRewardClickListener != null) {
            recordViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is looked up when clicked, using the position captured at bind, so
                    // it reads whatever item is at that index at that moment.
                    final RewardBean.RewardItemBean rewardItemBean = rewardItemBeans.get(position);
                    // The view passed back is the name TextView, not the whole row.
                    onRewardClickListener.onRewardClick(rewardItemBean, position,
                            recordViewHolder.mTV_name);
                }
            });
        }

    }

    public List<RewardBean.RewardItemBean> getRewardItemBeans() {
        return rewardItemBeans;
    }

    @Override
    public int getItemCount() {
        return rewardItemBeans != null ? rewardItemBeans.size() : 0;
    }

    public void setOnRecordClickListener(OnRewardClickListener onRewardClickListener) {
        this.onRewardClickListener = onRewardClickListener;
    }

    public interface OnRewardClickListener {
        void onRewardClick(RewardBean.RewardItemBean bean, int position, View view);
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        private TextView mTV_name;//奖励的名字
        private TextView mTV_date;//奖励领取的日期
        private TextView mTv_message;//奖励领取的状态描述

        private View mItemView;//整个条目的点击事件
        private TextView mPadNameTv;//板子名

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            mTV_name = itemView.findViewById(R.id.tv_name);
            mTV_date = itemView.findViewById(R.id.tv_date);
            mTv_message = itemView.findViewById(R.id.tv_message);
            mItemView = itemView.findViewById(R.id.reaward_item_view);
            mPadNameTv=itemView.findViewById(R.id.tv_pad);
        }

        public void setData(int position) {
            // Reads from the adapter's list; a null entry leaves the texts from the row's previous
            // binding in place.
            RewardBean.RewardItemBean rewardItemBean = rewardItemBeans.get(position);

            if (rewardItemBean != null) {
                String title = rewardItemBean.getRewardTitle();
                String date = rewardItemBean.getRewardDate();
                String message = rewardItemBean.getRewardContent();
                String padName=rewardItemBean.getPadName();

                // An empty or null pad name hides the label with GONE so it takes no space, and
                // its text is cleared too.
                if(StringUtil.isEmpty(padName)){
                    mPadNameTv.setText("");
                    mPadNameTv.setVisibility(View.GONE);

                }else{
                    mPadNameTv.setVisibility(View.VISIBLE);
                    mPadNameTv.setText(padName);
                }

                mTV_name.setText(title);
                mTv_message.setText(message);
                mTV_date.setText(date);

            }
        }

    }
}
