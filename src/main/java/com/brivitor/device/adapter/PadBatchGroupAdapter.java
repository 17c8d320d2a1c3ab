/*
 * Binds each pad group row of a batch-operation list, showing the group name, its pad count and a
 * checked or unchecked image. It hands the group's pad list to the inner control layout and the
 * group itself to the group layout. The operation type given at construction is passed to every
 * row, and the batch-change listener reaches the rows through the group layout. The adapter also
 * listens for each row view's attach events, so a row that comes back onto the window restarts its
 * group layout's animation.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.device.R;
import com.brivitor.device.widget.PadBatchControlLinearLayout;
import com.brivitor.device.widget.PadBatchGroupLinearLayout;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

public class PadBatchGroupAdapter extends CommonRecyclerAdapter<PadGroupBean.GroupListBean> implements View.OnAttachStateChangeListener {

    private String TAG = PadBatchGroupAdapter.class.getSimpleName();

    private onPadGroupListener mListener;
    private OnPadBatchChangeListener mDataChangeListener;

    /**
     * Starts at 1, but both constructor paths overwrite it with the caller's type.
     */
    private int mType = 1;

    public PadBatchGroupAdapter(Context context, List<PadGroupBean.GroupListBean> datas, int layoutId, OnPadBatchChangeListener mDataChangeListener, int type) {
        super(context, datas, layoutId);
        this.mDataChangeListener = mDataChangeListener;
        this.mType = type;
    }

    @Override
    public void convert(ViewHolder holder, PadGroupBean.GroupListBean item, int type) {
        // The adapter-wide mType, not the per-call value, becomes the operation type for the row.
        setPadData(holder, item, type, mType);
    }

    public void setPadData(ViewHolder holder, PadGroupBean.GroupListBean item, int position, int type) {
        String groupName = item.getGroupName();
        // The count comes straight from the pad list's size, so the group must carry a non-null
        // pad list.
        String number = "" + item.getPadList().size();
        String tip = String.format(getContext().getResources().getString(R.string.basecomp_pad_group_number_tip), number);

        holder.setText(R.id.tv_pad_group_name, groupName)
                .setText(R.id.tv_tip, tip);

        PadBatchControlLinearLayout rv_pad_inside = (PadBatchControlLinearLayout) holder.getView(R.id.rv_pad_inside);
        // Both custom layouts are null-checked, so a row layout that lacks either view still binds
        // its text and check image.
        if (rv_pad_inside != null) {
            rv_pad_inside.init(item.getPadList(), type);
        }
        PadBatchGroupLinearLayout layoutPadGroupIi = (PadBatchGroupLinearLayout) holder.getView(R.id.layout_pad_group_ii);
        if (layoutPadGroupIi != null) {
            layoutPadGroupIi.setPadGroup(item);
            layoutPadGroupIi.setOpeType(type);
            layoutPadGroupIi.setDataChangeListener(mDataChangeListener);
        }

        if (item.isCheck()) {
            holder.setImageResource(R.id.imv_group_check, R.drawable.icon_choice_y);
        } else {
            holder.setImageResource(R.id.imv_group_check, R.drawable.icon_choice_n);
        }
        // The listener is this adapter, so removing it before adding keeps one registration per
        // item view however often a recycled row is rebound.
        holder.itemView.removeOnAttachStateChangeListener(this);
        holder.itemView.addOnAttachStateChangeListener(this);
    }

    public void setListener(onPadGroupListener mListener) {
        this.mListener = mListener;
    }

    public interface onPadGroupListener {
        void onPadGroupClick(PadGroupBean.GroupListBean padGroup, int position);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Any failure from the animation is swallowed so that attaching a row never throws out of
        // the view system.
        try {
            PadBatchGroupLinearLayout layoutPadGroupIi = (PadBatchGroupLinearLayout) v.findViewById(R.id.layout_pad_group_ii);
            if (layoutPadGroupIi != null) {
                layoutPadGroupIi.initAnimation();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }

    /**
     * Receives the pad list whenever the group layout reports a batch selection change.
     */
    public interface OnPadBatchChangeListener {
        void onPadBatchChange(List<PadGroupBean.GroupListBean.PadListBean> list);
    }
}
