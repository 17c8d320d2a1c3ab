/*
 * Binds the pads of one group as selectable rows, each showing a name with a data-centre tag, a
 * remaining-time tip and a check mark that mirrors the pad's isCheck flag. Tapping a row reports
 * the pad and its bind position to OnWithInPadListener. The adapter does not flip the flag itself,
 * so the listener must update the bean and rebind the row. The time, tag and icon helpers follow
 * the same rules as the group-manager adapter.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

public class PadGroupWithItemAdapter extends CommonRecyclerAdapter<PadGroupBean.GroupListBean.PadListBean> {
    public PadGroupWithItemAdapter(Context context, List<PadGroupBean.GroupListBean.PadListBean> mData, int layoutId) {
        super(context, mData, layoutId);
    }

    /**
     * Read when a row is clicked, so it may be set after binding. Until it is set, taps do
     * nothing.
     */
    private OnWithInPadListener listener;

    @Override
    public void convert(ViewHolder holder, PadGroupBean.GroupListBean.PadListBean itemData, int position) {

        String userPadName = itemData.getUserPadName();
        if (StringUtil.isEmpty(userPadName)) {
            userPadName = itemData.getPadCode();
        }
        String idcCode = getIdcData(itemData);
        String idcCodeStr = "[" + idcCode + "]";

        // The name falls back to the pad code when empty. Pad "P1" with idc code "A_B" shows
        // "P1[A]".
        holder.setText(R.id.tv_pad_group_name, userPadName + idcCodeStr)
                .setText(R.id.tv_pad_time, setTip(itemData));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value captured at bind time, so it refers to that bind of
                    // the list.
                    listener.onPadCheck(itemData, position);
                }
            }
        });
        // Both branches set the image so a recycled row never keeps the previous pad's check
        // state.
        if (itemData.isCheck()) {
            holder.setImageResource(R.id.imv_pad_check, R.drawable.icon_choice_y);
        } else {
            holder.setImageResource(R.id.imv_pad_check, R.drawable.icon_choice_n);
        }

    }

    /**
     * 计算自有云剩余时间
     *
     * @return 长度为3的数组，[2] 为类型：1 天+小时，2 小时+分钟，3 分钟+秒，4 仅剩秒数，0 已到期；[0]、[1] 为对应的数值
     */
    public long[] timeExpiredCompute(PadGroupBean.GroupListBean.PadListBean padListBean) {
        long[] result = new long[3];
        // A null pad returns the same all-zero array as an expired pad.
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
     * Joins the basecomp_pad_left prefix with the numbers and unit strings for the chosen type.
     * Type 2 with {3, 20} reads prefix + "3" + hours + " " + "20" + minutes. In type 0, result[1]
     * is 0, so the expiry text follows a 0.
     */
    public String setTip(PadGroupBean.GroupListBean.PadListBean padListBean) {
        long[] result = timeExpiredCompute(padListBean);
        String expired = "";

        expired = this.getContext().getResources().getString(R.string.basecomp_pad_left);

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
     * Keeps the text before the first underscore. "A_B" gives "A", and an empty code gives "",
     * shown as "[]".
     */
    public String getIdcData(PadGroupBean.GroupListBean.PadListBean itemData) {
        if (!StringUtil.isEmpty(itemData.getIdcCode())) {
            String[] idcCode = itemData.getIdcCode().split("_");
            return idcCode[0];
        }
        return "";
    }

    /**
     * userPadType "2" chooses the free/lease icons and any other value the regular ones. padType
     * "1" and "5" pick variants, and anything else uses the set's default. Comparisons start from
     * the literals, so null codes are accepted.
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


    public void setListener(OnWithInPadListener listener) {
        this.listener = listener;
    }

    /**
     * The implementer owns the selection state and must toggle isCheck and refresh the row.
     */
    public interface OnWithInPadListener {
        void onPadCheck(PadGroupBean.GroupListBean.PadListBean padBean, int position);
    }
}
