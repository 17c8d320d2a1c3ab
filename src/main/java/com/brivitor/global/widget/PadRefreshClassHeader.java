/*
 * Pull-to-refresh header for the smart refresh layout API. The layout calls it on each refresh
 * state change, and it switches between a static refresh image and a spinning progress bar. The
 * constructor inflates the header layout and finds both views. onStateChanged toggles their
 * visibility, and start() runs the rotation animation while refreshing. A separate
 * ProgressDrawable is started in onStartAnimator and stopped in onFinish. The drag, release and
 * horizontal-drag callbacks do nothing, so the visuals change only at state transitions.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.global.R;
import com.scwang.smart.drawable.PaintDrawable;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class PadRefreshClassHeader extends FrameLayout implements RefreshHeader {

    private String TAG="PadRefreshClassHeader";
    private ViewGroup mRefreshHeaderView;
    /**
     * Created eagerly so onStartAnimator and onFinish can call start and stop with no null check.
     */
    private ProgressDrawable mProgressDrawable=new ProgressDrawable();

    private PaintDrawable mArrowDrawable;
    private ProgressBar mProgressBar;
    private ImageView m_refrshImv;

    public PadRefreshClassHeader(@NonNull Context context) {
        this(context, null);
    }

    public PadRefreshClassHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadRefreshClassHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //实例化
        mRefreshHeaderView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pad_refresh_header, this, false);

        addView(mRefreshHeaderView);
        mProgressBar = mRefreshHeaderView.findViewById(R.id.default_header_progressbar);
        m_refrshImv = mRefreshHeaderView.findViewById(R.id.imv_refresh);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The constructor already looks these up. When the header is inflated from XML
        // they are looked up again here.
        mProgressBar = mRefreshHeaderView.findViewById(R.id.default_header_progressbar);
        m_refrshImv = mRefreshHeaderView.findViewById(R.id.imv_refresh);

    }

    //==============RefreshHeader==============



    @NonNull
    @Override
    public View getView() {

        // The frame itself is the view the refresh layout places and moves.
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as it is pulled, rather than stay fixed
        // behind it.
        return  SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override  //刷新结束
    public int onFinish( @NonNull RefreshLayout layout, boolean success) {
        mProgressDrawable.stop();

        // The same delay is returned whether or not the refresh succeeded.
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        //开始刷新回调
        mProgressDrawable.start();
    }


    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Any state without a case leaves both views as they are. Trace: Refreshing hides the
        // image, then None hides the bar, so the header shows neither until the next pull makes
        // the image visible again.
        switch (newState){
            case None:
                // None leaves the image's visibility untouched.
                mProgressBar.setVisibility(GONE);
                LoggUtils.i(TAG,"隐藏了 None");
                mProgressBar.clearAnimation();
                break;
            case PullDownToRefresh:
                mProgressBar.setVisibility(GONE);
                m_refrshImv.setVisibility(VISIBLE);
                // clearAnimation stops the rotation begun by start(), so a hidden bar is not left
                // animating.
                mProgressBar.clearAnimation();
                LoggUtils.i(TAG,"隐藏了 PullDownToRefresh");
                break;
            case Refreshing:
                m_refrshImv.setVisibility(GONE);
                mProgressBar.setVisibility(VISIBLE);
                LoggUtils.i(TAG,"显示了");
                start();

                 break;
            case ReleaseToRefresh:
                mProgressBar.setVisibility(GONE);
                m_refrshImv.setVisibility(VISIBLE);
                mProgressBar.clearAnimation();
                LoggUtils.i(TAG,"隐藏了 ReleaseToRefresh");
                break;
        }
    }

    /**
     * Loads a fresh animation on each call. startAnimation replaces any animation the bar is
     * already running, so repeated Refreshing states do not stack rotations.
     */
    public void start(){
        Animation operatingAnim =
                AnimationUtils.loadAnimation(getContext(), R.anim.pull_pro_anim);

        mProgressBar.startAnimation(operatingAnim);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    //==============RefreshHeader end==============

    @Override
    public boolean isSupportHorizontalDrag() {// 判断是否支持水平拖动
        // Horizontal dragging is reported as unsupported, which matches the empty
        // onHorizontalDrag.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
