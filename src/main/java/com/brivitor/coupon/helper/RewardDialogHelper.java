/*
 * Shows a non-cancelable reward popup listing the user's rewards, and when its use button is
 * pressed it picks one coupon and sends the user to a purchase, renewal or sapphire exchange page.
 * show builds the dialog and keeps it in couponDialog, which updateNoMoreTipCheckBox, jump and
 * dismiss all read, so those methods rely on show having run first. Both buttons first report the
 * shown reward IDs together with the optional opt-out value. The close button then dismisses,
 * while the use button goes through compare, which sorts coupons by discount into three slots and
 * passes them to jump.
 */
package com.brivitor.coupon.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.constant.CouponPayType;
import com.brivitor.basepay.constant.EnterPayType;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.basepay.manager.PayJumpManager;
import com.brivitor.coupon.R;
import com.brivitor.coupon.bean.SysSenRewardBean;
import com.brivitor.coupon.listener.OnSysCouponActionListener;
import com.brivitor.coupon.presenter.RewardDialogLogReportPresenter;
import com.brivitor.coupon.presenter.imp.RewardDialogLogReportPresenterImp;
import com.brivitor.webview.helper.WebJumpManager;
import com.brivitor.webviewapi.bean.WebRequestBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @desc: 奖励弹窗
 */
public class RewardDialogHelper {

    /**
     * Set by show and set back to null by dismiss; updateNoMoreTipCheckBox reads the checkbox from
     * it, so both button handlers call that method before anything dismisses the dialog.
     */
    private CommonDialog couponDialog;
    /**
     * Created on the first show and reused by later ones, each call rebinding it to the new
     * RecyclerView and reward list.
     */
    private RewardAdapterHelper couponAdapterHelper;
    /**
     * Receives the comma-joined reward IDs and the opt-out value that report builds.
     */
    private RewardDialogLogReportPresenter rewardDialogLogReportPresenterImp = new RewardDialogLogReportPresenterImp();

