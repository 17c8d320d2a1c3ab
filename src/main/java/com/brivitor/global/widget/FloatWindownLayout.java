/*
 * Sizes a floating playback window from two saved preferences, a scale level from 1 to 3 and a
 * horizontal flag, and pushes that size onto the app's floating window after each layout pass. A
 * tap on the window slides an operator overlay in or out with short alpha animations, and a
 * countdown hides it again. Buttons on that overlay only act once the show animation has ended;
 * before that, a tap just toggles the overlay. Rotate and scale taps write the preferences and
 * request a layout, so onMeasure, which rereads them, is what applies the change. Actions and a
 * play-failure tip are reported through OnFloatWinListener.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lzf.easyfloat.EasyFloat;
import com.brivitor.global.R;
import com.brivitor.global.timer.FloatLayerTimer;
import com.zopim.android.sdk.anim.AnimationListenerAdapter;

import brivitor.netlibrary.cache.SpCache;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.UIUtils;

public class FloatWindownLayout extends FrameLayout implements View.OnClickListener, FloatLayerTimer.onFloatLayerTimerListener {
    private String TAG = "float_win_log";
    private View mFloatWin;
    private ViewGroup mPadView, mPadLayout, mFloatOperatorLayout, mBotomOpeLayout;
    private View mLayerBgLayout;
    private AutoFloatOperatorLayout mAutoOperatorLayout, mAutoOperatorVerLayout;

    private ImageView mCloseFloatBtn, mCloseFloatImv, mBackImv, mScreenRorateImv, mSoundImv, mLockImv, mBackVerImv, mScreenRorateVerImv, mScaleImv, mScaleVerImv;
    private OnFloatWinListener listener;
    /**
     * Mute flag flipped by the sound button and saved under "float_win_sound"; onLayout reports it
     * to the listener on every layout pass.
     */
    private boolean mIsSoundSilent = false;
    /**
     * True while the overlay is shown or being shown; show and hide set it at animation start, and
     * toggle reads it to pick the direction.
     */
    private boolean mIsShowLayer = false;
    /**
     * Cached copy of the "float_win_direct" preference; onMeasure reloads it, so a value set here
     * without saving it lasts only until the next measure pass.
     */
    private boolean mIsDirectHorizontal = true;
    private boolean mIsLock = false;
    /**
     * Gate for the overlay buttons: it is true only after a show animation has finished, and any
     * hide makes it false again.
     */
    private boolean isClick = true;
    /**
     * Makes the first onLayout hide the overlay, so the window opens with its controls hidden.
     */
    boolean isFirst = true;
    private ViewGroup mPlayFaillayout;
    private TextView mPlayFailOpeTv;
    private Animation inAnimator, outAnimator;
    /**
     * While true, toggle does nothing, so the overlay cannot cover the failure tip.
     */
    boolean mIsPlayFail = false;
    /**
     * Code from the last palyFail call; the tip's action button reconnects when it equals
     * PLAY_FAIL_UNCONNECT_CODE and goes back otherwise.
     */
    private int PLAY_FAIL_CODE = 0;
    public final static int PLAY_FAIL_UNCONNECT_CODE = 1;
    public final static int PLAY_FAIL_CONTROLLER_CODE = 2;

    /**
     * 点击防抖
     */
    private int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Time of the previous tap, rewritten by every isFastClick call.
     */
    private long lastClickTime;
    /**
     * Id of the previous tap's view, so onClick can tell a repeat on the same view from a tap on
     * another one.
     */
    private int lastClickId;

    /**
     * Built with 3 * 1000 and 1000 and this as listener; its onFinish lands below and hides the
     * overlay, and resetTimer restarts it.
     */
    FloatLayerTimer countDownTimer = new FloatLayerTimer(3 * 1000, 1000, this);
    /**
     * Set by resetTimer and read by onFinish, where it only chooses whether to log.
     */
    private long lastTounchTime;


    public FloatWindownLayout(@NonNull Context context) {
        this(context, null);
    }

    public FloatWindownLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindownLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mCloseFloatBtn = (ImageView) findViewById(R.id.close_btn);
        mCloseFloatBtn.setOnClickListener(this);

        mCloseFloatImv = (ImageView) findViewById(R.id.close_imv);
        mCloseFloatImv.setOnClickListener(this);

        mBackImv = (ImageView) findViewById(R.id.layout_back);
        mBackImv.setOnClickListener(this);

        mSoundImv = (ImageView) findViewById(R.id.sound_imv);
        mSoundImv.setOnClickListener(this);

        mFloatOperatorLayout = (ViewGroup) findViewById(R.id.layout_float_operator);

        mLockImv = (ImageView) findViewById(R.id.lock_imv);
        mLockImv.setOnClickListener(this);

        setOnClickListener(this);

        mPadLayout = (ViewGroup) findViewById(R.id.layout_pad);

        mPadView = (ViewGroup) findViewById(R.id.playview);

        mScreenRorateImv = (ImageView) findViewById(R.id.rorate_screen_imv);
        mScreenRorateImv.setOnClickListener(this);

        mScaleImv = (ImageView) findViewById(R.id.scale_btn);
        mScaleImv.setOnClickListener(this);

        mAutoOperatorLayout = (AutoFloatOperatorLayout) findViewById(R.id.layout_operator);
        mLayerBgLayout = findViewById(R.id.bg_layer_operator);

        mAutoOperatorVerLayout = (AutoFloatOperatorLayout) findViewById(R.id.layout_operator_vertical);

        mBackVerImv = (ImageView) findViewById(R.id.layout_back_ver);
        mBackVerImv.setOnClickListener(this);

        mScaleVerImv = (ImageView) findViewById(R.id.scale_btn_ver);
        mScaleVerImv.setOnClickListener(this);

        mScreenRorateVerImv = (ImageView) findViewById(R.id.rorate_screen_imv_ver);
        mScreenRorateVerImv.setOnClickListener(this);

        /**
         * 掉线提示界面
         */
        mPlayFaillayout = (ViewGroup) findViewById(R.id.float_tip_layout);

        mBotomOpeLayout = (ViewGroup) findViewById(R.id.bottom_operator_layout);

        mPlayFailOpeTv = (TextView) findViewById(R.id.tv_play_fail_ope);
        mPlayFailOpeTv.setOnClickListener(this);

        // Shows the icon for the saved level before any scale button is tapped.
        int scaleLevel = getScaleLevel();
        setScaleImg(scaleLevel);

    }

    public int getScaleLevel() {
        // A missing preference reads as 2, the middle size; level 1 is the smallest.
        int scaleLevel = SpCache.getInstance(getContext().getApplicationContext()).get("float_win_scale", 2);//从1到3，1最小
        return scaleLevel;
    }

    /**
     * Updates the horizontal and vertical scale buttons together, so the icon stays right after a
     * rotate.
     */
    public void setScaleImg(int scaleLevel) {

        if (scaleLevel == 3) {
            mScaleImv.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_3));
            mScaleVerImv.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_3));
        } else if (scaleLevel == 2) {
            mScaleImv.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_2));
            mScaleVerImv.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_2));
        } else if (scaleLevel == 1) {
            mScaleImv.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_1));
            mScaleVerImv.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_1));
        } else {
            mScaleImv.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_2));
            mScaleVerImv.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_3));
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /**
         *  实现动态变大变小
         */
        int scaleLevel = SpCache.getInstance(getContext().getApplicationContext()).get("float_win_scale", 2);//从1到3，1最小
        float percent = 1.0f;
        if (scaleLevel == 1) {
            percent = 0.5f;
        } else if (scaleLevel == 2) {
            percent = 0.75f;
        } else if (scaleLevel == 3) {
            percent = 1.0f;
        }

        /**
         * 设置一下底部按钮距离
         */
        resetBottomIcon(scaleLevel);


        int reWidth = (int) (UIUtils.getScreenWidth(getContext()) * percent);
        /**
         * 实现横竖屏
         */
        mIsDirectHorizontal = SpCache.getInstance(getContext().getApplicationContext()).get("float_win_direct", true);

        LoggUtils.i(TAG, "横竖屏：" + mIsDirectHorizontal);
        // Only one operator layout is visible at a time, and only that one gets the current level.
        if (mIsDirectHorizontal) {
            this.setMeasuredDimension(reWidth, (int) (0.58 * reWidth));
        } else {
            this.setMeasuredDimension((int) (0.58 * reWidth), reWidth);
        }

        /**
         * 实现操作栏显隐
         */
        if (mIsDirectHorizontal) {//横屏
            mAutoOperatorLayout.setVisibility(View.VISIBLE);
            mAutoOperatorLayout.setAutoLevel(scaleLevel, mIsDirectHorizontal);
            mAutoOperatorVerLayout.setVisibility(View.GONE);
        } else {//竖屏
            mAutoOperatorVerLayout.setVisibility(View.VISIBLE);
            mAutoOperatorVerLayout.setAutoLevel(scaleLevel, mIsDirectHorizontal);
            mAutoOperatorLayout.setVisibility(View.GONE);
        }

        /**
         * 掉线提示界面的间距
         */
        resetSpaceFail(scaleLevel, mIsDirectHorizontal);


        // Reported on each measure pass, which can happen several times for one change.
        if (listener != null) {
            listener.onDirect(mIsDirectHorizontal);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        LoggUtils.i(TAG, "设备size:" + mPadLayout.getWidth() + "    " + mPadLayout.getHeight() + "    " + mPadView.getWidth() + "   " + mPadView.getHeight());

        // Only a second tap on the same view within MIN_CLICK_DELAY_TIME is ignored; a tap on
        // another view right after, e.g. a button just brought up by a tap on the window, acts.
        boolean isRepeat = id == lastClickId;
        lastClickId = id;
        // isFastClick stays on the left of the && so it runs on every tap and keeps lastClickTime
        // current, even when the id differs.
        if (isFastClick() && isRepeat) {
            LoggUtils.i(TAG, "点击太快了,忽略");
            return;
        }
        if (id == R.id.close_btn) {//关闭窗口
            // While the buttons are gated, a tap here toggles the overlay instead of closing; the
            // same pattern repeats for the other overlay buttons.
            if (!isClick) {
                toggle();
                return;
            }
            if (listener != null) {
                listener.onFloatWinClose();
            }
        } else if ((id == R.id.layout_back || id == R.id.layout_back_ver)) {//返回
            if (!isClick) {
                toggle();
                return;
            }
            if (listener != null) {
                listener.onFloatWinBack();
            }
        } else if (id == R.id.sound_imv) {//静音
            if (!isClick) {
                toggle();
                return;
            }
            if (listener != null) {
                // Without a listener the mute state, icon and preference stay unchanged.
                mIsSoundSilent = !mIsSoundSilent;
                listener.onFloatSound(mIsSoundSilent);
                if (mIsSoundSilent) {
                    mSoundImv.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_soundoff));
                } else {
                    mSoundImv.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_soundon));
                }

                /**
                 * 存储静音状态,以后打开的时候就还是..
                 */
                SpCache.getInstance(getContext()).put("float_win_sound", mIsSoundSilent);
            }
        } else if (id == R.id.lock_imv) {
            if (!isClick) {
                toggle();
                return;
            }

            // The lock state lives only in memory and comes back unlocked on a new instance.
            mIsLock = !mIsLock;
            lockStatus(mIsLock);
        } else if (id == R.id.rlContent) {
            // A tap on the window body toggles the overlay whether or not the buttons are gated.
            float alpha = mFloatOperatorLayout.getAlpha();
            LoggUtils.i(TAG, "操作栏隐藏或显示：" + mIsShowLayer + "   alph:" + alpha);
            toggle();
        } else if (id == R.id.rorate_screen_imv || id == R.id.rorate_screen_imv_ver) {
            if (!isClick) {
                toggle();
                return;
            }
            // Flip, save, then relayout, in that order; onMeasure reads the saved value, so
            // changing only the field would be undone.
            mIsDirectHorizontal = !mIsDirectHorizontal;
            SpCache.getInstance(getContext().getApplicationContext()).put("float_win_direct", mIsDirectHorizontal);
            setIsDirectVertical(mIsDirectHorizontal);
        } else if (id == R.id.scale_btn || id == R.id.scale_btn_ver) {
            if (!isClick) {
                toggle();
                return;
            }
            int scaleLevel = getScaleLevel();

            // The levels cycle 3 → 2 → 1 → 3; a saved 2 becomes 1, and a value outside 1..3 passes
            // through unchanged.
            if (scaleLevel == 3) {
                scaleLevel = 2;
            } else if (scaleLevel == 2) {
                scaleLevel = 1;
            } else if (scaleLevel == 1) {
                scaleLevel = 3;
            }

            setScaleImg(scaleLevel);

            // scaleXY saves the level; the new size only appears on the following measure pass.
            scaleXY(scaleLevel);
        } else if (id == R.id.tv_play_fail_ope) {
            if (listener != null) {
                // Example: after palyFail(1) this asks to reconnect; after palyFail(2) or any
                // other code it goes back to the app.
                if (PLAY_FAIL_CODE == PLAY_FAIL_UNCONNECT_CODE) {
                    listener.onRestartConnect();
                } else {
                    listener.onFloatWinBack();
                }
                mIsPlayFail = false;
            }
            mPlayFaillayout.setVisibility(View.GONE);
        } else if (id == R.id.close_imv) {
            if (listener != null) {
                listener.onFloatWinClose();
            }
        }
    }

    /**
     * 层级状态
     *
     * @param isShow
     */
    public void layerStatusAnimation(boolean isShow) {
        if (isShow) {
            LoggUtils.i(TAG, "显示");
            show();
        } else {
            LoggUtils.i(TAG, "隐藏");
            hide();
        }
    }

    /**
     * Fades the overlay from its current alpha to 0 over 100 ms and sets it GONE at the end.
     * getAlpha reads the View property, which these view animations don't change, so the start
     * value comes from that property and not from the last animated frame.
     */
    public void hide() {
        outAnimator = null;
        float alpha = mFloatOperatorLayout.getAlpha();//当前的透明度
        LoggUtils.i(TAG, "获取到的透明度：" + alpha);
        // An overlay already at alpha 0 needs no fade.
        if (alpha == 0.0f) {
            return;
        }
        // AlphaAnimation takes values from 0 to 1, so the start is clamped into that range.
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha >= 1) {
            alpha = 1;
        }
        outAnimator = new AlphaAnimation(alpha, 0.0f);
        // AnticipateInterpolator first swings slightly past the start value before moving toward
        // the end value.
        outAnimator.setInterpolator(new AnticipateInterpolator());
        outAnimator.setDuration(100);
        // FillAfter keeps the last frame after the animation ends; without it the overlay would
        // flash back to full alpha before GONE takes effect.
        outAnimator.setFillAfter(true);
        outAnimator.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                // Closes the gate at once, so buttons in a fading overlay fall back to toggling.
                isClick = false;
                /**
                 *  隐藏操作栏在这里
                 */
                mIsShowLayer = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                isClick = false;
                mFloatOperatorLayout.setVisibility(View.GONE);
            }
        });
        LoggUtils.i(TAG, "开始隐藏：" + alpha);
        mFloatOperatorLayout.startAnimation(outAnimator);
    }


    /**
     * Fades the overlay in to alpha 1 over 100 ms. Unlike hide there is no early return, so
     * calling it again restarts the fade.
     */
    public void show() {
        inAnimator = null;
        float alpha = mFloatOperatorLayout.getAlpha();
        LoggUtils.i(TAG, "显示 获取到的透明度：" + alpha);
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha >= 1) {
            alpha = 1;
        }
        inAnimator = new AlphaAnimation(alpha, 1.0f);
        inAnimator.setInterpolator(new AnticipateInterpolator());
        inAnimator.setFillAfter(true);
        inAnimator.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                isClick = false;
                /**
                 * 显示操作栏在这里
                 */
                mIsShowLayer = true;
                // Visibility must be set at start; a GONE view would not show the fade.
                mFloatOperatorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // Opens the button gate only when the overlay is fully shown.
                isClick = true;
            }
        });
        inAnimator.setDuration(100);
        LoggUtils.i(TAG, "开始显示：" + alpha);
        mFloatOperatorLayout.startAnimation(inAnimator);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        LoggUtils.i(TAG, "调用onLayout");

        if (isFirst) {
            layerStatusAnimation(false);
        }

        resetFloatWin();

        //设置静音
        if (listener != null) {
            listener.onFloatSound(mIsSoundSilent);
        }
        isFirst = false;

    }

    /**
     * Copies this view's laid-out width and height into the WindowManager params of the app
     * floating view. When there is no such view it returns before doing anything, including
     * setting the "float_win_set" flag.
     */
    public void resetFloatWin() {
        int w = getWidth();
        int h = getHeight();
        LoggUtils.i("宽高：" + w + "    " + h);

        View view = EasyFloat.getAppFloatView();
        if (view == null) {
            return;
        }

        SpCache.getInstance(getContext().getApplicationContext()).put("float_win_set", true);

        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();

        layoutParams.width = w;
        layoutParams.height = h;
        WindowManager mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        mWindowManager.updateViewLayout(view, layoutParams);

        LoggUtils.i( "设置了aaaa");
    }

    /**
     * Callbacks from the window: close, back to app, mute changes, orientation after each measure,
     * and reconnect from the failure tip.
     */
    public interface OnFloatWinListener {
        void onFloatWinClose();

        void onFloatWinBack();

        void onFloatSound(boolean isMute);

        void onDirect(boolean isHorizontal);

        void onRestartConnect();

    }

    public void setFloatWin(View view) {
        this.mFloatWin = view;
    }

    public void setListener(OnFloatWinListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if (System.currentTimeMillis() - lastTounchTime > 3 * 1000) {
            LoggUtils.i(TAG, "倒计时结束，隐藏:");
        }

        if (mIsShowLayer) {
            hide();
        }

        LoggUtils.i(TAG, "倒计时结束");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LoggUtils.i(TAG, "倒计时：" + millisUntilFinished);
    }

    /**
     * A true argument means horizontal, since it is stored as mIsDirectHorizontal. onMeasure
     * reloads the saved preference, so callers must save the flag first, as the rotate branch
     * does.
     */
    public void setIsDirectVertical(boolean direct) {
        this.mIsDirectHorizontal = direct;
        requestLayout();
    }

    /**
     * 设置缩放level
     *
     * @param scaleLevel
     */

    public void scaleXY(int scaleLevel) {
        mIsDirectHorizontal = SpCache.getInstance(getContext().getApplicationContext()).get("float_win_direct", true);
        SpCache.getInstance(getContext().getApplicationContext()).put("float_win_scale", scaleLevel);
          requestLayout();
    }

    /**
     * 重置倒计时
     */
    public void resetTimer() {
        // cancel before start restarts the countdown from the full 3 seconds instead of keeping an
        // earlier deadline.
        lastTounchTime = System.currentTimeMillis();
        countDownTimer.cancel();
        countDownTimer.start();
        countDownTimer.setListener(this);
    }

    /**
     * 锁定状态
     *
     * @param isLock
     */
    public void lockStatus(boolean isLock) {
        if (isLock) {
            mCloseFloatBtn.setVisibility(GONE);
            mBackImv.setVisibility(GONE);
            mSoundImv.setVisibility(GONE);
            mScreenRorateImv.setVisibility(GONE);
            mScaleImv.setVisibility(GONE);

            mBackVerImv.setVisibility(GONE);
            mScaleVerImv.setVisibility(GONE);
            mScreenRorateVerImv.setVisibility(GONE);

            mLockImv.setImageDrawable(getResources().getDrawable(R.drawable.icon_float_locked));

            mLayerBgLayout.setBackground(getResources().getDrawable(R.drawable.bg_float_win_layer_alpha_2));

        } else {
            mCloseFloatBtn.setVisibility(VISIBLE);
            mBackImv.setVisibility(VISIBLE);
            mSoundImv.setVisibility(VISIBLE);
            mScreenRorateImv.setVisibility(VISIBLE);
            mScaleImv.setVisibility(VISIBLE);

            mBackVerImv.setVisibility(VISIBLE);
            mScaleVerImv.setVisibility(VISIBLE);
            mScreenRorateVerImv.setVisibility(VISIBLE);

            mLockImv.setImageDrawable(getResources().getDrawable(R.drawable.icon_float_unlock));

            mLayerBgLayout.setBackground(getResources().getDrawable(R.drawable.bg_float_win_layer_alpha_4));

        }

    }


    /**
     * 掉线提示
     */
    public void palyFail(int code) {
        PLAY_FAIL_CODE = code;
        if (mPlayFaillayout != null) {
            mPlayFaillayout.setVisibility(View.VISIBLE);
            TextView tipStatusTv = (TextView) mPlayFaillayout.findViewById(R.id.tv_float_status_tip);
            TextView tipOperatorTv = (TextView) mPlayFaillayout.findViewById(R.id.tv_play_fail_ope);
            if (code == PLAY_FAIL_UNCONNECT_CODE) {
                tipStatusTv.setText(getResources().getString(R.string.net_timeout));
                tipOperatorTv.setText(getResources().getString(R.string.float_reconnect));
            } else {
                tipStatusTv.setText(getResources().getString(R.string.float_play_fail));
                tipOperatorTv.setText(getResources().getString(R.string.float_back_app));
            }

        }

        mIsPlayFail = true;
    }

    /**
     * Counts a tap as fast when it comes no more than MIN_CLICK_DELAY_TIME after the last one.
     * Example: last tap at 1000 ms, this one at 1400 gives 400 → true; exactly 500 → true; 501 →
     * false. The first tap compares against 0, so it is never fast.
     */
    public boolean isFastClick() {
        boolean flag;
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = (currentClickTime - lastClickTime);
        lastClickTime = currentClickTime;
        if (elapsedTime < MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else if (elapsedTime == MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Does nothing while a play failure is flagged; otherwise shows a hidden overlay or hides a
     * shown one.
     */
    public void toggle() {
        if (mIsPlayFail) {
            return;
        }
        if (!mIsShowLayer) {
            layerStatusAnimation(true);
        } else {
            // Cleared here before the hide animation starts, so a second toggle right after shows
            // the overlay again.
            mIsShowLayer = false;
            layerStatusAnimation(false);
        }
    }

    /**
     * 设置一下layer底部图标间距
     *
     * @param scaleLevel
     */
    public void resetBottomIcon(int scaleLevel) {
        // These defaults apply only to a level outside 1..3. Example at density 3, level 2: 6 dp
        // gives (int)(18 + 0.5) = 18 px at the sides and 4 dp gives 12 px at the bottom.
        int marginLR = dip2px(getContext(), 8);
        int marginBottom = dip2px(getContext(), 6);
        if (scaleLevel == 3) {
            marginLR = dip2px(getContext(), 10);
            marginBottom = dip2px(getContext(), 8);
        } else if (scaleLevel == 2) {
            marginLR = dip2px(getContext(), 6);
            marginBottom = dip2px(getContext(), 4);
        } else if (scaleLevel == 1) {
            marginLR = dip2px(getContext(), 2);
            marginBottom = dip2px(getContext(), 2);
        }

        LoggUtils.i("设置的margin:" + marginLR);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBotomOpeLayout.getLayoutParams();

        layoutParams.leftMargin = marginLR;
        layoutParams.rightMargin = marginLR;
        layoutParams.bottomMargin = marginBottom;

        mBotomOpeLayout.setLayoutParams(layoutParams);
    }

    /**
     * Sets the failure tip's spacer height as a fraction of screen width. Example: width 1080,
     * horizontal, level 2 gives (int)(0.142 * 1080) = 153 px; a level outside 1..3 keeps 8 dp.
     */
    public void resetSpaceFail(int scaleLevel, boolean directHorizontal) {

        View view = mPlayFaillayout.findViewById(R.id.view_spac);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        int height = dip2px(getContext(), 8);

        if (directHorizontal) {
            if (scaleLevel == 3) {
                height =  (int) (0.222 * getScreenWidth(getContext()));
            } else if (scaleLevel == 2) {
                height =  (int) (0.142 * getScreenWidth(getContext()));
            } else if (scaleLevel == 1) {
                height =  (int) (0.0744 * getScreenWidth(getContext()));
            }
        }else {
            if (scaleLevel == 3) {
                height = (int) (0.342 * getScreenWidth(getContext()));
            } else if (scaleLevel == 2) {
                height = (int) (0.256 * getScreenWidth(getContext()));
            } else if (scaleLevel == 1) {
                height = (int) (0.127 * getScreenWidth(getContext()));
            }

        }

        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The + 0.5 rounds half up for positive values. Example: 3 dp at density 1.5 gives 4.5 + 0.5 =
     * 5 px, where truncation alone would give 4.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reads the width of the display metrics of the given context's resources.
     */
    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
