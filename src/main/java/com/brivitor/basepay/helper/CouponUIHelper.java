/*
 * Builds and shows a bottom-sheet dialog listing the user's coupons for a payment, with usable
 * coupons first. couponDialog closes any open dialog, then classifies each coupon with
 * CouponDataSortHelper. Coupons whose pay type does not match are dropped. The rest go to the
 * first group only if they apply to the purchased goods, are not expired and match the pay
 * channel, and to the second group otherwise. The checked coupon is passed to
 * OnCouponCheckListener even when no dialog is shown, and the dialog opens only if at least one
 * coupon is left; dismissing it by any path clears the adapter helper through recycle.
 */
package com.brivitor.basepay.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.adapter.PayCouponAdapter;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.UserCouponBean;

import java.util.ArrayList;
import java.util.List;

public class CouponUIHelper {

    private CouponDialogAdapterHelper adapterHelper;
    private CouponDataSortHelper couponDataSortHelper;

    /**
     * The one open sheet, or null once dismiss() has run.
     */
    private CommonDialog dialog;

    public void couponDialog(Context context, PayRequestInfo payRequestInfo, List<UserCouponBean.ResultInfoBean.CouponListBean> list, PayCouponAdapter.OnCouponListener onCouponListener, OnCouponCheckListener onCouponCheckListener) {
        // Closes a sheet left by an earlier call so two sheets never stack.
        dismiss();
        View inflate = LayoutInflater.from(context).inflate(R.layout.mall_pay_coupon_dialog, null);
        dialog = new CommonDialog.Builder(context)
                .setContentView(inflate)
                .setBottom()
                .setAnimation(R.style.BasecompBottomSheelAnimation)
                .setOnClick(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        recycle();
                    }
                })
                .setWidth(UIUtils.getScreenWidth(context))
                .create();

        //超过4张优惠券时，弹框高度设为屏幕高度的80%
        if (list != null && list.size() > 4) {
            // The count uses the unfiltered list, so hidden pay-type mismatches also count toward
            // the four. For example, a 1920 px tall screen gives a sheet height of 1536 px.
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            layoutParams.height = (int) (UIUtils.getScreenHeight(context) * 0.8);
            inflate.setLayoutParams(layoutParams);
        }

        adapterHelper = new CouponDialogAdapterHelper();
        couponDataSortHelper = new CouponDataSortHelper();
        RecyclerView couponRecyclerView = dialog.getView(R.id.coupon_rv);
        List<UserCouponBean.ResultInfoBean.CouponListBean> couponListBeans = new ArrayList<>();
        //匹配商品
        List<UserCouponBean.ResultInfoBean.CouponListBean> couponMatchGoods = new ArrayList<>();
        //未匹配商品
        List<UserCouponBean.ResultInfoBean.CouponListBean> couponNotMatchGoods = new ArrayList<>();
        //已选中的优惠券
        UserCouponBean.ResultInfoBean.CouponListBean checkCouponListBean = null;
        // Without payRequestInfo or coupons both groups stay empty, the check listener gets null,
        // and no dialog is shown.
        if (payRequestInfo != null && list != null && list.size() > 0) {
            // goodsId must be non-null whenever a pay-type match has an applicable-goods list,
            // because equals is called on it.
            String goodsId = payRequestInfo.getGoodsId();
            for (int i = 0; i < list.size(); i++) {
                UserCouponBean.ResultInfoBean.CouponListBean couponListBean = list.get(i);

                //1、 匹配支付类型
                //2、优惠券限制的商品是否为当前购买的商品
                boolean isMatchPayChannel = couponDataSortHelper.isMatchPayChannel(payRequestInfo, couponListBean);
                // The channel flag is written onto every coupon, including ones hidden below, so
                // the caller's list entries are changed.
                couponListBean.setMatchPayChannel(isMatchPayChannel);

                LoggerDebug.i("支付平台是否匹配：" + isMatchPayChannel);

                boolean isMatchPayType = couponDataSortHelper.isMatchPayType(payRequestInfo, couponListBean);

                boolean isMatchGoods = false;

                // Coupons whose pay type does not match go into neither list, so they are hidden,
                // and they are not reported as the checked coupon below.
                if (isMatchPayType) {
                    List<UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean> applicableToGoodsDtoList = couponListBean.getApplicableToGoodsDtoList();
                    // A null applicable-goods list leaves isMatchGoods false, so that coupon goes
                    // to the second group.
                    if (applicableToGoodsDtoList != null) {
                        for (int i1 = 0; i1 < applicableToGoodsDtoList.size(); i1++) {
                            // Only the parent goods id is compared, and the first hit ends the
                            // scan.
                            if (goodsId.equals(applicableToGoodsDtoList.get(i1).getParentGoodsId())) {
                                isMatchGoods = true;
                                break;
                            }
                        }
                        // The Pad limit overrides a goods match, moving the coupon to the second
                        // group.
                        if (couponDataSortHelper.isCouponLimitGoodsByPad(payRequestInfo, couponListBean)) {
                            isMatchGoods = false;
                        }

                    }

                    couponListBean.setMatchGoods(isMatchGoods);
                    if (isMatchGoods) {
                        //匹配商品，未过期并且支付平台匹配，放在第一位置列表
                        boolean expire = couponDataSortHelper.isExpire(couponListBean.getExpireTimeMills()); //是否过期
                        if (expire || !isMatchPayChannel) {
                            //已过期或不匹配支付平台
                            couponNotMatchGoods.add(couponListBean);
                        } else {
                            //未过期且匹配支付平台
                            couponMatchGoods.add(couponListBean);
                        }
                    } else {
                        //未匹配商品
                        couponNotMatchGoods.add(couponListBean);
                    }

                }

                // If several coupons are checked, the last one in input order wins.
                if (isMatchPayType && couponListBean.isCheck()) {
                    checkCouponListBean = couponListBean;
                }
            }
        }
        // Each group keeps the input order, so the final order is usable coupons first, then the
        // rest.
        couponListBeans.addAll(couponMatchGoods);
        couponListBeans.addAll(couponNotMatchGoods);

        if (onCouponCheckListener != null) {
            // Called before the dialog shows, so the caller learns the selected coupon even when
            // nothing is displayed.
            onCouponCheckListener.onCouponCheck(checkCouponListBean);
        }

        if (list != null && couponListBeans.size() > 0) {
            dialog.show();

            adapterHelper.show(context, couponRecyclerView, payRequestInfo == null ? "" : payRequestInfo.getGoodsId(), couponListBeans, onCouponListener);
        }


    }

    public void dismiss() {
        if (dialog != null) {
            // A failure in dismiss is logged and swallowed; dialog then stays non-null.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
                LoggerDebug.i(e.toString());
            }
        }

    }

    /**
     * Runs from the dismiss listener; only the adapter helper is cleared, and the sort helper is
     * kept.
     */
    public void recycle() {
        if (adapterHelper != null) {
            adapterHelper = null;
        }
    }

    public interface OnCouponCheckListener {
        void onCouponCheck(UserCouponBean.ResultInfoBean.CouponListBean checkCouponListBean);
    }
}
