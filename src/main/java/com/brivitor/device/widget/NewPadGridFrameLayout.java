/*
 * Grid pad item that shows its free-pad child only while a free trial can be claimed. Constructing
 * it with attributes calls init, which creates the presenter and starts the check; the child is
 * found later in onFinishInflate, and the check callbacks feed setFreePadStatus, which switches
 * the child between VISIBLE and GONE.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.presenter.FreePadPresenter;
import com.brivitor.device.presenter.imp.FreePadPresenterImp;
import com.brivitor.device.view.FreePadView;

/**
 * function:附加免费（新人体验设备字样）
 */
public class NewPadGridFrameLayout extends FrameLayout implements FreePadView {

    private ViewGroup mFreePadLayout;
    private PadEntity padEntity;
    private FreePadPresenter mFreePadPresenter;

    public NewPadGridFrameLayout(@NonNull Context context) {
        super(context);
    }

    public NewPadGridFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPadGridFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If a result is delivered before onFinishInflate finds the child, setFreePadStatus
        // ignores it.
        init();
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
        mFreePadLayout = findViewById(R.id.free_pad_layout);
    }

    public void init() {
        // Lazily created, so repeated init calls reuse one presenter with this view as its
        // FreePadView.
        if (mFreePadPresenter == null) {
            mFreePadPresenter = new FreePadPresenterImp(this);
        }
        mFreePadPresenter.check(getContext());
    }

    public void init(PadEntity padEntity, int padSum) {
        // Only the entity is stored; this overload triggers no check and no visibility change.
        setPadEntity(padEntity);
    }

    public void setPadEntity(PadEntity padEntity) {
        this.padEntity = padEntity;
    }

    @Override
    public void onCheckPadProbation(boolean b) {
        setFreePadStatus(b);
    }

    @Override
    public void onCheckPadProbation(int code) {
        // Codes 1106 and 2108 show the child; every other code hides it.
        if (code == 1106 || code == 2108) {
            //表示可以开启体验
            setFreePadStatus(true);
        } else {
            setFreePadStatus(false);
        }
    }

    public void setFreePadStatus(boolean isEnabled) {
        LoggerDebug.i("申请体验设备：" + isEnabled);
        // Null until inflation finishes, in which case the call only logs.
        if (mFreePadLayout != null) {
            if (isEnabled) {
                mFreePadLayout.setVisibility(VISIBLE);
            } else {
                mFreePadLayout.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onCheckPadProbationFail(int code, String msg) {
        // A failed check hides the child just like a negative answer.
        setFreePadStatus(false);
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onError(int status, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }
}
