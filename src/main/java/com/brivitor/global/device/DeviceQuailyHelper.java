/*
 * Shows a top-anchored, translucent dialog that lists the video quality choices and reports the
 * one the user taps. The dialog field holds the single open dialog: show closes any previous one
 * and builds a new list marked from the level read from DeviceControllerManager, and dimiss closes
 * it from outside. The chosen DeviceQuailtyBean goes to the caller's OnQuailtyListener, which
 * decides what to do with its level.
 */
package com.brivitor.global.device;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.adapter.DeviceQuailtyAdapter;
import com.brivitor.global.bean.DeviceQuailtyBean;
import com.fenvitia.play.DeviceControllerManager;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.recycleview.OnItemClickListener;

public class DeviceQuailyHelper {
    /**
     * Holds the currently shown dialog, or null after dimiss or show clears it; tapping an item
     * dismisses the dialog without clearing this field.
     */
    CommonDialog dialog;

    public void dimiss() {
        if (dialog != null) {
            // A failure while dismissing is ignored, and the field is then left set.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {

            }
        }
    }


    public interface OnQuailtyListener {
        void onQuailtyChange(DeviceQuailtyBean quailtyBean);
    }

    public void show(Context context, OnQuailtyListener listener) {
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {

            }
        }
        // The dialog must be created here, before its window is read for the alpha settings below.
        dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_quailty)
                .setGravity(Gravity.TOP)
                .setCancelable(true).create();
        //设置dialog的透明度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // alpha makes the dialog window itself 85% opaque, and dimAmount darkens what lies behind
        // it.
        params.alpha = 0.85f;   //透明度
        params.dimAmount = 0.85f;   //黑暗度
        dialog.getWindow().setAttributes(params);

        // Items are added in display order AUTO, 720P, 480P, 360P, 240P, so an adapter position is
        // not the level: position 0 carries level 4 and position 1 carries level 0. Only the item
        // whose level equals checkQuailty is checked, and if the saved level matches none, no item
        // is checked.
        List<DeviceQuailtyBean> quailties = new ArrayList<>();
        int checkQuailty = DeviceControllerManager.getVideoQuailty(context);

            DeviceQuailtyBean quailtyItemBean5 = new DeviceQuailtyBean();
            if (checkQuailty == DevicePictureQualityHelper.VIDEO_QUAILTY_AUTO) {
                quailtyItemBean5.setCheck(true);
            } else {
                quailtyItemBean5.setCheck(false);
            }
            quailtyItemBean5.setLevel(DevicePictureQualityHelper.VIDEO_QUAILTY_AUTO);
            quailtyItemBean5.setQuailtyName(context.getResources().getString(R.string.auto));

            quailties.add(quailtyItemBean5);


            DeviceQuailtyBean quailtyItemBean = new DeviceQuailtyBean();
            quailtyItemBean.setQuailtyName(context.getResources().getString(R.string.p720));
            quailtyItemBean.setLevel(DevicePictureQualityHelper.VIDEO_QUAILTY_720P);
            if (checkQuailty == DevicePictureQualityHelper.VIDEO_QUAILTY_720P) {
                quailtyItemBean.setCheck(true);
            } else {
                quailtyItemBean.setCheck(false);
            }
            quailties.add(quailtyItemBean);
            DeviceQuailtyBean quailtyItemBean0 = new DeviceQuailtyBean();
            quailtyItemBean0.setQuailtyName(context.getResources().getString(R.string.p480));
            quailtyItemBean0.setLevel(DevicePictureQualityHelper.VIDEO_QUAILTY_480P);
            if (checkQuailty == DevicePictureQualityHelper.VIDEO_QUAILTY_480P) {
                quailtyItemBean0.setCheck(true);
            } else {
                quailtyItemBean0.setCheck(false);
            }
            quailties.add(quailtyItemBean0);
            DeviceQuailtyBean quailtyItemBean1 = new DeviceQuailtyBean();
            quailtyItemBean1.setQuailtyName(context.getResources().getString(R.string.p360));
            quailtyItemBean1.setLevel(DevicePictureQualityHelper.VIDEO_QUAILTY_360P);
            if (checkQuailty == DevicePictureQualityHelper.VIDEO_QUAILTY_360P) {
                quailtyItemBean1.setCheck(true);
            } else {
                quailtyItemBean1.setCheck(false);
            }
            quailties.add(quailtyItemBean1);
            DeviceQuailtyBean quailtyItemBean2 = new DeviceQuailtyBean();
            quailtyItemBean2.setQuailtyName(context.getResources().getString(R.string.p240));
            quailtyItemBean2.setLevel(DevicePictureQualityHelper.VIDEO_QUAILTY_240P);
            if (checkQuailty == DevicePictureQualityHelper.VIDEO_QUAILTY_240P) {
                quailtyItemBean2.setCheck(true);
            } else {
                quailtyItemBean2.setCheck(false);
            }
            quailties.add(quailtyItemBean2);

        RecyclerView rv_quailty = (RecyclerView) dialog.getView(R.id.rv_quailty);
        DeviceQuailtyAdapter adapter = new DeviceQuailtyAdapter(context, quailties, R.layout.item_quailty, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Without a listener a tap does nothing and the dialog stays open; the position is
                // also checked against the list size.
                if (listener != null) {
                    if (postion < quailties.size()) {
                        if (dialog != null) {
                            try {
                                // The dialog is dismissed before the listener runs, and an
                                // exception from either is swallowed.
                                dialog.dismiss();
                                listener.onQuailtyChange(quailties.get(postion));
                            } catch (Exception e) {

                            }
                        }
                    }
                }

            }
        });
        // A vertical, non-reversed list in the same order as quailties.
        rv_quailty.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        rv_quailty.setAdapter(adapter);
        dialog.show();

    }
}
