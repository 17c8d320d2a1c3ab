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
import com.brivitor.device.R;
import com.brivitor.device.adapter.PhoneMobileModelAdapter;
import com.brivitor.deviceapi.bean.MobileModel;

import java.util.List;

/**
 * Same drop-down as the brand helper, but it lists phone models.
 */
public class PhoneMobileModelPopHelper {
    private DevicePopuWindow mMobilePop;
    private RecyclerView mRec;
    private PhoneMobileModelAdapter phoneMobileModelAdapter;
    private LinearLayoutManager layoutManager;

    public void modelPop(Context context, List<MobileModel.ResultInfoBean> datas, View rootView,
                         PhoneMobileModelAdapter.OnMobileModelListener listener) {
        // A null or empty list, or a null rootView, returns without touching an earlier popup.
        if (datas != null && datas.size() > 0) {
            if (rootView == null)
                return;
            // Every call builds a new window. One already showing is not dismissed here, and only
            // the newest one is reachable from dimiss.
            mMobilePop = null;
            // Reuses the brand popup layout, its brand_rv list and the brand item layout, so any
            // change to those layouts affects both helpers.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.device_pop_mobile_brand_layout, null);
            mRec = view.findViewById(R.id.brand_rv);
            phoneMobileModelAdapter = new PhoneMobileModelAdapter(context, datas,
                    R.layout.device_item_mobile_brand, listener);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mRec.setLayoutManager(layoutManager);
            mRec.setAdapter(phoneMobileModelAdapter);
            if (mMobilePop == null) {
                // Six or more models cap the height at 740 and scroll. Five or fewer wrap their
                // content. The width is rootView's current width.
                if (datas.size() > 5) {
                    mMobilePop = new DevicePopuWindow(view, rootView.getWidth(), 740);
                } else {
                    mMobilePop = new DevicePopuWindow(view, rootView.getWidth(),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            // The transparent background, focus and outside touch together let a tap outside or
            // the back key close the window.
            mMobilePop.setBackgroundDrawable(new ColorDrawable(0));
            mMobilePop.setShowListener(new DevicePopuWindow.OnPopuwwindowListener() {
                @Override
                public void onPopuwindowShowed() {
                }
            });
            mMobilePop.setFocusable(true);
            mMobilePop.setOutsideTouchable(true);
            mMobilePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });

            mMobilePop.showAsDropDown(rootView, 0, 0);
        }
    }

    /**
     * Does nothing when no popup exists.
     */
    public void dimiss() {
        if (mMobilePop != null) {
            mMobilePop.dismiss();
        }
    }
}
