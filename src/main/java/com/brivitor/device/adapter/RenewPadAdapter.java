/*
 * Lists PadEntity items with device_pad_item rows. Each row shows a check mark on the selected
 * item, the alias or else the pad code as its label, and a type icon chosen from grade and
 * classify. The divider is hidden on the last row. Row clicks send the position to
 * ItemClickListener, and padStatus makes one entity the only checked one and redraws the list. The
 * most recently created view holder is kept and exposed through getViewHolder.
 */
package com.brivitor.device.adapter;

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
import com.brivitor.device.R;

import java.util.List;

public class RenewPadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<PadEntity> mPadBeans;
    private ItemClickListener mListener;
    /**
     * Only the holder inflated last, not one tied to any given position.
     */
    private PadViewHolder mViewHolder;

    public RenewPadAdapter(Context mContext, List<PadEntity> mPadBeans, ItemClickListener mListener) {
        this.mContext = mContext;
        this.mPadBeans = mPadBeans;
        this.mListener = mListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        LoggUtils.i("rv_log", "执行1111");
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.device_pad_item, viewGroup, false);

        return mViewHolder = new PadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        LoggUtils.i("rv_log", "执行1111");
        // The cast holds because onCreateViewHolder creates only PadViewHolder instances.
        PadViewHolder padViewHolder = (PadViewHolder) viewHolder;
        padViewHolder.setData(pos);
        LoggUtils.i("rv_log", "执行1111:" + padViewHolder.itemView.getHeight());
    }

    public PadViewHolder getViewHolder() {
        return mViewHolder;
    }

    public class PadViewHolder extends RecyclerView.ViewHolder {

        private ImageView isCheckImv;//是否选中
        private ImageView padTypeImv;//pad的类型图
        private TextView padCodeTv;//pad名称
        private View line;//每个item之间的分割线


        public PadViewHolder(View item) {
            super(item);

            isCheckImv = item.findViewById(R.id.imv_check);
            padTypeImv = item.findViewById(R.id.imv_pad_type);
            padCodeTv = item.findViewById(R.id.tv_pad_code);
            line = item.findViewById(R.id.bg_view_line);

        }

        public void setData(final int position) {

            PadEntity padEntity = mPadBeans.get(position);

            // The check icon is shown only for an entity whose isCheck is true; GONE otherwise.
            if (!padEntity.isCheck()) {
                isCheckImv.setVisibility(View.GONE);
            } else {
                isCheckImv.setVisibility(View.VISIBLE);
            }
            String padCode = padEntity.getPadCode();
            String padName = padEntity.getPadName();//pad的别名
            // The alias wins; an empty or null alias falls back to the pad code.
            if (!StringUtil.isEmpty(padName)) {
                padCodeTv.setText(padName);
            } else {
                padCodeTv.setText(padCode);
            }

            String padClassify = padEntity.getPadClassify();
            setVIPIconImv(padEntity.getPadGrade(), padClassify);

            // Whether a row is last depends on the list size at bind time, so a row bound as last
            // keeps its transparent divider until it is bound again after items are added.
            if (position == mPadBeans.size() - 1) {
                line.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            } else {
                line.setBackgroundColor(mContext.getResources().getColor(R.color.color_ebebeb));
            }


            // Each bind replaces the row's listener, so a reused row reports the position it was
            // last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
        }

        /**
         * Grade "2" picks the free variants: classify "1" gives icon_vip_free, "5" gives
         * icon_gvip_free, and anything else gives icon_free_vip. For other grades, "5" gives
         * icon_gvip and anything else keeps icon_vip; e.g. grade "3" with classify "9" shows
         * icon_vip.
         */
        public void setVIPIconImv(String padGrade, String padClassify) {
            int resId = R.drawable.icon_vip;
            if ("2".equals(padGrade)) {
                if ("1".equals(padClassify)) {
                    resId = R.drawable.icon_vip_free;
                } else if ("5".equals(padClassify)) {
                    resId = R.drawable.icon_gvip_free;
                } else {
                    resId = R.drawable.icon_free_vip;
                }
            } else {
                if ("1".equals(padClassify)) {
                    resId = R.drawable.icon_vip;
                } else if ("5".equals(padClassify)) {
                    resId = R.drawable.icon_gvip;
                }
            }
            padTypeImv.setImageDrawable(mContext.getResources().getDrawable(resId));
        }
    }

    public List<PadEntity> getPadBeans() {
        return mPadBeans;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 设备状态切换
     */
    public void padStatus(PadEntity padEntity) {
        // Every check flag is cleared first, so at most one entity ends up checked.
        for (int i = 0; i < getPadBeans().size(); i++) {
            PadEntity entity = getPadBeans().get(i);
            if (entity.isCheck()) {
                entity.setCheck(false);
            }
        }
        // A null argument leaves nothing checked; the mark shows only if the entity is an element
        // of this list.
        if (padEntity != null) padEntity.setCheck(true);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return mPadBeans == null ? 0 : mPadBeans.size();
    }


}
