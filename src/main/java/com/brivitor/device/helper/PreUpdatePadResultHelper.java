package com.brivitor.device.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.R;
import com.brivitor.device.adapter.PreUpdateGradeAdapter;
import com.brivitor.deviceapi.bean.PreUpdateResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one adapter and one layout manager across calls, so showing results again reuses them.
 */
public class PreUpdatePadResultHelper {

    private PreUpdateGradeAdapter preUpdateGradeAdapter;
    private LinearLayoutManager layoutManager;

    public void setResultUI(Context context, RecyclerView rec, List<PreUpdateResultBean.ResultInfoBean.RenewalLogListBean> renewalLogListBeans) {
        // Any null argument leaves the current rows as they are. An empty list clears them.
        if (rec == null || renewalLogListBeans == null || context == null)
            return;
        if (preUpdateGradeAdapter == null) {
            preUpdateGradeAdapter = new PreUpdateGradeAdapter(context,
                    new ArrayList<PreUpdateResultBean.ResultInfoBean.RenewalLogListBean>(), R.layout.device_item_pre_update_pad_result);
        }
        // Rows are cleared first, so each call replaces the list and does not append to it.
        preUpdateGradeAdapter.deleteAllData();

        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        }
        // These are attached only when the RecyclerView has no manager or no adapter. If it
        // already has both, new rows reach it only when this adapter is the one attached.
        if (rec.getLayoutManager() == null || rec.getAdapter() == null) {
            rec.setLayoutManager(layoutManager);
            rec.setAdapter(preUpdateGradeAdapter);
        }

        preUpdateGradeAdapter.addDataNotifyPosition(renewalLogListBeans);
    }

    public void clear() {
        if (preUpdateGradeAdapter != null) {
            preUpdateGradeAdapter.deleteAllData();
        }
    }
}
