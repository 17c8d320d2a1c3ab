/*
 * Shows a list of PadEntity rows, each with a check mark when selected, the pad's name (or its
 * code if the name is empty), an icon picked by grade, and a divider that is hidden on the last
 * row. Selection lives as a check flag on each entity in the list passed to the constructor.
 * padStatus clears every flag, sets the given entity's flag and redraws all rows. A row tap only
 * reports its position to the ItemClickListener, so a caller can map it back through getPadBeans
 * and then call padStatus.
 */
package com.brivitor.exchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.exchange.R;

import java.util.List;

public class RenewPadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<PadEntity> mPadBeans;
    private ItemClickListener mListener;
    /**
     * Holds only the most recently created holder, because each onCreateViewHolder call overwrites
     * it, so getViewHolder does not return the holder for any particular position.
     */
    private PadViewHolder mViewHolder;

    /**
     * The list is kept by reference, so later changes the caller makes to it appear after the next
     * notify call; a null list gives zero items.
     */
    public RenewPadAdapter(Context mContext, List<PadEntity> padBeans, ItemClickListener listener) {
        this.mContext = mContext;
        this.mPadBeans = padBeans;
        this.mListener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LoggUtils.i("rv_log", "执行1111");
        View view = LayoutInflater.from(mContext).inflate(R.layout.exchange_pad_item, parent, false);
        mViewHolder = new PadViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LoggUtils.i("rv_log", "执行1111");
        // The cast holds because onCreateViewHolder only ever creates PadViewHolder instances.
        PadViewHolder padViewHolder = (PadViewHolder) holder;
        padViewHolder.setData(position);
        LoggUtils.i("rv_log", "执行1111:" + holder.itemView.getHeight());
    }


    public PadViewHolder getViewHolder() {
        return mViewHolder;
    }

    public List<PadEntity> getPadBeans() {
        return mPadBeans;
    }

    /**
     * Unchecks every entity, then checks padBean, so at most one stays checked; passing null
     * leaves none checked. For example, with A checked and B not, padStatus(B) leaves A false and
     * B true, then every row rebinds. The list must be non-null here, and padBean only shows as
     * checked if it is one of the list's entries, because rows read the flag from those entries.
     */
    public void padStatus(PadEntity padBean) {
        for (int i = 0; i < getPadBeans().size(); i++) {
            PadEntity bean = getPadBeans().get(i);
            if (bean.isCheck()) {
                bean.setCheck(false);
            }
        }
        if (padBean != null) {
            padBean.setCheck(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mPadBeans == null ? 0 : mPadBeans.size();
    }

    public class PadViewHolder extends RecyclerView.ViewHolder {
        private ImageView isCheckImv;
        private ImageView padTypeImv;
        private TextView padCodeTv;
        private View line;

        public PadViewHolder(View view) {
            super(view);
            isCheckImv = (ImageView) view.findViewById(R.id.imv_check);
            padTypeImv = (ImageView) view.findViewById(R.id.imv_pad_type);
            padCodeTv = (TextView) view.findViewById(R.id.tv_pad_code);
            line = view.findViewById(R.id.bg_view_line);
        }


        /**
         * Every view is set in both branches because recycled rows keep whatever the previous
         * binding left.
         */
        public void setData(final int position) {
            PadEntity padBean = mPadBeans.get(position);
            if (!padBean.isCheck()) {
                isCheckImv.setVisibility(View.GONE);
            } else {
                isCheckImv.setVisibility(View.VISIBLE);
            }
            String padCode = padBean.getPadCode();
            String padName = padBean.getPadName();
            // The name wins whenever StringUtil.isEmpty reports it non-empty; otherwise the code
            // is shown.
            if (!StringUtil.isEmpty(padName)) {
                padCodeTv.setText(padName);
            } else {
                padCodeTv.setText(padCode);
            }
            // Only the exact grade "2" gets the free icon; any other value, null included, gets
            // the vip icon.
            if ("2".equals(padBean.getPadGrade())) {
                padTypeImv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_pad_free));
            }else {
                padTypeImv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_pad_vip));
            }
            // With three items only position 2 gets a transparent divider, so no line is drawn
            // under the final row.
            if (position == (mPadBeans.size() -1)){
                line.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }else {
                line.setBackgroundColor(mContext.getResources().getColor(R.color.color_ebebeb));
            }
            // A new listener replaces the old one on each bind and reports the position from that
            // bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
        }
    }


    /**
     * Receives the adapter position of a tapped row; it is not told which entity that is.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
