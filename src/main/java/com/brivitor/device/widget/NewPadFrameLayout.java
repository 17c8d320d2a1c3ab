/*
 * Pad list item that switches between free trial layouts and a buy layout. Constructing it with
 * attributes calls init, which creates the presenter and starts a check; onFinishInflate then
 * finds the four child groups. The trial decision comes from the global IS_EXPERIENCE_PAD flag in
 * init(PadEntity, int) or from the check callbacks, and each path ends in setFreePadStatus, which
 * uses the pad count to choose which add layout appears. resetSize fits the item's margins and
 * height to the screen.
 */
package com.brivitor.device.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.constant.AppConstant;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.presenter.FreePadPresenter;
import com.brivitor.device.presenter.imp.FreePadPresenterImp;
import com.brivitor.device.util.PadLayoutUtil;
import com.brivitor.device.view.FreePadView;

/**
 * function:附加免费（新人体验设备字样）
 */
public class NewPadFrameLayout extends FrameLayout implements FreePadView {

    private ViewGroup mParentFreePadLayout;
    private PadEntity padEntity;
    private FreePadPresenter mFreePadPresenter;
    private Activity activity;
    private ViewGroup mParentAddpadLayerLayout;
    private ViewGroup mParentBuySingleAddLayout;
    private ViewGroup mParentAddPadWithFreeLayout;
    /**
     * Pad count passed to init; above 1 the layer layout is shown instead of the add-with-free
     * layout.
     */
    private int mPadSum;

    public NewPadFrameLayout(@NonNull Context context) {
        super(context);
    }

    public NewPadFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPadFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one-argument constructor skips this, so no check starts for views built that way.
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
        mParentFreePadLayout = findViewById(R.id.parent_free_with_add_layout);
        mParentAddPadWithFreeLayout = findViewById(R.id.add_pad_with_apply_free_pad_layout);
        mParentAddpadLayerLayout = findViewById(R.id.layout_pad_layer);
        mParentBuySingleAddLayout = findViewById(R.id.parent_apply_buy_pad_layout);
    }

    public void init() {
        if (mFreePadPresenter == null) {
            mFreePadPresenter = new FreePadPresenterImp(this);
        }
        mFreePadPresenter.check(getContext());
    }

    /**
     * @param padEntity  设备实体类
     * @param padSum     设备数量
     */
    public void init(PadEntity padEntity, int padSum) {
        // Stored before the status is applied because setFreePadStatus reads it.
        mPadSum = padSum;
        setPadEntity(padEntity);
        LoggerDebug.i("设备数量："+mPadSum);
        if (AppConstant.IS_EXPERIENCE_PAD) {
            //已经申请体验过了，并且申请的是免费体验设备
            setFreePadStatus(true);
        } else {
            setFreePadStatus(false);
        }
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
        // Codes 1106 and 2108 enable the trial layouts; all others fall back to the buy layout.
        if (code == 1106 || code == 2108) {
            //表示可以开启体验
            setFreePadStatus(true);
        } else {
            setFreePadStatus(false);
        }
    }

    public void setFreePadStatus(boolean isEnabled) {
        LoggerDebug.i("申请体验设备：" + isEnabled+" "+mPadSum);
        // Only the free layout is null-checked; the other three children are expected to exist
        // whenever it does.
        if (mParentFreePadLayout != null) {
            if (isEnabled) {
                // E.g. 3 pads: layer visible, add-with-free gone; 1 pad: the reverse. Both cases
                // show the free parent and hide the buy layout.
                if (mPadSum > 1) {
                    mParentAddpadLayerLayout.setVisibility(VISIBLE);
                    mParentAddPadWithFreeLayout.setVisibility(GONE);
                } else {
                    mParentAddpadLayerLayout.setVisibility(GONE);
                    mParentAddPadWithFreeLayout.setVisibility(VISIBLE);
                }
                mParentFreePadLayout.setVisibility(VISIBLE);
                mParentBuySingleAddLayout.setVisibility(GONE);
            } else {
                // The layer layout keeps whatever visibility it had before.
                mParentAddPadWithFreeLayout.setVisibility(GONE);
                mParentFreePadLayout.setVisibility(GONE);
                mParentBuySingleAddLayout.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onCheckPadProbationFail(int code, String msg) {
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

    public void resetSize(Activity activity, boolean isSpecial) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
        try {
            // The item must sit in a RecyclerView; other params types or null throw and are
            // swallowed below, leaving the size unchanged.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();

            int[] padLayoutParams = PadLayoutUtil.getPadLayoutParams(activity);
            // Centres the item: a screen width of 1080 with a width of 900 at index 0 leaves 90 on
            // each side.
            int padLeftOrRight = (UIUtils.getScreenWidth(getContext()) - padLayoutParams[0]) / 2;
            // The top margin from index 2 is applied only in the special case; otherwise the
            // existing one stays.
            if (isSpecial) {
                layoutParams.topMargin = padLayoutParams[2];
            }
            layoutParams.leftMargin = padLeftOrRight;//左右边距
            layoutParams.rightMargin = padLeftOrRight;
            // Height is index 1 minus 24 dp, e.g. 1600 minus 72 px gives 1528 when dip2px returns
            // 72.
            layoutParams.height = padLayoutParams[1] - UIUtils.dip2px(getContext(), 24);//设备上下边距是24

            setLayoutParams(layoutParams);
        } catch (Exception ignored) {
        }
    }
}
