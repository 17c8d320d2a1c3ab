/*
 * Supplies one row per PadBean, each inflated from pad_net_test_item. Binding only casts the
 * holder to PadViewHolder and sets no view content. The item count follows the held list and is 0
 * when that list is null.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.deviceapi.bean.PadBean;
import com.brivitor.global.R;

import java.util.List;

public class PadNetTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<PadBean> mPadBeans;

    public PadNetTestAdapter(Context context, List<PadBean> padBeans) {
        mContext = context;
        mPadBeans = padBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pad_net_test_item, parent, false);
        return new PadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one holder type is created, so this cast always succeeds.
        PadViewHolder padViewHolder = (PadViewHolder) holder;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return mPadBeans == null ? 0 : mPadBeans.size();
    }

    public class PadViewHolder extends RecyclerView.ViewHolder {

        public PadViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
