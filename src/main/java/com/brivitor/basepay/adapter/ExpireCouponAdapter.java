/*
 * Binds soon-to-expire coupons to rows showing the discount, name, formatted expiry time and a
 * receive button. The button's label, padding and background depend on whether the coupon's
 * receive status equals CouponPayType.RECEIVED. Tapping it on an unreceived coupon passes the item
 * and its position to the OnCouponStatusListener given to the constructor. The adapter changes no
 * data itself, so a row shows the received state only after the item is updated and rebound.
 */
package com.brivitor.basepay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.adsapi.bean.PadAdsConfigBean;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.constant.CouponPayType;
import com.brivitor.basepay.helper.CouponReceiveHelper;

import java.util.List;

/**
 * 即将过期的优惠券
 */
public class ExpireCouponAdapter extends CommonRecyclerAdapter<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean>
        implements CouponReceiveHelper.OnCouponReceiveListener {

    private OnCouponStatusListener listener;
    private String popActivitiesId;

    public ExpireCouponAdapter(Context context, List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> datas, int layoutResId, String popActivitiesId, OnCouponStatusListener listener) {
        super(context, datas, layoutResId);
        this.popActivitiesId = popActivitiesId;
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean itemData, final int position) {

        LoggerDebug.i("领取优惠券：" + position + "  " + itemData);

        String s = DateUtil.getYmdhm(itemData.getExpireTimeMills());
        String receiveStatus = itemData.getReceiveStatus();
        // Computed once per bind and captured by the click listener, so a tap acts on the status
        // at bind time.
        final boolean isReceiveStatus = CouponPayType.RECEIVED.getType().equals(receiveStatus);
        holder.setText(R.id.tv_coupon_discount, itemData.getCouponDiscount() + "")
                .setText(R.id.tv_coupon_title, itemData.getCouponName())
                .setText(R.id.tv_coupon_time, String.format(getContext().getResources().getString(R.string.basecomp_coupon_expire_time), s))
                .setText(R.id.receive_coupon, isReceiveStatus ? getContext().getResources().getString(R.string.basecomp_coupon_received)
                        : getContext().getResources().getString(R.string.basecomp_coupon_unreceive));
        holder.getView(R.id.receive_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // Received coupons ignore taps, and a null listener also makes the tap do nothing.
                if (!isReceiveStatus) {
                    if (listener != null) {
                        listener.onReceived(itemData, position);
                    }
                }

            }
        });
        TextView receiveCouponView = ((TextView) holder.getView(R.id.receive_coupon));
        // Both branches set padding and background, so a recycled row never keeps the other state.
        // Received coupons get 6 dp horizontal padding with pay_unreceive_bg, and others get 12 dp
        // with pay_receive_bg.
        if (isReceiveStatus) {
            receiveCouponView.setPadding(UIUtils.dip2px(getContext(), 6.0F), receiveCouponView.getPaddingTop(), UIUtils.dip2px(getContext(), 6.0F), receiveCouponView.getPaddingBottom());
            receiveCouponView.setBackground(getContext().getResources().getDrawable(R.drawable.pay_unreceive_bg));
        } else {
            receiveCouponView.setPadding(UIUtils.dip2px(getContext(), 12.0F), receiveCouponView.getPaddingTop(), UIUtils.dip2px(getContext(), 12.0F), receiveCouponView.getPaddingBottom());
            receiveCouponView.setBackground(getContext().getResources().getDrawable(R.drawable.pay_receive_bg));
        }
    }

    @Override
    public void onReceiveSuccess(String msg) {

    }

    @Override
    public void onReceiveFail(int code, String msg) {

    }


    /**
     * Implemented by the adapter's owner and called with the tapped item and its bound position,
     * only for coupons not yet received.
     */
    public interface OnCouponStatusListener {
        void onReceived(PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean itemData, int position);

    }
}
