/*
 * Renders one pad list card: it fills in the name with its data-center prefix, the VIP badge, the
 * remaining time and the status tags from a PadEntity, then covers the card with a warning layer
 * when the pad is expired or under maintenance. A tap on the arrow flips the entity's expansion
 * flag, rotates the arrow and animates the hidden operator panel's height between zero and a
 * height measured once after the first layout, reporting the result through OnPadDataListener. The
 * layer's button either hands the pad to the DeviceStatusListener or opens a bottom dialog with
 * cached maintenance content. That dialog's confirm button marks the notice read through a
 * presenter, which calls back onReadMaintainCompile. setPadDataShow writes to views bound in
 * onFinishInflate, so it must run after inflation.
 */
package com.brivitor.device.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.helper.HiddenAnimUtils;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.helper.GrantStatusHelper;
import com.brivitor.device.presenter.imp.PreMaintainPresenterImp;
import com.brivitor.device.status.DeviceStatusListener;
import com.brivitor.device.status.DeviceStatusManager;
import com.brivitor.device.view.PreMaintainView;
import com.brivitor.deviceapi.bean.DeviceBean;
import com.brivitor.deviceapi.bean.PadMaintainInfoVosBean;
import com.brivitor.deviceapi.data.DeviceDataManager;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;

import java.util.List;

public class PadDataListFragmentLayout extends FrameLayout implements View.OnClickListener, HiddenAnimUtils.OnHiddenAnimListener, PreMaintainView, PadLayout.onPadParentListener{
    ImageView mVIPImv;
    TextView nickNameTv;
    TextView timeTv;
    TextView mAuthorizationTvTag;
    TextView mFaulitTvTag;
    TextView mMaintainTvTag;
    private  ImageView mArrowRotaImv;
    private ViewGroup mPadOperatorLayout, mLayerStatusLayout;
    private TextView mRenwalTv, mWarnTv, mOkTv;
    /**
     * Receives expansion and renewal events; may stay null, and every call site checks it before
     * use.
     */
    private OnPadDataListener mListener;
    /**
     * Last entity passed to setPadDataShow, stored even when null; the expansion flag lives on it,
     * so the arrow direction and the panel state follow the entity rather than this view.
     */
    private PadEntity mPad;
    /**
     * Replaced by each arrow rotation; it only holds the most recently started rotation.
     */
    private RotateAnimation animation;
    PadLayout mPadParentlayout;
    /**
     * Set from outside and handed back unchanged in onOperatorLayoutExpansion so the receiver
     * knows which row changed.
     */
    private int position;
    private String TAG = "PadDataListFragmentLayout";
    /**
     * Target height for opening the operator panel; it stays 1 until the post in onFinishInflate
     * runs, so an open before the first layout grows the panel to just 1 pixel.
     */
    private int mHeight = 1;
    /**
     * Receives deviceOnClick from the layer button (code 3) and after a maintenance notice is read
     * (code 6).
     */
    DeviceStatusListener listener;

    public int getPosition() {
        return position;
    }

