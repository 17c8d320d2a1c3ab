/*
 * Bottom strip of a pad tile showing remaining time, or the time before an expired pad is
 * recycled, plus grant status. setPadDataShow fills it for one pad: it resets the blink animator,
 * hides the strip for a missing pad, builds the time text, sizes the strip by display mode and
 * picks the mask background. Expired pads and pads with under 24 hours left blink. The visibility
 * hooks and detach stop or restart that blink.
 */
package com.brivitor.device.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.widget.status.PadStatus;
import com.brivitor.deviceapi.helper.GrantStatusHelper;

/**
 * 设备列表，次级设备信息
 */
public class PadGridBottomDataFragmentLayout extends FrameLayout {
    /**
     * Bound in onFinishInflate, so the strip must be inflated from a layout with these ids before
     * setPadDataShow is called.
     */
    TextView timeTv;
    private TextView mAuthorationTv;
    private View mMask;
    private String tag = "PadGridBottomDataFragmentLayout";
    private ValueAnimator valueAnimator;
    /**
     * Set only for blinking states. startAnimation checks it, so visibility changes restart the
     * blink only for expired or soon-expiring pads.
     */
    private boolean isTimeExpire = false;
    /**
     * Last integer the animator reported. It is kept across frames so the mask is swapped once per
     * value change, not on every frame.
     */
    private int updateAnimatorValue = -1;

