/*
 * Lists sapphire reward transactions, each row showing the detail, the amount and the creation
 * time as text, and logs every record it binds. Records live in the list passed to the
 * constructor. The two addRecord overloads append a batch or a single entry, and clearRecord
 * empties the list; each change is followed by a full redraw. Rows have no click handling or
 * selection.
 */
package com.brivitor.exchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.exchange.R;
import com.brivitor.global.bean.RewardRecordBean;

import java.util.List;

public class SapphireRecordAdapter extends RecyclerView.Adapter<SapphireRecordAdapter.RecordViewHolder> {
    private Context context;
    /**
     * Kept by reference; if null, the count is zero and every mutator does nothing.
     */
    private List<RewardRecordBean.ResultInfoBean.TransactionsBean> rewardRecords;

    public SapphireRecordAdapter(Context context, List<RewardRecordBean.ResultInfoBean.TransactionsBean> rewardRecords) {
        this.context = context;
        this.rewardRecords = rewardRecords;
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sapphire_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        holder.setRecord(position);
    }

    @Override
    public int getItemCount() {
        return this.rewardRecords == null ? 0 : this.rewardRecords.size();
    }

    /**
     * A null batch is ignored; a non-null one is appended and then every row rebinds, not just the
     * new range.
     */
    public void addRecord(List<RewardRecordBean.ResultInfoBean.TransactionsBean> listBeans) {
        if (rewardRecords != null && listBeans != null) {
            rewardRecords.addAll(listBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends one entry at the end and ignores null.
     */
    public void addRecord(RewardRecordBean.ResultInfoBean.TransactionsBean bean) {
        if (rewardRecords != null && bean != null) {
            rewardRecords.add(bean);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the caller's list in place.
     */
    public void clearRecord() {
        if (rewardRecords != null) {
            rewardRecords.clear();
            notifyDataSetChanged();
        }
    }

    public List<RewardRecordBean.ResultInfoBean.TransactionsBean> getRecords() {
        return rewardRecords;
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rewardReason;
        TextView tv_rewardNum;
        TextView tv_rewardDate;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tv_rewardReason = itemView.findViewById(R.id.tv_reward_resaon);
            this.tv_rewardNum = itemView.findViewById(R.id.tv_reward);
            this.tv_rewardDate = itemView.findViewById(R.id.tv_reward_time);
        }

        /**
         * Each value is concatenated with an empty string, so a null field shows as the text
         * "null" and a number uses the text overload of setText.
         */
        public void setRecord(int position) {
            RewardRecordBean.ResultInfoBean.TransactionsBean bean = rewardRecords.get(position);
            tv_rewardReason.setText(bean.getDetail() + "");
            tv_rewardNum.setText(bean.getSapphireNum() + "");
            tv_rewardDate.setText(bean.getCreateTime() + "");
            // Runs on every bind, so scrolling logs the same record more than once.
            LoggUtils.i("reward_record_log", "执行了啊:" + bean.toString());
        }
    }
}
