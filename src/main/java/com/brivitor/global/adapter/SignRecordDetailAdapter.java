/*
 * Displays sign record entries as title and content pairs, showing the unknow string when the
 * content is empty or is the literal text "null". addRecordDes appends to, and clearRecordDes
 * empties, the list given to the constructor, each followed by a full redraw. Both do nothing when
 * that list is null. Rows have no click handling.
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
import com.brivitor.user.bean.SignRecordProxyBean;

import java.util.List;

import brivitor.netlibrary.utils.StringUtil;

public class SignRecordDetailAdapter extends RecyclerView.Adapter<SignRecordDetailAdapter.RecordDetailViewHolder> {
    private List<SignRecordProxyBean> recordDetailBeans;
    private Context context;

    public SignRecordDetailAdapter(Context context, List<SignRecordProxyBean> recoredDetailBeans) {
        this.context = context;
        this.recordDetailBeans = recoredDetailBeans;
    }

    @NonNull
    @Override
    public RecordDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordDetailViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_sign_record_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordDetailViewHolder holder, int position) {
        holder.setDetail(position);
    }

    /**
     * The list passed in must be non-null, because addAll would throw on null.
     */
    public void addRecordDes(List<SignRecordProxyBean> recordDetailBeans) {
        if (null != this.recordDetailBeans) {
            this.recordDetailBeans.addAll(recordDetailBeans);
            notifyDataSetChanged();
        }
    }

    public void clearRecordDes() {
        if (null != this.recordDetailBeans) {
            this.recordDetailBeans.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return null != recordDetailBeans ? recordDetailBeans.size() : 0;
    }

    public class RecordDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView content;

        public RecordDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tv_login_title);
            this.content = itemView.findViewById(R.id.tv_login_content);
        }

        public void setDetail(int position) {
            // The position must be within the list, which getItemCount ensures for normal binding.
            SignRecordProxyBean recordProxyBean = recordDetailBeans.get(position);
            // A null entry leaves the reused holder showing whatever it held before.
            if (recordProxyBean != null) {
                // Concatenating with "" makes a null title display as "null" rather than failing.
                this.title.setText("" + recordProxyBean.getTitle());
                String contentGet = recordProxyBean.getContent();
                // Both an empty value and the literal text "null" are treated as missing content.
                if (StringUtil.isEmpty(recordProxyBean.getContent()) || "null".equals(contentGet)) {
                    this.content.setText(context.getResources().getString(R.string.unknow));
                } else {
                    this.content.setText("" + contentGet);
                }
            }
        }
    }
}
