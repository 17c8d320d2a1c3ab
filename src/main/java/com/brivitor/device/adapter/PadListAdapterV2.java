/*
 * Binds list-mode pad rows and passes their events on. setPad branches on the entity's type. Type
 * 1 rows get a click-through, an operation panel built by a fresh PadListModeOperatorManager, a
 * code copy button and an optional ads banner. Type 4 rows send add and apply taps to
 * onNewFreeListener, type 2 rows wire a refresh button, and type 6 rows are only logged. Each
 * type-1 row reports expansion back here, and mCurrentPadLayout remembers the last reported layout
 * so that opening another row can close it. Operation results and renewal requests go to
 * OnPadListModelListener when one is set.
 */
package com.brivitor.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.basecomp.helper.SystemCopyTextHeper;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.operation.DeviceOperationListener;
import com.brivitor.device.operation.PadListModeOperatorManager;
import com.brivitor.device.status.DeviceStatusListener;
import com.brivitor.device.widget.FreePadWithAddLinearLayout;
import com.brivitor.device.widget.PadDataListFragmentLayout;
import com.brivitor.device.widget.PadGridFragmentLayout;

import java.util.List;

public class PadListAdapterV2 extends PadParentAdapter implements PadDataListFragmentLayout.OnPadDataListener, DeviceOperationListener {
    private static final String TAG = "PadListAdapterV2";
    /**
     * The last layout passed to onOperatorLayoutExpansion. It stays null until the first callback,
     * and both closeOperator and the next expansion act on it.
     */
    private PadDataListFragmentLayout mCurrentPadLayout;
    DeviceStatusListener deviceStatusListener;
    /**
     * Optional: every forward null-checks it, so operation results and renewals are dropped until
     * setOnPadListModelListener is called.
     */
    OnPadListModelListener onPadListModelListener;

    public PadListAdapterV2(Activity activity, Context context, Fragment fragment, List<PadEntity>
            datas, int layoutId, MultiTypeSupport<PadEntity> multiTypeSupport, DeviceStatusListener listener) {
        super(activity, context, fragment, datas, layoutId, multiTypeSupport);
        this.deviceStatusListener = listener;
    }

    public void setOnPadListModelListener(OnPadListModelListener listener) {
        this.onPadListModelListener = listener;
    }

    @Override
    public void setPad(ViewHolder holder, final PadEntity padEntity, int position) {
        PadGridFragmentLayout rfPadLayoutFragment = holder.getView(R.id.layout_pad_layer);
        if (rfPadLayoutFragment != null) {
            getActivity();
        }
        int padType = padEntity.getType();
        if (1 == padType) {

            View view = holder.getView(R.id.layout_pad_show);
            view.setOnClickListener(v -> {
                if (getPadListener() != null) {
                    getPadListener().onPadOnClick(position, padEntity);
                }
            });
            // Registering this adapter as the layout's OnPadDataListener makes its expansion and
            // renewal events arrive in onOperatorLayoutExpansion and onRenewal.
            final PadDataListFragmentLayout padlist = (PadDataListFragmentLayout) holder.getView(R.id.layout_list_pad_item);
            padlist.setListener(this);
            padlist.setPadDataShow(padEntity);
            padlist.setDeviceStatusListener(deviceStatusListener);
            padlist.setPosition(position);
            // A new manager is built on every bind, and its anonymous listener forwards results
            // the same way as this adapter's own onOperationResult. The adapter and line count
            // read from it after bind fill and size the row's operation list.
            PadListModeOperatorManager manager = new PadListModeOperatorManager();
            manager.bind(getActivity(), (ViewGroup) holder.itemView, padEntity, new DeviceOperationListener() {
                @Override
                public void onOperationResult(int operator, int position, String desc) {
                    LoggerDebug.i(TAG, "点击了操作：" + operator + " " + position);

                    if (onPadListModelListener != null) {
                        onPadListModelListener.onOperationResult(operator, position, desc);
                    }
                }
            });
            padlist.setCurrentAdapter(manager.getAdapter());
            padlist.resetHeight(manager.getLines());
            holder.setText(R.id.tv_pad_code, padEntity.getPadCode());

            //复制按钮
            TextView codeCopy = holder.getView(R.id.device_code_copy);
            if (codeCopy != null) {
                codeCopy.setOnClickListener(v -> {
                    // Copies are ignored while the inherited isFastClick reports a repeated tap.
                    if (!isFastClick()) {
                        SystemCopyTextHeper.copy(getActivity(), padEntity.getPadCode(), "");
                    }
                });
            }

            ViewGroup padAdsLayout = holder.getView(R.id.pad_ads_list_layout);
            if (padEntity.isAd()) {
                TextView padAdsTv = holder.getView(R.id.ads_title_tv);
                padAdsLayout.setVisibility(View.VISIBLE);
                padAdsTv.setText(padEntity.getAdsTip());
                padAdsLayout.setOnClickListener(v -> {
                    if (getPadListener() != null) {
                        getPadListener().onAdsClick(padEntity);
                    }
                });
            } else {
                // RecyclerView reuses holders, so clearing the listener stops a row recycled from
                // an ad pad from still opening that pad's ads.
                padAdsLayout.setVisibility(View.GONE);
                padAdsLayout.setOnClickListener(null);
            }

        } else if (4 == padType) {
            holder.itemView.setOnClickListener(v -> {
                if (onNewFreeListener != null) {
                    onNewFreeListener.onAddPadOnClick(position, padEntity);
                }
            });
            ViewGroup apple = holder.getView(R.id.apply_free_pad_layout);
            if (apple != null) {
                apple.setOnClickListener(v -> {
                    if (onNewFreeListener != null) {
                        onNewFreeListener.onApplyFreePad();
                    }
                });
            }
            // Assumes a type-4 item view is itself a FreePadWithAddLinearLayout; any other root
            // view throws ClassCastException here.
            FreePadWithAddLinearLayout freePadLayout = (FreePadWithAddLinearLayout) holder.itemView;
            freePadLayout.init();
        } else if (2 == padType) {
            View refresh = holder.getView(R.id.tv_pad_status_network);
            refresh.setOnClickListener(v -> {
                if (getPadListener() != null) {
                    getPadListener().onRefresh();
                }
            });

        } else if (6 == padType) {

            LoggerDebug.i(TAG, "暂时不做处理");
        }

    }