    public PadGridBottomDataFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PadGridBottomDataFragmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public PadGridBottomDataFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        timeTv = findViewById(R.id.pad_time_tv);
        mAuthorationTv = findViewById(R.id.tv_device_authrotaion);
        mMask = findViewById(R.id.device_totton_mask);
    }


    public void setPadDataShow(PadEntity padEntity, PadDisplayModeEntity displayModeEntity, PadStatus status) {
        // Reset first so a reused strip does not inherit the blink flag of the pad it showed
        // before.
        isTimeExpire = false;
        if (valueAnimator == null) {
            // Created once per view: values 0 to 10 over 10 seconds, linear and endless, so the
            // value steps about once a second. Even values show the normal background and odd
            // values the expired one, giving a one-second blink.
            valueAnimator = ValueAnimator.ofInt(0, 10);

            valueAnimator.setDuration(10000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                int animatedValue = (Integer) animation.getAnimatedValue();

                if (updateAnimatorValue != animatedValue) {
                    updateAnimatorValue = animatedValue;
                    LoggUtils.i(tag, "animatedValue=" + animatedValue + "    " + this);
                    if (mMask != null && getResources() != null) {
                        if (animatedValue % 2 == 0) {
                            mMask.setBackground(getResources().getDrawable(R.drawable.device_status_bottom_bg));
                        } else {
                            mMask.setBackground(getResources().getDrawable(R.drawable.device_expred_status_bottom_bg));

                        }
                    }


                }
            });
        } else {
            // Cancels any blink left from the previous bind; it restarts further down only if the
            // new state calls for it.
            valueAnimator.cancel();
        }


        if (null == padEntity) {
            setVisibility(View.GONE);
            return;
        }

        if (StringUtil.isEmpty(padEntity.getPadCode())) {

            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        LoggUtils.i("pad_data_log", "设备数据显示啦！");


        if (padEntity == null) {
            setVisibility(View.GONE);
            return;
        }

        if (padEntity == null) {
            return;
        }
        // Without a remaining time the strip stays visible, but its text, grant status, height and
        // mask are left as they were.
        if (padEntity.getLeftTimeInMilliSecond() == null) {
            return;
        }
        if (getContext() == null) {

            return;
        }


        String blank = "";
        // When the language type lacks "zh_", a space separates the label from the value and each
        // number from its unit.
        if (!DeviceUtils.getLanguageType().contains("zh_")) {
            blank = " ";
        }

        long leftMilliSecond = 0;
        String labelStr = "";
        if (status == PadStatus.EXPIRED) {
            long expiredMilliSecond = 0;
            // Day, hour, minute and second fields are summed into milliseconds. Empty fields count
            // as 0, and a non-numeric field throws NumberFormatException. For example, "1", "2",
            // "", "30" gives 86,400,000 + 7,200,000 + 30,000 = 93,630,000.
            expiredMilliSecond += TextUtils.isEmpty(padEntity.getExpireDisableInDay()) == true ? 0 : Long.parseLong(padEntity.getExpireDisableInDay()) * 24 * 60 * 60 * 1000;
            expiredMilliSecond += TextUtils.isEmpty(padEntity.getExpireDisableInHour()) == true ? 0 : Long.parseLong(padEntity.getExpireDisableInHour()) * 60 * 60 * 1000;
            expiredMilliSecond += TextUtils.isEmpty(padEntity.getExpireDisableInMinute()) == true ? 0 : Long.parseLong(padEntity.getExpireDisableInMinute()) * 60 * 1000;
            expiredMilliSecond += TextUtils.isEmpty(padEntity.getExpireDisableInSecond()) == true ? 0 : Long.parseLong(padEntity.getExpireDisableInSecond()) * 1000;
            leftMilliSecond = expiredMilliSecond;
            labelStr = getContext().getResources().getString(R.string.basecomp_pad_recycle_time) + blank;
        } else {
            leftMilliSecond = Long.parseLong(padEntity.getLeftTimeInMilliSecond());
            labelStr = getContext().getResources().getString(R.string.time_remaining) + blank;
        }

        long[] longs = DateUtil.formatDateTime(leftMilliSecond);

        long day = longs[0];
        long hour = longs[1];
        long minute = longs[2];
        long second = longs[3];
        StringBuilder text = new StringBuilder(labelStr);
        // Only the two largest units are shown: days and hours, else hours and minutes, else
        // minutes and seconds. For example, {0, 3, 15, 40} gives the label, then 3 with the hours
        // unit and 15 with the minute unit.
        if (day > 0) {
            text.append(day);
            text.append(getResources().getString(R.string.day_new));//天
            text.append(blank);
            text.append(hour);
            text.append(getResources().getString(R.string.hours_new));//小时
        } else {
            if (hour > 0) {
                text.append(hour);
                text.append(getResources().getString(R.string.hours_new));//小时
                text.append(blank);
                text.append(minute);
                text.append(getResources().getString(R.string.minute_new));//分钟
            } else {
                text.append(minute);
                text.append(getResources().getString(R.string.minute_new));//分钟
                text.append(blank);
                text.append(second);
                text.append(getResources().getString(R.string.second_new));//秒
            }
        }
        timeTv.setText(text);
        //主控 ----》 授权状态
        GrantStatusHelper.setGrantStatus(getContext(), padEntity, mAuthorationTv);


        // displayModeEntity must be non-null. Heights in dp, vertical then horizontal, are: mode 1
        // 64/40, mode 2 40/24, mode 3 30/22. Any other mode leaves the current height.
        boolean vertical = displayModeEntity.getVertical();
        //模版类型
        int mode = displayModeEntity.getMode();

        //根据 横竖版 和 模版类型 设置高度
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        //主控毛玻璃区域高度适配
        if (mode == 2) {
            if (vertical) {
                layoutParams.height = UIUtils.dip2px(getContext(), 40);

            } else {
                layoutParams.height = UIUtils.dip2px(getContext(), 24);
            }
            setLayoutParams(layoutParams);

        } else if (mode == 3) {
            if (vertical) {
                layoutParams.height = UIUtils.dip2px(getContext(), 30);
            } else {
                layoutParams.height = UIUtils.dip2px(getContext(), 22);
            }
            setLayoutParams(layoutParams);
        } else if (mode == 1) {
            if (vertical) {
                layoutParams.height = UIUtils.dip2px(getContext(), 64);
            } else {
                layoutParams.height = UIUtils.dip2px(getContext(), 40);
            }
            setLayoutParams(layoutParams);
        }

        // A null status leaves the mask and animator untouched.
        if (status != null && mMask != null) {
            if (status == PadStatus.EXPIRED) {
                isTimeExpire = true;
                startAnimation();
                mMask.setBackground(getResources().getDrawable(R.drawable.device_expred_status_bottom_bg));
            } else {
                LoggerDebug.i("时间", padEntity.getPadName() + ": " + leftMilliSecond);
                // Under 24 hours left, the strip reports 12 when below 12 hours and 24 otherwise,
                // then sets the soon-expiring background and starts the blink. For example, 10
                // hours (36,000,000 ms) is under 43,200,000 and reports 12, while 18 hours reports
                // 24.
                if (leftMilliSecond < 24 * 60 * 60 * 1000) {
                    if (leftMilliSecond < 12 * 60 * 60 * 1000) {
                        onLefthBuired(12);
                    } else {
                        onLefthBuired(24);
                    }
                    mMask.setBackground(getResources().getDrawable(R.drawable.device_expirion_soon_12h_status_bottom_bg));
                    isTimeExpire = true;
                    startAnimation();
                } else {
                    mMask.setBackground(getResources().getDrawable(R.drawable.device_status_bottom_bg));
                }
            }

        }


    }

    /**
     * 12 or less is tagged less12h and anything above is tagged over12h. The tag is sent with the
     * cloud_phone category, renew_show action and PhoneList screen.
     */
    public void onLefthBuired(int lefthHour) {
        BidDataBuiredManager.buired("cloud_phone", "renew_show",
                lefthHour <= 12 ? "less12h" : "over12h"
                , "PhoneList");
    }

    /**
     * Needs both an animator and isTimeExpire, so a call before the first setPadDataShow, or for a
     * pad in a calm state, does nothing.
     */
    public void startAnimation() {
        if (valueAnimator != null && isTimeExpire) {
            LoggUtils.i(tag, "startAnimation");
            valueAnimator.start();
        }
    }

    public void stopAnimation() {
        if (valueAnimator != null) {
            LoggUtils.i(tag, "stopAnimation");
            valueAnimator.cancel();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it must be cancelled when the strip leaves the window.
        stopAnimation();
        LoggUtils.i(tag, "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {

        LoggUtils.i(tag, "setVisibility = " + (visibility == VISIBLE));
        // Only a real change of visibility touches the animator, so repeated calls with the same
        // value do not restart it.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == GONE || visibility == INVISIBLE) {
                stopAnimation();
            } else {
                startAnimation();
            }
        }


    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        LoggUtils.i(tag, "onVisibilityChanged visibility = " + (visibility == VISIBLE));

        // Also fires when an ancestor changes visibility, which covers hides that never go through
        // setVisibility on this view.
        if (visibility == GONE || visibility == INVISIBLE) {
            stopAnimation();
        } else {
            startAnimation();
        }
    }


}
