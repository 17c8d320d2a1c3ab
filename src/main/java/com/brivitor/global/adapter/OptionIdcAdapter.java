/*
 * Shows a list of IDC entries with checkboxes for picking one, working directly on the list passed
 * to the constructor. Binding goes through IdcViewHolder.setIdc, which reads the entry at the
 * bound position. Entries whose isExistPad is "1" get a visible, clickable checkbox, and the
 * others show a state label instead. A click marks the entries that match the clicked one's IDC
 * code as checked, redraws the whole list, then reports the entry through IdcListener. addIdc and
 * clearData change that same list in place and do nothing while it is null.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.IdcBean;

import java.util.List;

public class OptionIdcAdapter extends RecyclerView.Adapter<OptionIdcAdapter.IdcViewHolder> {
    /**
     * This is the list object the caller passed in, so additions and clears here also change the
     * caller's list.
     */
    private List<IdcBean.ResultInfoBean> idcBrans;
    private Context context;
    IdcListener listener;

    /**
     * Appends to the existing list rather than replacing it. When either list is null, nothing is
     * added and no refresh is sent.
     */
    public void addIdc(List<IdcBean.ResultInfoBean> idcBeans) {
        if (this.idcBrans != null && idcBeans != null) {
            this.idcBrans.addAll(idcBeans);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        if (idcBrans != null) {
            idcBrans.clear();
            notifyDataSetChanged();
        }
    }

    public OptionIdcAdapter(Context context, List<IdcBean.ResultInfoBean> idcBeans) {
        this.idcBrans = idcBeans;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return this.idcBrans != null ? this.idcBrans.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull IdcViewHolder holder, int i) {
        holder.setIdc(i);
    }

    @NonNull
    @Override
    public IdcViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IdcViewHolder(LayoutInflater.from(context).inflate(R.layout.idc_options_item_layout, parent, false));
    }

    public void setListener(IdcListener listener) {
        this.listener = listener;
    }

    public class IdcViewHolder extends RecyclerView.ViewHolder {

        TextView idcName;
        CheckBox checkBox;
        TextView stateText;

        public IdcViewHolder(View itemView) {
            super(itemView);
            idcName = itemView.findViewById(R.id.idc_tv);
            checkBox = itemView.findViewById(R.id.idc_check);
            stateText = itemView.findViewById(R.id.device_number_state);
        }

        /**
         * 配置选中的状态
         */
        public void checkoutStateReset(IdcBean.ResultInfoBean check) {
            // Compares IDC codes with equals. Every entry that shares the clicked code becomes
            // checked and all others are unchecked.
            for (IdcBean.ResultInfoBean idcItem : idcBrans) {
                if (idcItem.getIdcCode().equals(check.getIdcCode())) {
                    idcItem.setCheck(true);
                } else {
                    idcItem.setCheck(false);
                }
            }
            // A full refresh is needed because the previous selection can be on any row, not only
            // the clicked one.
            notifyDataSetChanged();
        }

        public void setIdc(int i) {
            IdcBean.ResultInfoBean bean = idcBrans.get(i);
            idcName.setText(bean.getIdcName() + "");
            // Only entries whose isExistPad equals "1" get click handlers. Comparing from the
            // literal side means a null isExistPad counts as not selectable.
            if ("1".equals(bean.getIsExistPad())) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Check flags are updated before the listener runs, so the listener
                        // already sees the new selection in the list.
                        checkoutStateReset(bean);
                        if (listener != null) {
                            listener.selectedIdc(bean);
                        }
                    }
                });
                // The checkbox gets the same handler as the row. Whatever the checkbox toggles on
                // its own is overwritten when notifyDataSetChanged rebinds it from the bean.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkoutStateReset(bean);
                        if (listener != null) {
                            listener.selectedIdc(bean);
                        }
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }

            // The checked state always comes from the bean, so a recycled view does not keep
            // another row's tick.
            if (bean.isCheck()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            if ("1".equals(bean.getIsExistPad())) {
                checkBox.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.GONE);
                stateText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Callback for the chosen entry. It fires only from rows that passed the isExistPad check.
     */
    public interface IdcListener {
        void selectedIdc(IdcBean.ResultInfoBean idc);
    }
}
