/*
 * Picks the display mode for the pad list and applies it to a RecyclerView. initPadMode reads the
 * stored display modes through AppDatabaseManager and reports the chosen entry through
 * OnPadModeListener. chooseMode turns the automatic mode 0 into a concrete mode from the device
 * count and loads that mode's stored entry. setLayout then builds the matching layout manager and
 * adapter, attaches both, and adds or removes a snap helper. One singleton holds the pad list,
 * adapter, layout manager, snap helper, current mode and preview flag, so the getters return
 * whatever the most recent setLayout call produced.
 */
package com.brivitor.device.manager;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.android.baselibrary.recycleview.SmoothScrollLayoutManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.pad.OnPadModeDatabaseListener;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadListAdapterV2;
import com.brivitor.device.adapter.PadPageAdapter;
import com.brivitor.device.adapter.PadParentAdapter;
import com.brivitor.device.adapter.PadPreviewAdapter;
import com.brivitor.device.status.DeviceStatusListener;
import com.brivitor.device.widget.HorizationRecycleView;
import com.brivitor.device.widget.RecyclerViewNoBugLinearGridLayoutManager;
import com.brivitor.device.widget.RecyclerViewNoBugLinearLayoutManager;
import com.brivitor.deviceapi.data.PadDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PadModeManager {
    public static final String TAG = "PadModeManager";
    /**
     * This one list object is passed to every adapter that setLayout creates. Adapters are
     * replaced when the mode changes, but the list instance stays the same.
     */
    private final List<PadEntity> mPadBeans = new ArrayList<>();
    public PadParentAdapter mPadAdapter;
    /**
     * setLayout sets this to false for list mode 4 and to true for every other mode.
     */
    boolean isPreviewMode = true;
    private RecyclerView.LayoutManager mPadlayoutManager;
    /**
     * Starts at 1 and is overwritten by each setLayout call. The fallback branch stores 1 even for
     * unknown modes.
     */
    private int currentPadMode = 1;
    /**
     * Kept between calls so that the next setLayout can detach the previous helper before it
     * builds a new one.
     */
    private SnapHelper snapHelper;

    private volatile static PadModeManager instance;

    public static PadModeManager getInstance() {
        if (instance == null) {
            synchronized (PadModeManager.class) {
                if (instance == null) {
                    instance = new PadModeManager();
                }
            }
        }
        return instance;
    }

    private PadModeManager() {
    }

    /**
     * The result arrives through the database listener. Only the list overload of onQuerys
     * forwards anything to padModeListener; the other callbacks just log.
     */
    public void initPadMode(Context context, OnPadModeListener padModeListener) {
        AppDatabaseManager.getInstance().getPadModes(context, new OnPadModeDatabaseListener() {
            @Override
            public void onQuerys(PadDisplayModeEntity bean) {
                LoggerDebug.i(TAG, "onQuery：" + bean);
            }

            @Override
            public void onUpdate(List<PadDisplayModeEntity> beans) {
                LoggerDebug.i(TAG, "onUpdate：" + beans);
            }

            @Override
            public void onQuerys(List<PadDisplayModeEntity> beans) {
                LoggerDebug.i(TAG, "onQuerys 查询到了：" + beans);
                //选择其中有效的
                PadDisplayModeEntity selectBean = null;
                PadDisplayModeEntity defaultBean = null;
                for (int i = 0; i < beans.size(); i++) {
                    PadDisplayModeEntity padDisplayModeEntity = beans.get(i);
                    if (padDisplayModeEntity.getSelect()) {
                        selectBean = padDisplayModeEntity;
                    }
                    if (padDisplayModeEntity.getMode() == 0) {
                        defaultBean = padDisplayModeEntity;
                    }
                }
                // When no entry is selected and none has mode 0, selectBean stays null, and null
                // is what the listener receives.
                if (selectBean == null) {
                    selectBean = defaultBean;
                }
                if (padModeListener != null) {
                    padModeListener.onPadModeDefault(selectBean);
                }
            }

            @Override
            public void onDelete() {

            }

            @Override
            public void onFail(int errorCode) {
                LoggerDebug.i(TAG, "错误：" + errorCode);
            }
        });
    }

    /**
     * 选择模式
     */
    public PadParentAdapter chooseMode(Activity activity, Context context, PadDisplayModeEntity currentPadDisplayModeEntitie,
                              Fragment mPadListFragment, RecyclerView recyclerView,
                              int enumdevice,
                              PadParentAdapter.PadListener listener,
                              DeviceStatusListener mPresenter) {
        // Returns null on missing input without touching mPadAdapter.
        if (currentPadDisplayModeEntitie == null||activity==null || context == null) {
            return null;
        }
        // Mode 0 is resolved from the device count. mode() also writes a column count into the
        // caller's entity.
        int mode = currentPadDisplayModeEntitie.getMode();
        LoggerDebug.i("PadModeManager","当前的未付费活动："+PadDataManager.getInstance().getPayGuidBean());
        if (mode == 0) {
            mode = mode(currentPadDisplayModeEntitie, enumdevice);
        }
        // Loads the stored entry for the resolved mode. Only the vertical flag is copied from the
        // caller's entity; the columns setLayout reads come from this loaded entry.
        PadDisplayModeEntity padDisplayModeEntity = AppDatabaseManager.getInstance().getPadModesMainThread(activity,mode);
        // If no stored entry exists for the mode, no layout is applied, and the adapter from an
        // earlier call (possibly null) is returned.
        if (padDisplayModeEntity != null) {
            padDisplayModeEntity.setVertical(currentPadDisplayModeEntitie.getVertical());
            mPadAdapter = setLayout(activity, context, mPadListFragment, recyclerView, padDisplayModeEntity,
                    enumdevice, listener, mPresenter);
        }
        return mPadAdapter;
    }

    /**
     * 根据设备数量确定模式并设置列数
     */
    public int mode(PadDisplayModeEntity currentPadDisplayModeEntitie, int enumdevice) {
        int mode;
        if (enumdevice <= 2) {
            mode = 1;
            currentPadDisplayModeEntitie.setColumns(1);
        } else if (enumdevice <= 7) {
            mode = 2;
            currentPadDisplayModeEntitie.setColumns(2);
        } else {
            currentPadDisplayModeEntitie.setColumns(3);
            mode = 3;
        }
        return mode;
    }

    public boolean isPreViewMode() {
        return isPreviewMode;
    }

    public void setPreviewMode(boolean isPreviewMode) {
        this.isPreviewMode = isPreviewMode;
    }

    public void setCurrentPadMode(int currentPadMode) {
        this.currentPadMode = currentPadMode;
    }

    public int getCurrentPadMode() {
        return currentPadMode;
    }



    /**
     * 根据模式布局
     */
    public PadParentAdapter setLayout(Activity activity, Context context, Fragment mPadListFragment,
                                      RecyclerView recyclerView,
                                      PadDisplayModeEntity currentPadDisplayModeEntitie,
                                      int enumdevice,
                                      PadParentAdapter.PadListener listener, DeviceStatusListener presenter) {
        LoggerDebug.i("Adapter设备数量：" + enumdevice);
        int mode = currentPadDisplayModeEntitie.getMode();
        int columns = currentPadDisplayModeEntitie.getColumns();
        boolean vertical = currentPadDisplayModeEntitie.getVertical();
        // An int copy of the flag, used both for the XOR below and inside the layout-chooser
        // lambdas.
        int verticalInt = vertical ? 1 : 0;
        // Only this custom RecyclerView subclass is told the mode; a plain RecyclerView skips this
        // step.
        if (recyclerView instanceof HorizationRecycleView) {
            ((HorizationRecycleView) recyclerView).setPadModel(mode);
        }
        // Mode 4 is the vertical list: a SmoothScrollLayoutManager with PadListAdapterV2 and
        // preview mode off. The lambda maps item types 1 to 6 to layouts, and any other type uses
        // the real-status row.
        if (mode == 4) {
            setCurrentPadMode(4);
            setPreviewMode(false);
            mPadlayoutManager = new SmoothScrollLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mPadAdapter = new PadListAdapterV2(activity, context,
                    mPadListFragment, mPadBeans, R.layout.device_list_real_status, (padBean, integer) -> {
                int type = padBean.getType();
                if (type == 3) {
                    return R.layout.device_item_pad_refresh;
                } else if (type == 4) {
                    return R.layout.device_list_add_pad;
                } else if (type == 2) {
                    return R.layout.device_pa_net_work_error;
                } else if (type == 1) {
                    return R.layout.device_list_real_status;
                } else if (type == 5) {
                    return R.layout.device_list_banner;
                } else if (type == 6) {
                    return R.layout.device_pay_guid_list;
                }
                return R.layout.device_list_real_status;
            }, presenter);
            onListModelBuired();
        } else if (mode == 1) {
            setCurrentPadMode(1);
            setPreviewMode(true);
            // The orientation argument is verticalInt ^ 1, so vertical true passes 0 and false
            // passes 1.
            mPadlayoutManager = new RecyclerViewNoBugLinearLayoutManager(context, verticalInt ^ 1, false);
            // In the single-page adapter, vertical pads use vertical layouts for types 1 and 4.
            // Any unmatched type uses the add-pad-with-zero layout.
            mPadAdapter = new PadPageAdapter(activity, context, mPadListFragment,
                    mPadBeans, R.layout.device_item_pad, (padBean, integer) -> {
                int type = padBean.getType();
                if (type == 3) {
                    return R.layout.device_item_pad_refresh;
                } else if (type == 4) {
                    return verticalInt != 0 ? R.layout.device_item_vertical_add_pad_with_zero : R.layout.device_item_add_pad_with_zero;
                } else if (type == 2) {
                    return R.layout.device_pa_net_work_error;
                } else if (type == 1) {
                    return verticalInt != 0 ? R.layout.device_item_pad_one_mode_vertical : R.layout.device_item_pad;
                } else if (type == 6) {
                    return R.layout.device_pay_guid_list;
                }
                return verticalInt != 0 ? R.layout.device_item_vertical_add_pad_with_zero : R.layout.device_item_add_pad_with_zero;
            }, currentPadDisplayModeEntitie);
            onSingleModelBuired();
        } else if (mode == 2) {
            setCurrentPadMode(2);
            setPreviewMode(true);
            // Mode 2 is a grid whose span count comes from the loaded entry's columns.
            mPadlayoutManager = new RecyclerViewNoBugLinearGridLayoutManager(context, columns);
            mPadAdapter = new PadPreviewAdapter(activity, context,
                    mPadListFragment, mPadBeans, R.layout.device_item_pad_mode_two, (padBean, integer) -> {
                int type = padBean.getType();

                // This chooser has no case for types 2, 3 or 5; they fall through to the add-pad
                // grid item.
                if (type == 4) {
                    return R.layout.pad_grid_item_add_pad;
                } else if (type == 1) {
                    return verticalInt != 0 ? R.layout.device_item_pad_mode_two_vertical : R.layout.device_item_pad_mode_two;
                } else if (type == 6) {
                    return R.layout.device_pay_guid_list;
                }
                return R.layout.pad_grid_item_add_pad;
            }, currentPadDisplayModeEntitie);
            onNightModelBuired(columns);
        } else if (mode == 3) {
            setCurrentPadMode(3);
            setPreviewMode(true);
            mPadlayoutManager = new RecyclerViewNoBugLinearGridLayoutManager(context, columns);
            mPadAdapter = new PadPreviewAdapter(activity, context,
                    mPadListFragment, mPadBeans, R.layout.device_mode_three_grid_item, (padBean, integer) -> {
                int type = padBean.getType();

                if (type == 4) {
                    return verticalInt != 0 ? R.layout.pad_mode_three_grid_item_add_pad_vertical : R.layout.pad_mode_three_grid_item_add_pad;
                } else if (type == 1) {
                    return verticalInt != 0 ? R.layout.device_mode_three_grid_vertical_item : R.layout.device_mode_three_grid_item;
                } else if (type == 6) {
                    return R.layout.device_pay_guid_list;
                }
                return verticalInt != 0 ? R.layout.pad_mode_three_grid_item_add_pad_vertical : R.layout.pad_mode_three_grid_item_add_pad;
            }, currentPadDisplayModeEntitie);
            onNightModelBuired(columns);
        } else {
            setCurrentPadMode(1);
            setPreviewMode(true);
            mPadlayoutManager = new RecyclerViewNoBugLinearLayoutManager(context, verticalInt ^ 1, false);
            mPadAdapter = new PadPageAdapter(activity, context, mPadListFragment,
                    mPadBeans, R.layout.device_item_pad, (padBean, integer) -> {
                int type = padBean.getType();
                if (type == 3) {
                    return R.layout.device_item_pad_refresh;
                } else if (type == 4) {
                    return verticalInt != 0 ? R.layout.device_item_vertical_add_pad_with_zero : R.layout.device_item_add_pad_with_zero;
                } else if (type == 2) {
                    return R.layout.device_pa_net_work_error;
                } else if (type == 1) {
                    return verticalInt != 0 ? R.layout.device_item_pad_one_mode_vertical : R.layout.device_item_pad;
                } else if (type == 6) {
                    return R.layout.device_pay_guid_list;
                }
                return verticalInt != 0 ? R.layout.device_item_vertical_add_pad_with_zero : R.layout.device_item_add_pad_with_zero;
            }, currentPadDisplayModeEntitie);
            onSingleModelBuired();
        }
        // Wiring happens after every branch has created an adapter. The listener and the
        // RecyclerView reference are set before the layout manager and adapter are attached.
        mPadAdapter.setPadListener(listener);
        mPadAdapter.setRecyclerView(recyclerView);
        recyclerView.setLayoutManager(mPadlayoutManager);
        recyclerView.setAdapter(mPadAdapter);
        //单页模式下滑动时吸附到单个View
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        if (mPadAdapter instanceof PadPageAdapter) {
            snapHelper = new LinearSnapHelper();
            // The fling listener is cleared first, because SnapHelper.attachToRecyclerView throws
            // IllegalStateException when the RecyclerView already has an OnFlingListener set.
            recyclerView.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recyclerView);
            snapHelper.findSnapView(mPadlayoutManager);
        }
        // Receives the mode read from the entry, which can differ from currentPadMode in the
        // fallback branch.
        mPadAdapter.setModel(mode);
        return mPadAdapter;
    }

    /**
     * The body is empty; the event's category, action, label and screen are given only by the
     * BuriedTrace annotation.
     */
    @BuriedTrace(category = "cloud_phone", action = "list_style", label = "list", scrren = "PhoneList")
    public void onListModelBuired() {
    }

    //预览模式的数据上报
    public void onNightModelBuired(int column) {
        Map<String, String> params = new HashMap<>();
        params.put("col", String.valueOf(column));
        BuiredLogUploadHelper.logEvent("cloud_phone", "list_style",
                "preview", "PhoneList", params);
    }

    @BuriedTrace(category = "cloud_phone", action = "list_style", label = "preview_slide", scrren = "PhoneList")
    public void onSingleModelBuired() {
    }

    /**
     * Receives the entry initPadMode chose, which can be null when no stored mode qualifies.
     */
    public interface OnPadModeListener {
        void onPadModeDefault(PadDisplayModeEntity displayModeEntity);
    }

    public SnapHelper getSnapHelper() {
        return snapHelper;
    }

    public RecyclerView.LayoutManager getPadlayoutManager() {
        return mPadlayoutManager;
    }

    public PadParentAdapter getPadAdapter() {
        return mPadAdapter;
    }

}
