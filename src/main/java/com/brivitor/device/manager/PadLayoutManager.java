/*
 * A singleton that sets up a device RecyclerView with a layout manager and an adapter chosen by a
 * layout mode, and keeps the adapter it built for later lookup. setLayout maps mode 17 to a
 * horizontal list, 34 to a two-column grid, 51 to a three-column grid, and any other value back to
 * the horizontal list. Every adapter it creates is handed the same static mPadBeans list. Each
 * adapter uses an item-type-to-layout mapping that depends on the mode. getPadAdapter returns null
 * until setLayout has run once.
 */
package com.brivitor.device.manager;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadAdapterII;
import com.brivitor.device.adapter.PadGridNineAdapter;
import com.brivitor.device.adapter.PadParentAdapter;
import com.brivitor.device.widget.RecyclerViewNoBugLinearGridLayoutManager;
import com.brivitor.device.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 设备布局管理
 */

public class PadLayoutManager {

    /**
     * Created on the first getInstance call and shared from then on.
     */
    private static PadLayoutManager instance;
    /**
     * The one list passed to every adapter setLayout builds, whatever the mode.
     */
    private static List<PadEntity> mPadBeans = new ArrayList<>();

    //当前的布局模式
    public static final int PRE_LAYOUT_MODEL = 17;
    /**
     * setLayout compares these values by equality. PadGroupHelper also uses them as group entry
     * types to pick popup row layouts.
     */
    public static final int TWO_LAYOUT_MODEL = 34;
    public static final int THREE_LAYOUT_MODEL = 51;/*所有设备*/

    /**
     * Replaced on each setLayout call. It stays null before the first call.
     */
    public PadParentAdapter mPadAdapter;//设备适配器

    private PadLayoutManager() {
    }

    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both saw null from each creating an instance.
     */
    public static PadLayoutManager getInstance() {
        if (null == instance) {
            synchronized (PadLayoutManager.class) {
                if (null == instance) {
                    instance = new PadLayoutManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置布局
     *
     * @param context   上下文
     * @param recyclerView  列表
     * @param model 设备布局模式
     */
    public PadParentAdapter setLayout(Activity activity, Context context, RecyclerView recyclerView, int model,
                                      PadParentAdapter.PadListener listener) {
        LinearLayoutManager manager;
        // For example, mode 17 gives a horizontal single-row list driven by PadAdapterII.
        if (model == PRE_LAYOUT_MODEL) {//1列
            manager = new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            mPadAdapter = new PadAdapterII(activity, context, mPadBeans, R.layout.device_item_pad, new MultiTypeSupport<PadEntity>() {
                @Override
                public int getLayoutId(PadEntity padEntity, int position) {
                    // The item type chooses the row layout: 3 is the refresh row, 4 the add-pad
                    // row, 2 the network-error row and 1 a normal device. Any other type falls
                    // back to the add-pad row.
                    int type = padEntity.getType();
                    if (type == 3) {
                        return R.layout.device_item_pad_refresh;
                    } else if (type == 4) {
                        return R.layout.device_item_add_pad;
                    } else if (type == 2) {
                        return R.layout.device_pa_net_work_error;
                    } else if (type == 1) {
                        return R.layout.device_item_pad;
                    }
                    return R.layout.device_item_add_pad;
                }
            });
        } else if (model == TWO_LAYOUT_MODEL) {//2列
            // A two-column grid with PadGridNineAdapter. The adapter also receives the mode value,
            // so it can tell the grid modes apart.
            manager = new RecyclerViewNoBugLinearGridLayoutManager(context, 2);
            mPadAdapter = new PadGridNineAdapter(activity, context, mPadBeans, R.layout.pad_grid_item, new MultiTypeSupport<PadEntity>() {
                @Override
                public int getLayoutId(PadEntity padEntity, int position) {
                    int type = padEntity.getType();
                    // Only type 1 gets a device cell. Type 4 and every other type get the add-pad
                    // cell.
                    if (type == 4) {
                        return R.layout.pad_grid_item_add_pad;
                    } else if (type == 1) {
                        return R.layout.pad_grid_item;
                    }
                    return R.layout.pad_grid_item_add_pad;
                }
            }, TWO_LAYOUT_MODEL);
        } else if (model == THREE_LAYOUT_MODEL) {//3列：全部设备
            // Set up like the two-column mode, but with three columns and mode 51 passed to the
            // adapter.
            manager = new RecyclerViewNoBugLinearGridLayoutManager(context, 3);
            mPadAdapter = new PadGridNineAdapter(activity, context, mPadBeans, R.layout.pad_grid_item, new MultiTypeSupport<PadEntity>() {
                @Override
                public int getLayoutId(PadEntity padEntity, int position) {
                    int type = padEntity.getType();
                    if (type == 4) {
                        new PadEntity();
                        return R.layout.pad_grid_item_add_pad;
                    } else if (type == 1) {
                        return R.layout.pad_grid_item;
                    }
                    return R.layout.pad_grid_item_add_pad;
                }
            }, THREE_LAYOUT_MODEL);
        } else {
            // Unrecognised modes get exactly the same horizontal list and type mapping as mode 17.
            manager = new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            mPadAdapter = new PadAdapterII(activity, context, mPadBeans, R.layout.device_item_pad, new MultiTypeSupport<PadEntity>() {
                @Override
                public int getLayoutId(PadEntity padEntity, int position) {
                    int type = padEntity.getType();
                    if (type == 3) {
                        return R.layout.device_item_pad_refresh;
                    } else if (type == 4) {
                        return R.layout.device_item_add_pad;
                    } else if (type == 2) {
                        return R.layout.device_pa_net_work_error;
                    } else if (type == 1) {
                        return R.layout.device_item_pad;
                    }
                    return R.layout.device_item_add_pad;
                }
            });
        }
        // The adapter gets its listener and RecyclerView reference before it is attached. The
        // layout manager is set before the adapter.
        mPadAdapter.setPadListener(listener);
        mPadAdapter.setRecyclerView(recyclerView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mPadAdapter);
        // The same object stays in mPadAdapter, so getPadAdapter keeps returning it until the next
        // setLayout call.
        return mPadAdapter;
    }

    public PadParentAdapter getPadAdapter() {
        return mPadAdapter;
    }
}
