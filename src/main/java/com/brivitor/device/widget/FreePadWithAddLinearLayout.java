/*
 * Layout that shows or hides its apply-free-pad child according to whether a free trial device can
 * be claimed. On inflation it takes a first answer from the global IS_EXPERIENCE_PAD flag. A later
 * init call asks the presenter to check, and the results arriving through the FreePadView
 * callbacks all end in setFreePadStatus, which switches the child between VISIBLE and GONE.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basecomp.constant.AppConstant;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.presenter.FreePadPresenter;
import com.brivitor.device.presenter.imp.FreePadPresenterImp;
import com.brivitor.device.view.FreePadView;

/**
 * 免费gai另外一个样式
 */
public class FreePadWithAddLinearLayout extends LinearLayout implements FreePadView {

    private ViewGroup mApplyFreePadLayout;
    private String TAG = "FreePadWithAddLinearLayout";
    /**
     * Created lazily in init with this view as its FreePadView, so repeated init calls reuse one
     * presenter.
     */
    private FreePadPresenter mFreePadPresenter;

    public FreePadWithAddLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public FreePadWithAddLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreePadWithAddLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        if (mFreePadPresenter == null) {
            mFreePadPresenter = new FreePadPresenterImp(this);
        }
        LoggerDebug.i(TAG, "开始请求体验设备资格");
        mFreePadPresenter.check(getContext());
    }

    /**
     * Called after a view and all of its children has been inflated
     * from XML.
     *
     * <p>If this view delays loading any of its children until even after being
     * inflated, you should do the necessary initialization in this method.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mApplyFreePadLayout = findViewById(R.id.apply_free_pad_layout);
        // Gives an immediate state from the global flag before any check result arrives.
        if (AppConstant.IS_EXPERIENCE_PAD) {
            //已经申请体验过了，并且申请的是免费体验设备
            setFreePadStatus(true);
        } else {
            setFreePadStatus(false);
        }
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onCheckPadProbation(boolean b) {
        setFreePadStatus(b);
    }

    @Override
    public void onCheckPadProbation(int code) {
        // Only codes 1106 and 2108 show the layout; every other code hides it, e.g. 1105 gives
        // GONE.
        if (code == 1106 || code == 2108) {
            //表示可以开启体验
            setFreePadStatus(true);
        } else {
            setFreePadStatus(false);
        }
    }

    @Override
    public void onCheckPadProbationFail(int code, String msg) {
        // A failed check is treated like a negative answer and hides the layout.
        setFreePadStatus(false);
    }

    public void setFreePadStatus(boolean isEnabled) {
        LoggerDebug.i("申请体验设备：" + isEnabled);
        // Before inflation the child has not been found, so the call only logs and changes
        // nothing.
        if (mApplyFreePadLayout != null) {
            if (isEnabled) {
                mApplyFreePadLayout.setVisibility(VISIBLE);
            } else {
                mApplyFreePadLayout.setVisibility(GONE);
            }
        }
    }
}
