/*
 * Binds the pads inside one batch group: check image, display name with data-centre prefix, grade
 * icon, remaining-time text, root and authorization tags. It also decides whether the pad's check
 * image can be tapped. A pad is selectable only if it is neither under maintenance nor faulted and
 * it passes the OS-type, grade and authorization rules. Otherwise the image is dimmed and made
 * unclickable. timeExpiredCompute picks the largest non-zero time unit, and setTip turns that
 * triple into the shown text.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.helper.DeviceExpressHelper;
import com.brivitor.device.helper.GrantStatusHelper;
import com.brivitor.device.status.DeviceStatusManager;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

public class PadBatchInsideAdapter extends CommonRecyclerAdapter<PadGroupBean.GroupListBean.PadListBean> {

    /**
     * Public and also set through setListener; a null value makes check taps do nothing.
     */
    public onPadListener mListener;

    /**
     * Stays 0 when the three-argument constructor is used, until setOsType is called.
     */
    private int mOsType;

    public PadBatchInsideAdapter(Context context, List<PadGroupBean.GroupListBean.PadListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public PadBatchInsideAdapter(Context context, List<PadGroupBean.GroupListBean.PadListBean> datas, int layoutId, int osType) {
        super(context, datas, layoutId);
        this.mOsType = osType;
    }

    public void setOsType(int mOsType){
        this.mOsType = mOsType;
    }

    @Override
    public void convert(ViewHolder holder, final PadGroupBean.GroupListBean.PadListBean item, final int position) {
        if (item.isCheck()) {
            holder.setImageResource(R.id.imv_check, R.drawable.icon_choice_y);
        } else {
            holder.setImageResource(R.id.imv_check, R.drawable.icon_choice_n);
        }

        String padName = item.getUserPadName();
        String padCode = item.getPadCode();
        String idc = getIdcData(item);

        // Falls back to the pad code when the user name is empty; for example, an empty name, pad
        // code P1 and data-centre A give "P1[A]".
        holder.setText(R.id.tv_pad_name, StringUtil.isEmpty(padName) ?
                        padCode + "[" + idc + "]" :
                        padName + "[" + idc + "]")
                .setImageResource(R.id.imv_pad_grade, getImcon(item.getPadGrade(),
                        item.getPadClassify()))
                .setText(R.id.tv_pad_time, setTip(item));
        ImageView imvCheck = (ImageView) holder.getView(R.id.imv_check);
        imvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped when no listener is set or when the inherited isFastClick
                // reports a rapid repeat.
                if (mListener != null && !isFastClick()) {
                    mListener.onPadClick(item, position);
                }
            }
        });
        // The root status is compared as the string "1", not as a number.
        if (String.valueOf(1).equals(item.getRootStatus())) {
            //已经Root
            holder.setImageResource(R.id.imv_root, R.drawable.icon_root);
        } else {
            //未Root
            holder.setImageResource(R.id.imv_root, R.drawable.icon_unroot);
        }

        TextView tvTagAuthorization = (TextView) holder.getView(R.id.tv_tag_authorization);
        TextView textViewFault = (TextView) holder.getView(R.id.tv_fault);
        TextView textViewMaintain = (TextView) holder.getView(R.id.tv_maintain);
        GrantStatusHelper.setGrantStatusByPadGroup(getContext(), item, tvTagAuthorization);

        // Starts false; only the branch with neither maintenance nor fault sets it true before the
        // authorization checks.
        boolean canControl = false;

        // Maintenance takes precedence: its tag is shown and the fault tag is hidden even if the
        // pad is also faulted.
        if (DeviceStatusManager.isMaintain(item)) {
            textViewMaintain.setVisibility(View.VISIBLE);
            textViewMaintain.setText(getContext().getResources().getString(R.string.pad_list_tag_maintain));
            textViewMaintain.setBackground(getContext().getResources().getDrawable(R.drawable.bg_maintain_tag_shape));
            textViewFault.setVisibility(View.GONE);
            LoggerDebug.i("授权1：" + canControl);
        } else {

            textViewMaintain.setVisibility(View.GONE);
            if (DeviceStatusManager.isFault(item)) {
                textViewFault.setVisibility(View.VISIBLE);
                textViewFault.setText(getContext().getResources().getString(R.string.pad_list_tag_fault));
                textViewFault.setBackground(getContext().getResources().getDrawable(R.drawable.bg_fault_tag_shape));

                LoggerDebug.i("授权2：" + canControl);
            } else {
                textViewFault.setVisibility(View.GONE);
                canControl = true;
            }
        }
        LoggerDebug.i("授权3：" + canControl + item.getUserPadName());
        if (canControl) {
            //系统类型为 3 且 padGrade 为 2 的设备，仅在 DeviceExpressHelper 开启时才走授权逻辑
            if (mOsType != 3 || !"2".equals(item.getPadGrade())
                || DeviceExpressHelper.getInstance().isOpen()) {

                // The first flag true and the second false leads to a further check. The pad is
                // disabled when the OS type is 6, or when the OS type is not 3 and isControl is
                // false. For example, with OS type 3 and flags {true, false}, the pad stays
                // selectable.
                boolean[] booleen = DeviceStatusManager.isAuthorization(item);
                LoggerDebug.i("授权4：" + booleen);
                if (booleen[0] && !booleen[1]) {
                    if (mOsType == 6 || (mOsType != 3 && !DeviceStatusManager.isControl(item))) {
                        canControl = false;
                    }
                }
            } else {
                // Reached only for OS type 3 with pad grade "2" while DeviceExpressHelper is
                // closed.
                canControl = false;
            }
        }


        // This runs after setOnClickListener above, which makes the view clickable, so the
        // disabled state here is not undone by the listener.
        if (canControl) {
            imvCheck.setAlpha(1.0f);
            imvCheck.setClickable(true);
        } else {
            imvCheck.setAlpha(0.3f);
            imvCheck.setClickable(false);
        }
    }

    /**
     * 计算倒计时
     */
    public long[] timeExpiredCompute(PadGroupBean.GroupListBean.PadListBean padEntity) {

        // The result holds {major value, minor value, unit code}. setTip reads code 1 as days and
        // hours, 2 as hours and minutes, 3 as minutes and seconds, 4 as seconds only and 0 as no
        // time left.
        long[] timeExpired = new long[3];

        if (padEntity == null) {
            timeExpired[0] = 0;
            timeExpired[1] = 0;
            timeExpired[2] = 0;
            return timeExpired;
        }

        DateUtil.formatDateTime(padEntity.getLeftOnlineTime() * 1000L);
        long time1 = padEntity.getLeftOnlineTime();
        long time2 = padEntity.getLeftTimeInHour();
        long time3 = padEntity.getLeftTimeInMinute();
        long time4 = padEntity.getLeftTimeInSecond();

        // The first positive field wins. For example, online time 0, hours 5 and minutes 30 give
        // {5, 30, 2}; only 12 seconds left gives {0, 12, 4}.
        if (time1 > 0) {
            timeExpired[0] = time1;
            timeExpired[1] = time2;
            timeExpired[2] = 1;
        } else if (time2 > 0) {
            timeExpired[0] = time2;
            timeExpired[1] = time3;
            timeExpired[2] = 2;
        } else if (time3 > 0) {
            timeExpired[0] = time3;
            timeExpired[1] = time4;
            timeExpired[2] = 3;
        } else if (time4 > 0) {
            timeExpired[0] = 0;
            timeExpired[1] = time4;
            timeExpired[2] = 4;
        } else {
            timeExpired[0] = 0;
            timeExpired[1] = 0;
            timeExpired[2] = 0;
        }

        return timeExpired;
    }

    public String setTip(PadGroupBean.GroupListBean.PadListBean pad) {

        long[] timeExpired = timeExpiredCompute(pad);
        // The text starts from the "left" prefix resource, and the unit parts are appended to it.
        String result = getContext().getResources().getString(R.string.basecomp_pad_left);

        long material = timeExpired[2];
        if (1 == material) {
            result += timeExpired[0] + getContext().getResources().getString(R.string.day_new) + " " + timeExpired[1] + getContext().getResources().getString(R.string.hours_new);
        } else if (2 == material) {
            result += timeExpired[0] + getContext().getResources().getString(R.string.hours_new) + " " + timeExpired[1] + getContext().getResources().getString(R.string.minute_new);
        } else if (3 == material) {
            result += timeExpired[0] + getContext().getResources().getString(R.string.minute_new) + " " + timeExpired[1] + getContext().getResources().getString(R.string.second_new);
        } else if (4 == material) {
            // Code 4 uses only the seconds slot, because the major slot is 0 for that case.
            result += timeExpired[1] + getContext().getResources().getString(R.string.second_new);
        } else if (0 == material) {
            // For code 0 the seconds slot is always 0, so the text becomes the prefix, 0 and the
            // expiry wording.
            result += timeExpired[1] + getContext().getResources().getString(R.string.switch_cloud_will_be_expire);
        }

        return result;
    }

    public String getIdcData(PadGroupBean.GroupListBean.PadListBean item) {
        String idc = "";
        if (!StringUtil.isEmpty(item.getIdcCode())) {
            // Only the part before the first underscore is kept, so "A_B" yields "A"; a code with
            // no underscore is returned whole.
            String[] idcCodes = item.getIdcCode().split("_");
            idc = idcCodes[0];
        }
        return idc;
    }

    public int getImcon(String padGrade, String padClassify) {
        // Grade "2" maps classify "1", "5" and any other value to three free-tier icons. Every
        // other grade gives icon_gvip for classify "5" and icon_vip otherwise, classify "1"
        // included.
        int icon = R.drawable.icon_vip;
        if ("2".equals(padGrade)) {
            if ("1".equals(padClassify)) {
                icon = R.drawable.icon_vip_free;
            } else if ("5".equals(padClassify)) {
                icon = R.drawable.icon_gvip_free;
            } else {
                icon = R.drawable.icon_free_vip;
            }
        } else {//VIP设备..
            if ("1".equals(padClassify)) {

            } else if ("5".equals(padClassify)) {
                icon = R.drawable.icon_gvip;
            } else {
                icon = R.drawable.icon_vip;
            }
        }

        return icon;
    }

    public void setListener(onPadListener mListener) {
        this.mListener = mListener;
    }

    public interface onPadListener {
        void onPadClick(PadGroupBean.GroupListBean.PadListBean padEntity, int position);
    }
}
