/*
 * Shows one device's summary card: name, idc code, remaining time, grant status, and VIP or free
 * icon. Child views are looked up once in onFinishInflate, so setPadDataShow must be called after
 * inflation because it writes into them. A missing bean or an empty pad code hides the whole card.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitor.global.R;
import com.brivitor.global.helper.GrantStatusHelper;

import brivitor.netlibrary.bean.DeviceBean;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class PadDataFragmentLayout extends FrameLayout {


    TextView nickNameTv;
    TextView timeTv;
    TextView idcCodeTv;
    //授权文本
    TextView mAuthorizationTv;
    //VIP图标
    ImageView mVIPIconImv;

    public PadDataFragmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public PadDataFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadDataFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Returns the part of the idc code before the first underscore. For example, "AB_01" gives
     * "AB", and a code with no underscore is returned whole. An empty code gives "". The bean
     * itself must be non-null.
     */
    public String getIdcData(DeviceBean.PadListBean padListBean) {
        if (!StringUtil.isEmpty(padListBean.getIdcCode())) {
            return padListBean.getIdcCode().split("_")[0];
        }
        return "";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // All five ids must exist in the inflated layout, because setPadDataShow uses these fields
        // without checking them.
        nickNameTv = findViewById(R.id.pad_name_tv);
        timeTv = findViewById(R.id.pad_time_tv);
        idcCodeTv = findViewById(R.id.pad_idc_tv);
        mAuthorizationTv = findViewById(R.id.tv_authorization);
        mVIPIconImv = findViewById(R.id.iv_vip_or_free);
    }

    public void setPadDataShow(DeviceBean.PadListBean padMyBean) {

        // A null bean or an empty pad code hides the card and leaves the child views as they were.
        if (padMyBean == null) {
            setVisibility(GONE);
            return;
        }

        if (StringUtil.isEmpty(padMyBean.getPadCode())) {

            setVisibility(GONE);
            return;
        }

        this.setVisibility(VISIBLE);
        LoggUtils.i("pad_data_log", "设备数据显示啦！");


        if (padMyBean == null) {
            setVisibility(GONE);
            return;
        }
        String nickName = padMyBean.getPadName();
        String idcCode = getIdcData(padMyBean);
        // A blank name falls back to the pad code, which is known to be non-empty at this point.
        if (!StringUtil.isEmpty(nickName)) {
            nickNameTv.setText(nickName);
        } else {
            nickNameTv.setText(padMyBean.getPadCode());
        }
        // An empty idc code still shows the brackets, giving " []".
        idcCodeTv.setText(" [" + idcCode + "]");
        //剩余时间计算逻辑
        if (padMyBean == null) {return;}
        // A null left time clears the time text; grant status and VIP icon are still set.
        if (padMyBean.getLeftTimeInMilliSecond() == null) {timeTv.setText("");} else {
        if (getContext() == null) {return;}
        // The left time is a string of milliseconds. A non-numeric value makes Long.parseLong
        // throw NumberFormatException, and grant status and icon are then not set.
        long[] timeLong = DateUtil.formatDateTime(Long.parseLong(padMyBean.getLeftTimeInMilliSecond()));
        //剩余时间
        String strLeftTime = getContext().getResources().getString(R.string.time_remaining);
        //天
        long dateRemaining = timeLong[0];
        //小时
        long hourRemaining = timeLong[1];
        //分钟
        long minuteRemaining = timeLong[2];
        //秒
        long secondRemaining = timeLong[3];

        // Chooses the unit pair from the first non-zero of days and hours: days with hours, else
        // hours with minutes, else minutes with seconds. For example, {0, 3, 15, 40} skips the day
        // branch and appends 3 hours and 15 minutes after the prefix.
        if (dateRemaining > 0) {
            strLeftTime = strLeftTime + dateRemaining + getResources().getString(R.string.day_new) + hourRemaining + getResources().getString(R.string.hours_new);
        } else if (hourRemaining > 0) {
            strLeftTime = strLeftTime + hourRemaining + getResources().getString(R.string.hours_new) + minuteRemaining + getResources().getString(R.string.minute_new);
        } else {
            strLeftTime = strLeftTime + minuteRemaining + getResources().getString(R.string.minute_new) + secondRemaining + getResources().getString(R.string.second_new);
        }
        timeTv.setText(strLeftTime);
        }


        // Runs whether or not a left time was present.
        GrantStatusHelper.setGrantStatus(getContext(), padMyBean, mAuthorizationTv);

        // The literal is on the left, so a null grade falls through to the free icon. Only "1"
        // selects the VIP icon.
        if ( "1".equals( padMyBean.getPadGrade()) ){
            mVIPIconImv.setImageDrawable( getResources().getDrawable( R.drawable.icon_vip ) );
        }else {
            mVIPIconImv.setImageDrawable( getResources().getDrawable( R.drawable.icon_free_vip ) );
        }
    }

}
