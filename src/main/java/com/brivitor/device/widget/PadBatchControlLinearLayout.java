/*
 * Shows the pads of one group as a vertical RecyclerView list and decides whether a tap on a pad
 * row may toggle its check flag. onFinishInflate builds the adapter, and init, onExpanStatus and
 * getPadData use it without a null check, so they need inflation done first. onExpanStatus fills
 * the rows from the group bean only while the group is expanded. A tap runs through
 * DeviceStatusManager checks shaped by the operation type stored by init. A refusal shows a long
 * toast and stops; otherwise the pad's flag flips and the registered OnPadInsideDataChangeListener
 * is told.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.widget.BaseFastLimitLinearLayout;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadBatchInsideAdapter;
import com.brivitor.device.helper.DeviceExpressHelper;
import com.brivitor.device.status.DeviceStatusManager;
import com.brivitor.device.view.PadDataView;
import com.brivitor.device.view.PadGroupView;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PadBatchControlLinearLayout extends BaseFastLimitLinearLayout implements PadGroupView, PadDataView, PadBatchInsideAdapter.onPadListener {
    private RecyclerView mPadRv;
    private PadBatchInsideAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Backing list handed to the adapter at inflation. It is cleared just before the adapter is
     * built, and rows are later managed through the adapter's deleteAllData and addData.
     */
    private List<PadGroupBean.GroupListBean.PadListBean> padListBeans = new ArrayList<>();
    private PadGroupBean.GroupListBean mPadGroupBean;
    /**
     * Operation type from init; onPadClick compares it with 1, 2, 3 and 6 to pick which refusals
     * apply.
     */
    private int mOpeType;
    private OnPadInsideDataChangeListener mListener;
    private static final int PARSING_PAD_DATA_CODE = 0x13;
    private String TAG = "PadBatchControlLinearLayout";

    public PadBatchControlLinearLayout(Context context) {
        super(context);
    }

    public PadBatchControlLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PadBatchControlLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Handler that keeps only a weak reference to the layout, so a handler held elsewhere does not
     * keep the view alive.
     */
    private static class ViewHanlder extends Handler {
        private WeakReference<PadBatchControlLinearLayout> viewWeakReference;

        private ViewHanlder(PadBatchControlLinearLayout view) {
            viewWeakReference = new WeakReference<>(view);
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPadRv = findViewById(R.id.rv_pad);
        padListBeans.clear();
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mAdapter = new PadBatchInsideAdapter(getContext(), padListBeans, R.layout.device_item_batch_pad);
        // Routes row taps from the adapter to onPadClick.
        mAdapter.setListener(this);
        mPadRv.setLayoutManager(mLayoutManager);
        mPadRv.setAdapter(mAdapter);
    }

    /**
     * A non-null list only clears the adapter's rows; its contents are not added here, because
     * rows come from onExpanStatus. The type is kept for onPadClick and is also given to the
     * adapter.
     */
    public void init(List<PadGroupBean.GroupListBean.PadListBean> list, int opeType) {
        if (list != null) {
            mAdapter.deleteAllData();
        }
        this.mOpeType = opeType;
        mAdapter.setOsType(opeType);
    }

    public void setPadGroupBean(PadGroupBean.GroupListBean groupListBean) {
        this.mPadGroupBean = groupListBean;
    }

    public void onExpanStatus(PadGroupBean.GroupListBean groupListBean) {
        if (groupListBean == null) {
            return;
        }
        this.mPadGroupBean = groupListBean;
        if (mPadGroupBean.isExpansion()) {
            // Clearing before adding keeps rows from doubling, since both the arrow toggle and
            // initAnimation in the group layout call this for the same group.
            mAdapter.deleteAllData();
            mAdapter.addData(mPadGroupBean.getPadList());
        } else {
            mAdapter.deleteAllData();
        }
    }


    @Override
    public void getPadGroupSuccess(PadGroupBean padGroupBean) {

    }

    @Override
    public void getPadGroupFail(int code, String msg) {

    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int failStatus, String message) {

    }

    @Override
    public void onPadDataSuccess(List<PadEntity> padBeans) {

    }

    @Override
    public void onPadDataFail(int failStatus, String msg) {

    }


    /**
     * Checks run in a fixed order, and the first one that fails shows its toast and returns
     * without toggling or notifying. The order is maintenance, fault and offline, then grade "2"
     * under type 3 needing DeviceExpressHelper open, then the authorization pair. For example,
     * with type 3, an authorization result of [true, false] and no control, neither the reboot nor
     * the reset toast matches, so the tap is dropped silently.
     */
    @Override
    public void onPadClick(PadGroupBean.GroupListBean.PadListBean padListBean, int position) {
        if (mAdapter != null) {
            boolean isMaintain = DeviceStatusManager.isMaintain(padListBean);
            if (isMaintain) {
                ToastHelper.toastLong(getResources().getString(R.string.basecomp_pad_maintaining));
                return;
            }
            boolean isFault = DeviceStatusManager.isFault(padListBean);
            if (isFault) {
                ToastHelper.toastLong(getResources().getString(R.string.basecomp_pad_faulting));
                return;
            }
            boolean isOutLine = DeviceStatusManager.isOutLine(padListBean);
            if (isOutLine) {
                ToastHelper.toastLong(getResources().getString(R.string.basecomp_pad_unline));
                return;
            }
            boolean isExpGrade = "2".equals(padListBean.getPadGrade());

            if (isExpGrade && 3 == this.mOpeType) {
                //判断是否是app体验
                if (!DeviceExpressHelper.getInstance().isOpen()) {
                    ToastHelper.toastLong(getResources().getString(R.string.basecomp_batch_pad_expire_gradle_refuse));
                    return;
                }
            }

            // Only the first two entries are read. The first must be true and the second false for
            // the type 6 and control rules below to apply; any other pair skips them.
            boolean[] authStatus = DeviceStatusManager.isAuthorization(padListBean);

            boolean isAuto = authStatus[0];
            boolean isEffect = authStatus[1];


            if (isAuto && !isEffect) {

                //批量ROOT
                if (6 == this.mOpeType) {
                    ToastHelper.toastLong(getResources().getString(R.string.basecomp_batch_root_refuse));
                    return;
                }
                if (!DeviceStatusManager.isControl(padListBean)) {
                    if (1 == this.mOpeType) {
                        ToastHelper.toastLong(getResources().getString(R.string.basecomp_batch_reboot_refuse));
                    } else if (2 == mOpeType) {
                        ToastHelper.toastLong(getResources().getString(R.string.basecomp_batch_reset_refuse));
                    }
                    return;
                }
            }
            // Flips rather than sets, so a second accepted tap unchecks the pad; only this row is
            // rebound.
            padListBean.setCheck(!padListBean.isCheck());
            mAdapter.notifyItemChanged(position);
        }
        // Reached after an accepted toggle, or without any checks when the adapter is null.
        if (mListener != null) {
            mListener.onPadInsideChange(padListBean, position);
        }
    }


    public void notifyPadDataChange() {
        if (mAdapter != null) {
            // Rebinds every row; the group layout calls this after changing many check flags at
            // once.
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface OnPadInsideDataChangeListener {
        void onPadInsideChange(PadGroupBean.GroupListBean.PadListBean padListBean, int position);
        void onPadStatusChange(List<PadGroupBean.GroupListBean.PadListBean> padListBeans);
    }

    public void setDataChangeListener(OnPadInsideDataChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Holds no rows while the group is collapsed, because onExpanStatus clears them.
     */
    public List<PadGroupBean.GroupListBean.PadListBean> getPadData() {
        return mAdapter.getDatas();
    }


}
