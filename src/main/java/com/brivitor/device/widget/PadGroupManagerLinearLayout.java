/*
 * Collapsible group row in which a header arrow toggles a vertical RecyclerView of the group's
 * pads. onFinishInflate runs init to find the list and arrow and attach the adapter, so
 * setPadsData, which touches the list, has to come after inflation. setPadsData then supplies the
 * group bean and the click listener, and toggling, initStatus and both animations all read that
 * bean. The bean's expansion flag is the shared state: a tap flips it, shows or hides the list,
 * rotates the arrow and then reports the group to the listener.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.R;
import com.brivitor.device.adapter.PadGroupAdapter;
import com.brivitor.device.adapter.PadGroupManagerWithInnerAdapter;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

public class PadGroupManagerLinearLayout extends LinearLayout implements View.OnClickListener {

    private RecyclerView mRv;
    private LinearLayoutManager mLayoutManager;
    private List<PadGroupBean.GroupListBean.PadListBean> padListBeans = new ArrayList<>();
    private PadGroupManagerWithInnerAdapter mManagerWithInnerAdapter;
    private ImageView imageView;
    private PadGroupBean.GroupListBean mPadGroupData;
    private RotateAnimation animation;
    private PadGroupAdapter.OnPadGroupListener listener;

    public PadGroupManagerLinearLayout(Context context) {
        this(context, null);
    }

    public PadGroupManagerLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadGroupManagerLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the list whenever the group has pads, whatever the expansion flag says; call
     * initStatus afterwards to apply the flag. The adapter is refilled through deleteAllData then
     * addData, because reassigning padListBeans alone does not reach it.
     */
    public void setPadsData(PadGroupBean.GroupListBean groupListBean, PadGroupAdapter.OnPadGroupListener onPadGroupListener){
        mPadGroupData = groupListBean;
        padListBeans = groupListBean.getPadList();
        if (padListBeans != null && padListBeans.size() > 0) {
            mRv.setVisibility(View.VISIBLE);
            if (mManagerWithInnerAdapter != null) {
                mManagerWithInnerAdapter.deleteAllData();
                mManagerWithInnerAdapter.addData(padListBeans);
            }
        }else {
            mRv.setVisibility(View.GONE);
        }
        listener = onPadGroupListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public void init() {
        mRv = findViewById(R.id.pad_rv);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mManagerWithInnerAdapter = new PadGroupManagerWithInnerAdapter(getContext(), padListBeans, R.layout.device_manager_with_in_item);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(mManagerWithInnerAdapter);

        imageView = (ImageView) findViewById(R.id.imv_arrow);
        imageView.setOnClickListener(this);
    }

    /**
     * Needs setPadsData to have stored the group first, then makes the list's visibility match the
     * stored expansion flag.
     */
    public void initStatus() {
        if (mPadGroupData.isExpansion()) {
            mRv.setVisibility(View.VISIBLE);
        } else {
            mRv.setVisibility(View.GONE);
        }
    }

    /**
     * A group with no pads cannot be toggled: the flag stays as it is and the arrow does not move.
     * Otherwise the flag is flipped on the shared bean, the list follows it and the arrow turns to
     * the new state.
     */
    public void toogle() {
        if (mPadGroupData == null
                || mPadGroupData.getPadList() == null
                || mPadGroupData.getPadList().size() <= 0) {
            return;
        }
        mPadGroupData.setExpansion(!mPadGroupData.isExpansion());
        if (mPadGroupData.isExpansion()) {
            if (mPadGroupData.getPadList() != null && mPadGroupData.getPadList().size() > 0) {
                mRv.setVisibility(View.VISIBLE);
            } else {
                mRv.setVisibility(View.GONE);
            }
        } else {
            mRv.setVisibility(View.GONE);
        }
        startAnimation(imageView);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imv_arrow) {
            toogle();
            // Runs even when toogle returned early for an empty group, so the listener hears about
            // every arrow tap.
            if (listener != null) {
                listener.onPadClick(mPadGroupData);
            }
        }
    }

    /**
     * Turns the arrow about its own centre: 0 to 180 degrees after expanding, 180 back to 0 after
     * collapsing, over 200 ms at a linear rate. fillAfter keeps the end angle, so the arrow stays
     * flipped once the animation ends.
     */
    public void startAnimation(View view) {
        if (view == null) {
            return;
        }
        if (!mPadGroupData.isExpansion()) {
            animation = new RotateAnimation(
                    180,
                    0,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f);
        } else {
            animation = new RotateAnimation(
                    0,
                    180,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f);
        }
        animation.setDuration(200);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        view.startAnimation(animation);

    }

    /**
     * Restores the expanded arrow pose without a visible turn; collapsed or unset groups leave the
     * arrow at its resting angle.
     */
    public void initAnimation() {
        if (imageView == null) {
            return;
        }
        if (mPadGroupData == null) {
            return;
        }
        boolean expansion = mPadGroupData.isExpansion();
        if (!expansion) {
            return;
        }
        //展开状态
        if (!expansion) {
            animation = new RotateAnimation(
                    180,
                    0,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f);
        } else {
            animation = new RotateAnimation(
                    0,
                    180,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f);
        }
        // Ten milliseconds makes the jump to 180 degrees effectively instant, and fillAfter holds
        // it, matching where startAnimation leaves the arrow after expanding.
        animation.setDuration(10);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }
}
