/*
 * Binds one reward entry to a recycler row: convert reads the entry's rewardType, compares it with
 * the type constants of SysSenRewardBean, and fills the coupon, sapphire or free-pad views of that
 * row. The constructor passes the data, layout id and MultiTypeSupport straight to
 * CommonRecyclerAdapter, so this class only sets text and visibility. Expiry times are turned into
 * text by DateUtil.getYmdhms and inserted into the shared basecomp_coupon_expire_time format
 * string.
 */
package com.brivitor.coupon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.DateUtil;
import com.brivitor.coupon.R;
import com.brivitor.coupon.bean.SysSenRewardBean;

import java.util.List;

public class SysRewardAdapter extends CommonRecyclerAdapter<SysSenRewardBean.ResultInfoBean.RewardInfoListBean> {

    public SysRewardAdapter(Context context, List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean> mDatas, int layoutItemId,
                            MultiTypeSupport<SysSenRewardBean.ResultInfoBean.RewardInfoListBean> multiTypeSupport) {
        super(context, mDatas, layoutItemId, multiTypeSupport);
    }

    /**
     * Runs once per bound row. The constant is the receiver of equals, so a null rewardType
     * matches no branch. In that case no view is touched, and the same holds for
     * PAD_TIME_REWARD_TYPE and any other value.
     */
    @Override
    public void convert(ViewHolder holder, SysSenRewardBean.ResultInfoBean.RewardInfoListBean item, int position) {
        String rewardType = item.getRewardType();
        if (SysSenRewardBean.COUPON_REWARD_TYPE.equals(rewardType)) {
            SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean couponDto = item.getCouponDto();
            String time = "";
            // Coupon expiry comes from the nested couponDto, not from the item. When it is null,
            // the empty string is formatted in, and the time view stays visible with only the
            // format's own text.
            if (couponDto.getExpireTimeMills() != null) {
                time = DateUtil.getYmdhms(couponDto.getExpireTimeMills());
            }
            holder.setText(R.id.tv_coupon_discount, couponDto.getCouponDiscount() + "")
                    .setText(R.id.tv_coupon_title, couponDto.getCouponName())
                    .setText(R.id.tv_coupon_time, String.format(getContext().getResources().getString(R.string.basecomp_coupon_expire_time), time));
        } else if (SysSenRewardBean.SAPPHIRE_REWARD_TYPE.equals(rewardType)) {
            holder.setText(R.id.tv_sapphire_title, item.getTitle() + "");
        } else if (SysSenRewardBean.FREE_PAD_REWARD_TYPE.equals(rewardType)) {
            String time = "";
            if (item.getExpireTimeMills() != null) {
                time = DateUtil.getYmdhms(item.getExpireTimeMills());
            }
            // Unlike the coupon branch, this branch sets the time view to GONE when no expiry was
            // given. The text is still set, so the view holds it if it is later made visible.
            holder.setText(R.id.tv__pad_title, item.getTitle() + "")
                    .setViewVisibility(R.id.tv_pad_time, TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE)
                    .setText(R.id.tv_pad_time, String.format(getContext().getResources().getString(R.string.basecomp_coupon_expire_time), time));
        }
    }
}
