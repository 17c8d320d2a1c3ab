/*
 * Binds a mixed list of pads to RecyclerView rows and relays the callbacks of each row's child
 * layouts to one OnPadListener supplied by the host. convert chooses the wiring from
 * pad.getType(). Type 1 rows get a data layout and an operator layout that both report back to
 * this adapter. Type 4, 2 and 5 rows get an add handler, a refresh handler and a banner. The
 * adapter remembers which data layout reported last, so that opening one row closes the previous
 * one and clears the expansion flag on every other pad.
 */
package com.brivitor.global.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.android.basecomp.helper.HiddenAnimUtils;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.global.R;
import com.brivitor.global.device.operation.DeviceOperationListener;
import com.brivitor.global.device.status.DeviceStatusListener;
import com.brivitor.global.notification.NotificationListener;
import com.brivitor.global.view.PadFragmentLayout;
import com.brivitor.global.widget.PadDataListFragmentLayout;
import com.brivitor.global.widget.PadListBannerLayout;
import com.brivitor.global.widget.PadListOperatorLayout;

import java.util.List;

import brivitor.netlibrary.bean.DeviceBean;

/**
 * The adapter acts as the listener for its own rows' layouts (operation results, expansion,
 * renewal) and forwards those events to mListener; every forward checks for null first.
 */
public class PadListAdapter extends CommonRecyclerAdapter<DeviceBean.PadListBean> implements HiddenAnimUtils.OnHiddenAnimListener, DeviceOperationListener, PadDataListFragmentLayout.OnPadDataListener {
    private String TAG = "PadListAdapter";
    private Activity mActivity;
    private OnPadListener mListener;
    /**
     * Set only by onOperatorLayoutExpansion, so it stays null until some row has reported an
     * expansion change.
     */
    private PadDataListFragmentLayout mCurrentPadLayout;
    /**
     * Starts true so the first bind of a type 5 banner row fetches banner data; convert clears it,
     * and setAdsNeeRefres re-arms it for exactly one more fetch.
     */
    private boolean isReFresh = true;
    private int mCurrentPosition = 0;
    private DeviceBean.PadListBean mCurrentPad;
    private Fragment mFragment;
    DeviceStatusListener deviceStatusListener;
    private NotificationListener mNotificationListener;


    /**
     * Does nothing until a row has reported through onOperatorLayoutExpansion; after that it asks
     * the host to close whichever layout reported last.
     */
    public void closeOperator() {
        if (mListener != null && null != mCurrentPadLayout) {
            mListener.onCloseExpansion(mCurrentPadLayout);
        }

    }


    public interface OnPadListener {
        void onPadClick(DeviceBean.PadListBean pad);

        void onExpansion(DeviceBean.PadListBean pad, int which);

        void onAddNewPad();

        void onCloseExpansion(PadDataListFragmentLayout which);

        void onOperationResult(int type, int status, String message);

        void onRefresh();

        void onRenewal(DeviceBean.PadListBean pad);
    }


    /**
     * Leaves the activity, fragment and all listeners null, so rows still bind but the layout
     * resize is skipped and every forwarded callback is dropped.
     */
    public PadListAdapter(Context context, List<DeviceBean.PadListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void onOperationResult(int type, int status, String message) {
        if (null != mListener) mListener.onOperationResult(type, status, message);
    }

    @Override
    public void onOperatorLayoutExpansion(DeviceBean.PadListBean pad, PadDataListFragmentLayout padLayoutManager, boolean isExpansion, int position) {
        if (null != mCurrentPadLayout && null != mListener && mCurrentPadLayout.getPosition() != position) {
            mListener.onCloseExpansion(mCurrentPadLayout);
        }
        if (isExpansion) {
            DeviceBean.PadListBean pad1;
            for (int i = 0; i < getDatas().size(); i++) {
                pad1 = getDatas().get(i);
                // Matches by pad code, so pad.getPadCode() must be non-null when expanding; every
                // pad with a different code is collapsed, while pads sharing the opened code keep
                // their flag.
                if (null != pad1 && !pad.getPadCode().equals(pad1.getPadCode())) {
                    pad1.setExpansion(false);
                }
            }
        }
        // Recorded whether the row opened or closed, so closeOperator acts on whichever layout
        // reported most recently.
        mCurrentPadLayout = padLayoutManager;
        mCurrentPosition = position;
    }

    @Override
    public void onRenewal(DeviceBean.PadListBean pad) {
        if (null != mListener) mListener.onRenewal(pad);
    }


    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }


    public PadListAdapter(Activity activity, Context context, Fragment mFragment, List<DeviceBean.PadListBean> datas, int layoutId,
                          MultiTypeSupport<DeviceBean.PadListBean> multiTypeSupport, OnPadListener mListener,
                          DeviceStatusListener mDeviceStatusListener, NotificationListener mNotificationListener) {
        // Uses the multi-type super constructor so rows can use different layouts.
        super(context, datas, layoutId, multiTypeSupport);
        this.mActivity = activity;
        this.mListener = mListener;
        this.mFragment = mFragment;
        this.deviceStatusListener = mDeviceStatusListener;
        this.mNotificationListener = mNotificationListener;
    }


    public void setAdsNeeRefres() {
        isReFresh = true;
    }

    @Override
    public void convert(ViewHolder holder, DeviceBean.PadListBean pad, int position) {
        final DeviceBean.PadListBean padBean = pad;
        PadFragmentLayout layout = holder.getView(R.id.layout_pad_layer);
        // The resize runs only when an activity was given, which only this constructor does.
        if (null != layout && null != mActivity) {
            layout.resetSize(mActivity, true);
        }
        int type = pad.getType();

        if (1 == type) {
            holder.getView(R.id.layout_pad_show).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onPadClick(padBean);
                }
            });
            PadDataListFragmentLayout layout1 = holder.getView(R.id.layout_list_pad_item);
            // Both child layouts send their callbacks to this adapter, which forwards them to
            // mListener together with the current expansion bookkeeping.
            layout1.setListener(this);
            layout1.setPadDataShow(pad);
            layout1.setDeviceStatusListener(this.deviceStatusListener);
            // The position is stored on the layout so that onOperatorLayoutExpansion can compare
            // it with the current row's position.
            layout1.setPosition(position);
            boolean isExpansion = pad.isExpansion();

            PadListOperatorLayout operatorLayout = holder.getView(R.id.layout_operator);
            operatorLayout.setActivity(mActivity);
            operatorLayout.setListener(this);
            operatorLayout.setPad(pad);
            operatorLayout.setOperatorStatus(padBean);

            ImageView imageView = holder.getView(R.id.imv_arrow);
        } else if (4 == type) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) mListener.onAddNewPad();
                }
            });
        } else if (2 == type) {
            holder.getView(R.id.tv_pad_status_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onRefresh();
                }
            });
        } else if (5 == type) {
            PadListBannerLayout padListBannerLayout = holder.getView(R.id.layput_lsit_banner);
            padListBannerLayout.setNotificationListener(mNotificationListener);
            padListBannerLayout.setActivity(mActivity, mFragment);
            // The flag is shared by the whole adapter, so only the first type 5 bind after a
            // re-arm fetches data; later rebinds of that row reuse what the banner already holds.
            if (isReFresh) {
                isReFresh = false;
                padListBannerLayout.getBannerAdsData();
            }
        }
    }
}
