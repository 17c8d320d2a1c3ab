/*
 * Shows a centered dialog listing five picture-quality choices and reports the tapped one to an
 * OnQuailtyListener. show builds the entries, checking the one whose level equals
 * DeviceCacheManager's deviceQuailty value. It binds them to a vertical RecyclerView through
 * DeviceQuailtyAdapter and then displays the dialog. One field holds the dialog so show and dimiss
 * can close an earlier one first. This class passes the chosen bean to the listener and does not
 * store the level itself.
 */
package com.brivitor.device.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.cache.device.DeviceCacheManager;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.brivitor.device.R;
import com.brivitor.device.adapter.DeviceQuailtyAdapter;
import com.brivitor.device.bean.DeviceQuailtyBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceQuailyHelper {
    /**
     * The dialog from the latest show, or null after dimiss; each show replaces it.
     */
    CommonDialog mPicQualityDialog;

    public void show(Context mContext, final OnQuailtyListener onQuailtyListener) {
        if (mPicQualityDialog != null) {
            // Dismiss errors are caught so closing an old dialog cannot stop a new one from
            // opening.
            try {
                mPicQualityDialog.dismiss();
                mPicQualityDialog = null;
            } catch (Exception e) {

            }
        }


        mPicQualityDialog = new CommonDialog.Builder(mContext)
                .setContentView(R.layout.dialog_quailty)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();

        // Window attributes are changed after create, drawing the dialog at 0.85 alpha over a
        // background dimmed by 0.85.
        WindowManager.LayoutParams layoutParams = mPicQualityDialog.getWindow().getAttributes();
        layoutParams.alpha = 0.85f;
        layoutParams.dimAmount = 0.85f;
        mPicQualityDialog.getWindow().setAttributes(layoutParams);
        int quailty = 0;
        final List<DeviceQuailtyBean> beanList = new ArrayList<>();
        // Rows are not in level order: the list shows level 4 first, then 0 to 3. A cached 1
        // checks only the third row, and a value outside 0 to 4 leaves every row unchecked.
        quailty = DeviceCacheManager.getInstance().deviceQuailty();

        //平滑
        DeviceQuailtyBean autoBean = new DeviceQuailtyBean();
        if (quailty == 4) {
            autoBean.setCheck(true);
        } else {
            autoBean.setCheck(false);
        }
        autoBean.setLevel(4);
        autoBean.setQuailtyName(mContext.getResources().getString(R.string.auto));
        beanList.add(autoBean);


        //高清
        DeviceQuailtyBean goodBean = new DeviceQuailtyBean();
        goodBean.setQuailtyName(mContext.getResources().getString(R.string.p720));
        goodBean.setLevel(0);
        if (quailty == 0) {
            goodBean.setCheck(true);
        } else {
            goodBean.setCheck(false);
        }
        beanList.add(goodBean);

        //清晰
        DeviceQuailtyBean clearBean = new DeviceQuailtyBean();
        clearBean.setQuailtyName(mContext.getResources().getString(R.string.p480));
        clearBean.setLevel(1);
        if (quailty == 1) {
            clearBean.setCheck(true);
        } else {
            clearBean.setCheck(false);
        }
        beanList.add(clearBean);

        //标清
        DeviceQuailtyBean badBean = new DeviceQuailtyBean();
        badBean.setQuailtyName(mContext.getResources().getString(R.string.p360));
        badBean.setLevel(2);
        if (quailty == 2) {
            badBean.setCheck(true);
        } else {
            badBean.setCheck(false);
        }
        beanList.add(badBean);
        //一般
        DeviceQuailtyBean notGoodBean = new DeviceQuailtyBean();
        notGoodBean.setQuailtyName(mContext.getResources().getString(R.string.p240));
        notGoodBean.setLevel(3);
        if (quailty == 3) {
            notGoodBean.setCheck(true);
        } else {
            notGoodBean.setCheck(false);
        }
        beanList.add(notGoodBean);


        RecyclerView recyclerView = (RecyclerView) mPicQualityDialog.getView(R.id.rv_quailty);
        DeviceQuailtyAdapter deviceQuailtyAdapter = new DeviceQuailtyAdapter(mContext, beanList, R.layout.item_quailty, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bounds check ignores a click at any index past the five entries.
                if (onQuailtyListener != null && position < beanList.size()) {
                    if (mPicQualityDialog != null) {
                        try {
                            // Dismiss runs before the callback, so the dialog is already closed if
                            // the listener throws; if dismiss throws, the listener is not called.
                            mPicQualityDialog.dismiss();
                            onQuailtyListener.onQuailtyChange(beanList.get(position));
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(deviceQuailtyAdapter);
        mPicQualityDialog.show();
    }

    public interface OnQuailtyListener {
        void onQuailtyChange(DeviceQuailtyBean quailtyBean);
    }

    /**
     * Does nothing when no dialog is held; otherwise it closes the dialog and clears the field.
     */
    public void dimiss() {
        if (mPicQualityDialog != null) {
            try {
                mPicQualityDialog.dismiss();
                mPicQualityDialog = null;
            } catch (Exception e) {

            }
        }
    }
}
