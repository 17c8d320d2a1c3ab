/*
 * Decides which of a user's coupons fit a pay request and applies one. sort narrows a coupon list
 * to the current pay channel and trims each kept coupon's goods list. goodsMatchCoupon then picks
 * the first coupon that fits automatically, while couponMergeGoods tries the single coupon the
 * user chose. Both apply paths run isMatchPayType, isMatchPayChannel, isExpire and
 * isCouponLimitGoodsByPad in that order. On success they set couponStatusCode 2, mark the coupon
 * checked and pass it to PayMergeDataHelper.goodsMergeCoupon. The two apply paths change the
 * passed beans in place and return the same PayRequestInfo.
 */
package com.brivitor.basepay.helper;

import android.text.TextUtils;

import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.UserCouponBean;
import com.brivitor.basepay.constant.CouponPayType;
import com.brivitor.basepay.constant.PayMethod;
import com.brivitor.basepay.constant.PayType;

import java.util.ArrayList;
import java.util.List;

public class CouponDataSortHelper {
    /**
     * Log tag for every LoggerDebug call in this class.
     */
    private final static String TAG = "goods_log";

    /**
     * Returns a new list, never null, holding the same coupon objects in input order. A coupon is
     * kept only if some entry of its payChannelCodeList matches, so a null or empty list drops it.
     * Under isGoogleGlobal, a code matches when it equals PayMethod.GOOGLE_PAY.getPaymethod(), and
     * payChannel is ignored. Otherwise an empty payChannel matches any code, and a non-empty one
     * needs an equal code. Kept coupons also get their goods list replaced, which changes the
     * caller's beans.
     */
    public List<UserCouponBean.ResultInfoBean.CouponListBean> sort(List<UserCouponBean.ResultInfoBean.CouponListBean> couponList, String payChannel) {
        List<UserCouponBean.ResultInfoBean.CouponListBean> goodsCouponList = new ArrayList<>();
        boolean isGoogle = ChannelManager.getInstance().isGoogleGlobal();
        if (couponList != null) {
            for (int position = 0; position < couponList.size(); position++) {
                UserCouponBean.ResultInfoBean.CouponListBean couponBean = couponList.get(position);
                List<String> payChannelCodeList = couponBean.getPayChannelCodeList();
                // Reset for each coupon. The inner loop stops at the first matching code, so the
                // flag ends true only if some code matched. Example: payChannel "A" with codes
                // ["B","A"] gives false, then true and a break.
                boolean matchPayChannel = false;
                if (payChannelCodeList != null) {
                    for (int payPosition = 0; payPosition < payChannelCodeList.size(); payPosition++) {
                        String payCode = payChannelCodeList.get(payPosition);
                        if (isGoogle) {
                            matchPayChannel = (PayMethod.GOOGLE_PAY.getPaymethod().equals(payCode));
                        } else {
                            matchPayChannel = TextUtils.isEmpty(payChannel) ? true : payChannel.equals(payCode);
                        }
                        if (matchPayChannel) {
                            break;
                        }
                    }
                }
                // Built for every coupon but stored only on kept ones. Under isGoogleGlobal, an
                // entry with an empty childrenGoodsId or goodsCode is left out; elsewhere every
                // entry is copied.
                List<UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean> needAddGoodsList = new ArrayList<>();
                List<UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean> applicableToGoodsDtoList = couponBean.getApplicableToGoodsDtoList();
                if (applicableToGoodsDtoList != null) {
                    for (int position2 = 0; position2 < applicableToGoodsDtoList.size(); position2++) {
                        UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean applicableToGoodsDtoListBean = applicableToGoodsDtoList.get(position2);
                        if (isGoogle) {
                            if (!StringUtil.isEmpty(applicableToGoodsDtoListBean.getChildrenGoodsId())
                                    && !StringUtil.isEmpty(applicableToGoodsDtoListBean.getGoodsCode())) {
                                needAddGoodsList.add(applicableToGoodsDtoListBean);
                            }
                        } else {
                            needAddGoodsList.add(applicableToGoodsDtoListBean);
                        }
                    }
                }
                if (matchPayChannel) {
                    // Replaces the list on the caller's own bean, so the input coupons change too;
                    // running sort again on the result keeps the same entries.
                    couponBean.setApplicableToGoodsDtoList(needAddGoodsList);
                    goodsCouponList.add(couponBean);
                }
            }
        }
        return goodsCouponList;
    }

