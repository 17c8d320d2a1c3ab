/*
 * Shows sapphire exchange packs and tracks the selected one through each bean's check flag. Each
 * row shows the exchange day count and the sapphire cost, and its background follows the check
 * flag. A row click only reports the position and pack to OnExchangeSelectListener and changes no
 * state itself. The selection changes only through stateggle, which checks the given position, or
 * resetState, which clears every flag. The adapter works on the list passed to its constructor,
 * and getData returns that same list.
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
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.ExchangeSapphireBean;

import java.util.List;

public class SapphireExchangeAdapter extends RecyclerView.Adapter<SapphireExchangeAdapter.ExchangeViewHolder>{
    private List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> exchangeListBeans;
    private Context context;
    /**
     * Set by stateggle or setCheckPostion, and read only inside stateggle's loop.
     */
    private int checkPostion;

    public void clear(){
        if(exchangeListBeans!=null){
            exchangeListBeans.clear();
            notifyDataSetChanged();
        }
    }

    public SapphireExchangeAdapter(Context context, List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> exchangeListBeans){
        this.context = context;
        this.exchangeListBeans = exchangeListBeans;
    }

    public List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> getData(){
        return this.exchangeListBeans;
    }

    /**
     * Only the stored list is null-checked; packs is passed straight to addAll.
     */
    public void addPacks(List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> packs){
        if(exchangeListBeans!=null){
            exchangeListBeans.addAll(packs);
            notifyDataSetChanged();
        }
    }

    /**
     * Checks the bean at position and unchecks all the others. With three packs and position 1,
     * the flags become false, true, false. A position outside the list leaves every bean
     * unchecked.
     */
    public void stateggle(int position){
        setCheckPostion(position);
        for (int i = 0; i<exchangeListBeans.size(); i++){
            ExchangeSapphireBean.ResultInfoBean.ExchangeListBean exchangeListBean = exchangeListBeans.get(i);
            if(i==checkPostion){
                exchangeListBean.setCheck(true);
            }else{
                exchangeListBean.setCheck(false);
            }
        }
        // The whole list is refreshed because the previously checked row can be anywhere.
        notifyDataSetChanged();
    }


    public void setCheckPostion(int checkPostion) {
        this.checkPostion = checkPostion;
    }

    @NonNull
    @Override
    public ExchangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExchangeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange_sapphire,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExchangeViewHolder holder, int position) {
        holder.setPacks(position);
    }

    @Override
    public int getItemCount() {
        return exchangeListBeans ==null ? 0 : exchangeListBeans.size();
    }

    public class ExchangeViewHolder extends RecyclerView.ViewHolder{

        private TextView tvDay;
        private TextView tvSapphires;
        private View layoutPack;

        public ExchangeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvSapphires = itemView.findViewById(R.id.tv_sapphire_need);
            layoutPack = itemView.findViewById(R.id.layout_pack);
        }

        public void setPacks(int position) {
            ExchangeSapphireBean.ResultInfoBean.ExchangeListBean pack = exchangeListBeans.get(position);

            // When the language type contains zh_CN, the count and the day_new text are joined
            // directly. Otherwise a space separates them, giving "7 " followed by the text for a
            // count of 7.
            if(BrivitorApi.getLanguageType().contains("zh_CN")){
                tvDay.setText(pack.getExchangeDay()+context.getResources().getString(R.string.day_new));
            }else {
                tvDay.setText(pack.getExchangeDay()+" "+context.getResources().getString(R.string.day_new));
            }

            tvSapphires.setText(""+pack.getExchangeNum());
            // position and pack are captured at bind time. The listener field is read at click
            // time, so a listener set later still receives clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(exchangeSelectListener !=null){
                        exchangeSelectListener.onPackSelect(position,pack);
                    }
                }
            });

            // The background is chosen from the bean on every bind, so recycled rows do not keep
            // another pack's highlight.
            if(pack.isCheck()){
                layoutPack.setBackgroundResource(R.drawable.bg_exchange_item_check_shape);
            }else {
                layoutPack.setBackgroundResource(R.drawable.bg_exchange_item_uncheck_shape);
            }
        }
    }

    private OnExchangeSelectListener exchangeSelectListener;

    public void setExchangeSelectListener(OnExchangeSelectListener exchangeSelectListener) {
        this.exchangeSelectListener = exchangeSelectListener;
    }

    /**
     * Clears every check flag but leaves checkPostion unchanged.
     */
    public void resetState(){
        for (ExchangeSapphireBean.ResultInfoBean.ExchangeListBean packBean :exchangeListBeans){
            packBean.setCheck(false);
        }
        notifyDataSetChanged();
    }

    public interface OnExchangeSelectListener{
        void onPackSelect(int position, ExchangeSapphireBean.ResultInfoBean.ExchangeListBean packBean);
    }
}
