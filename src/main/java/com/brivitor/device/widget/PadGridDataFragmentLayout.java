/*
 * Shows one pad's name with its IDC prefix, its remaining time, and a VIP-tier icon in views found
 * once inflation ends. setPadDataShow hides the whole row when the entity or its pad code is
 * missing. It fills the name first, then the time, and picks the icon last, so an early return on
 * missing time data leaves the name set but the time and icon untouched.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

public class PadGridDataFragmentLayout extends LinearLayout {
    TextView nickNameTv;
    TextView timeTv;
    ImageView mVIPIconImv;

    public PadGridDataFragmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public PadGridDataFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadGridDataFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nickNameTv = findViewById(R.id.pad_name_tv);
        timeTv = findViewById(R.id.pad_time_tv);
        // When the language type lacks "zh_", the time text is set to 2 dp, converted to pixels
        // and applied as a raw pixel size.
        if(!DeviceUtils.getLanguageType().contains("zh_")) {
            timeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.dip2px(getContext(), 2));
        }
        mVIPIconImv = findViewById(R.id.iv_vip_or_free);
    }

    public void setPadDataShow(PadEntity padEntity) {
        if(padEntity == null) {
            setVisibility(GONE);
            return;
        }
        String padCode = padEntity.getPadCode();
        // An empty pad code means no device is bound, so the row is hidden instead of showing
        // stale text.
        if(StringUtil.isEmpty(padCode)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            LoggUtils.i("pad_data_log", "设备数据显示啦！");
            String nickName = "";
            if (padEntity == null) {
                setVisibility(GONE);
            } else {
                nickName = padEntity.getPadName();
                String idcName = getIdcData(padEntity);
                if (StringUtil.isEmpty(nickName)) {
                    // With no pad name, the pad code is shown instead; for example, name "" with
                    // code "P1" and IDC code "gz_01" displays "P1 [gz]".
                    nickName = padEntity.getPadCode();
                }
                nickNameTv.setText(nickName + " [" + idcName + "]");

                if (padEntity == null) {
                    return;
                }
                if (padEntity.getLeftTimeInMilliSecond() == null)
                    return;
                if (getContext() == null)
                    return;
                // The remaining time is a decimal string of milliseconds; a non-numeric value
                // throws NumberFormatException from Long.parseLong out of this method.
                long timeInMilliSecond = Long.parseLong(padEntity.getLeftTimeInMilliSecond());
                // Only indexes 0 to 3 are read, as days, hours, minutes and seconds in that order.
                long[] times = DateUtil.formatDateTime(timeInMilliSecond);
                String space = "";
                String language = DeviceUtils.getLanguageType();
                // For languages without "zh_", a space separates the prefix and the units, for
                // example "2 d 5 h" in place of "2d5h".
                if(!language.contains("zh_")) {
                    space = " ";
                }
                String timePrefix = getContext().getResources().getString(R.string.time_remaining)+space;
                long days = times[0];
                long hours = times[1];
                long minutes = times[2];
                long seconds = times[3];
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(timePrefix);
                // Only the two largest units are shown: 2 days 5 hours prints days and hours, 0
                // days 3 hours prints hours and minutes, and under an hour prints minutes and
                // seconds.
                if (days > 0) {
                    stringBuilder.append(days).append(getResources().getString(R.string.day_new)).append(space);
                    stringBuilder.append(hours).append(getResources().getString(R.string.hours_new));
                } else if (hours > 0) {
                    stringBuilder.append(hours).append(getResources().getString(R.string.hours_new)).append(space);
                    stringBuilder.append(minutes).append(getResources().getString(R.string.minute_new));
                } else {
                    stringBuilder.append(minutes).append(getResources().getString(R.string.minute_new)).append(space);
                    stringBuilder.append(seconds).append(getResources().getString(R.string.second_new));
                }

                timeTv.setText(stringBuilder.toString());

                String padClassify = padEntity.getPadClassify();
                String padGrade = padEntity.getPadGrade();
                if ("2".equals(padGrade)) {
                    mVIPIconImv.setImageDrawable(getResources().getDrawable(R.drawable.icon_free_vip));
                }
                // setVIPIconImv always sets a drawable, so its choice decides the icon that is
                // finally shown.
                setVIPIconImv(padGrade, padClassify);
            }
        }
    }

    /**
     * 设置VIP、非VIP图标
     * @param padGrade
     * @param padClassify
     */
    public void setVIPIconImv(String padGrade, String padClassify) {
        // Grade "2" maps classify "1", "5" and any other value to three free-VIP icons. Other
        // grades keep icon_vip, except classify "5", which gives icon_gvip. Grades and classifies
        // are matched as strings, so a null value falls into the default branch.
        int vipIconId = R.drawable.icon_vip;
        if("2".equals(padGrade)) {
            if("1".equals(padClassify)) {
                vipIconId = R.drawable.icon_vip_free;
            } else if("5".equals(padClassify)) {
                vipIconId = R.drawable.icon_gvip_free;
            } else {
                vipIconId = R.drawable.icon_free_vip;
            }
        } else {
            if("1".equals(padClassify)) {
            } else if("5".equals(padClassify)) {
                vipIconId = R.drawable.icon_gvip;
            }
        }
        mVIPIconImv.setImageDrawable(getResources().getDrawable(vipIconId));
    };

    /**
     * Returns the text before the first underscore of the IDC code, so "gz_01" gives "gz". A code
     * with no underscore is returned whole, and an empty or missing code gives "".
     */
    public String getIdcData(PadEntity padEntity) {
        String idcName = "";
        if (!StringUtil.isEmpty(padEntity.getIdcCode())) {
            String[] idcNames = padEntity.getIdcCode().split("_");
            idcName = idcNames[0];
        }
        return idcName;
    }
}
