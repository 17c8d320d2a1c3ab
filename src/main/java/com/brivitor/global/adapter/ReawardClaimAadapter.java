/*
 * Shows reward records in a RecyclerView, one inflated row per RewardItemBean, with an optional
 * click callback. onCreateViewHolder inflates the row and looks up its text views once.
 * onBindViewHolder fills the row through setData and, if a listener was set, attaches the click
 * handler. The list is read by position both when binding and when clicked.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.RewardBean;

import java.util.List;

import brivitor.netlibrary.utils.StringUtil;

public class ReawardClaimAadapter extends RecyclerView.Adapter<ReawardClaimAadapter.RecordViewHolder> {
    private Context context;
    private List<RewardBean.RewardItemBean> rewardItemBeans;
    private OnRewardClickListener onRewardClickListener;
    public interface  OnRewardClickListener{
        void onRewardClick(RewardBean.RewardItemBean itemBean,int position,View view);
    }


    /**
     * The list is kept by reference; a null list yields zero items.
     */
    public ReawardClaimAadapter(Context context, List<RewardBean.RewardItemBean> data) {
        this.context = context;
        rewardItemBeans = data;
    }

    @Override
    public int getItemCount() {
        return null == rewardItemBeans ? 0 : rewardItemBeans.size();
    }

    public List<RewardBean.RewardItemBean> getRewardItemBeans() {
        return rewardItemBeans;
    }


    /**
     * Must be called before rows are bound: onBindViewHolder attaches a click handler only when
     * the listener is already non-null, so rows bound earlier stay unclickable until they are
     * rebound.
     */
    public void setOnRecordClickListener(OnRewardClickListener onRewardClickListener){
        this.onRewardClickListener = onRewardClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecordViewHolder holder, final int position) {
        holder.setData(position);
        if (null != onRewardClickListener){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured at bind time, so removing an item without rebinding
                    // makes the click read a shifted entry or fail past the list's end.
                    RewardBean.RewardItemBean remindItemBean = rewardItemBeans.get(position);
                    // Passes the title text view rather than the whole row, giving the receiver a
                    // view to anchor to.
                    onRewardClickListener.onRewardClick(remindItemBean,position,holder.mTV_name);
                }
            });
        }

    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reaward_claim, parent, false));

    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        private TextView mTV_name;
        private TextView mTV_date;
        private TextView mTv_message;
        private View mItemView;
        private TextView mPadNameTv;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            mTV_name = (TextView) itemView.findViewById(R.id.tv_name);
            mTV_date = (TextView) itemView.findViewById(R.id.tv_date);
            mTv_message = (TextView) itemView.findViewById(R.id.tv_message);
            mItemView = itemView.findViewById(R.id.reaward_item_view);
            mPadNameTv = itemView.findViewById(R.id.tv_pad);
        }

        /**
         * A null entry leaves the recycled view's previous texts in place, since nothing is reset
         * in that case.
         */
        public void setData(int position) {
            RewardBean.RewardItemBean rewardItemBean = rewardItemBeans.get(position);
            if (null != rewardItemBean){
                String rewardTitle = rewardItemBean.getRewardTitle();
                String rewardDate = rewardItemBean.getRewardDate();
                String rewardContent = rewardItemBean.getRewardContent();
                String padName=rewardItemBean.getPadName();
                // An empty pad name clears the text and removes the view from layout (GONE), so
                // rows without a pad take no space for it.
                if (StringUtil.isEmpty(padName)){
                    mPadNameTv.setText("");
                    mPadNameTv.setVisibility(View.GONE);
                }else {
                    mPadNameTv.setVisibility(View.VISIBLE);
                    mPadNameTv.setText(padName);
                }
                mTV_name.setText(rewardTitle);
                mTv_message.setText(rewardContent);
                mTV_date.setText(rewardDate);
            }
        }
    }
}
