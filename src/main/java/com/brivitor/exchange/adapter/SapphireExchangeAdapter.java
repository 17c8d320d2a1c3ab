/*
 * Shows exchange packs, each with a day count and a sapphire cost, and tracks the selected pack
 * through a check flag on each bean. stateggle marks only the given position and unmarks the rest,
 * while resetState unmarks all. Both then rebind every row, and binding picks the checked or
 * unchecked background from the flag. A row tap passes the position and bean to
 * OnExchangeSelectListener and does not change the selection itself, so the listener has to call
 * stateggle for the highlight to move. addPacks and clear change the list passed to the
 * constructor.
 */
package com.brivitor.exchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.DeviceUtils;
import com.brivitor.exchange.R;
import com.brivitor.global.bean.ExchangeSapphireBean;

import java.util.List;

public class SapphireExchangeAdapter extends RecyclerView.Adapter<SapphireExchangeAdapter.ExchangeViewHolder> {

    private Context context;
    private List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> exchangeListBeans;
    /**
     * Written only by setCheckPostion and read only in stateggle; resetState and clear leave it
     * unchanged.
     */
    private int checkPostion;
    private OnExchangeSelectListener exchangeSelectListener;

    public SapphireExchangeAdapter(Context context, List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> exchangeListBeans) {
        this.context = context;
        this.exchangeListBeans = exchangeListBeans;
    }

    @NonNull
    @Override
    public ExchangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExchangeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange_sapphire, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExchangeViewHolder holder, int position) {
        holder.setPacks(position);
    }

    /**
     * Appends to the caller's list and does nothing if that list is null; listBeans must be
     * non-null, because addAll rejects null with an exception.
     */
    public void addPacks(List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> listBeans) {
        if (exchangeListBeans != null) {
            exchangeListBeans.addAll(listBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the shared list in place, so the caller's reference sees it empty too.
     */
    public void clear() {
        if (exchangeListBeans != null) {
            exchangeListBeans.clear();
            notifyDataSetChanged();
        }
    }

    public List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> getData() {
        return exchangeListBeans;
    }

    /**
     * Only records the index; it changes no flags and triggers no redraw, and stateggle does both.
     */
    public void setCheckPostion(int postion) {
        this.checkPostion = postion;
    }

    @Override
    public int getItemCount() {
        return exchangeListBeans == null ? 0 : exchangeListBeans.size();
    }

    /**
     * Clears every flag but leaves checkPostion as it was.
     */
    public void resetState() {
        for (ExchangeSapphireBean.ResultInfoBean.ExchangeListBean bean : exchangeListBeans) {
            bean.setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * With three packs, stateggle(1) yields flags false, true, false. A position outside the list,
     * such as -1 or the size, matches no index and leaves every pack unchecked without error.
     */
    public void stateggle(int position) {
        setCheckPostion(position);
        for (int i = 0; i < exchangeListBeans.size(); i++) {
            ExchangeSapphireBean.ResultInfoBean.ExchangeListBean bean = exchangeListBeans.get(i);
            if (i == checkPostion) {
                bean.setCheck(true);
            } else {
                bean.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setExchangeSelectListener(OnExchangeSelectListener exchangeSelectListener) {
        this.exchangeSelectListener = exchangeSelectListener;
    }

    public class ExchangeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDay;
        private TextView tvSapphires;
        private View layoutPack;

        public ExchangeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvDay = itemView.findViewById(R.id.tv_day);
            this.tvSapphires = itemView.findViewById(R.id.tv_sapphire_need);
            this.layoutPack = itemView.findViewById(R.id.layout_pack);
        }

        public void setPacks(final int postion) {
            final ExchangeSapphireBean.ResultInfoBean.ExchangeListBean exchangeListBean = exchangeListBeans.get(postion);
            // The locale check only decides the spacing: for a day value of 7, a Chinese locale
            // shows 7 followed directly by the unit string, and other locales show 7, a space,
            // then the unit.
            if (DeviceUtils.getLanguageType().contains("zh_CN")) {  // 如果是中文版本
                tvDay.setText(exchangeListBean.getExchangeDay() + context.getResources().getString(R.string.day_new));
            } else {
                tvDay.setText(exchangeListBean.getExchangeDay() + " " + context.getResources().getString(R.string.day_new));
            }
            // Concatenating with an empty string makes setText take text, never a resource ID.
            tvSapphires.setText(exchangeListBean.getExchangeNum() + "");
            // The listener captures this bind's position and bean and replaces the one set by any
            // earlier bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (exchangeSelectListener != null) {
                        exchangeSelectListener.onPackSelect(postion, exchangeListBean);
                    }
                }
            });
            // Both branches set a background, so a recycled row never keeps the previous row's
            // highlight.
            if (exchangeListBean.isCheck()) {
                layoutPack.setBackgroundResource(R.drawable.bg_exchange_item_check_shape);
            } else {
                layoutPack.setBackgroundResource(R.drawable.bg_exchange_item_uncheck_shape);
            }
        }
    }

    /**
     * Gets both the position and the bean so the listener need not read the list itself.
     */
    public interface OnExchangeSelectListener {
        void onPackSelect(int position, ExchangeSapphireBean.ResultInfoBean.ExchangeListBean bean);
    }
}
