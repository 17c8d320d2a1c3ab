/*
 * Builds and shows a dropdown list of country regions beneath an anchor view. It uses a
 * RecyclerView with a vertical LinearLayoutManager and a CountryRegionAdapter that receives the
 * click listener. Each pop call creates a new window and adapter, and dimiss closes the window
 * created last.
 */
package com.brivitor.mall.helper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.widget.DevicePopuWindow;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.CountryRegionAdapter;
import com.brivitor.mall.bean.CountryCodeBean;

import java.util.List;

public class CountryChoosePopHelper {

    private RecyclerView mPadRec;
    private CountryRegionAdapter countryRegionAdapter;
    private LinearLayoutManager mGradeLayoutManager;
    private DevicePopuWindow mGradePopuwindow;

    public void pop(Context context, List<CountryCodeBean.ResultInfoBean.RegionsBean> regionsBeans, View mAnchor, OnRegionListener onPageClickListener) {
        // Because the field is cleared here, the null check below always passes and a new window
        // is built on every call. regionsBeans must be non-null, since its size is read.
        mGradePopuwindow = null;
        View view = LayoutInflater.from(context).inflate(R.layout.mall_pop_region_layout, null);
        mPadRec = view.findViewById(R.id.region_rv);
        countryRegionAdapter = new CountryRegionAdapter(context, regionsBeans, R.layout.mall_item_region, onPageClickListener);
        mGradeLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // 设置LinearLayoutManager
        mPadRec.setLayoutManager(mGradeLayoutManager);
        mPadRec.setAdapter(countryRegionAdapter);
        if (mGradePopuwindow == null) {
            // More than five regions get a fixed height of 740, so six items produce a bounded
            // list, while five or fewer wrap to their content. The width always matches the
            // anchor's current width.
            if (regionsBeans.size() > 5) {
                mGradePopuwindow = new DevicePopuWindow(view,mAnchor.getWidth(),740);
            }else {
                mGradePopuwindow = new DevicePopuWindow(view,mAnchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        mGradePopuwindow.setBackgroundDrawable(new ColorDrawable(0));
        mGradePopuwindow.setShowListener(new DevicePopuWindow.OnPopuwwindowListener() {
            @Override
            public void onPopuwindowShowed() {
            }
        });
        // Being both focusable and outside-touchable lets the window take input and close when the
        // user touches outside it.
        mGradePopuwindow.setFocusable(true);
        mGradePopuwindow.setOutsideTouchable(true);
        mGradePopuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mGradePopuwindow.showAsDropDown(mAnchor, 0, 0);
    }

    public interface OnRegionListener {
        /**
         * 国家区域点击回调
         */
        void onRegionClick(CountryCodeBean.ResultInfoBean.RegionsBean bean);
    }
    /**
     * Does not clear the field, so a second call runs dismiss on the same window again.
     */
    public void dimiss(){
        if (mGradePopuwindow != null){
            mGradePopuwindow.dismiss();
        }
    }
}