    /**
     * Returns early, leaving every view as the previous call set it, when the entity is null or
     * its pad code is empty; mPad is still replaced. Example: padName empty, padCode "P1", idcCode
     * "ab_01" gives the title "P1 [ab]".
     */
    @SuppressLint("StringFormatMatches")
    public void setPadDataShow(PadEntity padEntity) {
        mPad = padEntity;
        if (padEntity == null) return;
        String padCode = padEntity.getPadCode();
        if (StringUtil.isEmpty(padCode)) return;
        String padName = padEntity.getPadName();
        String showName = StringUtil.isEmpty(padName) ? padEntity.getPadCode() : padName;
        String idcData = getIdcData(padEntity);
        String showName2 = showName + " " + "[" + idcData + "]";
        nickNameTv.setText(showName2);

        String padClassify = padEntity.getPadClassify();
        String padGrade = padEntity.getPadGrade();
        setVIPIconImv(padGrade,padClassify);
        // Without a remaining time the time text, tags and layer are not touched at all, because
        // setLayer is only reached below this check.
        if (padEntity == null ||padEntity.getLeftTimeInMilliSecond() == null) { return; }
        if (getContext() == null) return;
        // ts is read as days, hours, minutes and seconds at indices 0 to 3; a value that is not a
        // decimal number makes parseLong throw NumberFormatException.
        long[] ts = DateUtil.formatDateTime(Long.parseLong(padEntity.getLeftTimeInMilliSecond()));
        String str = getContext().getResources().getString(R.string.time_remaining);
        // Only the largest non-zero unit and the one below it are shown. Example: ts {0, 5, 12,
        // 40} skips days and shows 5 hours 12 minutes.
        if (ts[0] > 0) {//显示天时间精确
            str = str + ts[0] + getResources().getString(R.string.day_new) + ts[1] + getResources().getString(R.string.hours_new);
        } else if (ts[1] > 0) {//显示小时时间精确
            str = str + ts[1] + getResources().getString(R.string.hours_new) + ts[2] + getResources().getString(R.string.minute_new);
        } else {//显示分钟时间精确
            str = str + ts[2] + getResources().getString(R.string.minute_new) + ts[3] + getResources().getString(R.string.second_new);
        }
        timeTv.setText(str);

        // The block below sets the same tag's visibility, text and background itself, so for those
        // three properties its result is the one that remains.
        GrantStatusHelper.setGrantStatus(getContext(), padEntity, mAuthorizationTvTag);

        // Index 0 decides whether the tag is shown at all; index 1 then picks between the two
        // label and background pairs.
        boolean[] authorizations = DeviceStatusManager.isAuthorization(padEntity);
        if (authorizations[0]) {
            mAuthorizationTvTag.setVisibility(View.VISIBLE);
            if (authorizations[1]) {
                mAuthorizationTvTag.setText(getContext().getResources().getString(R.string.pad_list_tag_authorization));
                mAuthorizationTvTag.setBackground(getResources().getDrawable(R.drawable.bg_authorization_tag_shape));
            } else {
                mAuthorizationTvTag.setText(getContext().getResources().getString(R.string.pad_list_tag_be_authorization));
                mAuthorizationTvTag.setBackground(getResources().getDrawable(R.drawable.bg_be_authorization_tag_shape));
            }
        } else {
            mAuthorizationTvTag.setVisibility(View.GONE);
        }

        if (DeviceStatusManager.isMaintain(padEntity)) {
            mMaintainTvTag.setVisibility(View.VISIBLE);
            mMaintainTvTag.setText(getContext().getResources().getString(R.string.pad_list_tag_maintain));
            mMaintainTvTag.setBackground(getResources().getDrawable(R.drawable.bg_maintain_tag_shape));
        } else {
            mMaintainTvTag.setVisibility(View.GONE);
        }

        // Maintenance and fault tags never show together: while under maintenance the fault tag is
        // hidden whatever isFault returns.
        if (DeviceStatusManager.isMaintain(padEntity)) {
            mFaulitTvTag.setVisibility(View.GONE);
        } else {

            if (DeviceStatusManager.isFault(padEntity)) {
                mFaulitTvTag.setVisibility(View.VISIBLE);
                mFaulitTvTag.setText(getContext().getResources().getString(R.string.pad_list_tag_fault));
                mFaulitTvTag.setBackground(getResources().getDrawable(R.drawable.bg_fault_tag_shape));
            } else {
                mFaulitTvTag.setVisibility(View.GONE);
            }
        }
        // Runs last so the layer reflects the same entity as the tags above it.
        setLayer(padEntity);



    }

    /**
     * Display density cached by the constructors, used to turn 113 dp into pixels for the panel's
     * minimum height.
     */
    private float mDensity;