    @Override
    public void onRenewal(PadEntity padEntity) {
        if (onPadListModelListener != null) {
            onPadListModelListener.onRenewal(padEntity);
        }
    }

    /**
     * Example: row 1 is open and row 3 expands. Position 3 is in range and differs from row 1's,
     * and the passed entity's own flag says expanded, so row 1 animates closed. Every entry whose
     * pad code differs from row 3's is then set not expanded, and row 3's layout becomes current.
     * A collapse (isExpansion false) skips the loop but still replaces the current layout.
     */
    @Override
    public void onOperatorLayoutExpansion(PadEntity padEntity, PadDataListFragmentLayout layoutFragment, boolean isExpansion, int position) {
        //收起上一个，点击下一个
        if (mCurrentPadLayout != null && position < getDatas().size() && mCurrentPadLayout.getPosition() != position) {
            if (padEntity != null && padEntity.isExpansion()) {
                mCurrentPadLayout.closeAnimate();
            }
        }

        if (isExpansion) {
            for (int i = 0; i < getDatas().size(); i++) {
                PadEntity pad = getDatas().get(i);
                if (pad != null) {
                    // Matching by pad code rather than by index leaves the expanding entity's own
                    // flag untouched.
                    if (padEntity != null && !padEntity.getPadCode().equals(pad.getPadCode())) {
                        pad.setExpansion(false);
                    }
                }
            }
        }

        mCurrentPadLayout = layoutFragment;


    }

    /**
     * Lets callers collapse the tracked operator panel; it does nothing before any expansion has
     * been reported.
     */
    public void closeOperator() {
        if (mCurrentPadLayout != null) {
            LoggerDebug.i(TAG, "收起");
            mCurrentPadLayout.closeAnimate();
        }
    }

    @Override
    public void padDataRefreshByTime(PadEntity padEnity) {

    }

    @Override
    public void release() {

    }

    @Override
    public void setScreen(String padCode, Bitmap bitmap) {

    }

    /**
     * Mirrors the per-row listener in setPad: it logs the operator and position, then forwards
     * them to OnPadListModelListener if one is set.
     */
    @Override
    public void onOperationResult(int operator, int position, String desc) {
        LoggerDebug.i(TAG, "点击了操作：" + operator + " " + position);
        if (onPadListModelListener != null) {
            onPadListModelListener.onOperationResult(operator, position, desc);
        }
    }

    /**
     * Receives operation results from row panels and renewal requests from row layouts.
     */
    public interface OnPadListModelListener {
        void onOperationResult(int operator, int position, String desc);

        void onRenewal(PadEntity padEntity);
    }
}
