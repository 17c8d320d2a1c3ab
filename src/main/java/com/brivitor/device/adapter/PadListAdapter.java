/*
 * Drives the main pad list, whose rows are picked by PadEntity type: 1 is a pad card with an
 * operator bar, 4 is the add or apply-for-free-pad row, 2 has a button that asks for a refresh,
 * and 5 is an ad banner. The adapter registers itself as listener on the pad and operator layouts
 * and forwards operation results and renewals to OnPadListener. It also tracks which pad layout is
 * expanded so only one stays open. Banner ads load once until setAdsNeeRefres re-arms the flag.
 */
package com.brivitor.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.basecomp.helper.HiddenAnimUtils;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.notification.NotificationListener;
import com.brivitor.device.operation.DeviceOperationListener;
import com.brivitor.device.status.DeviceStatusListener;
import com.brivitor.device.widget.FreePadWithAddLinearLayout;
import com.brivitor.device.widget.PadDataListFragmentLayout;
import com.brivitor.device.widget.PadFragmentLayout;
import com.brivitor.device.widget.PadListBannerLayout;
import com.brivitor.device.widget.PadListOperatorLayout;
import com.brivitor.deviceapi.bean.DeviceBean;

import java.util.List;

public class PadListAdapter extends CommonRecyclerAdapter<PadEntity> implements HiddenAnimUtils.OnHiddenAnimListener,
        DeviceOperationListener, PadDataListFragmentLayout.OnPadDataListener {
    private String TAG = "PadListAdapter";
    DeviceStatusListener deviceStatusListener;
    private OnPadListener mListener;
    private OnNewFreeListener onNewFreeListener;
    /**
     * Tracks the layout last reported through onOperatorLayoutExpansion, so closeOperator and the
     * next expansion can collapse it.
     */
    private DeviceBean.PadListBean mCurrentPad;
    //设置拉取广告是否刷新，默认刷新
    private boolean isReFresh = true;
    private Activity mActivity;
    private Fragment mFragment;
    private PadDataListFragmentLayout mCurrentPadLayout;
    private int mCurrentPosition = 0;
    //通知
    private NotificationListener mNotificationListener;


    public PadListAdapter(Context context, List<PadEntity> mData, int layoutId) {
        super(context, mData, layoutId);
    }

    public PadListAdapter(Activity activity, Context context, Fragment fragment, List<PadEntity> mData,
                          int layoutId, MultiTypeSupport<PadEntity> multiTypeSupport, OnPadListener listener,
                          DeviceStatusListener padStatusListener, NotificationListener notificationListener) {
        super(context, mData, layoutId, multiTypeSupport);
        mActivity = activity;
        this.mListener = listener;
        this.mFragment = fragment;
        this.deviceStatusListener = padStatusListener;
        this.mNotificationListener = notificationListener;
    }

    @Override
    public void convert(ViewHolder holder, PadEntity itemData, int position) {
        // Every row is resized to the activity first when it contains the pad layer and an
        // activity was given. The one-argument constructor leaves mActivity null, so no resize
        // happens there.
        PadFragmentLayout padFragmentLayout = holder.getView(R.id.layout_pad_layer);
        if (padFragmentLayout != null) {
            if (mActivity != null) {
                padFragmentLayout.resetSize(mActivity, true);
            }
        }
        int itemViewType = itemData.getType();
        if (1 == itemViewType) {
            holder.getView(R.id.layout_pad_show).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onPadClick(itemData);
                    }
                }
            });

            PadDataListFragmentLayout padLayout = holder.getView(R.id.layout_list_pad_item);//实例主体布局
            // The adapter itself receives expansion callbacks, which keeps the single-open
            // bookkeeping in one place.
            padLayout.setListener(this);
            padLayout.setPadDataShow(itemData);
            padLayout.setDeviceStatusListener(this.deviceStatusListener);
            // The layout keeps its bind position, and onOperatorLayoutExpansion compares against
            // it to tell a new row from the current one.
            padLayout.setPosition(position);
            PadListOperatorLayout operator = holder.getView(R.id.layout_operator);
            operator.setActivity(mActivity);
            // Operator results and renewals come back through onOperationResult and onRenewal,
            // which relay them to mListener.
            operator.setListener(this);
            operator.setPad(itemData);
            operator.setOperatorStatus(itemData);
        } else if (4 == itemViewType) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAddNewPad();
                    }
                }
            });
            ViewGroup applyLayout = holder.getView(R.id.apply_free_pad_layout);
            if (applyLayout != null) {
                applyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onNewFreeListener != null) {
                            onNewFreeListener.onApplyFreePad();
                        }
                    }
                });
            }

            // The cast requires the type-4 layout root to be a FreePadWithAddLinearLayout. init
            // runs on every bind.
            FreePadWithAddLinearLayout freePadWithAddDeviceLayout = (FreePadWithAddLinearLayout) holder.itemView;
            if (freePadWithAddDeviceLayout != null) {
                freePadWithAddDeviceLayout.init();
            }
        } else if (2 == itemViewType) {
            holder.getView(R.id.tv_pad_status_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                }
            });
        } else if (5 == itemViewType) {
            PadListBannerLayout banner = holder.getView(R.id.layput_lsit_banner);
            //如果加载过，数值为false了，就不再刷新
            banner.setNotificationListener(mNotificationListener);
            banner.setActivity(mActivity, mFragment);
            // The flag is cleared before the fetch, so later rebinds of the banner row reuse the
            // loaded ads until setAdsNeeRefres sets it again.
            if (isReFresh) {
                isReFresh = false;
                banner.getBannerAdsData();

            }

        }
    }


    @Override
    public void onOperationResult(int code, int resultCode, String msg) {
        if (mListener != null) {
            mListener.onOperationResult(code, resultCode, msg);
        }

    }

    @Override
    public void onRenewal(PadEntity pad) {
        if (mListener != null) {
            mListener.onRenewal(pad);
        }
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onOperatorLayoutExpansion(PadEntity pad1, PadDataListFragmentLayout layout, boolean isExpansion, int position) {
        if (mCurrentPadLayout != null) {
            if (mListener != null && mCurrentPadLayout.getPosition() != position) {
                mListener.onCloseExpansion(mCurrentPadLayout);
            }
        }

        // On expansion, every other entity's flag is cleared by matching padCode, so entries that
        // share the expanding pad's code keep theirs and null entries are skipped. Collapsing
        // changes no flags.
        if (isExpansion) {
            //收起其他实例的展开状态
            for (int i = 0; i < getDatas().size(); i++) {
                PadEntity padEntity = getDatas().get(i);
                if (padEntity == null) {
                    continue;
                }

                if (pad1.getPadCode().equals(padEntity.getPadCode())) {
                    continue;
                }
                padEntity.setExpansion(false);
            }
        }
        // The reporting layout is remembered even on collapse, so closeOperator may later target
        // an already closed layout.
        mCurrentPadLayout = layout;
        this.mCurrentPosition = position;
    }

    /**
     * Collapses the tracked layout through the listener. Nothing happens until a layout has
     * reported expansion.
     */
    public void closeOperator() {
        if (mListener != null) {
            if (mCurrentPadLayout != null) {
                mListener.onCloseExpansion(mCurrentPadLayout);
            }
        }
    }

    //主页广告是否需要刷新
    public void setAdsNeeRefres() {
        this.isReFresh = true;
    }


    public interface OnPadListener {
        void onRenewal(PadEntity entity);

        void onPadClick(PadEntity entity);

        void onExpansion(PadEntity pad, int position);

        void onCloseExpansion(PadDataListFragmentLayout layout);

        void onOperationResult(int code, int resultCode, String msg);

        void onAddNewPad();

        void onRefresh();
    }


    public void setOnNewFreeListener(OnNewFreeListener onNewFreeListener) {
        this.onNewFreeListener = onNewFreeListener;
    }


    public interface OnNewFreeListener {
        void onAddPadOnClick(int position, PadEntity padEntity);

        void onApplyFreePad();
    }
}
