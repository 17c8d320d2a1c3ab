/*
 * Binds device rows into grid cells of a device preview list, and each cell's behaviour depends on
 * the entity's type. Type 4 cells only get click handlers for the whole item, for claiming a free
 * device and for requesting to add one. Type 1 cells get status, screen preview, ad banner,
 * operation bar and renewal hint wiring. Taps are forwarded to the pad listener or
 * onNewFreeListener inherited from PadParentAdapter, usually through deviceOnClick with an integer
 * operation code. A shared PadScreenTimerManager timer is started by addData and stopped by
 * deleteAllData or release.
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
import com.android.baselibrary.timer.PadScreenTimerManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.status.DeviceStatusListener;
import com.brivitor.device.widget.PadGridFragmentLayout;
import com.brivitor.deviceapi.manager.PadStatusManager;

import java.util.List;

/**
 * @desc:设备预览界面适配器
 */
public class PadPreviewAdapter extends PadParentAdapter implements DeviceStatusListener {

    private static final String TAG = "PadPreviewAdapter";
    //设备显示模式
    private final PadDisplayModeEntity modeEntity;

    /**
     * modeEntity is kept for the adapter's lifetime and handed to every cell for sizing, status
     * display and screen orientation.
     */
    public PadPreviewAdapter(Activity activity, Context mContext, Fragment mFragment, List<PadEntity> datas, int layoutId, MultiTypeSupport<PadEntity> multiTypeSupport, PadDisplayModeEntity modeEntity) {
        super(activity, mContext, mFragment, datas, layoutId, multiTypeSupport);
        this.modeEntity = modeEntity;
    }

    @Override
    public void setPad(@NonNull ViewHolder holder, @NonNull PadEntity entity, int position) {
        // When the layout has no pad_content_layout the cell content is skipped, but the click
        // handlers below are still bound.
        PadGridFragmentLayout view = holder.getView(R.id.pad_content_layout);
        if (view != null) {
            view.setPadSize(getActivity(), modeEntity, position);
            //设置数据
            view.setPad(entity);
        }
        int padType = entity.getType();
        LoggerDebug.i(TAG, "设备类型：" + padType + "  " + position);
        if (padType == 4) {
            // The whole item forwards operation code 4 through deviceOnClick, so nothing happens
            // if no pad listener is set.
            holder.itemView.setOnClickListener(v -> deviceOnClick(entity, entity.getPadCode(), 4));
            //免费申领
            ViewGroup freePadLayout = holder.getView(R.id.free_pad_layout);
            if (freePadLayout != null) {
                freePadLayout.setOnClickListener(v -> {
                    // onNewFreeListener comes from the parent class and is checked on each tap, so
                    // taps do nothing until it is assigned.
                    if (onNewFreeListener != null) {
                        onNewFreeListener.onApplyFreePad();
                    }
                });
            }
            //申请添加设备
            ViewGroup applyAddPadLayout = holder.getView(R.id.apply_add_pad_layout);
            if (applyAddPadLayout != null) {
                applyAddPadLayout.setOnClickListener((v) -> {
                    if (onNewFreeListener != null) {
                        onNewFreeListener.onAddPadOnClick(position, entity);
                    }
                });
            }
        } else if (padType == 1) {
            if (view != null) {
                //设置状态，封装在内部处理
                view.setPadStatus(entity, this, modeEntity);
                view.startScreen(entity, modeEntity.getVertical(), this);
                view.setOnClickListener(v -> {
                    if (getPadListener() != null) {
                        LoggUtils.i("进入设备11");
                        //进入设备
                        getPadListener().onPadOnClick(position, entity);
                    }
                    LoggUtils.i("进入设备");
                });
            }
            //点击吊起操作栏
            ViewGroup mLlPadNormal = holder.getView(R.id.layout_pad_normal);
            if (mLlPadNormal != null) {
                mLlPadNormal.setOnClickListener(v -> {
                    if (getPadListener() != null) {
                        // The operation bar opens only for pads that PadStatusManager does not
                        // report as expired from the entity's expire flag.
                        if (!PadStatusManager.isPadExpired(entity.getExpireFlag())) {
                            LoggUtils.i("吊起设备操作栏");
                            getPadListener().onCallPadOperationFunctionUI(position, entity);
                        }
                    }
                });
            }
            //设备预维护后新的提示
            ViewGroup mLlPreMaintain = holder.getView(R.id.layout_pre_maintain);
            if (mLlPreMaintain != null) {
                mLlPreMaintain.setOnClickListener(v -> {
                    if (getPadListener() != null) {
                        // The pre-maintenance hint forwards operation code 6 directly to the
                        // listener.
                        getPadListener().onPadOperator(entity, entity.getPadCode(), 6);
                    }
                });
            }
            //广告
            ViewGroup adsLayout = holder.getView(R.id.pad_ads_layout);
            LoggerDebug.i(TAG, "设备广告：" + entity.isAd() + " " + entity.isAdPlay() + "  " + adsLayout);
            if (adsLayout != null) {
                if (entity.isAd()) {
                    adsLayout.setVisibility(View.VISIBLE);
                    // mutate() gives this view its own drawable state so the alpha change does not
                    // spread to other views sharing the background; 102 of 255 is about 40 percent
                    // opacity.
                    adsLayout.getBackground().mutate().setAlpha(102);
                    String adTip = entity.getAdsTip();
                    //加载标题
                    if (StringUtil.isEmpty(adTip)) {
                        // An empty or missing ad tip falls back to the default title resource.
                        adTip = getContext().getResources().getString(R.string.basecomp_pad_ads_title);
                    }
                    holder.setText(R.id.ad_tv_title, adTip);
                    adsLayout.setOnClickListener(v -> {
                        if (getPadListener() != null) {
                            getPadListener().onAdsClick(entity);
                        }
                    });
                } else {
                    adsLayout.setVisibility(View.GONE);
                }
            }
            //续费提示
            View mTvRenew = holder.getView(R.id.renewa_tv);
            long leftTimeInMilliSecond = Long.parseLong(entity.getLeftTimeInMilliSecond());//一天内，显示续费
            boolean[] authorization = PadStatusManager.isAuthorization(entity);
            boolean isAuthorization = false;
            // The device counts as authorized only when the first flag from isAuthorization is
            // true and the second is false.
            if (authorization[0] && !authorization[1]) {
                isAuthorization = true;
            }
            // 86,400,000 ms is 24 hours. The hint is hidden when the expire flag is "1", when at
            // least a day remains, or when the device is authorized. For example, 36,000,000 ms
            // (10 hours) left on an unexpired, unauthorized device shows the hint.
            if ("1".equals(entity.getExpireFlag()) || (leftTimeInMilliSecond >= 86400000 || isAuthorization)) {//剩余一天以上或授权的设备都不提示
                mTvRenew.setVisibility(View.GONE);
            } else {
                mTvRenew.setVisibility(View.VISIBLE);
                mTvRenew.setOnClickListener(v -> {
                    // Operation code 1 is forwarded first and the tracking event is sent
                    // afterwards. 43,200,000 ms is 12 hours: 20 hours left reports 24, while
                    // exactly 12 hours left reports 12.
                    deviceOnClick(entity, entity.getPadCode(), 1);
                    if (leftTimeInMilliSecond > 43200000L) {
                        onLefthBuired(24);// 大于12小时
                    } else {
                        onLefthBuired(12);// 小于12小时
                    }
                });
            }
        }
    }

