/*
 * Shows a list of expiring coupons in a RecyclerView and claims one coupon per tap through a
 * presenter, acting as that presenter's view callback. A tap stores the tapped row in mPosition
 * and sets mRequesting, and further taps are ignored until a success, fail, request-fail, error or
 * end callback clears the flag. On success the row at mPosition is marked received and redrawn,
 * the listener gets the coupon type id and the first returned coupon id, and an analytics event is
 * logged; isFree chooses between the free-trial and normal event names. setAdapter must run first,
 * because it creates the presenter and adapter that the callbacks use.
 */
package com.brivitor.basepay.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.adsapi.bean.PadAdsConfigBean;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.adapter.ExpireCouponAdapter;
import com.brivitor.basepay.bean.CouponReceiveResultBean;
import com.brivitor.basepay.constant.CouponPayType;
import com.brivitor.basepay.presenter.CouponReceivePresenter;
import com.brivitor.basepay.presenter.imp.CouponReceivePresenterImp;
import com.brivitor.basepay.view.CouponReceiveView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponHelper implements CouponReceiveView {

    private boolean isFree;
    private CouponReceivePresenter couponReceivePresenter;
    private CouponReceiveHelper couponReceiveHelper;
    private OnSingleCouponReciverListener listener;
    /**
     * Adapter position of the row whose claim is in flight; couponReceiveSuccess reads it to know
     * which row to mark.
     */
    private int mPosition;
    /**
     * True from a tap until any presenter callback ends the request; while it is true, taps are
     * dropped.
     */
    private boolean mRequesting;
    private ExpireCouponAdapter couponAdapter;

    public void setAdapter(final Context context, RecyclerView recyclerView, final List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> list, final String popActivitiesId, OnSingleCouponReciverListener listener) {
        // With a null view, or a null or empty list, nothing is set up: listener, presenter and
        // adapter stay as they were, so the callbacks find no adapter to update.
        if (recyclerView == null || list == null || list.size() <= 0) {
            return;
        }
        this.listener = listener;
        couponReceiveHelper = new CouponReceiveHelper();
        couponReceivePresenter = new CouponReceivePresenterImp(this);
        ExpireCouponAdapter.OnCouponStatusListener couponStatusListener = new ExpireCouponAdapter.OnCouponStatusListener() {
            @Override
            public void onReceived(PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean bean, int position) {
                // Only one claim is in flight at a time, so the success updates the tapped row.
                if (mRequesting) {
                    return;
                }
                mRequesting = true;
                mPosition = position;
                // The click is reported before the request is sent, so the listener hears about
                // taps whose claims later fail.
                if (listener != null) {
                    listener.onSingleCouponReciverClick(String.valueOf(bean.getCouponTypeId()));
                }
                LoggerDebug.i("CouponHelper", popActivitiesId);
                couponReceivePresenter.couponReceive(context, popActivitiesId, String.valueOf(bean.getCouponTypeId()));
            }
        };

        couponAdapter = new ExpireCouponAdapter(context, list, R.layout.pay_item_expire_coupon, popActivitiesId, couponStatusListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Zero durations plus disabled change animations make notifyItemChanged redraw the claimed
        // row in place with no fade. The view must still have an item animator that is a
        // SimpleItemAnimator, such as the default one, or these calls throw.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(couponAdapter);
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isFree() {
        return isFree;
    }

    @Override
    public void couponReceiveSuccess(CouponReceiveResultBean bean) {
        mRequesting = false;
        if (couponAdapter != null) {
            // If the data list is now shorter than mPosition, the row update and listener call are
            // skipped, but the success event below is still logged.
            if (mPosition < couponAdapter.getDatas().size()) {
                couponAdapter.getDatas().get(mPosition).setReceiveStatus(CouponPayType.RECEIVED.getType());
                couponAdapter.notifyItemChanged(mPosition);
                if (listener != null) {
                    String couponTypeId = mPosition < couponAdapter.getDatas().size() ? String.valueOf(couponAdapter.getDatas().get(mPosition).getCouponTypeId()) : "";
                    // Only the first coupon in the result is reported; with a missing result or no
                    // coupons the listener gets an empty string as the coupon id.
                    String couponId = (bean.getResultInfo() != null && bean.getResultInfo().getCoupons() != null && bean.getResultInfo().getCoupons().size() > 0) ? bean.getResultInfo().getCoupons().get(0).getCouponId() : "";
                    listener.onSingleCouponReciverSuccess(couponTypeId, couponId);
                }
            }
        }

        // Logged on every success with claim_type "single", whether or not a row was updated.
        if (isFree()) {
            onCouponClaimForFreeTrialSuccess(true);
        } else {
            onCouponClaimSuccess(true);
        }
    }

    @Override
    public void couponReceiveFail(int code, String msg) {
        mRequesting = false;
        // The server message is shown as a short toast before the failure event is logged.
        ToastHelper.toastShort(msg);

        if (isFree()) {
            onCouponClaimForFreeTrialFail(true);
        } else {
            onCouponClaimFail(true);
        }
    }

    /**
     * Nothing to do here; the busy flag was already set when the row was tapped.
     */
    @Override
    public void onLoading() {

    }

    /**
     * Request failure, error and end only clear the busy flag so the next tap is accepted; they
     * show no toast and log no event.
     */
    @Override
    public void onRequestFail(int code, String msg) {
        mRequesting = false;
    }

    @Override
    public void onError(int code, String msg) {
        mRequesting = false;
    }

    @Override
    public void onEnd() {
        mRequesting = false;
    }


    /**
     * Marks every row received and redraws the whole list; it does not touch the busy flag or log
     * any event.
     */
    public void notifyUpdateAll() {
        if (couponAdapter != null) {
            List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> datas = couponAdapter.getDatas();
            if (datas != null) {
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setReceiveStatus(CouponPayType.RECEIVED.getType());
                }
                couponAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * The four logging methods share one event group and screen and differ only in the result
     * name; isSingle picks claim_type "single" or "all". Within this class they are only called
     * with true.
     */
    public void onCouponClaimForFreeTrialSuccess(boolean isSingle) {
        Map<String, String> dataTrack = new HashMap<>();
        dataTrack.put("claim_type", isSingle ? "single" : "all");
        BuiredLogUploadHelper.logEvent("phone_expire", "claim_coupon", "free_trial_success", "AppMainScreen", dataTrack);
    }

    public void onCouponClaimForFreeTrialFail(boolean isSingle) {
        Map<String, String> dataTrack = new HashMap<>();
        dataTrack.put("claim_type", isSingle ? "single" : "all");
        BuiredLogUploadHelper.logEvent("phone_expire", "claim_coupon", "free_trial_failed", "AppMainScreen", dataTrack);
    }


    public void onCouponClaimSuccess(boolean isSingle) {
        Map<String, String> dataTrack = new HashMap<>();
        dataTrack.put("claim_type", isSingle ? "single" : "all");
        BuiredLogUploadHelper.logEvent("phone_expire", "claim_coupon", "normal_phone_success", "AppMainScreen", dataTrack);
    }

    public void onCouponClaimFail(boolean isSingle) {
        Map<String, String> dataTrack = new HashMap<>();
        dataTrack.put("claim_type", isSingle ? "single" : "all");
        BuiredLogUploadHelper.logEvent("phone_expire", "claim_coupon", "normal_phone_failed", "AppMainScreen", dataTrack);
    }

    /**
     * Click is reported when a claim starts, success after the row has been marked received.
     */
    public interface OnSingleCouponReciverListener {
        void onSingleCouponReciverSuccess(String couponTypeId, String entityCouponId);

        void onSingleCouponReciverClick(String couponTypeId);
    }
}