    /**
     * Auto-picks a coupon and returns null only when the request is null. Coupons are tried in
     * list order, and the first that passes the type, channel, expiry, goods and pad checks is
     * applied; isGoodsMatchCoupon makes later ones skip the checks. Example: [A expired, B fits, C
     * fits] leaves only B checked and merged.
     */
    public PayRequestInfo goodsMatchCoupon(PayRequestInfo mPayRequestInfo, List<UserCouponBean.ResultInfoBean.CouponListBean> couponList) {
        if (mPayRequestInfo == null) {
            LoggerDebug.i(TAG, "直接返回了");
            return null;
        }
        if (couponList != null && couponList.size() > 0) {
            boolean isGoodsMatchCoupon = false;
            for (int position = 0; position < couponList.size(); position++) {
                UserCouponBean.ResultInfoBean.CouponListBean couponListBean = couponList.get(position);
                // Cleared on every coupon, even after a match, so at most one coupon ends checked.
                couponListBean.setCheck(false);
                UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean goodsDtoListBean = null;
                //匹配购买类型
                boolean matchPayType = isMatchPayType(mPayRequestInfo, couponListBean);
                //匹配支付渠道
                boolean matchPayChannel = isMatchPayChannel(mPayRequestInfo, couponListBean);
                if (matchPayType && matchPayChannel) {
                    //可用商品列表
                    List<UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean> applicableToGoodsDtoList = couponListBean.getApplicableToGoodsDtoList();
                    //是否过期
                    boolean isExpire = isExpire(couponListBean.getExpireTimeMills());
                    if (!isExpire && !isGoodsMatchCoupon) {
                        if (applicableToGoodsDtoList != null && applicableToGoodsDtoList.size() > 0) {
                            for (int goodsPosition = 0; goodsPosition < applicableToGoodsDtoList.size(); goodsPosition++) {
                                goodsDtoListBean = applicableToGoodsDtoList.get(goodsPosition);
                                // The request goodsId must be non-null, as equals is called on it;
                                // it is compared with the entry's parentGoodsId, not
                                // childrenGoodsId.
                                if (mPayRequestInfo.getGoodsId().equals(goodsDtoListBean.getParentGoodsId())) {
                                    boolean couponLimitGoodsByPad = isCouponLimitGoodsByPad(mPayRequestInfo, couponListBean);
                                    if (!couponLimitGoodsByPad) {
                                        mPayRequestInfo.setCouponStatusCode(2);
                                        couponListBean.setCheck(true);
                                        PayMergeDataHelper.goodsMergeCoupon(mPayRequestInfo, couponListBean);
                                        isGoodsMatchCoupon = true;
                                        LoggerDebug.i(TAG, this + "   优惠券1：" + couponListBean);
                                    }
                                    // Stops at the first entry whose parent id matches, even when
                                    // the pad check fails. The pad check does not depend on the
                                    // entry, so later entries would give the same answer.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // No coupon fitted: status 1, no discount and an empty couponId, the same outcome as
            // for a null or empty list below.
            if (!isGoodsMatchCoupon) {
                LoggerDebug.i(TAG, "isGoodsMatchCoupon：" + isGoodsMatchCoupon);
                mPayRequestInfo.setCouponStatusCode(1);
                mPayRequestInfo.setHaveDiscountGoods(false);
                mPayRequestInfo.setCouponId("");
            }
        } else {
            mPayRequestInfo.setCouponStatusCode(1);
            mPayRequestInfo.setHaveDiscountGoods(false);
            mPayRequestInfo.setCouponId("");
        }
        return mPayRequestInfo;
    }

    /**
     * Applies the coupon the user picked. A null coupon gives status 1 and an unchecked coupon
     * gives status 3. A coupon that passes type, channel, expiry, goods and pad checks gives
     * status 2 and is merged. If any of these checks fails, the result is status 3. Both failure
     * statuses clear couponId and turn off the discount.
     */
    public PayRequestInfo couponMergeGoods(PayRequestInfo mPayRequestInfo, UserCouponBean.ResultInfoBean.CouponListBean couponListBean) {
        // A null request returns null before any coupon is touched.
        if (mPayRequestInfo == null) {
            return null;
        }
        if (couponListBean == null && mPayRequestInfo != null) {
            //优惠券为空时
            mPayRequestInfo.setHaveDiscountGoods(false);
            mPayRequestInfo.setCouponId("");
            mPayRequestInfo.setCouponStatusCode(1);
            return mPayRequestInfo;
        } else if (couponListBean != null && !couponListBean.isCheck() && mPayRequestInfo != null) {
            //获取到的优惠券没有必选选中
            mPayRequestInfo.setHaveDiscountGoods(false);
            mPayRequestInfo.setCouponId("");
            mPayRequestInfo.setCouponStatusCode(3);
            return mPayRequestInfo;
        }
        //以上逻辑命中后直接返回
        boolean matchPayChannel = false;
        // The channel is checked only when the buy type fits, so a type mismatch skips
        // isMatchPayChannel.
        boolean matchPayType = isMatchPayType(mPayRequestInfo, couponListBean);
        if (matchPayType) {
            //如果匹配购买类型,判断支付渠道
            matchPayChannel = isMatchPayChannel(mPayRequestInfo, couponListBean);
        }
        //购买类型与支付渠道判断完成
        if (couponListBean != null) {
            if (matchPayType && matchPayChannel) {
                //商品判断
                List<UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean> applicableToGoodsDtoList = couponListBean.getApplicableToGoodsDtoList();
                //是否过期
                boolean isExpire = isExpire(couponListBean.getExpireTimeMills());
                UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean goodsDtoListBean = null;
                boolean isGoodsMatchCoupon = false;
                // An expired coupon, or one with a null or empty goods list, leaves
                // isGoodsMatchCoupon false and falls to status 3.
                if (!isExpire && applicableToGoodsDtoList != null && applicableToGoodsDtoList.size() > 0) {
                    for (int position = 0; position < applicableToGoodsDtoList.size(); position++) {
                        goodsDtoListBean = applicableToGoodsDtoList.get(position);
                        if (mPayRequestInfo.getGoodsId().equals(goodsDtoListBean.getParentGoodsId())) {
                            boolean couponLimitGoodsByPad = isCouponLimitGoodsByPad(mPayRequestInfo, couponListBean);
                            if (!couponLimitGoodsByPad) {
                                mPayRequestInfo.setCouponStatusCode(2);
                                couponListBean.setCheck(true);
                                PayMergeDataHelper.goodsMergeCoupon(mPayRequestInfo, couponListBean);
                                isGoodsMatchCoupon = true;
                                LoggerDebug.i(TAG, this + "   优惠券1：" + couponListBean);
                            }
                            // Only the first entry with a matching parent id is tried, as in
                            // goodsMatchCoupon.
                            break;
                        }
                    }
                }
                // On failure, the coupon's check flag stays true as it was on entry; only the
                // request is reset.
                if (!isGoodsMatchCoupon) {
                    mPayRequestInfo.setHaveDiscountGoods(false);
                    mPayRequestInfo.setCouponId("");
                    mPayRequestInfo.setCouponStatusCode(3);
                }
            } else {
                mPayRequestInfo.setHaveDiscountGoods(false);
                mPayRequestInfo.setCouponId("");
                mPayRequestInfo.setCouponStatusCode(3);
            }
        } else if (couponListBean == null) {
            mPayRequestInfo.setHaveDiscountGoods(false);
            mPayRequestInfo.setCouponId("");
            mPayRequestInfo.setCouponStatusCode(1);
        } else {
            mPayRequestInfo.setHaveDiscountGoods(false);
            mPayRequestInfo.setCouponId("");
            mPayRequestInfo.setCouponStatusCode(3);
        }
        return mPayRequestInfo;
    }

    /**
     * 优惠券是否限制了设备
     *
     * @return true为限制  false为不限制
     */
    public boolean isCouponLimitGoodsByPad(PayRequestInfo mPayRequestInfo, UserCouponBean.ResultInfoBean.CouponListBean couponListBean) {
        if (mPayRequestInfo == null || couponListBean == null) {
            return false;
        }
        //未限制设备
        if (StringUtil.isEmpty(couponListBean.getPadCode())) {
            return false;
        }
        //限制的设备不匹配
        if (!StringUtil.isEmpty(couponListBean.getPadCode()) && !couponListBean.getPadCode().equals(mPayRequestInfo.getPadCode())) {
            return true;
        }
        return false;
    }

    /**
     * ALL fits any order. BUY fits any orderBizType other than the RENEW type, including null, and
     * RENEW fits only that type. Null arguments, or a buyType that is null or none of the three,
     * give false.
     */
    public boolean isMatchPayType(PayRequestInfo mPayRequestInfo, UserCouponBean.ResultInfoBean.CouponListBean couponListBean) {
        if (mPayRequestInfo == null || couponListBean == null) {
            return false;
        }
        boolean matchPayType = false;
        if (CouponPayType.ALL.getType().equals(couponListBean.getBuyType())) {
            //购买跟续费都适用
            matchPayType = true;
        } else if (CouponPayType.BUY.getType().equals(couponListBean.getBuyType())) {
            //只适用于购买优惠券
            matchPayType = !PayType.RENEW.getType().equals(mPayRequestInfo.getOrderBizType());
        } else if (CouponPayType.RENEW.getType().equals(couponListBean.getBuyType())) {
            //只适用于续费优惠券
            matchPayType = PayType.RENEW.getType().equals(mPayRequestInfo.getOrderBizType());
        }
        return matchPayType;
    }

    /**
     * Both arguments must be non-null, as their getters are called first. Unlike sort, an empty
     * request channel gives false instead of matching everything, and there is no isGoogleGlobal
     * case. A null code list also gives false.
     */
    public boolean isMatchPayChannel(PayRequestInfo mPayRequestInfo, UserCouponBean.ResultInfoBean.CouponListBean couponListBean) {
        //适用支付渠道列表
        List<String> payChannelCodeList = couponListBean.getPayChannelCodeList();
        String payChannel = mPayRequestInfo.getPayChannelCode();
        boolean matchPayChannel = false;
        if (TextUtils.isEmpty(payChannel)) {
            return matchPayChannel;
        }
        if (payChannelCodeList != null) {
            for (int payChannelPosition = 0; payChannelPosition < payChannelCodeList.size(); payChannelPosition++) {
                String amcPayMethod = payChannelCodeList.get(payChannelPosition);
                if (payChannel.equals(amcPayMethod)) {
                    matchPayChannel = true;
                    break;
                } else {
                    matchPayChannel = false;
                }
            }
        }
        return matchPayChannel;
    }

    /**
     * The expiry time is in epoch milliseconds, compared with System.currentTimeMillis. A time
     * equal to now already counts as expired: now gives true, and now + 1 gives false.
     */
    public boolean isExpire(long expireTime) {
        long currentTime = System.currentTimeMillis();
        if (expireTime <= currentTime) {
            return true;
        } else {
            return false;
        }
    }
}
