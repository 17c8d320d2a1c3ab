/*
 * Fills a card with one pad's details: the display name, falling back to the pad code; the IDC
 * prefix in brackets; a remaining-time line; the grant status through GrantStatusHelper; and a VIP
 * icon picked from grade and classify. onFinishInflate binds the child views by id, so
 * setPadDataShow and setVIPIconImv need inflation done first.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.helper.GrantStatusHelper;

public class PadDataFragmentLayout extends FrameLayout {

    TextView nickNameTv;
    TextView timeTv;
    TextView idcCodeTv;
    TextView mAuthorizationTv;
    ImageView mVIPIconImv;

    public PadDataFragmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public PadDataFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadDataFragmentLayout(@NonNull Context context,
                                 @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nickNameTv = findViewById(R.id.pad_name_tv);
        timeTv = findViewById(R.id.pad_time_tv);
        idcCodeTv = findViewById(R.id.pad_idc_tv);
        mAuthorizationTv = findViewById(R.id.tv_authorization);
        mVIPIconImv = findViewById(R.id.iv_vip_or_free);
    }

    /**
     * Hidden when the entity is null or its pad code is empty. A null remaining time clears the
     * time text; grant status and VIP icon are still set.
     */
    public void setPadDataShow(PadEntity padEntity) {
        if (padEntity==null){
            setVisibility(GONE);
            return;
        }
        if (StringUtil.isEmpty(padEntity.getPadCode())){
            setVisibility(GONE);
            return;
        }else {
            setVisibility(VISIBLE);
            LoggUtils.i("pad_data_log","设备数据显示啦！");
        }
        if (padEntity == null) {
            this.setVisibility(GONE);
            return;
        }
        final String nickName = padEntity.getPadName();
        // getIdcData keeps the text before the first underscore, so a code of "A_7" is shown as "
        // [A]" and an empty code as " []".
        String idcId = getIdcData(padEntity);
        if (!StringUtil.isEmpty(nickName)) {
            nickNameTv.setText(nickName);
        } else {
            nickNameTv.setText(padEntity.getPadCode());
        }
        idcCodeTv.setText(" ["+idcId+"]");

        if (padEntity == null) {
            return;
        }
        if (padEntity.getLeftTimeInMilliSecond() == null) {
            timeTv.setText("");
        } else {
        // A null context returns here, before the grant status and VIP icon are set.
        if (getContext() == null) {
            return;
        }
        // The remaining time arrives as a string, and a non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        long leftTime = Long.parseLong(padEntity.getLeftTimeInMilliSecond());
        long[] str = DateUtil.formatDateTime(leftTime);
        String string = getContext().getResources().getString(R.string.time_remaining);
        // The array is read as days, hours, minutes and seconds, in that order.
        long day = str[0];
        long hour = str[1];
        long minute = str[2];
        long seconds = str[3];

        // Only the two largest units are shown. 2 days 5 hours gives the day and hour parts, 0
        // days 3 hours 20 minutes gives hours and minutes, and anything under an hour gives
        // minutes and seconds. Each part is appended after the time_remaining prefix.
        if (day > 0) {
            string += (day + getResources().getString(R.string.day_new) + hour + getResources().getString(R.string.hours_new));
        } else if (hour > 0) {
            string += (hour + getResources().getString(R.string.hours_new) + minute + getResources().getString(R.string.minute_new));
        } else {
            string += (minute + getResources().getString(R.string.minute_new) + seconds + getResources().getString(R.string.second_new));
        }
        timeTv.setText(string);
        }
        /*授权*/
        GrantStatusHelper.setGrantStatus(getContext(), padEntity, mAuthorizationTv);
        /*VIP*/
        String payLevel = padEntity.getPadClassify();
        setVIPIconImv(padEntity.getPadGrade(), payLevel);
    }


    /**
     * Grade "2" picks icon_vip_free for classify "1", icon_gvip_free for "5" and icon_free_vip
     * otherwise. Any other grade picks icon_gvip for "5" and icon_vip for everything else; for
     * example, grade "1" with classify "3" gets icon_vip.
     */
    public void setVIPIconImv(String padGrage, String payLevel) {
        int iconRes = R.drawable.icon_vip;
        if ("2".equals(padGrage)) {
            if ("1".equals(payLevel)) {
                iconRes = R.drawable.icon_vip_free;
            } else if ("5".equals(payLevel)) {
                iconRes = R.drawable.icon_gvip_free;
            } else {
                iconRes = R.drawable.icon_free_vip;
            }
        } else {
            if ("1".equals(payLevel)) {
                iconRes = R.drawable.icon_vip;
            } else if ("5".equals(payLevel)) {
                iconRes = R.drawable.icon_gvip;
            }
        }
        mVIPIconImv.setImageDrawable(getResources().getDrawable(iconRes));
    }




    /**
     * A null or empty IDC code yields an empty string, and a code without an underscore is
     * returned whole.
     */
    public String getIdcData(PadEntity padEntity) {
        String idcCode = "";
        if (!StringUtil.isEmpty(padEntity.getIdcCode())) {
            String[] idcSplit = padEntity.getIdcCode().split("_");
            //IDC编码
            idcCode = idcSplit[0];
        }
        return idcCode;

    }
}