    /**
     * Any hour value of 12 or less reports "less12h" and anything larger reports "over12h", so the
     * 24 passed above maps to "over12h".
     */
    public void onLefthBuired(int hour) {//设备续费的时候 上报埋点
        String bidDesc = "";
        if (hour <= 12) {
            bidDesc = "less12h";
        } else {
            bidDesc = "over12h";
        }
        BidDataBuiredManager.buired("cloud_phone", "renew_click", bidDesc, "PhoneList");
    }


    /**
     * 加载数据
     */
    @Override
    public void addData(List<PadEntity> padsList) {
        super.addData(padsList);
        LoggerDebug.i(TAG, "开启倒计时");
        // The shared countdown timer is started on every data load, not only on the first one.
        PadScreenTimerManager.getInstance().startTimer();
    }

    /**
     * 释放相关资源
     */
    @Override
    public void release() {
        // release stops the shared timer but leaves the adapter's data in place.
        PadScreenTimerManager.getInstance().stop();
    }

    /**
     * 删除全部数据
     */
    @Override
    public void deleteAllData() {
        super.deleteAllData();
        LoggerDebug.i(TAG, "关闭倒计时");
        PadScreenTimerManager.getInstance().stop();
    }


    @Override
    public void padDataRefreshByTime(PadEntity pad) {

    }

    /**
     * 设备事件分发
     */
    @Override
    public void deviceOnClick(PadEntity entity, String padCode, int type) {
        // This is the single funnel for typed device operations, and it is a no-op while no pad
        // listener is set.
        if (getPadListener() != null) {
            getPadListener().onPadOperator(entity, padCode, type);
        }
    }

    /**
     * 设置状态
     */
    @Override
    public void setScreen(String state, Bitmap bitmap) {

    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        PadGridFragmentLayout view = holder.getView(R.id.pad_content_layout);
        if (view != null) {
            LoggerDebug.i(TAG, "回收了bitmap");
            // The cell's bitmap is released with the holder's current adapter position, which
            // RecyclerView reports as -1 once the item has left the adapter.
            view.recycleBitmap(holder.getAdapterPosition());
        }
    }

}
