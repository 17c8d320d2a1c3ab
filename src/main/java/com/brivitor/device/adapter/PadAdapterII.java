/*
 * Binds cloud pad rows according to each entity's type, and relays screenshots and refresh events
 * from device status tracking into the list. Type 1 rows show pad data, status, and a screenshot
 * when one is stored on the entity. Type 2 rows offer a network refresh, type 4 rows offer free or
 * added pads, and type 3 or any other value binds nothing extra. setScreen, padDataRefreshByTime
 * and the recycle callbacks only change entity state or notify rows; the redraw happens when
 * setPad runs again for the notified positions.
 */
package com.brivitor.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.Network;
import com.android.baselibrary.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.status.DeviceStatusListener;
import com.brivitor.device.status.DeviceStatusManager;
import com.brivitor.device.widget.NewPadFrameLayout;
import com.brivitor.device.widget.PadDataFragmentLayout;
import com.brivitor.device.widget.PadFragmentLayout;
import com.brivitor.device.widget.PadStatusFragmentLayout;
import com.brivitor.deviceapi.data.PadDataManager;

import java.util.List;

public class PadAdapterII extends PadParentAdapter implements DeviceStatusListener {
    private Activity mActivity;
    /**
     * Null until setOnNewFreeListener is called, so free and add taps are dropped until then.
     */
    private OnNewFreeListener onNewFreeListener;

    public PadAdapterII(Activity activity, Context context, List<PadEntity> data, int layoutId) {
        super(activity, context, data, layoutId);
    }

    public PadAdapterII(Activity activity, Context context, List<PadEntity> data, int layoutId, MultiTypeSupport<PadEntity> multiTypeSupport) {
        super(activity, context, data, layoutId, multiTypeSupport);
    }

    @Override
    public void setPad(ViewHolder holder, final PadEntity itemData, final int position) {
        // The pad layer is resized on every bind, before any type-specific setup. This happens
        // only when an Activity is available and the row contains that layer.
        if (getActivity() != null) {
            //重置布局
            PadFragmentLayout layout = holder.getView(R.id.layout_pad_layer);
            if (layout != null) {
                layout.resetSize(getActivity(), false);
            }
        }

        switch (itemData.getType()) {
            case 1://数据
                ((PadDataFragmentLayout) holder.getView(R.id.layout_pad_data))
                        .setPadDataShow(itemData);
                // The entity is captured at bind time, so a click reports the data this row was
                // last bound with.
                holder.setClickListener(R.id.layout_pad_layer, position, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int layoutPosition) {
                        if (getPadListener() != null) {
                            getPadListener().onPadOnClick(layoutPosition, itemData);
                        }
                    }
                });
                PadStatusFragmentLayout statusLayout = holder.getView(R.id.layout_pad_status);
                RoundedImageView mRroundedImageView = holder.getView(R.id.iv_screen);
                // With a stored bitmap, the image is shown and the status layout is stopped after
                // being set. Without one, the image view becomes GONE and only setPadStatus runs.
                if (itemData.getBitmap() != null) {
                    LoggerDebug.i("pad_screen_log", "有截图设置：" + itemData.getPadCode());
                    mRroundedImageView.setImageBitmap(itemData.getBitmap());
                    statusLayout.setPadStatus(itemData, this);
                    if (mRroundedImageView.getVisibility() == View.GONE) {
                        mRroundedImageView.setVisibility(View.VISIBLE);
                    }

                    statusLayout.stop(itemData);
                } else {
                    LoggerDebug.i("pad_screen_log", "没有截图设置：" + itemData.getPadCode());
                    mRroundedImageView.setVisibility(View.GONE);
                    statusLayout.setPadStatus(itemData, this);
                }

