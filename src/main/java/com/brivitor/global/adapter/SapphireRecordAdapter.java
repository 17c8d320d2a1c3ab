/*
 * Lists sapphire reward transactions, one row each with detail, sapphire amount and creation time.
 * The adapter keeps the caller's list object and changes it in place. clearRecord empties it, and
 * the two addRecord overloads append either a list or a single record; each of these refreshes the
 * whole view only when the stored list is non-null. Binding logs the record, then
 * RecordViewHolder.setRecord fills the three text views from the same position.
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
import com.brivitor.global.bean.RewardRecordBean;

import java.util.List;

import com.android.baselibrary.utils.LoggUtils;

public class SapphireRecordAdapter extends RecyclerView.Adapter<SapphireRecordAdapter.RecordViewHolder> {
    /**
     * Shared with the caller; getRecords hands back this same object rather than a copy.
     */
    private List<RewardRecordBean.ResultInfoBean.TransactionsBean> rewardRecords;
    private Context context;

    public void clearRecord(){
        if(rewardRecords !=null){
            rewardRecords.clear();
            notifyDataSetChanged();
        }
    }

    public SapphireRecordAdapter(Context context, List<RewardRecordBean.ResultInfoBean.TransactionsBean> rewardRecords){
        this.rewardRecords = rewardRecords;
        this.context = context;
    }

    public List<RewardRecordBean.ResultInfoBean.TransactionsBean> getRecords(){
        return rewardRecords;
    }

    /**
     * Both the stored list and the argument must be non-null; otherwise the call is ignored and no
     * refresh is sent.
     */
    public void addRecord(List<RewardRecordBean.ResultInfoBean.TransactionsBean> records){
        if(rewardRecords !=null && records !=null){
            rewardRecords.addAll(records);
            notifyDataSetChanged();
        }
    }

    /**
     * The single-record form appends at the end under the same null rules.
     */
    public void addRecord(RewardRecordBean.ResultInfoBean.TransactionsBean record){
        if(rewardRecords !=null && record !=null){
            rewardRecords.add(record);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return rewardRecords == null ? 0 : rewardRecords.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        // Logs the whole record's toString on every bind, before the holder fills its views.
        LoggUtils.i("reward_record_log","执行了绑定数据:"+rewardRecords.get(position).toString());
        holder.setRecord(position);
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sapphire_record, parent, false));
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView tvReason;
        TextView tvReward;
        TextView tvTime;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            tvReason = itemView.findViewById(R.id.tv_reward_resaon);
            tvReward = itemView.findViewById(R.id.tv_reward);
            tvTime = itemView.findViewById(R.id.tv_reward_time);
        }

        public void setRecord(int position) {
            RewardRecordBean.ResultInfoBean.TransactionsBean record = rewardRecords.get(position);
            // Appending "" turns each value into text. A null shows as the word null, and a number
            // is not taken as a string resource id by setText.
            tvReason.setText(record.getDetail() + "");
            tvReward.setText(record.getSapphireNum() + "");
            tvTime.setText(record.getCreateTime() + "");
            LoggUtils.i("reward_record_log","执行了啊:"+record.toString());
        }
    }

}
