package com.brivitor.device.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.helper.PadDataSetManager;

import java.util.List;

/**
 * List of pads in a group. Each row shows the check state, name, IDC prefix, ROM version,
 * remaining time and grade icon.
 */
public class PadGroupItemPadListAdapter extends CommonRecyclerAdapter<PadGroupBean.GroupListBean.PadListBean> {

    public OnPadListener mListener;

    public PadGroupItemPadListAdapter(Context context, List<PadGroupBean.GroupListBean.PadListBean> dataList, int layoutResId) {
        super(context, dataList, layoutResId);
    }

    @Override
    public void convert(ViewHolder holder, PadGroupBean.GroupListBean.PadListBean itemData, int position) {
        holder.setImageResource(R.id.imv_check, itemData.isCheck() ? R.drawable.icon_choice_y : R.drawable.icon_choice_n);
        // If the user-given name is empty, the pad code is shown instead.
        String userPadName = !StringUtil.isEmpty(itemData.getUserPadName()) ? itemData.getUserPadName() : itemData.getPadCode();
        String idcCodeOne = getIdcData(itemData);
        holder.setText(R.id.tv_pad_name, userPadName)
                .setText(R.id.idc_code, idcCodeOne)
                .setText(R.id.tv_room_version, itemData.getRomVersion())
                .setText(R.id.tv_pad_time, setTip(itemData));
        getImcon((ImageView) holder.getView(R.id.imv_pad_grade), itemData.getPadGrade(), itemData.getPadClassify());
        holder.itemView.setOnClickListener(view -> {
            // Taps are ignored while isFastClick() returns true.
            if (null != mListener && !isFastClick())
                mListener.onPadClick(itemData, position);
        });
    }

    /**
     * Returns {major, minor, mode}. The first positive of getLeftOnlineTime, getLeftTimeInHour,
     * getLeftTimeInMinute and getLeftTimeInSecond sets mode 1–4. A null bean, or all four ≤ 0,
     * gives {0, 0, 0}. For example, online 0, hour 3 and minute 20 give {3, 20, 2}.
     */
    public long[] timeExpiredCompute(PadGroupBean.GroupListBean.PadListBean padItemBean) {
        long expiredTime[] = new long[3];
        if (null == padItemBean)
            return expiredTime;
        long leftOneline = padItemBean.getLeftOnlineTime();
        long leftDay = padItemBean.getLeftTimeInHour();
        long leftHour = padItemBean.getLeftTimeInMinute();
        long leftMin = padItemBean.getLeftTimeInSecond();
        if (leftOneline > 0) {
            expiredTime[0] = leftOneline;
            expiredTime[1] = leftDay;
            expiredTime[2] = 1;
        } else {
            if (leftDay > 0) {
                expiredTime[0] = leftDay;
                expiredTime[1] = leftHour;
                expiredTime[2] = 2;
            } else {
                if (leftHour > 0) {
                    expiredTime[0] = leftHour;
                    expiredTime[1] = leftMin;
                    expiredTime[2] = 3;
                } else {
                    if (leftMin > 0) {
                        // Mode 4 fills only index 1, so index 0 stays 0.
                        expiredTime[1] = leftMin;
                        expiredTime[2] = 4;
                    }
                }
            }
        }
        return expiredTime;
    }

    /**
     * Appends to basecomp_pad_left according to the mode: 1 is days and hours, 2 is hours and
     * minutes, 3 is minutes and seconds, 4 is seconds only. Mode 0 is followed by the will-expire
     * text.
     */
    public String setTip(PadGroupBean.GroupListBean.PadListBean itemData) {
        long[] arr = timeExpiredCompute(itemData);
        String tip = getContext().getResources().getString(R.string.basecomp_pad_left);
        if (1 == arr[2]) {
            tip += arr[0] + getContext().getResources().getString(R.string.day_new) + " " + arr[1] + getContext().getResources().getString(R.string.hours_new);
        } else if (2 == arr[2]) {
            tip += arr[0] + getContext().getResources().getString(R.string.hours_new) + " " + arr[1] + getContext().getResources().getString(R.string.minute_new);
        } else if (3 == arr[2]) {
            tip += arr[0] + getContext().getResources().getString(R.string.minute_new) + " " + arr[1] + getContext().getResources().getString(R.string.second_new);
        } else if (4 == arr[2]) {
            tip += arr[1] + getContext().getResources().getString(R.string.second_new);
        } else if (0 == arr[2]) {
            tip += arr[1] + getContext().getResources().getString(R.string.switch_cloud_will_be_expire);
        }
        return tip;
    }

    public String getIdcData(PadGroupBean.GroupListBean.PadListBean itemData) {
        String idcCodeOne;
        if (!StringUtil.isEmpty(itemData.getIdcCode())) {
            // Keeps the text before the first "_". For example, "ab_12" gives "ab", and a code
            // without "_" is kept whole. An empty code gives "".
            String[] idcCodes = itemData.getIdcCode().split("_");
            idcCodeOne = idcCodes[0];
        } else {
            idcCodeOne = "";
        }
        return idcCodeOne;
    }

    public void getImcon(ImageView imv_pad_grade, String padGrade, String padtype) {
        PadDataSetManager.getPadIcon(imv_pad_grade, padGrade, padtype);
    }

    public void setListener(OnPadListener listener) {
        this.mListener = listener;
    }

    public interface OnPadListener {
        void onPadClick(PadGroupBean.GroupListBean.PadListBean padInfoEntity, int position);
    }

}
