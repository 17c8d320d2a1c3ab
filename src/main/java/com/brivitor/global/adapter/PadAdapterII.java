/*
 * Binds device entries, and each item's type decides the row. Type 1 shows device data and then
 * either its stored screenshot or a live status view. Type 2 offers a refresh on the
 * network-status view. Type 4 sends a click as an operation with status 4. Screenshots are kept as
 * Bitmaps on the PadListBean items: setScreen stores one and refreshes its row, and screenRecycle
 * and unScreenRecycle recycle and clear them so the next bind falls back to the status view. User
 * actions go out through PadListener; the adapter also implements DeviceStatusListener, so status
 * views can call deviceOnClick, which forwards to the same listener.
 */
package com.brivitor.global.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.android.baselibrary.utils.Network;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brivitor.global.R;
import com.brivitor.global.device.DeviceStatusManager;
import com.brivitor.global.device.status.DeviceStatusHelper;
import com.brivitor.global.device.status.DeviceStatusListener;
import com.brivitor.global.view.PadFragmentLayout;
import com.brivitor.global.widget.PadDataFragmentLayout;
import com.brivitor.global.widget.PadStatusFragmentLayout;

import java.util.List;

import brivitor.netlibrary.bean.DeviceBean.PadListBean;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class PadAdapterII extends CommonRecyclerAdapter<PadListBean> implements DeviceStatusListener {
    /**
     * Set only by the six-argument constructor; convert resizes the pad layer only when it is
     * present.
     */
    private Activity mActivity;
    private DeviceStatusHelper deviceStatusHelper;
    /**
     * Null until setPadListener; refresh, operation and click callbacks are dropped while it is
     * unset.
     */
    private PadListener padListener;

    public PadAdapterII(Context context, List<PadListBean> datas, int layoutId) {
        super(context, datas, layoutId);
        deviceStatusHelper = new DeviceStatusHelper();
    }

    /**
     * Forwards the pad code and status unchanged to the listener, both from status views and from
     * type-4 rows.
     */
    @Override
    public void deviceOnClick(String padCode, int status) {
        if (padListener != null) {
            padListener.onPadOperator(padCode, status);
        }
    }

    /**
     * Refreshes every item whose pad code matches, so duplicates are each refreshed. The argument
     * must have a non-null pad code, or the comparison throws.
     */
    public void padDataRefreshByTime(PadListBean padListBean) {
        for (int i = 0; i < getDatas().size(); i++) {
            PadListBean padListBean1 = getDatas().get(i);
            if (padListBean.getPadCode().equals(padListBean1.getPadCode())) {
                notifyItemChanged(i);
                LoggUtils.i("刷新设备时间");
            }
        }
    }

    /**
     * Only items with a pad code are touched. Clearing the reference after recycle makes convert
     * hide the image and show the status view, instead of drawing a recycled bitmap.
     */
    public void screenRecycle() {
        for (int i = 0; i < getDatas().size(); i++) {
            PadListBean padListBean = getDatas().get(i);
            if (!StringUtil.isEmpty(padListBean.getPadCode())) {
                Bitmap bitmap = padListBean.getBitmap();

                if (bitmap != null) {
                    // Recycling frees the pixel memory, and a recycled bitmap can no longer be
                    // drawn, which is why the field is cleared next.
                    bitmap.recycle();
                }
                padListBean.setBitmap(null);
            }
        }
        notifyDataSetChanged();
    }


    public void setPadListener(PadListener padListener) {
        this.padListener = padListener;
    }

    /**
     * Scans the whole list, so every item with the matching code that passes the checks receives
     * the same bitmap and has its row refreshed.
     */
    public void setScreen(String padCode, Bitmap bitmap) {
        for (int i = 0; i < getDatas().size(); i++) {

            PadListBean padListBean = getDatas().get(i);
            if (!StringUtil.isEmpty(padListBean.getPadCode())) {
                // A screenshot is only stored for a device in normal state; other states keep
                // their status view.
                if(DeviceStatusManager.isNormal(padListBean)){
                    // When not on Wi-Fi, a normal, Wi-Fi-locked device is skipped; items after it
                    // are still updated.
                    if(!Network.isWifi(getContext()) && DeviceStatusManager.isWifiLock(padListBean)){
                        continue;
                    }
                    // The Wi-Fi check above runs before the code match, so it applies to every
                    // normal item, not just the target one.
                    if (padListBean.getPadCode().equals(padCode)) {
                        padListBean.setBitmap(bitmap);
                        LoggUtils.i("设置了截图1：" + padCode + "   position:" + i);
                        notifyItemChanged(i);
                    }
                }else{
                    LoggUtils.i("无法设置设备截图：设备非处在正常状态");
                }
            }
        }

    }

    // Recycles the screenshots of all devices except the one at the given position
    public void unScreenRecycle(int position) {
        // If the kept position holds an item without a pad code, every screenshot is recycled. A
        // position past the end skips this check, and the loop then recycles all items, e.g. size
        // 3 and position 5 clears all three.
        if (position < getDatas().size() && StringUtil.isEmpty(getDatas().get(position).getPadCode())) {
            screenRecycle();
            return;
        }
        for (int i = 0; i < getDatas().size(); i++) {
            if (position != i) {
                PadListBean padListBean = getDatas().get(i);
                if (!StringUtil.isEmpty(padListBean.getPadCode())) {
                    Bitmap bitmap = padListBean.getBitmap();
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    padListBean.setBitmap(null);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Only this constructor stores the Activity, so only adapters built with it resize the pad
     * layer during convert.
     */
    public PadAdapterII(Activity activity, Context context, List<PadListBean> datas, int layoutId, MultiTypeSupport<PadListBean> multiTypeSupport, OnItemClickListener listener) {
        super(context, datas, layoutId, multiTypeSupport);
        mActivity = activity;
        deviceStatusHelper = new DeviceStatusHelper();
        setOnItemClickListener(listener);
    }


    @Override
    public void convert(ViewHolder holder, final PadListBean item, int position) {
        LoggUtils.i("绑定rec:" + position);
        if (mActivity != null) {
            PadFragmentLayout layout = holder.getView(R.id.layout_pad_layer);
            if (layout != null) {
                // Runs before the type switch, so every row type gets its pad layer sized to the
                // activity.
                layout.resetSize(mActivity, false);
            }
        }

        switch (item.getType()) {
            case 4:
                holder.getView(R.id.layout_pad_layer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through deviceOnClick, so the tap reaches PadListener.onPadOperator
                        // with status 4.
                        deviceOnClick(item.getPadCode(), 4);
                    }
                });
                break;
            case 2:

                holder.getView(R.id.tv_pad_status_network).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (padListener != null) {
                            // The network-status view of a type-2 row only asks the listener for a
                            // refresh; no device is passed.
                            padListener.onRefresh();
                        }
                    }
                });
                break;
            case 1:
                PadDataFragmentLayout layout_data = (PadDataFragmentLayout) holder.getView(R.id.layout_pad_data);

                layout_data.setPadDataShow(item);
                // The listener receives the holder's click position, while the item is the one
                // captured at bind time.
                holder.setClickListener(R.id.layout_pad_layer, position, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (padListener != null) {
                            padListener.onPadOnClick(position, item);
                        }
                    }
                });
                PadStatusFragmentLayout layout_status = (PadStatusFragmentLayout) holder.getView(R.id.layout_pad_status);
                RoundedImageView iv_screen = (RoundedImageView) holder.getView(R.id.iv_screen);
                // With a screenshot the image is shown and the status layout is stopped. Without
                // one the image is hidden and the status layout drives itself, with this adapter
                // as its DeviceStatusListener.
                if (item.getBitmap() != null) {
                    iv_screen.setImageBitmap(item.getBitmap());
                    // Visibility is only restored here because the no-screenshot branch sets it to
                    // GONE on a recycled holder.
                    if (iv_screen.getVisibility() == View.GONE) {
                        iv_screen.setVisibility(View.VISIBLE);
                    }
                    layout_status.stop(item);
                } else {
                    iv_screen.setVisibility(View.GONE);
                    layout_status.setPadStatus(item,PadAdapterII.this);
                }
                break;
            default:
                break;
        }
    }


    public interface PadListener {
        void onRefresh();

        void onPadOperator(String padCode, int status);

        void onPadOnClick(int position, PadListBean listBean);
    }


}
