/*
 * Binds the pads of one group as rows showing a display name with a bracketed data-centre prefix,
 * a remaining-time tip and a grade icon. convert pulls each piece from a helper: getIdcData cuts
 * the prefix, setTip turns the breakdown from timeExpiredCompute into localized text, and getImcon
 * picks a drawable from two string codes. No state is kept between rows, so every bind redraws all
 * three views.
 */
package com.brivitor.device.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

public class PadGroupManagerWithInnerAdapter extends CommonRecyclerAdapter<PadGroupBean.GroupListBean.PadListBean> {
    public PadGroupManagerWithInnerAdapter(Context context, List<PadGroupBean.GroupListBean.PadListBean> mData, int layoutId) {
        super(context, mData, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, PadGroupBean.GroupListBean.PadListBean itemData, int position) {
        String userPadName = itemData.getUserPadName();
        if (StringUtil.isEmpty(userPadName)) {
            userPadName = itemData.getPadCode();
        }
        String idcCode = getIdcData(itemData);
        String idcCodeStr = "[" + idcCode + "]";
        // The name falls back to the pad code when the user name is empty, then gets the
        // data-centre tag appended. A pad code "P1" with idc code "A_B" shows "P1[A]".
        holder.setText(R.id.tv_pad_name, (StringUtil.isEmpty(itemData.getUserPadName()) ? itemData.getPadCode() : itemData.getUserPadName()) + idcCodeStr)
                .setText(R.id.tv_pad_time, setTip(itemData))
                .setImageResource(R.id.imv_pad_grade, getImcon(itemData.getPadGrade(), itemData.getPadClassify()));

    }


    /**
     * 计算自有云剩余时间
     *
     * @return 长度为3的数组，[2] 为类型：1 天+小时，2 小时+分钟，3 分钟+秒，4 仅剩秒数，0 已到期；[0]、[1] 为对应的数值
     */
    public long[] timeExpiredCompute(PadGroupBean.GroupListBean.PadListBean padListBean) {
        long[] result = new long[3];
        // A null pad yields the same all-zero result as an expired one, so callers need no null
        // check.
        if (padListBean == null) {
            result[0] = 0;
            result[1] = 0;
            result[2] = 0;
            return result;
        }
        DateUtil.formatDateTime(padListBean.getLeftOnlineTime() * 1000L);

        long leftOnlineTime = padListBean.getLeftOnlineTime();//自有云,剩余到期的天数
        long leftTimeInHour = padListBean.getLeftTimeInHour();//自有云,小时
        long leftTimeInMinute = padListBean.getLeftTimeInMinute();//自有云 分钟
        //自有云，将要到期提示
        long leftTimeInSecond = padListBean.getLeftTimeInSecond();//自有云秒，剩余的秒数


        if (leftOnlineTime > 0) {
            //自有云到期计时还有 leftOnlineTime 天，leftTimeInHour 小时
            result[0] = leftOnlineTime;
            result[1] = leftTimeInHour;
            result[2] = 1;
        } else if (leftTimeInHour > 0) {
            //自有云到期计时还有 leftTimeInHour 小时，leftTimeInMinute 分钟
            result[0] = leftTimeInHour;
            result[1] = leftTimeInMinute;
            result[2] = 2;
        } else if (leftTimeInMinute > 0) {
            //自有云到期计时还有 leftTimeInMinute 分钟，leftTimeInSecond 秒
            result[0] = leftTimeInMinute;
            result[1] = leftTimeInSecond;
            result[2] = 3;
        } else if (leftTimeInSecond > 0) {
            //自有云到期计时还有 leftTimeInSecond 秒
            result[0] = 0;
            result[1] = leftTimeInSecond;
            result[2] = 4;
        } else {
            //自有云到期
            result[0] = 0;
            result[1] = 0;
            result[2] = 0;
        }
        return result;
    }


    /**
     * The tip always starts with the basecomp_pad_left string, and each type adds its numbers with
     * unit strings. Type 1 with {2, 5} reads prefix + "2" + day + " " + "5" + hours. Type 4 shows
     * only result[1], and type 0 shows result[1], which is 0 there, before the expiry text.
     */
    public String setTip(PadGroupBean.GroupListBean.PadListBean padListBean) {
        long[] result = timeExpiredCompute(padListBean);
        String expired = this.getContext().getResources().getString(R.string.basecomp_pad_left);

        if (1 == result[2]) {
            return expired + result[0] + this.getContext().getResources().getString(R.string.day_new) + " " + result[1] + this.getContext().getResources().getString(R.string.hours_new);
        } else if (2 == result[2]) {
            return expired + result[0] + this.getContext().getResources().getString(R.string.hours_new) + " " + result[1] + this.getContext().getResources().getString(R.string.minute_new);
        } else if (3 == result[2]) {
            return expired + result[0] + this.getContext().getResources().getString(R.string.minute_new) + " " + result[1] + this.getContext().getResources().getString(R.string.second_new);
        } else if (4 == result[2]) {
            return expired + result[1] + this.getContext().getResources().getString(R.string.second_new);
        } else if (0 == result[2]) {
            return expired + result[1] + this.getContext().getResources().getString(R.string.switch_cloud_will_be_expire);
        }

        return expired;
    }

    /**
     * Only the part before the first underscore is kept, so "A_B_C" gives "A". An empty or missing
     * code returns "", which convert shows as "[]".
     */
    public String getIdcData(PadGroupBean.GroupListBean.PadListBean itemData) {
        if (!StringUtil.isEmpty(itemData.getIdcCode())) {
            String[] idcCode = itemData.getIdcCode().split("_");
            return idcCode[0];
        }
        return "";
    }
    /**
     * userPadType "2" selects the free/lease icon set. Any other value, null included, selects the
     * regular set. Within a set, padType "1" and "5" choose variants and anything else falls to
     * the set's default. equals is called on the literals, so null codes do not throw.
     */
    public int getImcon(String userPadType, String padType) {
        int padIcon = R.drawable.icon_vip;
        if ("2".equals(userPadType)) {
            if ("1".equals(padType)) {
                //租赁山寨vip
                padIcon = R.drawable.icon_vip_free;
            } else if ("5".equals(padType)) {
                //山寨GVIP
                padIcon = R.drawable.icon_gvip_free;
            } else {
                //租赁vip
                padIcon = R.drawable.icon_free_vip;
            }
        } else {
            if ("1".equals(padType)) {
                //山寨vip
                padIcon = R.drawable.icon_vip;
            } else if ("5".equals(padType)) {
                //Gvip
                padIcon = R.drawable.icon_gvip;
            } else {
                //vip
                padIcon = R.drawable.icon_vip;
            }
        }
        return padIcon;
    }
}
