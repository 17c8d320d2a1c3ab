/*
 * Binds pad items that hold a PadGridFragmentLayout, sized and oriented by the
 * PadDisplayModeEntity given at construction. Type 1 items get their layout set up, live
 * screenshots started with this adapter as the DeviceStatusListener, click routes to the pad
 * listener, an optional ads strip and a renewal badge. Type 4 items route add, free and buy taps
 * to onNewFreeListener. Screenshots return through setScreen, which stores the bitmap on the
 * matching entity, caches it and rebinds that item. padDataRefreshByTime and unScreenRecycle also
 * rebind items, and onViewRecycled frees a holder's bitmap.
 */
package com.brivitor.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.Network;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.status.DeviceStatusListener;
import com.brivitor.device.widget.NewPadFrameLayout;
import com.brivitor.device.widget.PadGridFragmentLayout;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.manager.PadStatusManager;

import java.util.List;

public class PadPageAdapter extends PadParentAdapter implements DeviceStatusListener {

    private static final String TAG = "PadAdapterII";
    /**
     * May be null: orientation then defaults to vertical, and the null is passed as it is to
     * setPadSize and setPadStatus.
     */
    private final PadDisplayModeEntity modeEntity;

    public PadPageAdapter(Activity activity, Context context, Fragment fragment, List<PadEntity> datas,
                          int layoutId, MultiTypeSupport<PadEntity> multiTypeSupport, PadDisplayModeEntity modeEntity) {
        super(activity, context, fragment, datas, layoutId, multiTypeSupport);
        this.modeEntity = modeEntity;
    }

    @Override
    public void setPad(ViewHolder holder, final PadEntity padEntity, final int position) {
        PadGridFragmentLayout rfPadLayoutFragment = holder.getView(R.id.layout_pad_layer);
        holder.itemView.setTag(position);
        // Pad data and size are applied only while an activity is attached; the type-specific
        // binding below runs either way.
        if (getActivity() != null) {

            if (rfPadLayoutFragment != null) {
                rfPadLayoutFragment.setPad(padEntity);
                LoggerDebug.i(TAG, "绑定1：" + padEntity.getPadCode() + "  " + padEntity.getType());
                rfPadLayoutFragment.setPadSize(getActivity(), this.modeEntity, position);
            } else {
                LoggerDebug.i(TAG, "绑定2：" + padEntity.getPadCode() + "  " + getDatas().size());
            }
        }

        int padType = padEntity.getType();
        if (padType == 1) {
            if (rfPadLayoutFragment != null) {
                rfPadLayoutFragment.setPadStatus(padEntity, this, this.modeEntity);
                // Passing this as the listener routes screenshots back into setScreen; with no
                // mode entity the screen starts vertical.
                rfPadLayoutFragment.startScreen(padEntity, this.modeEntity != null ? this.modeEntity.getVertical() : true, this);
                rfPadLayoutFragment.setOnClickListener(v -> {
                    if (getPadListener() != null) {
                        LoggUtils.i("进入设备11");
                        getPadListener().onPadOnClick(position, padEntity);
                    }
                    LoggUtils.i("进入设备");
                });
            }

            ViewGroup normalShow = holder.getView(R.id.layout_pad_normal);
            if (normalShow != null) {
                normalShow.setOnClickListener(v -> {
                    if (getPadListener() != null) {
                        LoggUtils.i("进入设备11");
                        getPadListener().onCallPadOperationFunctionUI(position, padEntity);
                    }


                });
            }

            ViewGroup preLayout = holder.getView(R.id.layout_pre_maintain);
            if (preLayout != null) {
                preLayout.setOnClickListener(v -> {
                    if (getPadListener() != null) {
                        // Goes straight to the pad listener with operation type 6 instead of
                        // through deviceOnClick, which would forward it the same way.
                        getPadListener().onPadOperator(padEntity, padEntity.getPadCode(), 6);
                    }

                });
            }

            //广告部分
            ViewGroup adsLayout = holder.getView(R.id.pad_ads_side_layout);
            if (padEntity.isAd()) {
                //透明度
                adsLayout.getBackground().mutate().setAlpha(102);
                adsLayout.setVisibility(View.VISIBLE);
                String adsTitle = padEntity.getAdsTip();
                // Falls back to a generic string resource when the entity carries no ads text.
                if (StringUtil.isEmpty(adsTitle)) {
                    adsTitle = getContext().getResources().getString(R.string.basecomp_pad_ads_title);
                }
                holder.setText(R.id.tv_ads_title, adsTitle);

                adsLayout.setOnClickListener(v -> {
                    if (getPadListener() != null) {
                        getPadListener().onAdsClick(padEntity);
                    }
                });
            } else {
                adsLayout.setVisibility(View.GONE);
            }

            //绑定续费
            View renewaTv = holder.getView(R.id.renewa_tv);
            // The remaining time arrives as a string of milliseconds; parseLong throws
            // NumberFormatException if it is null or not numeric, which aborts this bind.
            long leftTime = Long.parseLong(padEntity.getLeftTimeInMilliSecond());

            boolean[] authorization = PadStatusManager.isAuthorization(padEntity);
            boolean overdue = false;
            // overdue is set only when the first flag from isAuthorization is true and the second
            // is false; an overdue pad never shows the badge.
            if (authorization[0] && !authorization[1]) {
                overdue = true;
            }

            // An expire flag of "1" hides the badge whatever the remaining time.
            if ("1".equals(padEntity.getExpireFlag())) {
                renewaTv.setVisibility(View.GONE);
            } else {
                // 3600000 * 24 is 86,400,000 ms, one day, and fits in an int. Example: with 5 h
                // left and not overdue, the badge shows. A tap sends type 1 to the pad listener,
                // and since 5 h is not above 12 h it logs onLefthBuired(12), giving "less12h";
                // with 20 h left it logs 24, giving "over12h".
                if (leftTime < (3600000 * 24) && !overdue) {
                    renewaTv.setVisibility(View.VISIBLE);
                    renewaTv.setOnClickListener(v -> {
                        deviceOnClick(padEntity, padEntity.getPadCode(), 1);
                        if (leftTime > 3600000L * 12) {
                            onLefthBuired(24);
                        } else {
                            onLefthBuired(12);
                        }
                    });
                } else {
                    renewaTv.setVisibility(View.GONE);
                }
            }

        } else if (padType == 4) {
            NewPadFrameLayout addPadLayout = holder.itemView.findViewById(R.id.add_pad_layout);
            if (addPadLayout != null) {
                addPadLayout.setOnClickListener(v -> {
                    deviceOnClick(padEntity, padEntity.getPadCode(), 4);
                });
            }
            LoggerDebug.i(TAG, "viewHolder.itemView:" + holder.itemView);
            if (addPadLayout != null) {
                addPadLayout.init(padEntity, position);
            }


            // Both free-pad containers trigger the same onApplyFreePad, and both buy and add
            // containers below trigger onAddPadOnClick. Each is wired only if the inflated layout
            // contains it.
            ViewGroup realLayout = holder.getView(R.id.free_pad_layout);
            if (realLayout != null) {
                realLayout.setOnClickListener(v -> {
                    LoggerDebug.i(TAG, "点击了跳到体验设备");
                    if (onNewFreeListener != null) {
                        LoggerDebug.i(TAG, "点击了跳到体验设备1");
                        onNewFreeListener.onApplyFreePad();
                    }
                });
            }
            ViewGroup applePad = holder.getView(R.id.free_pad_apple_layout);
            if (applePad != null) {
                applePad.setOnClickListener(v -> {
                    if (onNewFreeListener != null) {
                        onNewFreeListener.onApplyFreePad();
                    }
                });
            }

            ViewGroup buyPad = holder.getView(R.id.parent_apply_buy_pad_layout);
            if (buyPad != null) {
                buyPad.setOnClickListener(v -> {
                    if (onNewFreeListener != null) {
                        onNewFreeListener.onAddPadOnClick(position, padEntity);
                    }
                });
            }

            ViewGroup addPadApple = holder.getView(R.id.add_pad_apple_layout);
            if (addPadApple != null) {
                addPadApple.setOnClickListener(v -> {
                    if (onNewFreeListener != null) {
                        onNewFreeListener.onAddPadOnClick(position, padEntity);
                    }
                });
            }

        }
    }

