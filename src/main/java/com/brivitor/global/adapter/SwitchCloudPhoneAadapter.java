/*
 * Shows a list of pads as selectable rows. Rows whose pad fails judgePadStatus are dimmed, and the
 * row whose pad code equals mPadCode is marked with a selected background and a triangle. Binding
 * calls RecordViewHolder.setData, which reads the shared padItemBeans list and mPadCode. A click
 * on a row re-runs the status check, stores the clicked pad's code in mPadCode and passes the
 * entity, position and name view to the listener. Rows that are already bound keep their old
 * selection marks until they are bound again, because a click does not refresh the list.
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

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.device.helper.GrantStatusHelper;
import com.brivitor.global.R;

import java.util.List;

import brivitor.netlibrary.utils.StringUtil;

public class SwitchCloudPhoneAadapter extends RecyclerView.Adapter<SwitchCloudPhoneAadapter.RecordViewHolder> {

    private Context context;
    private List<PadWithControlEntity> padItemBeans;
    private OnPadClickListener onPadClickListener;
    /**
     * Code of the pad shown as selected. It starts as the constructor argument, is compared with
     * each row's pad code in setData, and is replaced by the pad code on each accepted click.
     */
    private String mPadCode;

    public SwitchCloudPhoneAadapter(Context context, List<PadWithControlEntity> padItemBeans, String mPadCode) {
        this.context = context;
        this.padItemBeans = padItemBeans;
        this.mPadCode = mPadCode;
    }

    @NonNull
    @Override
    public SwitchCloudPhoneAadapter.RecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_switch_pad, viewGroup, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SwitchCloudPhoneAadapter.RecordViewHolder recordViewHolder, final int position) {
        recordViewHolder.setData(position);
        // The listener is checked at bind time, so rows bound before setPadClickListener is called
        // get no click handler until they are rebound.
        if (onPadClickListener != null) {
            recordViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, but padItemBeans is read at click
                    // time, so the list may have been replaced by a shorter one in between.
                    if (position < padItemBeans.size()) {
                        final PadWithControlEntity entity = padItemBeans.get(position);
                        // The handler sits on itemView, not on the disabled mBgView, so rows that
                        // fail the status check must be rejected here as well.
                        if (!judgePadStatus(entity.getPadEntity())) {
                            return;
                        }
                        mPadCode = entity.getPadEntity().getPadCode();
                        onPadClickListener.onPadClick(entity, position, recordViewHolder.mTvPadName);
                    }
                }
            });
        }
    }

    public void updatePadListBeans(List<PadWithControlEntity> beans) {
        padItemBeans = beans;
        notifyDataSetChanged();
    }

    public List<PadWithControlEntity> getPadItemBeans() {
        return padItemBeans;
    }

    @Override
    public int getItemCount() {
        if (padItemBeans != null) {
            return padItemBeans.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns false for a null entity. When isTooLate is "1", the maintenance, fault and status
     * checks apply only if padGrantStatus is "2"; any other grant status returns true. For
     * example, isTooLate "1", grant "3" and padStatus "0" gives true, while isTooLate "0" and
     * padStatus "0" gives false.
     */
    private boolean judgePadStatus(PadEntity entity) {
        if (entity == null) {
            return false;
        }
        String padStatus = entity.getPadStatus();
        String faultStatus = entity.getFaultStatus();
        String maintStatus = entity.getMaintStatus();

        String isTooLate = entity.getIsTooLate();
        if ("1".equals(isTooLate)) {
            String padGrantStatus = entity.getPadGrantStatus();
            if ("2".equals(padGrantStatus)) {
                if ("1".equals(maintStatus)) {
                    return false;
                }
                if ("1".equals(faultStatus)) {
                    return false;
                }
                if ("0".equals(padStatus)) {
                    return false;
                }
            }
            return true;
        } else {
            if ("1".equals(maintStatus)) {
                return false;
            }
            if ("1".equals(faultStatus)) {
                return false;
            }
            if ("0".equals(padStatus)) {
                return false;
            }
            return true;
        }
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup mBgView;
        private TextView mTvStatu, mTvPadName;
        private ImageView mTriangle;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvPadName = itemView.findViewById(R.id.tv_pad);
            mBgView = itemView.findViewById(R.id.bg_view);
            mTvStatu = itemView.findViewById(R.id.tv_status);
            mTriangle = itemView.findViewById(R.id.imv_triangle);
        }

        public void setData(final int position) {
            // The status view is made visible before the early returns, so a recycled holder
            // always starts with it shown.
            mTvStatu.setVisibility(View.VISIBLE);
            if (position >= padItemBeans.size()) {
                return;
            }
            final PadWithControlEntity padWithControlEntity = padItemBeans.get(position);
            if (padWithControlEntity == null) {
                return;
            }
            PadEntity padEntity = padWithControlEntity.getPadEntity();
            if (padEntity == null) {
                return;
            }
            GrantStatusHelper.setGrantStatus2(context, padEntity, mTvStatu);
            // Falls back to the pad code when the pad name is empty.
            mTvPadName.setText(StringUtil.isEmpty(padEntity.getPadName()) ? padEntity.getPadCode() : padEntity.getPadName());

            // Both branches set enabled, alpha and triangle visibility, so a recycled holder never
            // keeps the previous row's look.
            if (!judgePadStatus(padEntity)) {
                mBgView.setEnabled(false);
                mBgView.setAlpha(0.5f);
                mTriangle.setVisibility(View.INVISIBLE);
                return;
            } else {
                mBgView.setEnabled(true);
                mBgView.setAlpha(1f);
                // A null mPadCode matches no row, so nothing is shown as selected.
                if (padEntity.getPadCode().equals(mPadCode)) {
                    mBgView.setSelected(true);
                    mTriangle.setVisibility(View.VISIBLE);
                } else {
                    mBgView.setSelected(false);
                    mTriangle.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setPadClickListener(OnPadClickListener padSelectorListener) {
        this.onPadClickListener = padSelectorListener;
    }

    public interface OnPadClickListener {
        void onPadClick(PadWithControlEntity entity, int position, View padNameView);
    }


}
