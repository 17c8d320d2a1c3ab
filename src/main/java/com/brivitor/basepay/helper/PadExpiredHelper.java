/*
 * Builds and runs the reminder dialogs shown when a phone is about to expire. There are two
 * variants: a free-trial dialog and a renewal dialog. Each can show a coupon list, a "don't remind
 * again" checkbox, and buttons that claim coupons and then hand off to renewal. tipDialog is the
 * entry point: it stores the listener, works out from the coupon list whether any coupon is still
 * unclaimed (isCoupon), picks a variant and reports the display event. The dialog builders and
 * their click handlers share mPadExpireDialog, couponHelper and isCoupon, so tipDialog should run
 * before either builder for isCoupon to match the current list. Successful claims refresh the
 * coupon list, close the dialog and pass the claimed ids through filterCouponIds and jumpRenewal
 * to OnExpiredListener.onRewal; the remaining methods log analytics events.
 */
package com.brivitor.basepay.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.ToastHelper;
import com.android.baselibrary.utils.UIUtils;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.brivitor.adsapi.bean.PadAdsConfigBean;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.CouponReceiveResultBean;
import com.brivitor.basepay.constant.CouponPayType;
import com.brivitor.basepay.presenter.PopLogReportPresenter;
import com.brivitor.basepay.presenter.imp.CouponReceivePresenterImp;
import com.brivitor.basepay.presenter.imp.PopLogReportPresenterImp;
import com.brivitor.basepay.view.CouponReceiveView;
import com.zzhoujay.richtext.LinkHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 云手机到期相关帮助类
 */
public class PadExpiredHelper implements CouponHelper.OnSingleCouponReciverListener {
    /**
     * The dialog currently on screen; each builder overwrites it, and dismiss() sets it back to
     * null so a second dismiss does nothing.
     */
    private CommonDialog mPadExpireDialog;
    /**
     * Owns the coupon RecyclerView adapter for whichever dialog was built last; claim handlers
     * call notifyUpdateAll on it after a successful claim.
     */
    CouponHelper couponHelper = new CouponHelper();
    /**
     * Created lazily in tipDialog; the checkbox handlers skip the "noMoreDay" report while it is
     * still null.
     */
    PopLogReportPresenter popLogReportPresenter;
    /**
     * Counts global layout passes seen by setLimitHeight's listener; once it reaches 3, later
     * passes no longer resize. The field belongs to the instance, so the count carries over
     * between dialogs built by the same helper.
     */
    private int resetHeghtSum = 0;
    private boolean isUnReceiverCoupon;
    /**
     * True only when tipDialog found at least one coupon whose receive status equals
     * CouponPayType.UNRECEIVE's type. Click handlers and the renewal logging read it later to
     * choose between claiming first or renewing directly, and between the plain or coupon-tagged
     * event.
     */
    private boolean isCoupon = false;

    /**
     * 到期提醒弹窗，免费试用展示带看视频弹窗，否则展示续费弹窗
     */
    public void tipDialog(final Activity context, boolean isFreeTrial, String btn1, String adsText, String btnTxt, String type,
                          boolean oldLineenterfalg, String popActivitiesId,
                          List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> couponListDTOSBeans,
                          OnExpiredListener listener, boolean isTip, DialogDismissListener dismissListener) {
        // Created on first use and kept, so repeated tipDialog calls reuse one presenter.
        if (popLogReportPresenter == null) {
            popLogReportPresenter = new PopLogReportPresenterImp();
        }
        // Stored so that onSingleCouponReciverSuccess, triggered from the coupon list rather than
        // from a dialog button, can still reach the caller.
        this.listener = listener;
        Map<String,String> couponMap = new HashMap<>();
        // Any one unclaimed coupon is enough to set isCoupon. A null or empty list resets it to
        // false, so a value left over from an earlier dialog does not leak into this one.
        if (couponListDTOSBeans != null && couponListDTOSBeans.size() > 0) {
            isCoupon = false;
            for (PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean couponListDTOBean : couponListDTOSBeans) {
                if (CouponPayType.UNRECEIVE.getType().equals(couponListDTOBean.getReceiveStatus())) {
                    isCoupon = true;
                }
            }
        } else {
            isCoupon = false;
        }
        if (isFreeTrial) {
            // The free-trial dialog receives the type argument as its coupon-list title text.
            expireWithAdsVideoTipDialog(context, btn1, adsText, btnTxt, type, oldLineenterfalg, popActivitiesId, couponListDTOSBeans, listener, isTip, dismissListener);
            // "1" marks the free-trial popup and "2" the renewal popup in every reportPopExpire
            // call; the checkbox handlers below reuse the same codes.
            popLogReportPresenter.reportPopExpire(context, "1", "show");
            if (isCoupon){
                // The extra coupons=show field separates popups that offered an unclaimed coupon
                // from popups that did not; the click logging methods further down follow the same
                // pattern.
                couponMap.put("coupons","show");
                BuiredLogUploadHelper.logEvent("phone_expire", "popup", "free_trial", "PhoneList", couponMap);
            }else {
                BuiredLogUploadHelper.logEvent("phone_expire", "popup", "free_trial", "PhoneList");
            }
        } else {
            popLogReportPresenter.reportPopExpire(context, "2", "show");
            expireTipDialog(context, btn1, adsText, type, popActivitiesId, couponListDTOSBeans, listener, isTip, dismissListener);
            if (isCoupon) {
                couponMap.put("coupons","show");
                BuiredLogUploadHelper.logEvent("phone_expire", "popup", "normal_phone", "PhoneList", couponMap);
            }else {
                BuiredLogUploadHelper.logEvent("phone_expire", "popup", "normal_phone", "PhoneList");
            }
        }

    }

