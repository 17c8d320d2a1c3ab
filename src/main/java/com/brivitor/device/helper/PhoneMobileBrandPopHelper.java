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
import com.brivitor.device.adapter.PhoneMobileBrandAdapter;
import com.brivitor.deviceapi.bean.MobileBrandBean;

import java.util.List;

/**
 * Shows a list of brands as a drop-down under rootView. The window is kept so dimiss can close it
 * later.
 */
public class PhoneMobileBrandPopHelper {
    private DevicePopuWindow mMobilePop;
    private RecyclerView mRec;
    private PhoneMobileBrandAdapter phoneMobileBrandAdapte;
    private LinearLayoutManager layoutManager;

    public void brandPop(Context context, List<MobileBrandBean.ResultInfoBean> datas, View rootView,
                         PhoneMobileBrandAdapter.OnMobileBrandListener listener) {
        // A null or empty list shows nothing and leaves any earlier popup as it was. A null
        // rootView also returns before anything is built.
        if (datas != null && datas.size() > 0) {
            if (rootView == null)
                return;
            // Clearing the field makes the null check below always pass, so every call builds a
            // new window. A window already on screen is not dismissed here, and dimiss reaches
            // only the newest one.
            mMobilePop = null;
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.device_pop_mobile_brand_layout, null);
            mRec = view.findViewById(R.id.brand_rv);
            phoneMobileBrandAdapte = new PhoneMobileBrandAdapter(context, datas,
                    R.layout.device_item_mobile_brand, listener);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mRec.setLayoutManager(layoutManager);
            mRec.setAdapter(phoneMobileBrandAdapte);
            if (mMobilePop == null) {
                // More than five brands get a fixed height of 740 so the list scrolls, and five or
                // fewer wrap their content. The width copies rootView, so it is 0 if rootView has
                // not been laid out yet.
                if (datas.size() > 5) {
                    mMobilePop = new DevicePopuWindow(view, rootView.getWidth(), 740);
                } else {
                    mMobilePop = new DevicePopuWindow(view, rootView.getWidth(),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            // ColorDrawable(0) is fully transparent. It is set together with outside-touchable and
            // focusable so a tap outside or the back key can close the window.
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
     * Does nothing if no popup has been built yet.
     */
    public void dimiss() {
        if (mMobilePop != null) {
            mMobilePop.dismiss();
        }
    }
}
