/*
 * A list-row view that shows one pad from a DeviceBean.PadListBean: name with a bracketed prefix,
 * remaining time, VIP icon, authorization, maintenance and fault tags, a warning overlay, and an
 * operator panel that slides open and shut. onFinishInflate binds the child views and click
 * handlers, then posts a runnable that sizes the overlay and the panel's open height.
 * setPadDataShow stores the bean and fills the texts, then showRenewal sets the tags, calls
 * setLayer for the overlay and collapses the panel. Clicks go through onClick, and the bean's
 * expansion flag is the shared state that the arrow rotation and toggle both read.
 */
package com.brivitor.global.widget;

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
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.global.R;
import com.brivitor.global.device.DeviceDataManager;
import com.brivitor.global.device.DeviceStatusManager;
import com.brivitor.global.device.status.DeviceStatusListener;
import com.brivitor.global.helper.GrantStatusHelper;
import com.brivitor.global.presenter.PreMaintainPresenterImp;
import com.brivitor.global.view.PreMaintainView;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;

import java.util.List;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.bean.PadMaintainInfoVosBean;
import brivitor.netlibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.DateUtil;

public class PadDataListFragmentLayout extends FrameLayout implements View.OnClickListener, HiddenAnimUtils.OnHiddenAnimListener,
        PreMaintainView, PadLayout.onPadParentListener {

    private String TAG = "PadDataListFragmentLayout";
    ImageView mVIPImv;
    TextView nickNameTv;
    TextView timeTv;
    TextView mAuthorizationTvTag;
    TextView mFaulitTvTag;
    TextView mMaintainTvTag;
    private ViewGroup mLayerStatusLayout;
    private TextView mWarnTv;
    private TextView mOkTv;
    /**
     * Bean currently shown; null until setPadDataShow runs, and most handlers return early while
     * it is null.
     */
    private DeviceBean.PadListBean mPad;
    private TextView mRenwalTv;
    /**
     * Holds the last arrow rotation; each call to startAnimation or startAnimationII replaces it.
     */
    private RotateAnimation animation;
    private ImageView mArrowRotaImv;
    /**
     * Optional owner callback; every use checks it for null first.
     */
    private OnPadDataListener mListener;
    private ViewGroup mPadOperatorLayout;
    public void setListener(OnPadDataListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Registers this view as its onPadParentListener in onFinishInflate; the callbacks it can
     * invoke here (onOpen, onClose, onPadSize) have empty bodies.
     */
    PadLayout mPadParentlayout;

    /**
     * Receives deviceOnClick with code 3 from the overlay OK button and code 6 from
     * onReadMaintainCompile.
     */
    DeviceStatusListener listener;
    /**
     * Passed back unchanged in onOperatorLayoutExpansion so the owner knows which row changed.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Written on every isFastClick call, including calls that report a fast click.
     */
    private long lastClickTime;

    /**
     * Kept so that opening a new maintenance dialog, or confirming one, can dismiss the current
     * one first.
     */
    private CommonDialog dialog;

    /**
     * Pixels per dp, used only to turn the 113dp minimum panel height into pixels.
     */
    private float mDensity;


    /**
     * Target pixel height for openAnim. It stays 1 until the posted runnable in onFinishInflate
     * replaces it, so an open before that runs grows the panel to only 1px.
     */
    private int mHeight = 1;

    public PadDataListFragmentLayout(@NonNull Context context) {
        this(context,null);
    }

    public PadDataListFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PadDataListFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * PreMaintainView loading hooks; the presenter may call them, but this view does nothing in
     * response.
     */
    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {

    }

    /**
     * PadLayout parent callbacks; no action is taken for open, close or size changes.
     */
    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onPadSize(int width, int height) {

    }

    /**
     * Owner callbacks. onOperatorLayoutExpansion fires only at the end of openAnim or
     * closeAnimate(View, boolean) when isListener is true; the no-argument closeAnimate never
     * fires it.
     */
    public interface OnPadDataListener {
        void onRenewal(DeviceBean.PadListBean bean);

        void onOperatorLayoutExpansion(DeviceBean.PadListBean bean, PadDataListFragmentLayout clickView, boolean isShow, int position);
    }

    /**
     * Picks the direction from the expansion flag, which onClick has already flipped: a collapsed
     * pad turns the arrow 180 to 0 degrees, an expanded pad turns it 0 to 180, both about the
     * arrow's centre.
     */
    public void startAnimation(View view) {
        if (view == null)
            return;
        if (!mPad.isExpansion()) {
            animation = new RotateAnimation(180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        // Fill-after holds the arrow at its end angle; without it the arrow would snap back to its
        // drawable orientation when the animation ends.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Always turns 180 to 0 degrees, the same rotation startAnimation uses for a collapsed pad,
     * whatever the flag says; used when the row is forced closed.
     */
    public void startAnimationII(View view) {
        if (view == null)
            return;

        animation = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Runs after onClick has flipped the flag, so true means open now. Both paths pass isListener
     * true, so the owner is told when the animation ends.
     */
    public void toggle() {
        if (mPad == null) {
            return;
        }
        if (mPad.isExpansion()) {
            openAnim(mPadOperatorLayout, true);
        } else {
            closeAnimate(mPadOperatorLayout, true);
        }
    }

    public void openAnim(View view, boolean isListener) {
        // The view must be visible before the height animation starts, otherwise the growing
        // height would not be drawn.
        view.setVisibility(View.VISIBLE);
        // Grows from 0 to mHeight. For example, with a row height of 200px at density 3, 1.3 times
        // 200 gives 260, which is below the 339px minimum (113 × 3 + 0.5 truncated), so the panel
        // opens to 339px.
        ValueAnimator mValueAnimator = createDropAnimator(view, 0, mHeight);
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mListener != null && isListener)
                    mListener.onOperatorLayoutExpansion(mPad, PadDataListFragmentLayout.this, true, position);
            }
        });

        mValueAnimator.start();
    }

    public void closeAnimate(View view, boolean isListener) {
        // Shrinks from the current laid-out height, so a panel that is already closed animates
        // from 0 to 0.
        ValueAnimator mValueAnimator = createDropAnimator(view, view.getHeight(), 0);
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is applied only after the shrink finishes, so the collapse stays visible on
                // screen.
                view.setVisibility(View.GONE);
                if (isListener && mListener != null)
                    mListener.onOperatorLayoutExpansion(mPad, PadDataListFragmentLayout.this, false, position);
            }
        });
        mValueAnimator.start();
    }

    /**
     * Collapses without notifying the owner: it resets the arrow, animates the panel height to 0
     * and clears the expansion flag. Unlike the two-argument version, it leaves visibility as it
     * is. It runs each time showRenewal completes, so a newly bound bean always starts closed.
     */
    public void closeAnimate() {
        if (mPad != null) {
            startAnimationII(mArrowRotaImv);
            int heigth = mPadOperatorLayout.getHeight();

            ValueAnimator mValueAnimator = createDropAnimator(mPadOperatorLayout, heigth, 0);
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });

            mValueAnimator.start();
            mPad.setExpansion(false);
        }
    }


    /**
     * Builds an unstarted int animator with no duration set, so ValueAnimator's default duration
     * applies. On each frame it writes the value into the view's layout height; the caller adds
     * end listeners and starts it.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                // Setting the params again requests a new layout; changing the height field alone
                // would not resize the view.
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id. The overlay also routes its clicks here but matches no branch, so
        // taps on it are absorbed without reaching the row beneath.
        int id = view.getId();
        if (id == R.id.tv_renewal) {
            // Renewal taps less than 500 ms after the previous check are dropped.
            if (!isFastClick() && mPad != null) {
                if (mListener != null) {
                    mListener.onRenewal(mPad);
                }
            }
        } else if (id == R.id.imv_arrow) {
            if (mPad == null) {
                return;
            }
            // The flag is flipped first because startAnimation and toggle both read it to choose
            // their direction.
            mPad.setExpansion(!mPad.isExpansion());
            startAnimation(mArrowRotaImv);
            toggle();
        } else if (id == R.id.tv_pad_list_ok) {
            // Acts only while the overlay is shown and repeats setLayer's checks, so the button
            // does what the visible message offers. When isTooLate is "1" and the grant status is
            // "2", nothing happens.
            if (mLayerStatusLayout.getVisibility() == View.VISIBLE && mPad != null) {
                String isTooLate = mPad.getIsTooLate();
                String maintainStatus = mPad.getMaintainStatus();
                if ("1".equals(isTooLate)) {
                    if (!"2".equals(mPad.getPadGrantStatus())) {
                        if (listener != null) {
                            listener.deviceOnClick(mPad.getPadCode(), 3);
                        }
                        return;
                    }

                } else if ("1".equals(maintainStatus)) {
                    showMaintainDialog(getContext(), mPad);
                }
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    public void setPadDataShow(DeviceBean.PadListBean padBean) {
        mPad = padBean;
        if (mPad == null) {
            return;
        }

        if (StringUtil.isEmpty(padBean.getPadCode())) {
            return;
        }
        //如果名称位空或者错误显示，将编码显示
        String nicknameStr = padBean.getPadName();
        if (StringUtil.isEmpty(nicknameStr)) {
            nicknameStr = padBean.getPadCode();
        }

        String idcData = getIdcData(padBean);

        // An empty idc code still adds brackets, giving "P1 []".
        nicknameStr = nicknameStr + " [" + idcData + "]";
        nickNameTv.setText(nicknameStr);
        //显示VIP 1 标识VIP，否则都是免费
        if ("1".equals(padBean.getPadGrade())) {
            // Grade "1" selects the VIP icon; any other value, including null, selects the free
            // icon.
            mVIPImv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_vip));
        } else {
            mVIPImv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_free_vip));
        }

        showRenewal(padBean);
    }

    /**
     * 显示剩余时间及状态标签
     *
     * @param padBean
     */
    private void showRenewal(DeviceBean.PadListBean padBean) {
        // A missing left-time value skips the tags, the overlay and the collapse, so they keep
        // their earlier state.
        if (padBean == null || padBean.getLeftTimeInMilliSecond() == null) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        // Long.parseLong throws NumberFormatException on a non-numeric value. Elements 0 to 3 of
        // the result are paired below with the day, hour, minute and second labels.
        long time[] = DateUtil.formatDateTime(Long.parseLong(padBean.getLeftTimeInMilliSecond()));
        /**
         * 显示剩余时间
         */
        String timeData = getContext().getResources().getString(R.string.time_remaining);
        // Only the two largest non-zero units are shown. For example {2,5,…} shows 2 days and 5
        // hours; {0,0,7,9} shows 7 minutes and 9 seconds.
        if (time[0] > 0) {
            timeData += time[0] + getResources().getString(R.string.day_new) + time[1] + getResources().getString(R.string.hours_new);
        } else {
            if (time[1] > 0) {
                timeData += time[1] + getResources().getString(R.string.hours_new) + time[2] + getResources().getString(R.string.minute_new);
            } else {
                timeData += time[2] + getResources().getString(R.string.minute_new) + time[3] + getResources().getString(R.string.second_new);
            }
        }
        timeTv.setText(timeData);


        /**
         * 是否是授权或者被授权
         */
        GrantStatusHelper.setGrantStatus(getContext(), padBean, mAuthorizationTvTag);
        // result[0] decides whether the tag is shown; result[1] chooses between the authorization
        // and be-authorization label and background.
        boolean result[] = DeviceStatusManager.isAuthorization(padBean);
        if (result[0]) {
            mAuthorizationTvTag.setVisibility(View.VISIBLE);
            if (result[1]) {
                mAuthorizationTvTag.setText(getContext().getResources().getString(R.string.pad_list_tag_authorization));
                mAuthorizationTvTag.setBackground(getResources().getDrawable(R.drawable.bg_authorization_tag_shape));
            } else {
                mAuthorizationTvTag.setText(getContext().getResources().getString(R.string.pad_list_tag_be_authorization));
                mAuthorizationTvTag.setBackground(getResources().getDrawable(R.drawable.bg_be_authorization_tag_shape));
            }
        } else {
            mAuthorizationTvTag.setVisibility(View.GONE);
        }

        // 是否是维护
        boolean maintain = DeviceStatusManager.isMaintain(padBean);
        if (maintain) {
            mMaintainTvTag.setVisibility(View.VISIBLE);
            mMaintainTvTag.setText(getContext().getResources().getString(R.string.pad_list_tag_maintain));
            mMaintainTvTag.setBackground(getResources().getDrawable(R.drawable.bg_maintain_tag_shape));
        } else {
            mMaintainTvTag.setVisibility(View.GONE);
        }


        // 是否有故障
        boolean fault = false;
        if (maintain) {//如果维护中，不用判断有没有故障
            mFaulitTvTag.setVisibility(View.GONE);
        } else {
            fault = DeviceStatusManager.isFault(padBean);
            if (fault) {
                mFaulitTvTag.setVisibility(View.VISIBLE);
                mFaulitTvTag.setText(getContext().getResources().getString(R.string.pad_list_tag_fault));
                mFaulitTvTag.setBackground(getResources().getDrawable(R.drawable.bg_fault_tag_shape));
            } else {
                mFaulitTvTag.setVisibility(View.GONE);
            }
        }


        // The overlay is set before the forced collapse, so a reused row shows its new warning and
        // a closed panel together.
        setLayer((padBean));
        closeAnimate();
    }

    @Override
    protected void onFinishInflate() {
        // Each cast assumes the inflated layout contains these ids with these view types; a
        // missing id throws on the setOnClickListener or setVisibility call that follows.
        super.onFinishInflate();
        mVIPImv = (ImageView) findViewById(R.id.imv_vip);
        nickNameTv = (TextView) findViewById(R.id.tv_nickname);
        timeTv = (TextView) findViewById(R.id.tv_pad_time);
        mAuthorizationTvTag = (TextView) findViewById(R.id.tv_tag_authorization);
        mFaulitTvTag = (TextView) findViewById(R.id.tv_fault);
        mMaintainTvTag = (TextView) findViewById(R.id.tv_maintain);
        mRenwalTv = (TextView) findViewById(R.id.tv_renewal);
        mRenwalTv.setOnClickListener(this);
        mArrowRotaImv = (ImageView) findViewById(R.id.imv_arrow);
        mArrowRotaImv.setOnClickListener(this);
        mPadOperatorLayout = (ViewGroup) findViewById(R.id.layout_operator);

        // Starts hidden; openAnim makes it visible before growing it.
        mPadOperatorLayout.setVisibility(GONE);

        mLayerStatusLayout = (ViewGroup) findViewById(R.id.layout_warn_shadow);
        mLayerStatusLayout.setOnClickListener(this);

        mWarnTv = (TextView) findViewById(R.id.tv_pad_list_warn);
        mOkTv = (TextView) findViewById(R.id.tv_pad_list_ok);
        mOkTv.setOnClickListener(this);

        mPadParentlayout = (PadLayout) findViewById(R.id.layout_pad_parent);
        mPadParentlayout.setListener(this);
        // Posted so it runs after the first layout, when getHeight returns the measured row
        // height. The overlay is stretched to cover the whole row, and the panel's open height is
        // set to 1.3 times that height, with a floor of 113dp.
        post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = (LayoutParams) mLayerStatusLayout.getLayoutParams();
                params.height = getHeight();
                mLayerStatusLayout.setLayoutParams(params);
                LoggUtils.i(TAG, "重新设置的蒙层大小：" + getHeight());
                mHeight = (int) (getHeight()*1.3);
                // 展开高度不小于113dp
                if(mHeight < (int) (113 * mDensity + 0.5)){
                    mHeight = (int) (113 * mDensity + 0.5);
                }
            }
        });
    }

    @Override
    public void onReadMaintainCompile() {
        if (listener != null && mPad != null) {
            listener.deviceOnClick(mPad.getPadCode(), 6);
        }
    }

    /**
     * 设置蒙层
     *
     * @param bean
     */
    @SuppressLint("StringFormatMatches")
    public void setLayer(DeviceBean.PadListBean bean) {
        // An isTooLate value of "1" takes priority over maintenance: grant status "2" hides the
        // overlay, and any other status shows the expiry text. Otherwise the overlay is shown only
        // when pre-maintenance is needed and maintainStatus is "1". When desc stays empty, the
        // warning text view keeps its previous text.
        String desc = "";
        boolean preMaintain = (bean.isNeedMaintainPre() ? true : false);
        String isTooLate = bean.getIsTooLate();//0 是否包月已经过期。
        String maintainStatus = bean.getMaintainStatus();//0 是否到预约时间

        LoggUtils.i(TAG, "当前设备状态：" + isTooLate + "   " + maintainStatus);

        if ("1".equals(isTooLate)) {//包年、包月时间到了
            if (!"2".equals(bean.getPadGrantStatus())) {
                mLayerStatusLayout.setVisibility(View.VISIBLE);
                mOkTv.setText(getResources().getString(R.string.pad_list_warn_ok));
                // Gets {first value, second value, unit code}. For example, 0 days, 3 hours and 20
                // minutes gives {3,20,2}, so the hour template is filled with 3 and 20.
                long[] times = timeExpiredCompute(bean);
                long pos = times[2];
                if (1 == pos) {
                    desc = String.format(getContext().getResources().getString(R.string.pad_list_expired_tip_day), times[0], times[1]);
                } else if (2 == pos) {
                    desc = String.format(getContext().getResources().getString(R.string.pad_list_expired_tip_hour), times[0], times[1]);
                } else if (3 == pos) {
                    desc = String.format(getContext().getResources().getString(R.string.pad_list_expired_tip_minute), times[0], times[1]);
                } else if (4 == pos) {
                    // Code 4 fills only one slot, with the seconds value from times[1].
                    desc = String.format(getContext().getResources().getString(R.string.pad_list_expired_tip_second), times[1]);
                } else if (0 == pos) {
                    // Code 0 means every unit is zero, so a fixed text is used with no numbers.
                    desc = getContext().getResources().getString(R.string.switch_cloud_will_be_expire);
                }
            } else {
                mLayerStatusLayout.setVisibility(View.GONE);
            }
        } else {
            if (preMaintain) {
                if ("1".equals(maintainStatus)) {
                    mLayerStatusLayout.setVisibility(View.VISIBLE);
                    mOkTv.setText(getResources().getString(R.string.look_maintain_des));
                    // Returns strings rather than numbers. Codes "4" and "0" both fall through to
                    // the default maintenance description.
                    String[] times = timeMaintainCompute(bean);
                    String str = times[2];
                    if ("1".equals(str)) {
                        desc = String.format(getContext().getResources().getString(R.string.pre_maintain_tip_day), times[0], times[1]);
                    } else if ("2".equals(str)) {
                        desc = String.format(getContext().getResources().getString(R.string.pre_maintain_tip_hour), times[0], times[1]);
                    } else if ("3".equals(str)) {
                        desc = String.format(getContext().getResources().getString(R.string.pre_maintain_tip_minute), times[0], times[1]);
                    } else if ("4".equals(str)) {
                        desc = getContext().getResources().getString(R.string.maintain_def_des);
                    } else {
                        desc = getContext().getResources().getString(R.string.maintain_def_des);
                    }
                } else {
                    mLayerStatusLayout.setVisibility(View.GONE);
                }
            } else {
                mLayerStatusLayout.setVisibility(View.GONE);
            }
        }
        if (!StringUtil.isEmpty(desc)) {
            // The formatted text is parsed as HTML, so markup in the string resources is rendered
            // rather than shown as plain text.
            mWarnTv.setText(Html.fromHtml(desc));
        }

        LoggUtils.i(TAG, "当前蒙层：" + mLayerStatusLayout.getVisibility() + "   " + bean.getPadName());
    }


    /**
     * Reads the text from the copy that DeviceDataManager finds by pad code, not from the passed
     * bean. The first maintenance-info entry supplies the content and task id; otherwise the
     * default description and an empty task id are used.
     */
    public void showMaintainDialog(Context context, DeviceBean.PadListBean bean) {
        String des = context.getResources().getString(R.string.maintain_def_des);
        String ptId = "";
        DeviceBean.PadListBean padBeanData;
        if (bean == null) {
            des = context.getResources().getString(R.string.maintain_def_des);
        } else {
            padBeanData = DeviceDataManager.searchPad(bean.getPadCode());
            if (padBeanData == null) {
                des = context.getResources().getString(R.string.maintain_def_des);
            } else {
                List<PadMaintainInfoVosBean> padMaintainInfoVosBeans = padBeanData.getPadMaintainInfoVosBeans();
                if (padMaintainInfoVosBeans != null && padMaintainInfoVosBeans.size() > 0) {
                    des = padMaintainInfoVosBeans.get(0).getContent();
                    ptId = padMaintainInfoVosBeans.get(0).getPadMaintainTaskId();
                } else {
                    des = context.getResources().getString(R.string.maintain_def_des);
                }
            }
        }

        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }

        // The anonymous listener can capture only effectively final locals, and ptId is reassigned
        // above, so it is copied here.
        String finalTasId = ptId;
        dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_pre_maintain)
                .setBottom()
                .setCancelable(true)
                .setFullWidth()
                .setOnClick(R.id.tv_confirm, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                        // The "app_restart_open_key" preference is written as false before the
                        // presenter is asked to read the maintenance log for the captured task id.
                        SPCacheManager.getInstance().putBoolean("app_restart_open_key", false);
                        new PreMaintainPresenterImp(PadDataListFragmentLayout.this).readMaintainLog(finalTasId);
                    }
                })
                .show();
        // An empty pad code replaces any looked-up content with the default description, after the
        // dialog is already showing.
        if (StringUtil.isEmpty(bean.getPadCode())) {
            des = context.getResources().getString(R.string.maintain_def_des);
        }

        // RichText renders des into the dialog's text view, so formatted content from the
        // maintenance entry is displayed with its formatting; the completion callback does
        // nothing.
        TextView desTV = (TextView) dialog.getView(R.id.tv_maintain_des);
        RichText.from(des)
                .bind(desTV)
                .done(new Callback() {
                    @Override
                    public void done(boolean imageLoadDone) {
                    }
                }).into(desTV);
    }


    /**
     * @return 机房编码前缀，没有时为空串
     */
    public String getIdcData(DeviceBean.PadListBean bean) {
        // Returns the part before the first underscore, the whole code when there is no
        // underscore, and "" when the code is empty. For example, "X1_02" gives "X1".
        String idcStr = "";
        if (!StringUtil.isEmpty(bean.getIdcCode())) {
            String[] idcStrs = bean.getIdcCode().split("_");
            idcStr = idcStrs[0];
        }
        return idcStr;
    }


    /**
     * @return 时间和单位是返回数组，0的话，没有时间
     */
    public long[] timeExpiredCompute(DeviceBean.PadListBean padBean) {
        // Returns {first value, second value, unit code}: 1 for days and hours, 2 for hours and
        // minutes, 3 for minutes and seconds, 4 for seconds only (in slot 1), and 0 when nothing
        // is left or the bean is null. For example, 1 day and 4 hours gives {1,4,1}.
        long[] strs = new long[3];
        if (padBean == null) {
            strs[0] = 0;
            strs[1] = 0;
            strs[2] = 0;
            return strs;
        }
        String leftTime = padBean.getLeftTimeInMilliSecond();
        long time[] = DateUtil.formatDateTime(Long.parseLong(leftTime));
        if (time[0] > 0) {
            strs[0] = time[0];
            strs[1] = time[1];
            strs[2] = 1;
        } else if (time[1] > 0) {
            strs[0] = time[1];
            strs[1] = time[2];
            strs[2] = 2;
        } else if (time[2] > 0) {
            strs[0] = time[2];
            strs[1] = time[3];
            strs[2] = 3;
        } else if (time[3] > 0) {
            strs[0] = 0;
            strs[1] = time[3];
            strs[2] = 4;
        } else {
            strs[0] = 0;
            strs[1] = 0;
            strs[2] = 0;
        }
        return strs;
    }

    /**
     * @return 时间和单位是返回数组
     */
    public String[] timeMaintainCompute(DeviceBean.PadListBean padBean) {
        // Compares the string fields to "0" with equals, so a null field counts as non-zero and
        // selects that unit. When day, hour and minute are all "0", a second of "0" gives code "4"
        // and any other second gives code "0".
        String[] strs = new String[3];
        if (padBean == null) {
            strs[0] = "0";
            strs[1] = "0";
            strs[2] = "0";
            return strs;
        }
        String day = padBean.getMaintainDay();
        String hour = padBean.getMaintainHour();
        String minute = padBean.getMaintainMinute();
        String second = padBean.getMaintainSecond();

        if (!"0".equals(day)) {
            strs[0] = day;
            strs[1] = hour;
            strs[2] = "1";
        } else if (!"0".equals(hour)) {
            strs[0] = hour;
            strs[1] = minute;
            strs[2] = "2";
        } else if (!"0".equals(minute)) {
            strs[0] = minute;
            strs[1] = second;
            strs[2] = "3";
        } else if ("0".equals(second)) {
            strs[0] = "0";
            strs[1] = second;
            strs[2] = "4";
        } else {
            strs[0] = "0";
            strs[1] = "0";
            strs[2] = "0";
        }
        return strs;
    }


    /**
     * Stores the listener that receives deviceOnClick codes 3 and 6.
     */
    public void setDeviceStatusListener(DeviceStatusListener listener) {
        this.listener = listener;
    }

    /**
     * 两次点击按钮之间的点击间隔不能少于500毫秒
     */
    private final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Returns true when less than 500 ms has passed since the previous call. lastClickTime is
     * updated either way, so taps at 1000, 1300 and 1600 ms are all rejected after the first. The
     * first call compares against 0 and so returns false.
     */
    public boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean isFastClick = (curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return isFastClick;
    }

    private boolean isExpireModel = false;

    private boolean isExpansion = false;
}
