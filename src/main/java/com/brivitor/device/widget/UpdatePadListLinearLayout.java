/*
 * Hosts a vertical RecyclerView of one pad group's pads and mirrors the group's expansion state in
 * it: rows hold the group's pads when it is expanded and are emptied otherwise. onFinishInflate
 * must run first, because it looks up R.id.rv_pad among the inflated children and creates the
 * adapter that the init and onExpandStatus methods use. Clicking a pad row flips that pad's check
 * flag in place, rebinds the row, then reports the pad to the listener set through
 * setDataChangeListener.
 */
package com.brivitor.device.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.R;
import com.brivitor.device.adapter.PadGroupItemPadListAdapter;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

public class UpdatePadListLinearLayout extends LinearLayout implements PadGroupItemPadListAdapter.OnPadListener {

    private final List<PadGroupBean.GroupListBean.PadListBean> padListBeans = new ArrayList<>();

    private PadGroupItemPadListAdapter adapter;
    /**
     * Group whose pads are shown. onExpandStatus(boolean) reads its pad list, so init or
     * onExpandStatus(group) must set it first, otherwise that call does nothing.
     */
    private PadGroupBean.GroupListBean mPadGroupBean;
    private OnPadInsideChangeListener mListener;

    public UpdatePadListLinearLayout(Context context) {
        this(context, null);
    }

    public UpdatePadListLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdatePadListLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView rvPad = findViewById(R.id.rv_pad);

        // Emptied before being handed to the adapter, so the list starts with no rows.
        padListBeans.clear();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new PadGroupItemPadListAdapter(getContext(), padListBeans, R.layout.device_item_pad_group_item_pad);
        adapter.setListener(this);
        rvPad.setLayoutManager(linearLayoutManager);
        rvPad.setAdapter(adapter);
    }


    public void init(List<PadGroupBean.GroupListBean.PadListBean> padListBeans, int expandFlag) {
        if (padListBeans != null) {
            adapter.deleteAllData();
        }
    }

    /**
     * Stores the group even when it is null, then rebuilds the rows. Clearing first keeps pads
     * from piling up on repeated calls, and the rows are refilled only for an expanded group; a
     * null group just empties the list.
     */
    public void init(PadGroupBean.GroupListBean groupListBean) {
        setPadGroupBean(groupListBean);
        if (groupListBean != null && groupListBean.isExpansion()) {
            adapter.deleteAllData();
            adapter.addDataNotifyPosition(groupListBean.getPadList());
        } else {
            adapter.deleteAllData();
        }
    }


    public void setPadGroupBean(PadGroupBean.GroupListBean padGroupBean) {
        mPadGroupBean = padGroupBean;
    }

    /**
     * Ignored when the group or its pad list is null, and the stored group is then left unchanged.
     * Otherwise the new group replaces the stored one, and its own expansion flag decides whether
     * rows come back.
     */
    public void onExpandStatus(PadGroupBean.GroupListBean groupListBean) {
        if (groupListBean != null && groupListBean.getPadList() != null) {
            mPadGroupBean = groupListBean;
            boolean expand = mPadGroupBean.isExpansion();
            adapter.deleteAllData();
            if (expand) {
                adapter.addDataNotifyPosition(mPadGroupBean.getPadList());
            }
        }
    }


    /**
     * The caller's flag decides the result, not the stored group's expansion field; passing true
     * for a collapsed group still shows its pads.
     */
    public void onExpandStatus(boolean expand) {
        if (mPadGroupBean != null && mPadGroupBean.getPadList() != null) {
            adapter.deleteAllData();
            if (expand) {
                adapter.addDataNotifyPosition(mPadGroupBean.getPadList());
            }
        }
    }

    /**
     * The flag is toggled before the listener is told, so the receiver sees the pad's new check
     * state.
     */
    @Override
    public void onPadClick(PadGroupBean.GroupListBean.PadListBean padListBean, int position) {

        if (adapter != null) {
            padListBean.setCheck(!padListBean.isCheck());
            adapter.notifyItemChanged(position);
        }

        if (mListener != null) {
            mListener.onPadInsideChange(padListBean, position);
        }
    }


    /**
     * Rebinds every row, for pad beans that were changed outside this view. Does nothing until
     * onFinishInflate has created the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyPadDataChange() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnPadInsideChangeListener {

        void onPadStatusChange(List<PadGroupBean.GroupListBean.PadListBean> padListBeanList);

        void onPadInsideChange(PadGroupBean.GroupListBean.PadListBean padListBean, int position);
    }


    public void setDataChangeListener(OnPadInsideChangeListener listener) {
        mListener = listener;
    }
}