                break;
            case 2://网络问题
                //刷新网络
                holder.getView(R.id.tv_pad_status_network).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getPadListener() != null) {
                            getPadListener().onRefresh();
                        }
                    }
                });

                break;
            case 3:
                break;
            case 4://免费领取
                holder.getView(R.id.layout_pad_layer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deviceOnClick(itemData, itemData.getPadCode(), 4);
                    }
                });
                // Type 4 rows require a NewPadFrameLayout as the item root; any other root throws
                // ClassCastException here. init receives the full list size along with the entity.
                NewPadFrameLayout layout = (NewPadFrameLayout) holder.itemView;
                if (layout != null) {
                    layout.init(itemData, getDatas().size());
                }
                // Each of the four optional areas is set up only if the layout contains it. The
                // two free areas call onApplyFreePad, and the two add areas call onAddPadOnClick
                // with the bind-time position.
                ViewGroup freePadlayout = holder.getView(R.id.free_pad_layout);
                if (freePadlayout != null) {
                    freePadlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onNewFreeListener != null) {
                                onNewFreeListener.onApplyFreePad();
                            }
                        }
                    });
                }
                ViewGroup freeappleLayout = holder.getView(R.id.free_pad_apple_layout);
                if (null != freeappleLayout) {
                    freeappleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onNewFreeListener != null) {
                                onNewFreeListener.onApplyFreePad();
                            }
                        }
                    });
                }
                ViewGroup addappleLayout = holder.getView(R.id.add_pad_apple_layout);
                if (null != addappleLayout) {
                    addappleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onNewFreeListener != null) {
                                onNewFreeListener.onAddPadOnClick(position, itemData);
                            }
                        }
                    });
                }
                ViewGroup applyAddPadLayout = holder.getView(R.id.apply_add_pad_layout);
                if (applyAddPadLayout != null) {
                    applyAddPadLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onNewFreeListener != null) {
                                onNewFreeListener.onAddPadOnClick(position, itemData);
                            }
                        }
                    });
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void deviceOnClick(PadEntity itemData, String padCode, final int type) {
        if (getPadListener() != null) {
            getPadListener().onPadOperator(itemData, padCode, type);
        }
    }

    @Override
    public void setScreen(String padCode, Bitmap bitmap) {

        for (int i = 0; i < getDatas().size(); i++) {
            PadEntity entity = getDatas().get(i);
            if (StringUtil.isEmpty(entity.getPadCode())) {
                continue;
            }
            if (DeviceStatusManager.isNormal(entity)) {
                // A normal, Wi-Fi-locked pad while off Wi-Fi is skipped; later rows are still
                // scanned.
                if (!Network.isWifi(getContext()) && DeviceStatusManager.isWifiLock(entity)) {
                    continue;
                }
            } else {
                LoggUtils.i("无法设置设备截图：设备非处在正常状态");
                continue;
            }
            // A match stores the bitmap on the entity, caches it through PadDataManager, and
            // rebinds only that row, where setPad then shows it.
            if (entity.getPadCode().equals(padCode)) {
                entity.setBitmap(bitmap);
                LoggUtils.i("设置了截图1：" + padCode + "   position:" + i);
                PadDataManager.getInstance().cachePadScreen(null, entity, bitmap);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void screenRecycle() {
        // Rebinds every row, so setPad runs again against the current entity state.
        notifyDataSetChanged();
    }

    @Override
    public void unScreenRecycle(int pos) {
        // Rebinds only the row at pos.
        notifyItemChanged(pos);
    }

    @Override
    public void padDataRefreshByTime(PadEntity padEntity) {
        // Every row whose pad code matches is rebound, so a device listed twice refreshes twice.
        // Rows are found by the given entity's code, not by its position.
        for (int k = 0; k < getDatas().size(); k++) {
            PadEntity entity = getDatas().get(k);
            if (padEntity.getPadCode().equals(entity.getPadCode())) {
                notifyItemChanged(k);
                LoggUtils.i("刷新设备时间");
            }
        }
    }

    public void setOnNewFreeListener(OnNewFreeListener listener) {
        this.onNewFreeListener = listener;
    }

    /**
     * Receives taps from the free and add areas of type 4 rows.
     */
    public interface OnNewFreeListener {
        void onApplyFreePad();

        void onAddPadOnClick(int pos, PadEntity padEntity);
    }

    /**
     * Its three callbacks match the calls made through getPadListener: onPadOnClick from the type
     * 1 pad layer, onPadOperator from deviceOnClick, and onRefresh from the type 2 network status
     * view.
     */
    public interface PadListener {
        void onPadOnClick(int position, PadEntity itemData);

        void onPadOperator(PadEntity itemData, String padCode, int type);

        void onRefresh();
    }
}
