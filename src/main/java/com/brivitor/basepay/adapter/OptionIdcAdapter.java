/*
 * Lists data centres with a single-choice checkbox. Rows whose isExistPad is "1" are selectable;
 * other rows show a device-state label instead of the checkbox and ignore row clicks. Selection is
 * stored in each item's check flag. A click checks the chosen item's code, unchecks all others in
 * the shared list, redraws every row and then reports the item to the IdcListener set through
 * setListener.
 */
package com.brivitor.basepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.IdcBean;

import java.util.List;

public class OptionIdcAdapter extends RecyclerView.Adapter<OptionIdcAdapter.IdcViewHolder>{
    /**
     * The caller's list, used as-is and changed in place by addIdc, clearData and
     * checkoutStateReset. The item count and the add and clear methods treat null as empty.
     */
    private List<IdcBean.ResultInfoBean> idcBrans;
    IdcListener listener;
    private Context context;

    public OptionIdcAdapter(Context cxt, List<IdcBean.ResultInfoBean> idcBrans){
        this.idcBrans = idcBrans;
        context = cxt;
    }

    @NonNull
    @Override
    public IdcViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.pay_idc_options_item_layout,viewGroup,false);
        IdcViewHolder viewHolder =  new IdcViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull IdcViewHolder idcViewHolder, int i) {
        idcViewHolder.setIdc(i);
    }

    @Override
    public int getItemCount() {
        if(idcBrans != null){
            return idcBrans.size();
        }else{
            return 0;
        }
    }

    /**
     * Appends rather than replaces, and does nothing if either list is null.
     */
    public void addIdc(List<IdcBean.ResultInfoBean> idcs){
        if(idcBrans != null && idcs != null){
            idcBrans.addAll(idcs);
            notifyDataSetChanged();
        }
    }
    public void clearData(){
        if(idcBrans != null ){
            idcBrans.clear();
            notifyDataSetChanged();
        }
    }

    public class IdcViewHolder extends RecyclerView.ViewHolder{
        TextView idc;
        TextView deviceNumberState;
        CheckBox checkBox;
        public IdcViewHolder(View view){
            super(view);
            idc = view.findViewById(R.id.idc_tv);
            checkBox = view.findViewById(R.id.idc_check);
            deviceNumberState = view.findViewById(R.id.device_number_state);
        }

        public void setIdc(final int position){
            final IdcBean.ResultInfoBean idcNme = idcBrans.get(position);
            idc.setText(idcNme.getIdcName() + "");
            //"0"是无设备 "1"是有设备
            if("1".equals(idcNme.getIsExistPad())){
                // The row and the checkbox run the same action, so tapping the checkbox also
                // unchecks the other rows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkoutStateReset(idcNme);
                        if(listener != null){
                            listener.selectedIdc(idcNme);
                        }
                    }
                });
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkoutStateReset(idcNme);
                        if(listener != null){
                            listener.selectedIdc(idcNme);
                        }
                    }
                });

            }else{
                // Clears a listener that a recycled holder may still carry from a selectable row.
                itemView.setOnClickListener(null);
            }
            // The checkbox state always comes from the item's flag, so any toggle caused by the
            // tap itself is overwritten when notifyDataSetChanged rebinds the row.
            if(idcNme.isCheck()){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
            //"0"是无设备 "1"是有设备
            if("1".equals(idcNme.getIsExistPad())){
                checkBox.setVisibility(View.VISIBLE);
                deviceNumberState.setVisibility(View.GONE);
            }else {
                checkBox.setVisibility(View.GONE);
                deviceNumberState.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Compares by idcCode, so every item with the selected code becomes checked. A full
         * notifyDataSetChanged is used because the previously checked row can be anywhere in the
         * list.
         */
        public void checkoutStateReset(IdcBean.ResultInfoBean idcNme){
            for (IdcBean.ResultInfoBean item:idcBrans) {
                if(item.getIdcCode().equals(idcNme.getIdcCode())){
                    item.setCheck(true);
                }else{
                    item.setCheck(false);
                }
            }
            notifyDataSetChanged();
        }
    }
    public interface IdcListener{
        void  selectedIdc(IdcBean.ResultInfoBean item);
    }


    public void setListener(IdcListener listener) {
        this.listener = listener;
    }
}