    public void show(Activity context, List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean> rewardInfoListBeans, SysSenRewardBean.ResultInfoBean.PopInfoDtoBean popInfoDto, OnSysCouponActionListener dismissListener) {
        // Closing any dialog still held first keeps this helper owning at most one popup at a
        // time.
        dismiss();
        couponDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.coupon_sys_auto_dialog)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.8))
                .setCancelable(false)
                .setOnClick(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reporting must come before onClose dismisses, because the checkbox state
                        // is read from the open dialog; a null popInfoDto reports an empty point
                        // value.
                        updateNoMoreTipCheckBox(context, rewardInfoListBeans, popInfoDto != null ? popInfoDto.getPointValue() : "");
                        onClose();
                    }
                })
                .setOnClick(R.id.pay_now_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateNoMoreTipCheckBox(context, rewardInfoListBeans, popInfoDto != null ? popInfoDto.getPointValue() : "");
                        // The same report runs before compare, and jump dismisses the dialog
                        // afterwards.
                        compare(context, rewardInfoListBeans);
                    }
                })
                .setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Tells the caller the popup has closed, which also covers the dismisses
                        // done by onClose and jump.
                        if (dismissListener != null) {
                            dismissListener.onDialogDismiss();
                        }
                    }
                })
                .setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (dismissListener != null) {
                            dismissListener.onDialogDismiss();
                        }
                    }
                })
                .show();

        CheckBox noMoreTipCheck = couponDialog.getView(R.id.no_more_tip_check);
        // The opt-out checkbox appears only with a non-empty server message; when hidden it stays
        // unchecked, so updateNoMoreTipCheckBox always blanks the point value.
        if (popInfoDto != null && !TextUtils.isEmpty(popInfoDto.getPointMsg())) {
            noMoreTipCheck.setVisibility(View.VISIBLE);
            noMoreTipCheck.setText(popInfoDto.getPointMsg());
            noMoreTipCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only checking the box fires the noMoreTip event; unchecking records nothing,
                    // and whatever state is final when a button is pressed is what gets reported.
                    if (isChecked) {
                        noMoreTip();
                    }
                }
            });
        } else {
            noMoreTipCheck.setVisibility(View.GONE);
        }
        NestedScrollView couponScrollView = couponDialog.getView(R.id.sys_coupon_slv);
        // With more than three rewards the scroll area is capped at 51% of the screen height, for
        // example 1020 px on a 2000 px screen; with three or fewer it keeps its layout height.
        if (rewardInfoListBeans != null && rewardInfoListBeans.size() > 3) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) couponScrollView.getLayoutParams();
            layoutParams.height = (int) (UIUtils.getScreenHeight(context) * 0.51);
            couponScrollView.setLayoutParams(layoutParams);
        }
        RecyclerView couponRecyclerView = couponDialog.getView(R.id.sys_coupon_rv);
        if (couponAdapterHelper == null) {
            couponAdapterHelper = new RewardAdapterHelper();
        }
        couponAdapterHelper.set(context, couponRecyclerView, rewardInfoListBeans);

        // The show event is logged only after the dialog and its list are set up.
        BuiredLogUploadHelper.logEvent("popup", "show", "reward", "AppMainScreen", "popup", "use_btn", "reward");
    }

    /**
     * 更新不再提醒日志
     *
     * @param context
     */
    public void updateNoMoreTipCheckBox(Context context, List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean> rewardInfoListBeans, String pointValue) {
        CheckBox noMoreTipCheck = couponDialog.getView(R.id.no_more_tip_check);
        // An unchecked box replaces the point value with an empty string, so the report carries
        // the value only when the user opted out.
        if (!noMoreTipCheck.isChecked()) {
            pointValue = "";
        }
        report(context, rewardInfoListBeans, pointValue);
    }

    @ThreadRun
    public void compare(Activity activity, List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean> rewardInfoListBeans) {
        LoggerDebug.i("RewardDialogHelper", "奖励优惠券：" + rewardInfoListBeans);
        // Slot 0 holds the best all-purpose coupon, slot 1 the best buy coupon and slot 2 the best
        // renew coupon; a slot with no match stays null.
        String[] couponArrays = new String[3];
        List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> sysCouponDtoBeans = new ArrayList<>();
        List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> renewCouponDto = new ArrayList<>();
        List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> buyCouponDto = new ArrayList<>();
        boolean isCanUseCoupon, isHaveSaphire, isHaveLongTimeCoupon, isBuyCoupon, isRenewCoupon;
        isCanUseCoupon = false;
        isHaveSaphire = false;
        isHaveLongTimeCoupon = false;
        isBuyCoupon = false;
        isRenewCoupon = false;
        // The list is iterated directly, so this method needs a non-null reward list.
        for (SysSenRewardBean.ResultInfoBean.RewardInfoListBean rewardInfo : rewardInfoListBeans) {
            String rewardType = rewardInfo.getRewardType();
            if ("1".equals(rewardType)) {
                //领取优惠券
                SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean couponDtoBean = rewardInfo.getCouponDto();
                if (couponDtoBean != null) {
                    if (CouponPayType.ALL.getType().equals(couponDtoBean.getBuyType())) {
                        sysCouponDtoBeans.add(couponDtoBean);
                        isHaveLongTimeCoupon = true;
                    } else if (CouponPayType.BUY.getType().equals(couponDtoBean.getBuyType())) {
                        buyCouponDto.add(couponDtoBean);
                        isBuyCoupon = true;
                    } else if (CouponPayType.RENEW.getType().equals(couponDtoBean.getBuyType())) {
                        renewCouponDto.add(couponDtoBean);
                        isRenewCoupon = true;
                    }
                }
                // Set for every type "1" reward, even one with no coupon or with an unmatched buy
                // type, in which case jump runs with an empty coupon ID.
                isCanUseCoupon = true;
            } else if ("2".equals(rewardType)) {
                //蓝宝石奖励
                isHaveSaphire = true;
            } else if ("3".equals(rewardType)) {
            }
        }
        // Holding both a buy and a renew coupon counts as holding an all-purpose coupon, which
        // sends a non-Google user to the shop choice page instead of a single flow.
        isHaveLongTimeCoupon = isBuyCoupon && isRenewCoupon ? true : isHaveLongTimeCoupon;
        LoggerDebug.i("RewardDialogHelper", "排序前：" + renewCouponDto);
        // Each list is sorted by descending discount, so index 0 is the largest discount that
        // bestCouponChoose takes.
        onCompare(sysCouponDtoBeans);
        onCompare(renewCouponDto);
        onCompare(buyCouponDto);
        LoggerDebug.i("RewardDialogHelper", "排序后：" + renewCouponDto);
        // For a buy coupon "a" and a renew coupon "b", slot 0 stays null, slot 1 gets "a" and slot
        // 2 gets "b", and jump then picks "a".
        bestCouponChoose(sysCouponDtoBeans, couponArrays, isHaveLongTimeCoupon ? 0 : -1);
        bestCouponChoose(buyCouponDto, couponArrays, isBuyCoupon ? 1 : -1);
        bestCouponChoose(renewCouponDto, couponArrays, isRenewCoupon ? 2 : -1);
        jump(activity, isCanUseCoupon, isHaveSaphire, isHaveLongTimeCoupon, isBuyCoupon, isRenewCoupon, couponArrays);
    }

    public void onCompare(List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> input) {
        if (input == null || input.size() <= 0) {
            return;
        }
        Collections.sort(input, new CouponComparator());
    }

    public void bestCouponChoose(List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> input, String[] couponArrays, int index) {
        // An empty list or an index of -1 leaves the slot untouched.
        if (input != null && input.size() > 0 && index >= 0 && index < couponArrays.length) {
            couponArrays[index] = input.get(0).getCouponId();
        }
    }

    @MainThreadRun
    public void jump(Activity activity, boolean isCanUseCoupon, boolean isHaveSaphire, boolean isHaveLongTimeCoupon, boolean isBuyCoupon, boolean isRenewCoupon, String[] couponArray) {
        LoggerDebug.i("RewardDialogHelper", "优惠数组：" + couponArray);
        // The popup is closed before any navigation starts.
        dismiss();
        if (isCanUseCoupon) {
            //有可用优惠券的情况下
            String couponId = "";
            // The ID is taken from the first non-empty slot in the order all-purpose, buy, renew;
            // if all three are empty it stays an empty string.
            if (!TextUtils.isEmpty(couponArray[0])) {
                couponId = couponArray[0];
            } else if (!TextUtils.isEmpty(couponArray[1])) {
                couponId = couponArray[1];
            } else if (!TextUtils.isEmpty(couponArray[2])) {
                couponId = couponArray[2];
            }
            LoggerDebug.i("RewardDialogHelper", "jump couponId " + couponId);
            // On the Google channel every coupon type opens the same web page, with the coupon ID
            // in the query; debug builds use the test host.
            if (ChannelManager.getInstance().isGoogleApp()) {
                String url = "https://www.app-host.example/app/buy-or-renew?couponId=" + couponId;
                if (DeviceUtils.isDebug()) {
                    url = "https://test.app-host.example/app/buy-or-renew?couponId=" + couponId;
                }
                WebJumpManager.jumpUrl(activity, new WebRequestBean("", url, false, false), new PageUtmArgBean("popup", "use_btn", "gp_reward", false, false));
            } else {
                // Checked in order: the all-purpose flag, then buy, then renew, so the first true
                // flag decides the page.
                if (isHaveLongTimeCoupon) {
                    LoggerDebug.i("RewardDialogHelper", "jump couponId " + couponId);
                    ARouter.getInstance().build("/app/shop_chioce")
                            .withSerializable("page_utm_arg", new PageUtmArgBean("popup", "use_btn", "reward", true, false))
                            .withString("couponId", couponId)
                            .navigation(activity, 405);
                } else if (isBuyCoupon) {
                    PayPropertyBean payPropertyBean = new PayPropertyBean(false, EnterPayType.NORMAL_TYPE.getType(), PayType.BUY.getType(), "", "", "", "");
                    payPropertyBean.setCouponId(couponId);
                    PayJumpManager.jumGoodsPlan(activity, payPropertyBean, new PageUtmArgBean("popup", "use_btn", "reward", true, false));
                } else if (isRenewCoupon) {
                    ARouter.getInstance().build("/app/renewal")
                            .withSerializable("page_utm_arg", new PageUtmArgBean("popup", "use_btn", "reward", true, false))
                            .withString("couponId", couponId)
                            .navigation(activity, 405);
                } else {
                    // Reached when a coupon reward exists but matched no type; it opens the same
                    // buy plan as the isBuyCoupon case.
                    PayPropertyBean payPropertyBean = new PayPropertyBean(false, EnterPayType.NORMAL_TYPE.getType(), PayType.BUY.getType(), "", "", "", "");
                    payPropertyBean.setCouponId(couponId);
                    PayJumpManager.jumGoodsPlan(activity, payPropertyBean, new PageUtmArgBean("popup", "use_btn", "reward", true, false));
                }
            }
        } else if (isHaveSaphire) {
            //跳转蓝宝石兑换页
            ARouter.getInstance().build("/sapphire_layer/exchange")
                    .withSerializable("page_utm_arg", new PageUtmArgBean("popup", "use_btn", "reward", true, false))
                    .navigation(activity, 0);

        }
    }

    /**
     * Orders coupons by descending discount after truncating each to an int, so discounts of 8.5
     * and 8.9 both compare as 8 and tie.
     */
    public class CouponComparator implements Comparator<SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean> {
        @Override
        public int compare(SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean o1, SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean o2) {
            return o2.getCouponDiscount().intValue() - o1.getCouponDiscount().intValue();
        }
    }

    public void jumAction(String value) {

    }

    public void report(Context context, List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean> rewardList, String pointValue) {
        // A null list sends no report at all.
        if (rewardList == null) {
            return;
        }
        List<String> strList = new ArrayList<>();
        String ids = "";
        // Joins the reward detail IDs with commas and no trailing comma, so IDs 7 and 9 become
        // "7,9" and an empty list becomes "".
        for (int i = 0; i < rewardList.size(); i++) {
            String id = String.valueOf(rewardList.get(i).getUserRewardDetailId());
            if (i == rewardList.size() - 1) {
                ids = ids + id;
            } else {
                ids = ids + id + ",";
            }
        }
        LoggerDebug.i("");
        rewardDialogLogReportPresenterImp.report(context, ids, pointValue);
    }

    public void dismiss() {
        // Any Throwable from closing the dialog is logged rather than thrown, so callers like show
        // and jump always carry on.
        try {
            if (couponDialog != null) {
                couponDialog.dismiss();
                // Clearing the field makes a second dismiss do nothing.
                couponDialog = null;
            }
        } catch (Throwable t) {
            LoggerDebug.i(t.toString());
        }
    }

    /**
     * The annotation records the close event, and the method itself only dismisses.
     */
    @BuriedTrace(action = "show", category = "popup", label = "reward_close", scrren = "AppMainScreen")
    public void onClose() {
        dismiss();
    }

    // 埋点由 @BuriedTrace 切面上报
    @BuriedTrace(action = "no-remind", category = "popup", label = "reward", scrren = "AppMainScreen")
    public void noMoreTip() {
    }
}
