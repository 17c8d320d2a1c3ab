/*
 * Grid adapter for pad entities that resizes every tile to the preview mode and then branches on
 * the entity type. Type 4 tiles are placeholder tiles whose clicks go to deviceOnClick and
 * OnNewFreeListener. Type 1 tiles bind pad data and status and start their screen display, with
 * this adapter acting as the DeviceStatusListener. A shared PadScreenTimerManager singleton drives
 * the countdown: addData starts it, while deleteAllData and release stop it. Recycled holders have
 * their tile bitmap recycled.
 */
package com.brivitor.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.timer.PadScreenTimerManager;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.status.DeviceStatusListener;
import com.brivitor.device.widget.PadGridDataFragmentLayout;
import com.brivitor.device.widget.PadGridFragmentLayout;

import java.util.List;

public class PadGridNineAdapter extends PadParentAdapter implements DeviceStatusListener {


    private OnNewFreeListener onNewFreeListener;

    /**
     * Defaults to 51, but the constructor always replaces it with the caller's preview mode.
     */
    private int PRE_MODEL = 51;

    private String TAG = PadGridNineAdapter.class.getSimpleName();


    public PadGridNineAdapter(Activity activity, Context context, List<PadEntity> datas, int layoutId, MultiTypeSupport<PadEntity> multiTypeSupport, int preModel) {
        super(activity, context, datas, layoutId, multiTypeSupport);
        this.PRE_MODEL = preModel;

    }

    @Override
    public void setPad(ViewHolder holder, PadEntity item, final int position) {
        final PadEntity itemData = item;
        PadGridFragmentLayout padGridFragmentLayout = (PadGridFragmentLayout) holder.getView(R.id.pad_content_layout);
        if (padGridFragmentLayout != null) {
            // The resize happens before the type branches, so every tile type, including ones
            // neither branch handles, gets the preview size.
            padGridFragmentLayout.resetLayoutSize(PRE_MODEL);
        }
        int type = item.getType();
        // Type 4 tiles return early, so none of the pad data, status or screen binding below
        // applies to them.
        if (type == 4) {
            holder.getView(R.id.pad_content_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Operation type 4 is forwarded through deviceOnClick to the pad listener's
                    // onPadOperator.
                    deviceOnClick(itemData, itemData.getPadCode(), 4);
                }
            });
            ViewGroup freePadLayout = (ViewGroup) holder.getView(R.id.free_pad_layout);
            // The free-pad and add-pad areas are optional in the layout, so each is null-checked
            // before a listener is attached.
            if (freePadLayout != null) {
                freePadLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onNewFreeListener != null) {
                            onNewFreeListener.onApplyFreePad();
                        }
                    }
                });
            }
            ViewGroup addPadLayout = (ViewGroup) holder.getView(R.id.add_pad_layout);
            if (addPadLayout != null) {
                addPadLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onNewFreeListener != null) {
                            onNewFreeListener.onAddPadOnClick(position, itemData);
                        }
                    }
                });
            }
            return;
        }

        if (type == 1) {

            PadGridDataFragmentLayout padDataFragmentLayout = (PadGridDataFragmentLayout) holder.getView(R.id.layout_pad_data);
            padDataFragmentLayout.setPadDataShow(item);
            // Tapping the tile passes its adapter position and entity to the pad listener's
            // onPadOnClick.
            padGridFragmentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getPadListener() != null) {
                        LoggUtils.i("进入设备11");
                        getPadListener().onPadOnClick(position, itemData);
                    }
                    LoggUtils.i("进入设备");
                }
            });
            padGridFragmentLayout.setPad(item);
            // Passing this adapter lets the tile report status and screen updates back through the
            // DeviceStatusListener methods below.
            padGridFragmentLayout.setPadStatus(item, this);
            LoggerDebug.i(TAG, "绑定设备数据");
            padGridFragmentLayout.startScreen(item, this);

        }
    }

    /**
     * 释放数据
     */
    @Override
    public void release() {
        // Stops the shared countdown timer that addData started.
        PadScreenTimerManager.getInstance().stop();
    }

    /**
     * Status callbacks that reach this adapter do no work here.
     */
    @Override
    public void padDataRefreshByTime(PadEntity item) {

    }

    @Override
    public void setScreen(String padCode, Bitmap bitmap) {

    }

    @Override
    public void addData(List<PadEntity> datas) {
        // The rows are added first, and then the shared timer is started so the new tiles count
        // down.
        super.addData(datas);
        LoggerDebug.i(TAG, "开启倒计时");
        /** 启动实时刷新时间倒计时 */
        PadScreenTimerManager.getInstance().startTimer();
    }

    @Override
    public void deleteAllData() {
        // Clearing all rows also stops the shared timer, so no countdown keeps running for an
        // empty grid.
        super.deleteAllData();
        LoggerDebug.i(TAG, "关闭倒计时");

        /** 停止刷新时间倒计时 */
        PadScreenTimerManager.getInstance().stop();
    }

    /***
     * 设备点击 事件
     */
    @Override
    public void deviceOnClick(PadEntity item, String padCode, int operType) {
        // Silently does nothing when no pad listener has been set on the parent adapter.
        if (getPadListener() != null) {
            getPadListener().onPadOperator(item, padCode, operType);
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // The tile's bitmap is recycled when its holder is recycled, so a rebound holder does not
        // keep the previous pad's screen image.
        super.onViewRecycled(holder);
        PadGridFragmentLayout padGridFragmentLayout = (PadGridFragmentLayout) holder.getView(R.id.pad_content_layout);
        if (padGridFragmentLayout != null) {
            padGridFragmentLayout.recycleBitmap();
        }
    }

    public void setOnNewFreeListener(OnNewFreeListener onNewFreeListener) {
        this.onNewFreeListener = onNewFreeListener;
    }

    /**
     * Callbacks for the placeholder tile's two tap areas; both are skipped when no listener is
     * set.
     */
    public interface OnNewFreeListener {
        void onApplyFreePad();

        void onAddPadOnClick(int position, PadEntity item);
    }
}
