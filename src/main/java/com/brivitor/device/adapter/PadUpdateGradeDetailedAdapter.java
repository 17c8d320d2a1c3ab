/*
 * Renders one renewal or grade-upgrade log entry per row, showing the device name, a status label
 * and the before and after grade, ROM version and expiry time. The status comes from renewalFlag:
 * "2" is success, "0" is waiting, and any other value gets the failure text and red colour. Only
 * "1" hides the detail rows.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.DateUtil;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean;

import java.util.List;

public class PadUpdateGradeDetailedAdapter extends CommonRecyclerAdapter<PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean> {
    public PadUpdateGradeDetailedAdapter(Context context, List<PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }


    @Override
    public void convert(ViewHolder holder, PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean itemData, int position) {
        String renewalFlag = itemData.getRenewalFlag();
        // The current time is the fallback when the entry has no new expiry, so such rows show
        // "now" as the post-upgrade expiry.
        long time = System.currentTimeMillis();
        boolean success = "2".equals(renewalFlag);
        boolean fail = "1".equals(renewalFlag);
        boolean wait = "0".equals(renewalFlag);
        time = TextUtils.isEmpty(itemData.getNewExpireTimeMills()) ? time : Long.parseLong(itemData.getNewExpireTimeMills());
        // Only flag "1" collapses the detail rows, so an unknown flag such as "3" shows failure
        // styling while its details stay visible.
        int visibility = fail ? View.GONE : View.VISIBLE;
        long newExpireTimeMills = TextUtils.isEmpty(itemData.getNewExpireTimeMills()) ? time : Long.parseLong(itemData.getNewExpireTimeMills());
        // Success and waiting share the blue colour and every other flag gets the red one.
        holder.setText(R.id.pad_name_tv, itemData.getUserPadName())//pad名字
                .setTextColor(R.id.pad_name_tv, success ? getContext().getResources().getColor(R.color.color_227BFF) : wait ? getContext().getResources().getColor(R.color.color_227BFF) : getContext().getResources().getColor(R.color.color_ef898b))
                .setText(R.id.update_detail_statue_tv, success ? getContext().getResources().getString(R.string.basecomp_update_pad_grade_status_success) : wait ? getContext().getResources().getString(R.string.basecomp_update_pad_grade_status_wait) : getContext().getResources().getString(R.string.basecomp_update_pad_grade_status_fail))//状态
                .setTextColor(R.id.update_detail_statue_tv, success ? getContext().getResources().getColor(R.color.color_227BFF) : wait ? getContext().getResources().getColor(R.color.color_227BFF) : getContext().getResources().getColor(R.color.color_ef898b))
                .setText(R.id.pre_update_grade_tv, itemData.getOldPadClassifyName())//升级前
                .setText(R.id.tv_pre_update_room_version, itemData.getOldRomVersion())//升级前ROM版本
                .setText(R.id.expising_time_tv, DateUtil.getYmdhm(itemData.getOldExpireTimeMills()))//原有时间
                .setText(R.id.post_grade_tv, itemData.getNewPadClassifyName())//升级后
                .setText(R.id.tv_post_room_version, itemData.getNewRomVersion())//升级以后ROM版本
                .setText(R.id.post_expising_time_tv, DateUtil.getYmdhm(newExpireTimeMills))//升级后过期时间
                .setViewVisibility(R.id.post_expising_layout, visibility)//过期时间
                .setViewVisibility(R.id.pre_update_pad_layout, visibility)//升级前
                .setViewVisibility(R.id.expision_time_layout, visibility)//原有时间
                .setViewVisibility(R.id.tv_pre_update_room_version, visibility)//升级前ROM版本
                .setViewVisibility(R.id.tv_post_room_version, visibility)//升级以后ROM版本
                .setViewVisibility(R.id.post_pad_grade_layout, visibility)//升级后档次
                .setViewVisibility(R.id.view_line, position != (getDatas().size() - 1) ? View.VISIBLE : View.GONE)
        ;
    }
}