    /**
     * Single route for typed pad operations from this adapter: renewal taps pass 1 and add-pad
     * taps pass 4, and nothing happens without a pad listener.
     */
    @Override
    public void deviceOnClick(PadEntity padEntity, String padCode, int type) {
        if (getPadListener() != null) {
            getPadListener().onPadOperator(padEntity, padCode, type);
        }
    }

    /**
     * Checks every item. Empty pad codes and pads that PadStatusManager does not report as normal
     * are skipped, and a Wi-Fi-locked pad is skipped when the device is not on Wi-Fi. For the
     * matching code, the bitmap is stored on the entity, cached through PadDataManager and the
     * item rebound. The loop does not stop at a match, so duplicate codes all receive it.
     */
    @Override
    public void setScreen(String padCode, Bitmap bitmap) {

        for (int i = 0; i < getDatas().size(); i++) {

            PadEntity padEntity = getDatas().get(i);
            if (StringUtil.isEmpty(padEntity.getPadCode())) {
                continue;
            }
            // The non-normal log fires once per non-normal pad on each screenshot, whatever that
            // pad's code.
            boolean normal = PadStatusManager.isNormal(padEntity);
            if (normal) {
                if (!Network.isWifi(getContext()) && PadStatusManager.isWifiLock(padEntity)) {
                    continue;
                }
                if (padEntity.getPadCode().equals(padCode)) {
                    padEntity.setBitmap(bitmap);
                    LoggUtils.i("设置了截图1：" + padCode + "   position:" + i);
                    PadDataManager.getInstance().cachePadScreen(null, padEntity, bitmap);
                    notifyItemChanged(i);
                }
            } else {
                LoggUtils.i("无法设置设备截图：设备非处在正常状态");
            }
        }
    }

    /**
     * Maps the hour bucket to an analytics subtype, logged under the renewal click event: 12 or
     * less gives "less12h" and anything above gives "over12h".
     */
    public void onLefthBuired(int hours) {
        String subType = null;
        if (hours <= 12) {
            subType = "less12h";
        } else {
            subType = "over12h";
        }
        BidDataBuiredManager.buired("cloud_phone", "renew_click", subType, "PhoneList");
    }

    @Override
    public void release() {

    }

    @Override
    public void unScreenRecycle(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void padDataRefreshByTime(PadEntity leftEnity) {
        // Every item whose pad code equals the given entity's is rebound, so setPad recomputes its
        // renewal badge from the current entity data.
        for (int i = 0; i < getDatas().size(); i++) {

            PadEntity padEntity = getDatas().get(i);
            if (leftEnity.getPadCode().equals(padEntity.getPadCode())) {
                notifyItemChanged(i);
                LoggUtils.i("刷新设备时间");
            }

        }
    }

    /**
     * After the base cleanup, the item's grid layout is asked to release its bitmap, keyed by the
     * holder's current adapter position.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        PadGridFragmentLayout padGridFragmentLayout = holder.getView(R.id.layout_pad_layer);
        if (padGridFragmentLayout != null) {
            LoggerDebug.i(TAG, "回收了bitmap");
            padGridFragmentLayout.recycleBitmap(holder.getAdapterPosition());
        }
    }
}
