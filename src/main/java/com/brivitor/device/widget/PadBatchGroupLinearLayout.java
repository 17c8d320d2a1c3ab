/*
 * Draws one group row for batch pad selection: an arrow that expands or collapses the nested
 * PadBatchControlLinearLayout, and a group check icon that checks or clears the group's eligible
 * pads. Expansion and check state live on the group bean and its pad beans, so setPadGroup, and
 * setOpeType where needed, must be called before initAnimation or any click. Single pad taps come
 * back from the nested list through onPadInsideChange, which recomputes the group flag. The group
 * check and pad taps both end in dataChange, which passes the nested list's rows to the adapter's
 * OnPadBatchChangeListener.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.basecomp.widget.BaseFastLimitLinearLayout;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadBatchGroupAdapter;
import com.brivitor.device.helper.DeviceExpressHelper;
import com.brivitor.device.status.DeviceStatusManager;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

/**
 * @describe 分组的linearlayout
 */
public class PadBatchGroupLinearLayout extends BaseFastLimitLinearLayout implements View.OnClickListener, PadBatchControlLinearLayout.OnPadInsideDataChangeListener {
    /**
     * Group check icon; its drawable switches between icon_choice_y and icon_choice_n to match the
     * group bean's check flag.
     */
    private ImageView mPadGroupCheckImv;
    private ImageView mArrowImv;
    /**
     * Holds the most recent rotation built for the arrow; a new one is created on each toggle.
     */
    private RotateAnimation animation;
    private PadBatchControlLinearLayout mPadInsideLayout;
    /**
     * Group bean whose expansion and check flags are read and written here and passed to the
     * nested list.
     */
    private PadGroupBean.GroupListBean mPadGroup;
    private String TAG = "batch_log";
    /**
     * Stays 2 until setOpeType runs; handlePadStatus branches on 3 and 6.
     */
    private int mOpeType = 2;
    private PadBatchGroupAdapter.OnPadBatchChangeListener mDataChangeListener;

    public PadBatchGroupLinearLayout(Context context) {
        super(context);
    }

