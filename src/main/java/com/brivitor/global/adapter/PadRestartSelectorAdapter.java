/*
 * Shows a selectable list of pads for restart, each row labelled by its name or, when the name is
 * empty, by its code. A check image is visible only while the item's restart flag is set. A row
 * tap is only forwarded to the registered listener, which can call selectorChange to flip that
 * flag and redraw; the adapter never changes selection by itself on a tap. addPad appends to, and
 * resetPad replaces, the contents of the list given to the constructor, which the adapter changes
 * in place.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.PadRestartBean;

import java.util.List;

import brivitor.netlibrary.utils.StringUtil;

public class PadRestartSelectorAdapter extends RecyclerView.Adapter<PadRestartSelectorAdapter.SelectorViewHolder> {

    /**
     * Held by reference, so the caller's list and the displayed rows are the same object; null
     * gives zero rows and makes addPad and resetPad do nothing.
     */
    private List<PadRestartBean.ResultInfoBean> padBeans;
    /**
     * Optional; row taps are ignored while it is null.
     */
    PadSelectorListener padSelectorListener;

    private Context context;

    public PadRestartSelectorAdapter(Context context, List<PadRestartBean.ResultInfoBean> padBeans) {
        this.context = context;
        this.padBeans = padBeans;
    }

    @NonNull
    @Override
    public SelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new SelectorViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_restart_pad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectorViewHolder holder, final int position) {
        holder.setPadStatus(position);
        // The position is captured at bind time, so the listener receives the item that sat at
        // that index when the row was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != padSelectorListener) {
                    padSelectorListener.onPadSelected(padBeans.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != padBeans ? padBeans.size() : 0;
    }

    public class SelectorViewHolder extends RecyclerView.ViewHolder {

        private TextView padName;
        private ImageView selectStatus;

        public SelectorViewHolder(@NonNull View itemView) {
            super(itemView);
            this.padName = itemView.findViewById(R.id.tv_pad_name);
            this.selectStatus = itemView.findViewById(R.id.imv_select_status);
        }

        public void setPadStatus(int position) {
            PadRestartBean.ResultInfoBean resultInfoBean = padBeans.get(position);
            String padCode = resultInfoBean.getPadCode();
            String padName = resultInfoBean.getPadName();

            // A null or empty name falls back to the pad code, e.g. name "" with code "P01" shows
            // "P01".
            if (!StringUtil.isEmpty(padName)) {
                this.padName.setText(padName);
            }else {
                this.padName.setText(padCode);
            }

            // Both branches are needed because holders are reused; GONE also keeps the hidden
            // image from taking space.
            if (resultInfoBean.isRestart()) {
                this.selectStatus.setVisibility(View.VISIBLE);
            } else {
                this.selectStatus.setVisibility(View.GONE);
            }

        }
    }


    public interface PadSelectorListener {
        void onPadSelected(PadRestartBean.ResultInfoBean resultInfoBean, int position);
    }

    public void addPad(List<PadRestartBean.ResultInfoBean> padBeansNews) {
        if (null != padBeansNews) {
            if (null != padBeans) {
                padBeans.addAll(padBeansNews);
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Clears and refills the same list object, so anyone holding that list sees the new contents.
     */
    public void resetPad(List<PadRestartBean.ResultInfoBean> padBeansNews) {
        if (null != padBeansNews) {
            if (null != padBeans) {
                padBeans.clear();
                padBeans.addAll(padBeansNews);
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Matches by pad code rather than by index and flips the restart flag on every item sharing
     * that code, then redraws the whole list; the given item and its code must be non-null.
     */
    public void selectorChange(PadRestartBean.ResultInfoBean devicePadInfoBean, int position) {
        for (PadRestartBean.ResultInfoBean resultInfoBean : padBeans) {
            if (devicePadInfoBean.getPadCode().equals(resultInfoBean.getPadCode())) {
                resultInfoBean.setRestart(!resultInfoBean.isRestart());
            }
        }
        notifyDataSetChanged();
    }

    public void setPadSelectorListener(PadSelectorListener padSelectorListener) {
        this.padSelectorListener = padSelectorListener;
    }
}
