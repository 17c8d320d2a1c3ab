/*
 * Abstract base for pad-list fragments nested in a PadListModelFragment. It holds the current
 * group id and declares the loading, paging, refresh, renewal and group-opening operations that
 * subclasses implement. onStart passes this fragment to an optional start listener each time the
 * fragment starts. onPositionPad, onFragmentShow and resetPadSize are empty hooks for subclasses.
 * The two BuriedTrace methods have empty bodies.
 */
package com.brivitor.device.fragment;

import androidx.fragment.app.Fragment;

import com.android.basecomp.activity.BaseMVPFragment;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.listener.OnPadChangeListener;
import com.brivitor.deviceapi.bean.PadGroupBean;

public abstract class PadParentFragment extends BaseMVPFragment {

    /**
     * Null until setCurrentPadGroudId is called.
     */
    private String mCurrentPadGroudId;
    private OnFragmentStartListener onFragmentStartListener;


    public void setCurrentPadGroudId(String currentPadGroudId) {
        mCurrentPadGroudId = currentPadGroudId;
    }

    public String getCurrentPadGroudId() {
        return mCurrentPadGroudId;
    }

    public void setOnFragmentStartListener(OnFragmentStartListener onFragmentStartListener) {
        this.onFragmentStartListener = onFragmentStartListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The start listener is optional; without it, onStart only runs the base behaviour.
        if (onFragmentStartListener != null) {
            onFragmentStartListener.onFragmentStart(this);
        }
    }

    public PadListModelFragment getPadParentFragment() {
        Fragment parentFragment = getParentFragment();
        // Requires the parent to be a PadListModelFragment, because any other parent type fails
        // the cast with ClassCastException; a fragment with no parent fragment gets null.
        return parentFragment != null ? (PadListModelFragment) parentFragment : null;
    }

    public void onPositionPad(String code) {

    }


    public abstract void setListener(OnPadChangeListener listener);

    public abstract void getPads(int requestType, int pageToken);

    /**
     * Overload that takes an explicit group id alongside the request type and page token.
     */
    public abstract void getPads(String groudId, int requestType, int pageToken);

    public abstract void toggleForPre();

    public abstract void refresh(boolean bySwipe);

    public abstract PadEntity getCurrentPad();

    public abstract void toRenewal();

    public abstract void onPenPadGroupByGroupId(PadGroupBean.GroupListBean data);

    public void onFragmentShow() {

    }


    public void resetPadSize(int pageSize) {

    }

    public interface OnFragmentStartListener {
        void onFragmentStart(PadParentFragment parentFragment);
    }

    // Tracking report is woven in by the BuriedTrace aspect
    @BuriedTrace(category = "cloud_phone", action = "click", label = "refresh", scrren = "PhoneList")
    public void refreshBuired() {
    }

    /**
     * Same reporting as refreshBuired, differing only in the pull_refresh label.
     */
    @BuriedTrace(category = "cloud_phone", action = "click", label = "pull_refresh", scrren = "PhoneList")
    public void refreshByPullBuired() {
    }
}