    /**
     * 新用户免费试用带看视频弹窗
     *
     * @param btn1            弹窗内容
     * @param adsText         续费的文案
     * @param btnTxt          看视频的文案
     * @param text            优惠券标题
     * @param isTip           是否勾选不再提醒
     * @param dismissListener 弹窗关闭回调
     */
    public void expireWithAdsVideoTipDialog(final Activity context, String btn1, String adsText, String btnTxt, String text, boolean oldLineenterfalg, String popActivitiesId, List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> couponListDTOSBeans
            , OnExpiredListener listener, boolean isTip, DialogDismissListener dismissListener) {
        // Replacing null with an empty list lets setLimitHeight and couponHelper.setAdapter call
        // size() and iterate without null checks.
        List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> couponLists = new ArrayList<>();
        if (couponListDTOSBeans == null) {
            couponListDTOSBeans = couponLists;
        }
        // Width is 80% of the screen, e.g. 1080 px wide gives (int)(1080 × 0.8) = 864 px.
        mPadExpireDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.pay_expire_with_ads_dialog)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.8))
                .setText(R.id.tv_coupon_title, text)
                .setOnClick(R.id.basecomp_imv_close, view -> {
                    onNormalFreetrialPadClose();
                })
                .setOnClick(R.id.pay_ads_view, view -> {
                    // Closes the dialog before notifying the listener, so the listener's ad flow
                    // starts with no popup on screen.
                    dismiss();
                    if (null != listener) {
                        listener.onAdsVideo();
                    }
                    if (isCoupon){
                        onAdsViewFreeBuiredWithCoupon();
                    }else {
                        onAdsViewFreeBuired();
                    }

                })
                .setOnClick(R.id.pay_rewal, view -> {
                    // With an unclaimed coupon, renewal first claims every coupon for
                    // popActivitiesId and only proceeds once the claim succeeds. On claim failure
                    // the dialog stays open and only a toast and a failure event appear.
                    if (isCoupon) {
                        new CouponReceivePresenterImp(new CouponReceiveView() {
                            @Override
                            public void couponReceiveSuccess(CouponReceiveResultBean receiveResultBean) {
                                // Order on success: refresh the list, show the server message,
                                // close the dialog, pass the claimed ids on, then log the claim as
                                // "all" (false).
                                couponHelper.notifyUpdateAll();
                                ToastHelper.toastShort(receiveResultBean.getResultMsg());
                                dismiss();
                                filterCouponIds(receiveResultBean, listener);
                                onCouponClaimForFreeTrialSuccess(false);
                            }

                            @Override
                            public void onRequestFail(int code, String msg) {

                            }

                            @Override
                            public void couponReceiveFail(int resultCode, String resultMsg) {
                                ToastHelper.toastShort(resultMsg);
                                onCouponClaimForFreeTrialFail(false);
                            }

                            @Override
                            public void onLoading() {

                            }

                            @Override
                            public void onEnd() {

                            }

                            @Override
                            public void onError(int code, String errorMsg) {

                            }
                        }).couponReceive(context, popActivitiesId,"");
                    } else {
                        // With nothing to claim, the listener gets an empty id list straight away,
                        // and this branch leaves the dialog open.
                        filterCouponIds(null, listener);
                    }
                    // Logged as soon as the button is tapped, before any claim result arrives.
                    onFreeteialRenewalCLickBuired();

                })
                .setOnClick(R.id.receive_all_tv, view -> {
                    if (null != listener) {
                        // The listener hears about the claim before the request is sent, so it is
                        // notified even when the claim later fails.
                        listener.onReceive();
                    }
                    new CouponReceivePresenterImp(new CouponReceiveView() {
                        @Override
                        public void couponReceiveSuccess(CouponReceiveResultBean receiveResultBean) {
                            couponHelper.notifyUpdateAll();
                            ToastHelper.toastShort(receiveResultBean.getResultMsg());
                            dismiss();
                            // A bulk claim from this button also continues straight to renewal
                            // with the ids that were granted.
                            filterCouponIds(receiveResultBean, listener);
                        }

                        @Override
                        public void onRequestFail(int code, String msg) {
                            ToastHelper.toastShort(msg);
                        }

                        @Override
                        public void couponReceiveFail(int resultCode, String resultMsg) {
                            ToastHelper.toastShort(resultMsg);
                        }

                        @Override
                        public void onLoading() {

                        }

                        @Override
                        public void onEnd() {

                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                            ToastHelper.toastShort(errorMsg);
                        }
                    }).couponReceive(context, popActivitiesId,"");
                    // Logged at tap time, whatever the claim's outcome.
                    onOnShotRewalFreeBuired();
                })
                .setText(R.id.tv_title, context.getResources().getString(R.string.basecomp_free_pad_expire_soon))
                .setText(R.id.pay_ads_view, btnTxt)
                .setText(R.id.pay_rewal, adsText)
                .setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Fires on any dismissal, including the programmatic dismiss() calls after
                        // a claim or an ad tap.
                        if (dismissListener != null) {
                            dismissListener.onDialogDismiss();
                        }

                    }
                }).show();
        TextView payAdsView = mPadExpireDialog.getView(R.id.pay_ads_view);
        if (payAdsView != null) {
            // The ad button is set up with text and a click handler above, but is hidden right
            // after the dialog shows.
            payAdsView.setVisibility(View.GONE);
        }
        TextView tvContent = mPadExpireDialog.getView(R.id.tv_content);
        NestedScrollView scrollview = mPadExpireDialog.getView(R.id.scrollview_content);
        // Each toggle stores the choice under "expired_dialog" plus the current user id, so the
        // "don't remind" preference is kept per user. Only a checked state sends the "noMoreDay"
        // report.
        final MaterialCheckBox checkBox = mPadExpireDialog.getView(R.id.pay_tip_cb);
        checkBox.setChecked(isTip);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoggerDebug.i("ads_log", "不再提醒：" + isChecked);
                if (isChecked) {
                    if (popLogReportPresenter != null) {
                        popLogReportPresenter.reportPopExpire(null, "1", "noMoreDay");
                    }
                }
                SPCacheManager.getInstance().putBoolean("expired_dialog" +
                        UserCacheManager.getInstance().getUserId(), isChecked);

            }
        });
        // The message is rendered as rich text only when btn1 is non-empty; otherwise tv_content
        // keeps the layout's own content.
        if (!StringUtil.isEmpty(btn1)) {
            RichText.from(btn1).linkFix(new LinkFixCallback() {
                @Override
                public void fix(LinkHolder holder) {
                }
            }).urlClick(new OnUrlClickListener() {
                @Override
                public boolean urlClicked(String url) {
                    return false;
                }
            }).into(tvContent);
        }
        ViewGroup couponLayout = mPadExpireDialog.getView(R.id.expire_coupon_layout);
        // Always true after the null substitution above unless the list is empty; an empty list
        // hides the whole coupon block.
        if (couponListDTOSBeans != null && couponListDTOSBeans.size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        // Must run after the content has been assigned: when btn1 is non-empty it waits for
        // tv_content to be laid out so it can read the line count.
        setLimitHeight(context, tvContent, btn1, couponListDTOSBeans, scrollview);
        RecyclerView mCouponRv = mPadExpireDialog.getView(R.id.coupon_rv);
        // Passing this as the callback routes single-coupon claims from the list to
        // onSingleCouponReciverSuccess.
        couponHelper.setAdapter(context, mCouponRv, couponListDTOSBeans, popActivitiesId, this);
        couponHelper.setFree(true);
    }

    /**
     * 根据内容行数和优惠券数量限制内容区域高度
     *
     * @param things          内容控件
     * @param text            设置内容
     * @param couponLayout    优惠券列表
     * @param scrollViewHigth 需要限制高度的滚动区域
     */
    public void setLimitHeight(Context context, TextView things, String text, List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> couponLayout,
                               ViewGroup scrollViewHigth) {
        // Caps the scroll area at 51% of the screen height when the content would otherwise be too
        // tall; for example, a 2000 px screen gives (int)(2000 × 0.51) = 1020 px. The coupon list
        // must not be null, and the scroll view's parent must give it LinearLayout.LayoutParams,
        // or the cast fails.
        if (StringUtil.isEmpty(text)) {
            // With no text there is no line count to wait for, so only the coupon count decides,
            // and the height is set immediately.
            if (couponLayout.size() > 3) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollViewHigth.getLayoutParams();
                layoutParams.height = (int) (UIUtils.getScreenHeight(context) * 0.51);
                scrollViewHigth.setLayoutParams(layoutParams);
            }
        } else {
            // getLineCount is only meaningful after layout, hence the global layout listener. The
            // listener is never removed, so it keeps firing, but it only resizes while
            // resetHeghtSum is below 3.
            things.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int lineCount = things.getLineCount();
                    LoggerDebug.i("位数：" + lineCount);
                    int size = couponLayout.size();
                    if (resetHeghtSum < 3) {
                        // Cases traced: 0 coupons and 25 lines, cap (over 20); 0 coupons and 15
                        // lines, no cap; 4 coupons, cap regardless of lines; 2 coupons and 7
                        // lines, cap (over 6); 2 coupons and 5 lines, no cap.
                        if (size <= 0) {
                            if (lineCount > 20) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollViewHigth.getLayoutParams();
                                layoutParams.height = (int) (UIUtils.getScreenHeight(context) * 0.51);
                                scrollViewHigth.setLayoutParams(layoutParams);
                            }
                        } else {
                            if (size > 3) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollViewHigth.getLayoutParams();
                                layoutParams.height = (int) (UIUtils.getScreenHeight(context) * 0.51);
                                scrollViewHigth.setLayoutParams(layoutParams);
                            } else {
                                if (lineCount > 6) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollViewHigth.getLayoutParams();
                                    layoutParams.height = (int) (UIUtils.getScreenHeight(context) * 0.51);
                                    scrollViewHigth.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }
                    // Counted on every layout pass, whether or not this pass resized.
                    resetHeghtSum++;
                }
            });
        }
    }

    /**
     * 老用户续费弹窗
     */
    public void expireTipDialog(final Context context, String btn1, String btnTxt, String type, String popActivitiesId, List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> couponListDTOSBeans,
                                OnExpiredListener listener, boolean isTip, DialogDismissListener dismissListener) {
        // Same null-to-empty substitution as the free-trial dialog, for the same reason.
        if (couponListDTOSBeans == null) {
            couponListDTOSBeans = new ArrayList<>();
        }
        // The renewal dialog is 85% of the screen width, e.g. 1080 px gives 918 px.
        mPadExpireDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.pay_expire_renewal_dialog)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.85))
                .setText(R.id.tv_coupon_title, type)
                .setOnClick(R.id.tv_confirm, view -> {
                    // Unlike the free-trial renew button, this one calls onReceive before deciding
                    // whether a claim is needed, so the listener hears it even when nothing is
                    // claimed.
                    if (null != listener) {
                        listener.onReceive();
                    }
                    if (isCoupon) {
                        new CouponReceivePresenterImp(new CouponReceiveView() {
                            @Override
                            public void couponReceiveSuccess(CouponReceiveResultBean receiveResultBean) {
                                couponHelper.notifyUpdateAll();
                                ToastHelper.toastShort(receiveResultBean.getResultMsg());
                                dismiss();
                                filterCouponIds(receiveResultBean, listener);
                                // Logs a bulk ("all") claim success under the normal-phone labels;
                                // the failure path below logs the matching failure event and keeps
                                // the dialog open.
                                onCouponClaimTrialSuccess(false);
                            }

                            @Override
                            public void couponReceiveFail(int resultCode, String resultMsg) {
                                ToastHelper.toastShort(resultMsg);
                                onCouponClaimTrialFail(false);
                            }

                            @Override
                            public void onError(int code, String errorMsg) {
                                ToastHelper.toastShort(errorMsg);
                            }

                            @Override
                            public void onRequestFail(int code, String msg) {
                                ToastHelper.toastShort(msg);
                            }

                            @Override
                            public void onLoading() {

                            }

                            @Override
                            public void onEnd() {

                            }
                        }).couponReceive(context, popActivitiesId,"");
                    } else {
                        // No unclaimed coupon: renewal starts at once with an empty id list, and
                        // the dialog is not dismissed here.
                        filterCouponIds(null, listener);
                    }
                    // Chooses the coupon-tagged or plain renew event from isCoupon at tap time.
                    onNormalRenewalCLickBuired();

                })
                .setOnClick(R.id.basecomp_imv_close, view -> {
                    onNormalPadClose();
                })
                .setOnClick(R.id.receive_all_tv, view -> {
                    if (null != listener) {
                        listener.onReceive();
                    }
                    new CouponReceivePresenterImp(new CouponReceiveView() {
                        @Override
                        public void couponReceiveSuccess(CouponReceiveResultBean receiveResultBean) {
                            couponHelper.notifyUpdateAll();
                            ToastHelper.toastShort(receiveResultBean.getResultMsg());
                            dismiss();
                            filterCouponIds(receiveResultBean, listener);
                        }

                        @Override
                        public void couponReceiveFail(int resultCode, String resultMsg) {
                            ToastHelper.toastShort(resultMsg);
                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                            ToastHelper.toastShort(errorMsg);
                        }

                        @Override
                        public void onRequestFail(int code, String msg) {
                            ToastHelper.toastShort(msg);
                        }

                        @Override
                        public void onLoading() {

                        }

                        @Override
                        public void onEnd() {

                        }
                    }).couponReceive(context, popActivitiesId,"");
                    onOnShotNornalRewalBuiredWithCoupon();
                })
                .setText(R.id.tv_confirm, btnTxt)
                .setText(R.id.tv_title, context.getResources().getString(R.string.basecomp_pad_expire_soon))
                .setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (dismissListener != null) {
                            dismissListener.onDialogDismiss();
                        }
                    }
                }).show();
        TextView tvContent = mPadExpireDialog.getView(R.id.tv_content);
        // This listener only logs the line count; resizing is left to setLimitHeight below.
        tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lineCount = tvContent.getLineCount();
                LoggerDebug.i("行数：" + lineCount);
            }
        });
        NestedScrollView scrollview = mPadExpireDialog.getView(R.id.scrollview_content);
        if (!StringUtil.isEmpty(btn1)) {
            RichText.from(btn1).linkFix(new LinkFixCallback() {
                @Override
                public void fix(LinkHolder holder) {

                }
            }).urlClick(new OnUrlClickListener() {
                @Override
                public boolean urlClicked(String url) {
                    return false;
                }
            }).into(tvContent);
        }
        ViewGroup couponLayout = mPadExpireDialog.getView(R.id.expire_coupon_layout);
        if (couponListDTOSBeans != null && couponListDTOSBeans.size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            couponLayout.setVisibility(View.GONE);
        }

        // Runs after the rich text is applied, so the layout listener it adds measures the final
        // content.
        setLimitHeight(context, tvContent, btn1, couponListDTOSBeans, scrollview);

        final MaterialCheckBox checkBox = mPadExpireDialog.getView(R.id.pay_tip_cb);
        checkBox.setChecked(isTip);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoggerDebug.i("ads_log", "不再提醒：" + isChecked);
                if (isChecked) {
                    if (popLogReportPresenter != null) {
                        // "2" tags the renewal popup, matching the "show" report made in
                        // tipDialog.
                        popLogReportPresenter.reportPopExpire(null, "2", "noMoreDay");
                    }
                }
                SPCacheManager.getInstance().putBoolean("expired_dialog" +
                        UserCacheManager.getInstance().getUserId(), isChecked);
            }
        });
        RecyclerView mCouponRv = mPadExpireDialog.getView(R.id.coupon_rv);
        couponHelper.setAdapter(context, mCouponRv, couponListDTOSBeans, popActivitiesId, this);
        // Marks the list as belonging to the renewal dialog (false); the free-trial builder passes
        // true.
        couponHelper.setFree(false);
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // The null check plus resetting the field makes repeated calls harmless. If the dialog's
        // dismiss throws, the Throwable is logged and the field stays set.
        if (mPadExpireDialog != null) {
            try {
                mPadExpireDialog.dismiss();
                mPadExpireDialog = null;
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }

    }

    /**
     * The body is empty; all the event detail sits in the annotation's attributes.
     */
    @BuriedTrace(action = "click", category = "phone_expire", label = "popup_free_trial_renew", scrren = "PhoneList")
    public void onRewalFreeBuired() {
    }

    /**
     * Logs the same click event as onRewalFreeBuired but adds coupons=show, for popups that had an
     * unclaimed coupon.
     */
    public void onRewalFreeBuiredWithCoupon() {
        Map<String, String> couponMap = new HashMap<>();
        couponMap.put("coupons", "show");
        BuiredLogUploadHelper.logEvent("phone_expire", "click", "popup_free_trial_renew", "PhoneList", couponMap);
    }

    @BuriedTrace(action = "click", category = "phone_expire", label = "popup_free_trial_view_ads", scrren = "PhoneList")
    public void onAdsViewFreeBuired() {
    }

    public void onAdsViewFreeBuiredWithCoupon() {
        Map<String, String> couponMap = new HashMap<>();
        couponMap.put("coupons", "show");
        BuiredLogUploadHelper.logEvent("phone_expire", "click", "popup_free_trial_view_ads", "PhoneList", couponMap);
    }

    @BuriedTrace(action = "click", category = "phone_expire", label = "popup_normal_phone_renew", scrren = "PhoneList")
    public void onRewalBuired() {
    }

    public void onRewalBuiredWithCoupon() {
        Map<String, String> couponMap = new HashMap<>();
        couponMap.put("coupons", "show");
        BuiredLogUploadHelper.logEvent("phone_expire", "click", "popup_normal_phone_renew", "PhoneList", couponMap);
    }

    /**
     * Set by tipDialog; stays null if a builder is called directly, and then single-coupon success
     * callbacks reach nobody.
     */
    private OnExpiredListener listener;

    /**
     * A single coupon claimed from the list goes to renewal with that coupon's id string and
     * activity id, without closing the dialog here.
     */
    @Override
    public void onSingleCouponReciverSuccess(String type, String activityId) {
        jumpRenewal(listener, type, activityId);
    }

    @Override
    public void onSingleCouponReciverClick(String couponIds) {

    }

    /**
     * Receives the dialog's outcomes. The list form of onRewal comes from the buttons and bulk
     * claims (possibly an empty list); the string form carries one coupon's id and activity id
     * from a single claim.
     */
    public interface OnExpiredListener {
        /**
         * 云手机看视频
         */
        void onAdsVideo();

        /**
         * 云手机老用户续费操作
         */
        void onRewal(String couponIds, String activityId);

        void onRewal(List<String> couponIds);

        /**
         * 云手机领取优惠劵操作
         */
        void onReceive();


    }

    @BuriedTrace(action = "show", category = "app_ads", label = "admob", scrren = "PhoneList")
    public void onAdsShowBuired() {
    }

    /**
     * Carries the same annotation as onAdsShowBuired and also logs the event explicitly with
     * coupons=show.
     */
    @BuriedTrace(action = "show", category = "app_ads", label = "admob", scrren = "PhoneList")
    public void onAdsShowBuiredWithCoupon() {
        Map<String, String> couponMap = new HashMap<>();
        couponMap.put("coupons", "show");
        BuiredLogUploadHelper.logEvent("app_ads", "show", "admob", "PhoneList", couponMap);
    }

    /**
     * The close button for the renewal dialog; the free-trial close button uses the method below.
     */
    @BuriedTrace(action = "popup_close", category = "phone_expire", label = "normal_phone", scrren = "PhoneList")
    public void onNormalPadClose() {
        dismiss();
    }

    @BuriedTrace(action = "popup_close", category = "phone_expire", label = "free_trial", scrren = "PhoneList")
    public void onNormalFreetrialPadClose() {
        dismiss();
    }

    /**
     * 优惠劵领取成功
     *
     * @param label 单个，全部
     */
    public void onCouponClaimForFreeTrialSuccess(boolean label) {
        // true maps to "single" and false to "all"; every call in this helper passes false because
        // claims here are bulk claims.
        Map<String, String> couponMap = new HashMap<>();
        couponMap.put("claim_type", label ? "single" : "all");
        BuiredLogUploadHelper.logEvent("phone_expire", "claim_coupon", "free_trial_success", "AppMainScreen", couponMap);
    }

    /**
     * 优惠劵领取失败
     *
     * @param label 单个，全部
     */
    public void onCouponClaimForFreeTrialFail(boolean label) {
        Map<String, String> couponMap = new HashMap<>();
        couponMap.put("claim_type", label ? "single" : "all");
        BuiredLogUploadHelper.logEvent("phone_expire", "claim_coupon", "free_trial_failed", "AppMainScreen", couponMap);
    }

    /**
     * 优惠劵领取成功
     *
     * @param label 单个，全部
     */
    public void onCouponClaimTrialSuccess(boolean label) {
        Map<String, String> couponMap = new HashMap<>();
        couponMap.put("claim_type", label ? "single" : "all");
        BuiredLogUploadHelper.logEvent("phone_expire", "claim_coupon", "normal_phone_success", "AppMainScreen", couponMap);
    }

    /**
     * 优惠劵领取失败
     *
     * @param label 单个，全部
     */
    public void onCouponClaimTrialFail(boolean label) {
        Map<String, String> couponMap = new HashMap<>();
        couponMap.put("claim_type", label ? "single" : "all");
        BuiredLogUploadHelper.logEvent("phone_expire", "claim_coupon", "normal_phone_failed", "AppMainScreen", couponMap);
    }

    @ThreadRun
    public void filterCouponIds(CouponReceiveResultBean couponReceiveResultBean, OnExpiredListener listener) {
        List<String> couponIds = new ArrayList<>();
        if (couponReceiveResultBean != null && couponReceiveResultBean.getResultInfo() != null && couponReceiveResultBean.getResultInfo().getCoupons() != null) {
            List<CouponReceiveResultBean.ResultInfoBean.CouponsBean> coupons = couponReceiveResultBean.getResultInfo().getCoupons();
            for (int i = 0; i < coupons.size(); i++) {
                couponIds.add(coupons.get(i).getCouponId());
            }
        }
        jumpRenewal(couponIds, listener);
    }

    @MainThreadRun
    public void jumpRenewal(List<String> couponIds, OnExpiredListener listener) {
        if (null != listener) {
            listener.onRewal(couponIds);
        }
    }

    /**
     * The single-coupon counterpart, used only from onSingleCouponReciverSuccess with the listener
     * stored by tipDialog.
     */
    public void jumpRenewal(OnExpiredListener listener, String couponIds, String activityId) {
        if (null != listener) {
            listener.onRewal(couponIds, activityId);
        }
    }

    public void onNormalRenewalCLickBuired() {
        // Reads isCoupon as set by the most recent tipDialog call, not the current state of the
        // coupon list.
        if (isCoupon) {
            onRewalBuiredWithCoupon();
        } else {
            onRewalBuired();
        }
    }

    public void onFreeteialRenewalCLickBuired() {
        if (isCoupon) {
            onRewalFreeBuiredWithCoupon();
        } else {
            onRewalFreeBuired();
        }
    }

    /**
     * Tap event for the free-trial "receive all" button; logged before the claim result is known.
     */
    @BuriedTrace(action = "claim_all", category = "phone_expire", label = "popup_free_trial_renew", scrren = "PhoneList")
    public void onOnShotRewalFreeBuired() {

    }

    /**
     * Despite the name, this annotation sets no coupon field; it is the renewal dialog's "receive
     * all" tap event.
     */
    @BuriedTrace(action = "claim_all", category = "phone_expire", label = "popup_normal_phone_renew", scrren = "PhoneList")
    public void onOnShotNornalRewalBuiredWithCoupon() {

    }

    public void recycle() {

    }
}
