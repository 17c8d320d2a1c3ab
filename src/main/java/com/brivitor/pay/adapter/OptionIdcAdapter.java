/*
 * Lists IDC entries in a RecyclerView and lets the user pick exactly one. Each row shows the IDC
 * name plus a checkbox when getIsExistPad is "1", or a device-number status text otherwise; only
 * "1" rows respond to taps. A tap marks the matching entry checked, clears every other entry in
 * the shared list, redraws all rows and then reports the chosen entry to the IdcListener. The
 * field holds the caller's list reference, so addIdc and clearData also change the caller's list.
 */
package com.brivitor.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.pay.R;
import com.brivitor.pay.bean.IdcBean;

import java.util.List;

public class OptionIdcAdapter extends RecyclerView.Adapter<OptionIdcAdapter.IdcViewHolder> {
    private List<IdcBean.ResultInfoBean> idcBrans;
    private Context context;
    /**
     * Optional and package-visible; set through setListener. When it is null, a tap still updates
     * the selection.
     */
    IdcListener listener;

    public OptionIdcAdapter(Context context, List<IdcBean.ResultInfoBean> idcBrans) {
        this.idcBrans = idcBrans;
        this.context = context;
    }

    @NonNull
    @Override
    public IdcViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pay_idc_options_item_layout, parent, false);
        return new IdcViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IdcViewHolder holder, int position) {
        holder.setIdc(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows. addIdc and clearData do nothing in that case too, so a null
        // list can never be filled later.
        if (idcBrans != null) {
            return idcBrans.size();
        } else {
            return 0;
        }
    }

    /**
     * Appends to the current list instead of replacing it; the call is ignored unless both lists
     * are non-null.
     */
    public void addIdc(List<IdcBean.ResultInfoBean> idcBrans) {
        if (this.idcBrans != null && idcBrans != null) {
            this.idcBrans.addAll(idcBrans);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        if (idcBrans != null) {
            idcBrans.clear();
            notifyDataSetChanged();
        }
    }

    public class IdcViewHolder extends RecyclerView.ViewHolder {
        TextView idc;
        TextView deviceNumberState;
        CheckBox checkBox;

        public IdcViewHolder(View itemView) {
            super(itemView);
            idc = (TextView) itemView.findViewById(R.id.idc_tv);
            checkBox = (CheckBox) itemView.findViewById(R.id.idc_check);
            deviceNumberState = itemView.findViewById(R.id.device_number_state);
        }


        /**
         * Receives the adapter position from onBindViewHolder and reads the bean directly from the
         * shared list.
         */
        public void setIdc(int layoutPositon) {
            IdcBean.ResultInfoBean idcBran = idcBrans.get(layoutPositon);
            idc.setText("" + idcBran.getIdcName());
            // "1" rows get two identical handlers, one on the row and one on the checkbox, each
            // resetting the selection and then notifying the listener.
            if ("1".equals(idcBran.getIsExistPad())) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkoutStateReset(idcBran);
                        if (listener != null) {
                            listener.selectedIdc(idcBran);
                        }
                    }
                });
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkoutStateReset(idcBran);
                        if (listener != null) {
                            listener.selectedIdc(idcBran);
                        }
                    }
                });
            } else {
                // Holders are recycled, so this clears a row handler left by an earlier binding;
                // the checkbox for these rows is hidden below.
                itemView.setOnClickListener(null);
            }
            // The checked state comes from the bean rather than the view, so a recycled row shows
            // the state of its current entry.
            if (idcBran.isCheck()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            if ("1".equals(idcBran.getIsExistPad())) {
                checkBox.setVisibility(View.VISIBLE);
                deviceNumberState.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.GONE);
                deviceNumberState.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Matches by IDC code, so entries that share a code are all checked together. Example:
         * with codes A, B and C, a tap on B leaves only B checked. notifyDataSetChanged rebinds
         * every row so old checkmarks clear.
         */
        public void checkoutStateReset(IdcBean.ResultInfoBean idcBran) {
            for (IdcBean.ResultInfoBean idcBranT : idcBrans) {
                if (idcBranT.getIdcCode().equals(idcBran.getIdcCode())) {
                    idcBranT.setCheck(true);
                } else {
                    idcBranT.setCheck(false);
                }
            }

            notifyDataSetChanged();

        }
    }

    public void setListener(IdcListener listener) {
        this.listener = listener;
    }

    public interface IdcListener {
        void selectedIdc(IdcBean.ResultInfoBean idcBran);
    }
}