    public PadDataListFragmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public PadDataListFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so every construction path caches the density.
     */
    public PadDataListFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;

    }

    /**
     * Binds the child views by id; all the fields that setPadDataShow writes are null until this
     * runs.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mVIPImv = (ImageView) findViewById(R.id.imv_vip);
        nickNameTv = (TextView) findViewById(R.id.tv_nickname);
        timeTv = (TextView) findViewById(R.id.tv_pad_time);

        mAuthorizationTvTag = (TextView) findViewById(R.id.tv_tag_authorization);
        mFaulitTvTag = (TextView) findViewById(R.id.tv_fault);
        mMaintainTvTag = (TextView) findViewById(R.id.tv_maintain);

        //底部操作布局
        mRenwalTv = (TextView) findViewById(R.id.tv_renewal);
        mRenwalTv.setOnClickListener(this);
        mArrowRotaImv = (ImageView) findViewById(R.id.imv_arrow);
        mArrowRotaImv.setOnClickListener(this);
        mPadOperatorLayout = (ViewGroup) findViewById(R.id.layout_operator);
        // The operator panel starts collapsed; toggle and the animators set its visibility and
        // height from then on.
        mPadOperatorLayout.setVisibility(View.GONE);

        //待维护和过期的蒙层布局
        mLayerStatusLayout = (ViewGroup) findViewById(R.id.layout_warn_shadow);
        // The layer has no branch in onClick, but registering a listener makes it clickable, so
        // taps on it are consumed instead of reaching the card underneath.
        mLayerStatusLayout.setOnClickListener(this);
        mWarnTv = (TextView) findViewById(R.id.tv_pad_list_warn);
        mOkTv = (TextView) findViewById(R.id.tv_pad_list_ok);
        mOkTv.setOnClickListener(this);

        mPadParentlayout = (PadLayout) findViewById(R.id.layout_pad_parent);
        mPadParentlayout.setListener(this);

        //根据卡片的高度，重新设置蒙层的高度
        post(new Runnable() {
            @Override
            public void run() {
                // The layer is stretched to the full card height so it covers the whole card.
                FrameLayout.LayoutParams layoutParams = (LayoutParams) mLayerStatusLayout.getLayoutParams();
                layoutParams.height = getHeight();
                mLayerStatusLayout.setLayoutParams(layoutParams);
                LoggUtils.i(TAG, "重新设置的蒙层大小：" + getHeight());

                // The panel opens to 1.3 times the card height, but never below 113 dp. Example:
                // density 3 and a 300 px card give 390, above the 339 px floor; a 200 px card
                // gives 260 and is raised to 339.
                mHeight = (int) (getHeight() * 1.3);
                if(mHeight<(int)(113 * mDensity + 0.5)) {
                    mHeight = (int) (113 * mDensity + 0.5);
                }
            }
        });
    }

    /**
     * Called with the pad grade from setPadDataShow. Grade "2" chooses among the three free-style
     * icons by classify "1", "5" or anything else; any other grade, null included, chooses by
     * classify with icon_vip as the fallback. The equals calls on literals make null inputs fall
     * to the default branches.
     */
    public void setVIPIconImv(String padGrantStatus, String padClassify){
        int resId = R.drawable.icon_vip;
        if("2".equals(padGrantStatus)){
            if("1".equals(padClassify))  resId = R.drawable.icon_vip_free;
            else if("5".equals(padClassify))  resId = R.drawable.icon_gvip_free;
            else resId = R.drawable.icon_free_vip;
        }else{
            if("1".equals(padClassify))  resId = R.drawable.icon_vip;
            else if("5".equals(padClassify))  resId = R.drawable.icon_gvip;
            else resId = R.drawable.icon_vip;
        }
        mVIPImv.setImageDrawable(getResources().getDrawable(resId));
    }

    /**
     * Stored only for the expansion callbacks; nothing in this class reads it otherwise.
     */
    public void setPosition(int position) {
        this.position = position;
    }
    /**
     * 根据响应状态，设置蒙层
     */
    @SuppressLint("StringFormatMatches")
    public void setLayer(PadEntity padEntity){
        // Expiry is checked first, so a pad that is both expired and due for maintenance shows the
        // expiry layer; the maintenance layer needs both the pre-maintenance flag and status "1".
        boolean needMaintain = padEntity.isNeedMaintainPre();
        //单个yun脑的过期状态
        String isTooLate = padEntity.getIsTooLate();
        //单个yun脑的停机维护状态
        String padMaintainStatus = padEntity.getMaintainStatus();
        LoggUtils.i(TAG, "当前设备状态：" + isTooLate + "   " + padMaintainStatus);

        // Stays empty when the layer is hidden; the setText below is then skipped and the warning
        // text keeps its previous value, which is not visible while the layer is GONE.
        String tip = "";
        if("1".equals(isTooLate)){   //已到期,待续费
            if("2".equals(padEntity.getPadGrantStatus())){   //授权中
                //授权中的不在显示该蒙层
                mLayerStatusLayout.setVisibility(GONE);
            }else{
                mLayerStatusLayout.setVisibility(VISIBLE);
                mOkTv.setText(getResources().getString(R.string.pad_list_warn_ok));
                //判断时间， 对时间进行格式化
                long[] times = timeExpiredCompute(padEntity);
                // times[2] is the unit code from timeExpiredCompute. Example: times {2, 5, 1}
                // formats the day template with 2 and 5.
                if(1L == times[2]){   //显示天时间精确
                    tip = String.format(getContext().getResources().getString(R.string.pad_list_expired_tip_day), times[0], times[1]);
                }else if(2L == times[2]){   //显示小时时间精确
                    tip = String.format(getContext().getResources().getString(R.string.pad_list_expired_tip_hour), times[0], times[1]);
                }else if(3L == times[2]){   //显示分钟时间精确
                    tip = String.format(getContext().getResources().getString(R.string.pad_list_expired_tip_minute), times[0], times[1]);
                }else if(4L == times[2]){   //显示秒时间
                    tip = String.format(getContext().getResources().getString(R.string.pad_list_expired_tip_second), times[1]);
                }else if(0L == times[2]){   //剩余时间为0
                    tip = getContext().getResources().getString(R.string.switch_cloud_will_be_expire);
                }
            }
        }else if(needMaintain && "1".equals(padMaintainStatus)){ //停机维护中
            mLayerStatusLayout.setVisibility(VISIBLE);
            mOkTv.setText(getResources().getString(R.string.look_maintain_des));
            // The third element is the unit code from timeMaintainCompute; codes "4" and "0" both
            // fall to the generic maintenance text.
            String[] maintainTimes = timeMaintainCompute(padEntity);
            String sign = maintainTimes[2];
            if("1".equals(sign)){   //显示天时间精确
                tip = String.format(getContext().getResources().getString(R.string.pre_maintain_tip_day), maintainTimes[0], maintainTimes[1]);
            }else if("2".equals(sign)){   //显示小时时间精确
                tip = String.format(getContext().getResources().getString(R.string.pre_maintain_tip_hour), maintainTimes[0], maintainTimes[1]);
            }else if("3".equals(sign)){   //显示分钟时间精确
                tip = String.format(getContext().getResources().getString(R.string.pre_maintain_tip_minute), maintainTimes[0], maintainTimes[1]);
            }else if("4".equals(sign)){   //显示正在维护
                tip = getContext().getResources().getString(R.string.maintain_def_des);
            }else{ //显示正在维护
                tip = getContext().getResources().getString(R.string.maintain_def_des);
            }

        }else{
            mLayerStatusLayout.setVisibility(GONE);
        }

        if(!StringUtil.isEmpty(tip)){
            // Parsed as HTML so markup in the formatted resource strings is rendered in the
            // warning text.
            mWarnTv.setText(Html.fromHtml(tip));
        }

        LoggUtils.i(TAG, "当前蒙层：" + mLayerStatusLayout.getVisibility() + "   " + padEntity.getPadName());
    }

    /**
     * 停机维护相关的时间
     * @param padEntity
     * @return
     */
    public String[] timeMaintainCompute(PadEntity padEntity){
        String[] maintainTimes = new String[3];
        if(padEntity == null){
            maintainTimes[0] = "0";
            maintainTimes[1] = "0";
            maintainTimes[2] = "0";
            return maintainTimes;
        }

        String remainingDay= padEntity.getMaintainDay();
        String remainingHour = padEntity.getMaintainHour();
        String remainingMinute= padEntity.getMaintainMinute();
        String remainingSecond= padEntity.getMaintainSecond();

        if(!"0".equals(remainingDay)){  //显示天时间精确
            maintainTimes[0] = remainingDay;
            maintainTimes[1] = remainingHour;
            maintainTimes[2] = "1";
        }else if(!"0".equals(remainingHour)){  //显示小时时间精确
            maintainTimes[0] = remainingHour;
            maintainTimes[1] = remainingMinute;
            maintainTimes[2] = "2";
        }else if(!"0".equals(remainingMinute)){  //显示分钟时间精确
            maintainTimes[0] = remainingMinute;
            maintainTimes[1] = remainingSecond;
            maintainTimes[2] = "3";
        }else if("0".equals(remainingSecond)){  //天\小时\分钟\秒都为0
            maintainTimes[0] = "0";
            maintainTimes[1] = remainingSecond;
            maintainTimes[2] = "4";
        }else{  //缺省
            maintainTimes[0] = "0";
            maintainTimes[1] = "0";
            maintainTimes[2] = "0";
        }

        return maintainTimes;
    }

    /**
     * 过期时间格式化
     * @param padEntity
     * @return
     */
    public long[] timeExpiredCompute(PadEntity padEntity){
        long[] times = new long[3];
        if(padEntity == null){
            times[0] = 0L;
            times[1] = 0L;
            times[2] = 0L;
            return times;
        }

        long[] ts = DateUtil.formatDateTime(Long.parseLong(padEntity.getLeftTimeInMilliSecond()));
        long remainingDay= ts[0];
        long remainingHour = ts[1];
        long remainingMinute= ts[2];
        long remainingSecond= ts[3];

        if(remainingDay > 0){  //显示天时间精确
            times[0] = remainingDay;
            times[1] = remainingHour;
            times[2] = 1;
        }else if(remainingHour > 0){  //显示小时时间精确
            times[0] = remainingHour;
            times[1] = remainingMinute;
            times[2] = 2;
        }else if(remainingMinute > 0){  //显示分钟时间精确
            times[0] = remainingMinute;
            times[1] = remainingSecond;
            times[2] = 3;
        }else if(remainingSecond > 0){  //天\小时\分钟都为0，显示秒时间
            times[0] = 0;
            times[1] = remainingSecond;
            times[2] = 4;
        }else{  //全都为0的时候， 缺省
            times[0] = 0;
            times[1] = 0;
            times[2] = 0;
        }

        return times;
    }


    /**
     * 获取机房编码的前缀
     * @param padEntity
     * @return
     */
    public String getIdcData(PadEntity padEntity){
        String idcData = "";
        if(!StringUtil.isEmpty(padEntity.getIdcCode())){
            String[] idcs = padEntity.getIdcCode().split("_");
            idcData = idcs[0];
        }

        return idcData;
    }

    public void setDeviceStatusListener(DeviceStatusListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_renewal) {
            // isFastClick runs first and records the tap time even when mPad is null.
            if(!isFastClick() && mPad != null){
                if(mListener != null){
                    mListener.onRenewal(mPad);
                }
            }
        } else if (id == R.id.imv_arrow) {
            if(mPad != null){
                // The flag is flipped before the arrow and panel animate, because startAnimation
                // and toggle both read the new value to choose their direction.
                mPad.setExpansion(!mPad.isExpansion());
                //重置右侧箭头的方向
                startAnimation(mArrowRotaImv);
                toggle();
            }
        } else if (id == R.id.tv_pad_list_ok) {
            // The OK button can only act while the layer is showing; the pad state is then read
            // again from mPad instead of reusing what setLayer decided.
            if (mLayerStatusLayout.getVisibility() != VISIBLE) return;
            if (mPad != null) {
                String isTooLate = mPad.getIsTooLate();
                String padMaintainStatus = mPad.getMaintainStatus();
                if ("1".equals(isTooLate)) {    //已到期,待续费
                    if ("2".equals(mPad.getPadGrantStatus())) {   //授权中
                        //授权中的不在显示该蒙层
                    } else {
                        if (listener != null) {
                            listener.deviceOnClick(mPad, mPad.getPadCode(), 3);
                        }
                    }
                } else if ("1".equals(padMaintainStatus)) { //停机维护中
                    showMaintainDialog(getContext(), mPad);
                }
            }
        }
    }

    private long lastClickTime;
    private final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * True when less than 500 ms have passed since the previous call. The time is recorded on
     * every call, so steady taps 400 ms apart all count as fast. Example: calls at 1000, 1400 and
     * 2000 ms give false, true, false; the first call compares against 0 and is never fast.
     */
    public boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if((curClickTime-lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    private boolean isExpansion = false;


    /**
     * The interface callbacks from here to onRequestFail have empty bodies, so the events they
     * report leave the card unchanged.
     */
    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onError(int errorCode, String erroMsg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onPadSize(int x, int y) {

    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    /**
     * The view is made visible before the animation starts so its growth from height 0 to mHeight
     * can be seen; the listener is told isOpen true at the end, and only if isListener is set.
     */
    public void openAnim(View view, final boolean isListener) {
        ValueAnimator animator=createDropAnimator(view,0,mHeight);
        view.setVisibility(View.VISIBLE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mListener != null&&isListener) {
                    mListener.onOperatorLayoutExpansion(mPad, PadDataListFragmentLayout.this, true, position);
                }
            }
        });
        animator.start();
    }

    /**
     * Shrinks from the view's current height, so an open animation cut short collapses from
     * wherever it stopped; the view becomes GONE only once the animation ends.
     */
    public void closeAnimate(final View view, final boolean isListener) {
        ValueAnimator animator=createDropAnimator(view,view.getHeight(),0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                if (isListener&&mListener != null) {
                    mListener.onOperatorLayoutExpansion(mPad, PadDataListFragmentLayout.this, false, position);
                }
            }
        });
        animator.start();
    }

    /**
     * Collapses without any listener callback: the arrow is always turned back and the flag is
     * cleared at once rather than at the end. The panel stays VISIBLE with height 0 instead of
     * becoming GONE.
     */
    public void closeAnimate() {
        if (mPad==null) {
            return;
        }
        //重置右侧箭头的方向
        startAnimationII(mArrowRotaImv);
        // This local variable is the panel's current height, not the field holding the open
        // height.
        int mHeight = mPadOperatorLayout.getHeight();
        ValueAnimator animator=createDropAnimator(mPadOperatorLayout,mHeight,0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        animator.start();
        mPad.setExpansion(false);
    }

    /**
     * Animates the view's layout height frame by frame over the platform's default ValueAnimator
     * duration, writing each value back through setLayoutParams so the parent lays the view out
     * again.
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {

                int value = (int) animator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    @Override
    public void onReadMaintainCompile() {
        if(listener != null && mPad != null){
            listener.deviceOnClick(mPad, mPad.getPadCode(), 6);
        }
    }

    //Pad列表对应的列表业务接口
    public interface OnPadDataListener{
        //Pad的展开和关闭事件
        void onOperatorLayoutExpansion(PadEntity padEntity, PadDataListFragmentLayout view, boolean isOpen, int position);
        //Pad的续费事件
        void onRenewal(PadEntity padEntity);
    }
    /**
     * Replaces any earlier listener; pass null to stop the expansion and renewal callbacks.
     */
    public void setListener(OnPadDataListener listener){
        this.mListener = listener;
    }

    /**
     * Follows the flag the caller has already flipped: true opens the panel, false closes it, both
     * reporting to the listener.
     */
    public void toggle() {
        if(mPad==null){
            return;
        }
        if (mPad.isExpansion()) {
            openAnim(mPadOperatorLayout,true);
        } else {
            closeAnimate(mPadOperatorLayout,true);
        }
    }


    /**
     * Rotates the arrow to 180 degrees when the flag is set and back to 0 when it is cleared.
     * Fill-after keeps the final angle, since the animation does not change the view's rotation
     * property. mPad must be non-null; the arrow click checks this before calling.
     */
    public void startAnimation(View arrow) {
        if(arrow==null){
            return;
        }
        if (!mPad.isExpansion()) {
            animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation  = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        arrow.startAnimation(animation);
    }

    /**
     * Always rotates from 180 back to 0, whatever the current flag, matching the forced collapse
     * in closeAnimate.
     */
    public void startAnimationII(View arrow) {
        if(arrow==null){
            return;
        }
        animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        arrow.startAnimation(animation);
    }

    /**
     * Holds the open maintenance dialog; each new one first dismisses the previous, so only one is
     * open from this card at a time.
     */
    private CommonDialog dialog;
    /**
     * Shows the cached notice content for the pad's maintenance task, or the default maintenance
     * text when the pad is null or no cached task matches; taskId stays empty in those cases.
     */
    public void showMaintainDialog(Context context, PadEntity padEntity){
        String jsons = context.getResources().getString(R.string.maintain_def_des);
        String taskId = "";
        if(padEntity == null){
            jsons = context.getResources().getString(R.string.maintain_def_des);
        }else{
            // the pad's task among the cached maintenance notices (as DeviceMaintainPreStatus looks it up)
            PadMaintainInfoVosEntity padMaintain = PadDataManager.getInstance().searchPadMaintain(padEntity.getPadMaintainTaskId());
            if(padMaintain != null){
                jsons = padMaintain.getContent();
                taskId = padMaintain.getPadMaintainTaskId();
            }else{
                jsons = context.getResources().getString(R.string.maintain_def_des);

            }
        }
        // Exceptions from dismiss are caught and ignored, so a dialog that is already gone does
        // not stop the new one from opening.
        if(dialog != null){
            try {
                dialog.dismiss();
            }catch (Exception e){

            }

        }
        // Copied into a local that is never reassigned, because the anonymous click listener below
        // can only capture effectively final variables.
        String tasId = taskId;
        dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_pre_maintain)
                .setBottom()
                .setCancelable(true)
                .setFullWidth()
                .setOnClick(R.id.tv_confirm, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dialog != null){
                            try {
                                dialog.dismiss();
                            }catch (Exception e){

                            }

                        }
                        // Before reading the log, the confirm button stores false under
                        // "app_restart_open_key" in the shared cache.
                        SPCacheManager.getInstance().putBoolean("app_restart_open_key", false);
                        // The presenter reports back through this view's PreMaintainView methods;
                        // readMaintainLog with the task id is what leads to onReadMaintainCompile.
                        PreMaintainPresenterImp preMaintainPresenterImp = new PreMaintainPresenterImp(PadDataListFragmentLayout.this);
                        preMaintainPresenterImp.readMaintainLog(getContext(), tasId);
                    }
                }).show();

        // An empty pad code replaces whatever content was found with the default text.
        jsons = StringUtil.isEmpty(padEntity.getPadCode()) ? context.getResources().getString(R.string.maintain_def_des) : jsons;
        // Looked up after show(), from the layout the builder inflated; RichText then renders the
        // possibly rich-formatted content into it.
        TextView contentTv = (TextView) dialog.getView(R.id.tv_maintain_des);
        RichText.from(jsons)
                .bind(contentTv)
                .done(new Callback() {
                    @Override
                    public void done(boolean imageLoadsSync) {

                    }
                })
                .into(contentTv);
    }
}