    public PadBatchGroupLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PadBatchGroupLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mArrowImv = findViewById(R.id.imv_arrow);
        mArrowImv.setOnClickListener(this);
        mPadInsideLayout = findViewById(R.id.rv_pad_inside);
        mPadGroupCheckImv = findViewById(R.id.imv_group_check);
        mPadGroupCheckImv.setOnClickListener(this);
        // Registering this as the nested list's listener is what lets single pad taps reach
        // onPadInsideChange.
        mPadInsideLayout.setDataChangeListener(this);
    }

    public void setPadGroup(PadGroupBean.GroupListBean group) {
        this.mPadGroup = group;
    }

    public void setOpeType(int opeType) {
        this.mOpeType = opeType;
    }


    /**
     * The group flag is flipped before the rotation is chosen, so the animation follows the new
     * state. Becoming expanded turns the arrow from 0 to 180 degrees, and collapsing turns it from
     * 180 to 0, each over 300 ms around its centre. fillAfter keeps the end angle once the
     * animation ends. With no group set, nothing happens, not even the flag change.
     */
    public void startAnimation(View arrow) {
        if (arrow == null) {
            return;
        }
        if (mPadGroup != null) {
            boolean isExpanStatus = mPadGroup.isExpansion();
            mPadGroup.setExpansion(!isExpanStatus);
            LoggUtils.i(TAG, "当前是否展开状态：" + isExpanStatus);
            if (!mPadGroup.isExpansion()) {
                animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5F);
            } else {
                animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5F);
            }
            animation.setDuration(300);//设置动画持续时间
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatMode(Animation.REVERSE);
            animation.setFillAfter(true);
            arrow.startAnimation(animation);
            // Runs after the flag flip, so the nested list fills when newly expanded and empties
            // when collapsed.
            mPadInsideLayout.onExpanStatus(mPadGroup);
        }
    }

    /**
     * Restores the arrow and nested list to the group's stored state without toggling it. The
     * nested list is synced first. Then, only when the group is expanded, a 10 ms rotation to 180
     * degrees makes the arrow look already turned; when it is collapsed, no animation is started.
     */
    public void initAnimation() {
        if (mArrowImv == null) {
            return;
        }
        if (mPadGroup == null) {
            return;
        }
        boolean isExpanStatus = mPadGroup.isExpansion();
        LoggUtils.i(TAG, mPadGroup.getGroupName() + " 当前是否展开状态：" + isExpanStatus);
        if (mPadInsideLayout != null) {
            mPadInsideLayout.onExpanStatus(mPadGroup);
        }
        if (isExpanStatus) {
            LoggUtils.i(TAG, "当前是否展开状态：" + isExpanStatus);
            // This branch runs only when expanded, so the 0 to 180 rotation is the one built.
            if (!mPadGroup.isExpansion()) {
                animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5F);
            } else {
                animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5F);
            }
            animation.setDuration(10);//设置动画持续时间
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatMode(Animation.REVERSE);
            animation.setFillAfter(true);
            mArrowImv.startAnimation(animation);
        }
    }


    /**
     * Both targets ignore fast repeat clicks and a group with no pads; in those cases the arrow
     * stays put and the check flag is untouched.
     */
    @Override
    public void onClick(View v) {
        if (isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.imv_arrow) {
            if (isCheckPadGroupable()) {
                this.startAnimation(mArrowImv);
            }
        } else if (id == R.id.imv_group_check) {
            if (!isCheckPadGroupable()) {
                return;
            }
            handlePadStatus();
        }
    }


    /**
     * Flips the group flag and icon, then copies the new value onto each pad that passes the rules
     * for its grade, its authorization and the operation type; pads that fail are forced
     * unchecked, so unchecking the group clears every pad. Example: checking a group under type 3
     * with one offline grade "2" pad leaves that pad unchecked, sets isAllChecked false and shows
     * the basecomp_unselect_all_tip toast. Pads skipped for type 6, for missing control, for a
     * closed DeviceExpressHelper, or for a bad status in the control branch leave isAllChecked
     * true, so they raise no toast.
     */
    public void handlePadStatus() {
        // mPadGroup is used without a null check; onClick only gets here after isCheckPadGroupable
        // confirms a group with pads.
        boolean beforeCheck = mPadGroup.isCheck();
        mPadGroup.setCheck(!beforeCheck);
        if (mPadGroup.isCheck()) {
            mPadGroupCheckImv.setImageDrawable(getContext().getDrawable(R.drawable.icon_choice_y));
        } else {
            mPadGroupCheckImv.setImageDrawable(getContext().getDrawable(R.drawable.icon_choice_n));
        }
        boolean isChecked = mPadGroup.isCheck();
        // Stays true when the pad list is null, so no toast is shown.
        boolean isAllChecked = true;
        List<PadGroupBean.GroupListBean.PadListBean> padList = mPadGroup.getPadList();
        if (padList != null) {
            isAllChecked = true;
            for (int i = 0; i < padList.size(); i++) {
                PadGroupBean.GroupListBean.PadListBean padListBean = padList.get(i);
                boolean isExp = "2".equals(padListBean.getPadGrade());
                // For grade "2" under type 3, a pad that is not offline, faulted or in maintenance
                // follows the group only while DeviceExpressHelper is open.
                if (isExp) { //体验VIP 批量ROOT权限和重启权限:小组条目
                    if (3 == mOpeType) {
                        //设备故障
                        if (DeviceStatusManager.isOutLine(padListBean) || DeviceStatusManager.isFault(padListBean) || DeviceStatusManager.isMaintain(padListBean)) {
                            padListBean.setCheck(false);
                            isAllChecked = false;
                        } else {
                            if (DeviceExpressHelper.getInstance().isOpen()) {
                                padListBean.setCheck(isChecked);
                            } else {
                                padListBean.setCheck(false);
                            }
                        }
                    } else {
                        //体验VIP 断线设备权限不存在:小组条目
                        if (DeviceStatusManager.isOutLine(padListBean) || DeviceStatusManager.isFault(padListBean) || DeviceStatusManager.isMaintain(padListBean)) {
                            padListBean.setCheck(false);
                            isAllChecked = false;
                        } else {
                            padListBean.setCheck(isChecked);
                        }
                    }
                } else { //普通VIP 权限处理: 小组条目
                    //判断托管权限 RootGrant
                    boolean[] grants = DeviceStatusManager.isAuthorization(padListBean);
                    // This is the same pair the nested list reads on a tap. With the first flag
                    // true and the second false, type 6 always unchecks, type 3 needs only a good
                    // status, and other types also need DeviceStatusManager.isControl.
                    boolean isStart = grants[0];
                    boolean isGrant = grants[1];
                    if (isStart) {//开启状态的
                        if (isGrant) {
                            if (DeviceStatusManager.isOutLine(padListBean) || DeviceStatusManager.isFault(padListBean) || DeviceStatusManager.isMaintain(padListBean)) {
                                padListBean.setCheck(false);
                                isAllChecked = false;
                            } else {
                                padListBean.setCheck(isChecked);
                            }
                        } else {
                            if (6 == mOpeType) {
                                padListBean.setCheck(false);
                            } else {
                                if (3 == mOpeType) {
                                    if (DeviceStatusManager.isOutLine(padListBean) || DeviceStatusManager.isFault(padListBean) || DeviceStatusManager.isMaintain(padListBean)) {
                                        padListBean.setCheck(false);
                                        isAllChecked = false;
                                    } else {
                                        padListBean.setCheck(isChecked);
                                    }
                                } else {
                                    if (DeviceStatusManager.isControl(padListBean)) {//有管理权限
                                        //判断是否故障 & 维护 & 断线
                                        if (DeviceStatusManager.isOutLine(padListBean) || DeviceStatusManager.isFault(padListBean) || DeviceStatusManager.isMaintain(padListBean)) {
                                            padListBean.setCheck(false);
                                        } else {
                                            padListBean.setCheck(isChecked);
                                        }
                                    } else {//无管理权限
                                        padListBean.setCheck(false);
                                    }
                                }
                            }
                        }
                    } else {
                        // When the first authorization flag is false, only the offline, fault and
                        // maintenance checks apply.
                        if (DeviceStatusManager.isOutLine(padListBean) || DeviceStatusManager.isFault(padListBean) || DeviceStatusManager.isMaintain(padListBean)) {
                            padListBean.setCheck(false);
                            isAllChecked = false;
                        } else {
                            padListBean.setCheck(isChecked);
                        }
                    }
                }
            }
        }
        // Rebinds the nested rows so their check marks show the new flags.
        if (mPadInsideLayout != null) {
            mPadInsideLayout.notifyPadDataChange();
        }
        LoggerDebug.i("是否全选：" + isAllChecked + " " + isChecked);
        if (!isAllChecked && isChecked) {
            ToastHelper.toastLong(this.getContext().getResources().getString(R.string.basecomp_unselect_all_tip));
        }
        // Hands the nested list's current rows to the outer listener; while collapsed, those rows
        // come back empty because onExpanStatus cleared them.
        this.dataChange(mPadInsideLayout.getPadData());
    }

    /**
     * A pad turned off always unchecks the group. A pad turned on checks the group only when every
     * pad in the group's list is checked. With three pads of which two are checked, turning on the
     * third sets the group checked and shows icon_choice_y. A null pad list leaves the group flag
     * and icon as they were. Either way, the nested rows are then forwarded through dataChange.
     */
    @Override
    public void onPadInsideChange(PadGroupBean.GroupListBean.PadListBean padListBean, int position) {
        if (!padListBean.isCheck()) {//拿当前条目
            mPadGroup.setCheck(false);
            //刷新
            if (mPadGroup.isCheck()) {
                mPadGroupCheckImv.setImageDrawable(getContext().getDrawable(R.drawable.icon_choice_y));
            } else {
                mPadGroupCheckImv.setImageDrawable(getContext().getDrawable(R.drawable.icon_choice_n));
            }
        } else {
            boolean isAll = true;
            List<PadGroupBean.GroupListBean.PadListBean> padList = mPadGroup.getPadList();
            if (padList != null) {
                for (int i = 0; i < padList.size(); i++) {
                    PadGroupBean.GroupListBean.PadListBean padLis = padList.get(i);
                    if (!padLis.isCheck()) {
                        isAll = false;
                    }
                }
                if (isAll) {
                    mPadGroup.setCheck(true);
                } else {
                    mPadGroup.setCheck(false);
                }
                if (mPadGroup.isCheck()) {
                    mPadGroupCheckImv.setImageDrawable(getContext().getDrawable(R.drawable.icon_choice_y));
                } else {
                    mPadGroupCheckImv.setImageDrawable(getContext().getDrawable(R.drawable.icon_choice_n));
                }
            }
        }
        LoggUtils.i(TAG, "数据发生变化");
        this.dataChange(mPadInsideLayout.getPadData());


    }

    @Override
    public void onPadStatusChange(List<PadGroupBean.GroupListBean.PadListBean> padLists) {
        for (int i = 0; i < padLists.size(); i++) {
            PadGroupBean.GroupListBean.PadListBean padList = padLists.get(i);
            if (DeviceStatusManager.isFault(padList) || DeviceStatusManager.isMaintain(padList)) {
                break;
            }
        }


    }

    public void setDataChangeListener(PadBatchGroupAdapter.OnPadBatchChangeListener listener) {
        this.mDataChangeListener = listener;
    }

    /**
     * Without a registered listener the change is only logged.
     */
    public void dataChange(List<PadGroupBean.GroupListBean.PadListBean> datas) {
        if (mDataChangeListener != null) {
            LoggUtils.i(TAG, "数据发生变化  回调");
            mDataChangeListener.onPadBatchChange(datas);
        } else {
            LoggUtils.i(TAG, "数据发生变化  没回调");
        }

    }

    /**
     * Gate for both click targets: false for a null group, a null pad list or an empty one.
     */
    public boolean isCheckPadGroupable() {
        if (mPadGroup == null) {
            return false;
        }
        List<PadGroupBean.GroupListBean.PadListBean> padList = mPadGroup.getPadList();
        if (padList == null || padList.size() <= 0) {
            return false;
        }
        return true;
    }

}
