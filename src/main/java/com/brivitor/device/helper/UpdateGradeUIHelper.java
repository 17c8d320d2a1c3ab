package com.brivitor.device.helper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.widget.DevicePopuWindow;
import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity;
import com.brivitor.device.R;
import com.brivitor.device.adapter.ChooseUpdateGradeAdapter;

import java.util.List;

/**
 * Neither data nor rootView may be null: data.size() and rootView.getWidth() are called without a
 * check. An empty list still opens a wrap-content popup.
 */
public class UpdateGradeUIHelper {
    private RecyclerView mPadRec;
    private LinearLayoutManager mGradeLayoutManager;
    DevicePopuWindow mGradePopuwindow;
    private ChooseUpdateGradeAdapter adapter;

    public void showPads(Context context, List<UpdateGradeEntity> data, View rootView,
                         ChooseUpdateGradeAdapter.OnGradeListener listener) {
        // A new window is built on every call. One already showing stays open, and dimiss can only
        // reach the newest.
        mGradePopuwindow = null;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.device_update_grade_pop_layout, null);
        mPadRec = view.findViewById(R.id.grade_rv);
        adapter = new ChooseUpdateGradeAdapter(context, data,
                R.layout.device_item_choose_update_grade, listener);
        mGradeLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mPadRec.setLayoutManager(mGradeLayoutManager);
        mPadRec.setAdapter(adapter);
        if (mGradePopuwindow == null) {
            // More than five grades fix the height at 740 so the list scrolls. The width copies
            // rootView.
            if (data.size() > 5) {
                mGradePopuwindow = new DevicePopuWindow(view, rootView.getWidth(), 740);
            } else {
                mGradePopuwindow = new DevicePopuWindow(view, rootView.getWidth(),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // The transparent background, focus and outside touch let a tap outside or the back key
        // close the window.
        mGradePopuwindow.setBackgroundDrawable(new ColorDrawable(0));
        mGradePopuwindow.setShowListener(new DevicePopuWindow.OnPopuwwindowListener() {
            @Override
            public void onPopuwindowShowed() {
            }
        });
        mGradePopuwindow.setFocusable(true);
        mGradePopuwindow.setOutsideTouchable(true);
        mGradePopuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mGradePopuwindow.showAsDropDown(rootView, 0, 0);
    }

    /**
     * Does nothing if showPads was never called.
     */
    public void dimiss() {
        if (mGradePopuwindow != null) {
            mGradePopuwindow.dismiss();
        }
    }
}
