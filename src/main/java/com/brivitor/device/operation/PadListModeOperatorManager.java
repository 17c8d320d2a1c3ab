/*
 * Builds the operation grid for one pad in list mode and routes each tap to an operation class.
 * bind fills the RecyclerView with items from PadOperatorItemDataHelper, records how many
 * seven-column rows they need, and sends item clicks to onOpeClick. onOpeClick creates a new
 * operation object for the item's type code and runs it with the pad, activity and listener saved
 * by bind. Called before a successful bind, onOpeClick does nothing because no pad is stored.
 */
package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.widget.ScrollverticallyRecycleviewLayoutManager;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadOperatorAdapter;
import com.brivitor.device.bean.PadOperatorBean;

import java.util.List;

public class PadListModeOperatorManager implements ParentPadOperator {
    private PadEntity padBean;
    /**
     * Columns per row, used both by the layout manager and by the row count.
     */
    private final int spanCount = 7;
    /**
     * Rows needed for the current item count, read through getLines.
     */
    private int lLines;
    private Context context;
    private Activity activity;
    private PadOperatorAdapter padOperatorAdapter;
    private DeviceOperationListener listener;

    public PadListModeOperatorManager() {
    }

    @Override
    public void bind(Activity context, ViewGroup parentLayout, PadEntity padBean, DeviceOperationListener listener) {
        // A null layout or pad leaves all earlier state untouched.
        if (parentLayout == null || padBean == null) return;
        this.padBean = padBean;
        // Both fields hold the same Activity passed to bind.
        this.context = context;
        this.activity = context;
        RecyclerView recyclerView = parentLayout.findViewById(R.id.list_model_pad_ope_rv);
        this.listener = listener;
        List<PadOperatorBean> datas = PadOperatorItemDataHelper.createDatas(this.context, this.padBean, false);
        setlLines(datas.size());
        padOperatorAdapter = new PadOperatorAdapter(this.context, datas, R.layout.device_item_list_model_operator, false);
        padOperatorAdapter.setListener((data, pos) -> onOpeClick(data));

        // 每一个管理器可以管理多行,设置recycleview 的layoutManager 为哪一个类型
        ScrollverticallyRecycleviewLayoutManager manager = new ScrollverticallyRecycleviewLayoutManager(this.context, spanCount, false);
        // When the layout has no such RecyclerView, the adapter and row count are still set up but
        // nothing is attached.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(padOperatorAdapter);
        }
    }

    public void setlLines(int dataCount) {
        if (dataCount <= 0) {
            LoggerDebug.i("当前行数：0");
            lLines = 0;
        } else if (dataCount <= spanCount) {
            LoggerDebug.i("当前行数：1");
            lLines = 1;
        } else {
            // Rounds up: 15 items give (15 + 6) / 7 = 3 rows, and 14 give 20 / 7 = 2. The branch
            // above yields the same 1 the formula would give and differs only in its log.
            lLines = (dataCount + spanCount - 1) / spanCount;
            LoggerDebug.i("当前行数：" + lLines);
        }
    }

    public int getLines() {
        return lLines;
    }

    /**
     * Each tap gets a new operation instance, so no dialog or listener state carries over between
     * taps; unlisted type codes such as 8 are ignored.
     */
    public void onOpeClick(PadOperatorBean bean) {
        if (bean == null) return;
        int type = bean.getType();
        if (padBean == null) return;
        if (type == 1) {
            new DeviceReboot().operation(context, activity, padBean, listener);
        } else if (type == 2) {
            new DeviceOperationReset().operation(context, activity, padBean, listener);
        } else if (type == 3) {
            new DeviceRename().operation(context, activity, padBean, listener);
        } else if (type == 4) {
            new DeviceOperationUpload().operation(context, activity, padBean, listener);
        } else if (type == 6) {
            new DeviceOperationAuthorization().operation(context, activity, padBean, listener);
        } else if (type == 7) {
            new DeviceOperationSapphire().operation(context, activity, padBean, listener);
        } else if (type == 16) {
            new DeviceOperationCopy().operation(context, activity, padBean, listener);
        } else if (type == 5) {
            new DeviceRenewl().operation(context, activity, padBean, listener);
        } else if (type == 17) {
            new DeviceRoot().operation(context, activity, padBean, listener);
        } else if (type == 18) {
            new DeviceAutoReplace().operation(context, activity, padBean, listener);
        } else if (type == 19) {
            new DeviceOneNewOperator().operation(context, activity, padBean, listener);
        } else if (type == 20) {
            new DeviceGroupMoveOperator().operation(context, activity, padBean, listener);
        } else if (type == 21) {
            new DeviceOperationBatchInstall().operation(context, activity, padBean, listener);
        }
    }

    public CommonRecyclerAdapter getAdapter() {
        // Null until bind has gone past its null checks.
        return padOperatorAdapter;
    }
}
