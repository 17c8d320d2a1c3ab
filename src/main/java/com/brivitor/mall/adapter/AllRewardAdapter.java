/*
 * Binds one reward list row for three reward kinds, chosen by the reward type string: "0" pad-time
 * rewards, "1" coupons and "2" sapphire rewards; any other type gets only the parent binding. Each
 * kind fills its own views from RewardBean.ResultInfoBean and turns an expiry string of
 * milliseconds into a date through DateUtil. It maps the status code to a label and background and
 * wires its status view to the parent's reward listener with the item and its position. A status
 * code that matches no branch leaves those views unchanged.
 */
package com.brivitor.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.RewardBean;

import java.util.List;

public class AllRewardAdapter extends RewarParentdAdapter {

    public AllRewardAdapter(Context context, List<RewardBean.ResultInfoBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public AllRewardAdapter(Context context, List<RewardBean.ResultInfoBean> datas, int layoutId, MultiTypeSupport<RewardBean.ResultInfoBean> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
    }

    @Override
    public void convert(ViewHolder holder, RewardBean.ResultInfoBean itemData, final int position) {
        // The parent binding runs first, and the type-specific setter then fills its own views.
        super.convert(holder, itemData, position);
        String type = itemData.getRewardType();
        if ("0".equals(type)) {// "0"：环境 "1"：优惠券, 2:蓝票
            setPadTypeData(holder, itemData, position);
        } else if ("1".equals(type)) {
            setCouponTypeData(holder, itemData, position);//红包
        }else if ("2".equals(type)) {
            setSapphireTypeData(holder, itemData, position);
        }
    }


    /**
     * Shows only the largest non-zero unit: days win over hours, and hours over minutes. Example:
     * day "0", hour "5" and min "30" show 5 with the hours label. When all three are "0", neither
     * time view is written.
     */
    public void setPadTypeData(ViewHolder holder, final RewardBean.ResultInfoBean itemData, final int position) {

        String day = itemData.getRewardDay();
        String hour = itemData.getRewardHours();
        String min = itemData.getRewardMins();
        if (!"0".equals(day)) {
            holder.setText(R.id.tv_pad_time, day)
                    .setText(R.id.tv_time_unit, getContext().getResources().getString(R.string.day_new));
        } else if (!"0".equals(hour)) {
            holder.setText(R.id.tv_pad_time, hour)
                    .setText(R.id.tv_time_unit, getContext().getResources().getString(R.string.hours));
        } else if (!"0".equals(min)) {
            holder.setText(R.id.tv_pad_time, min)
                    .setText(R.id.tv_time_unit, getContext().getResources().getString(R.string.minutes));
        }
        // A missing pad name falls back to the pad code. An empty code shows the unbound label;
        // otherwise the view shows the code label, " :", a line break and the code.
        String padName = itemData.getPadName();
        String padCode = itemData.getPadCode();
        if (StringUtil.isEmpty(padName)) {
            padName = itemData.getPadCode();
        }
        holder.setText(R.id.tv_pad_name, padName)
                .setText(R.id.tv_pad_code, StringUtil.isEmpty(padCode) ? getContext().getResources().getString(R.string.basecomp_unbind_pad) :
                        getContext().getResources().getString(R.string.basecomp_pad_code) + " :\n" + padCode);

        String effective = itemData.getExpireTime();
        // A null or non-numeric expiry string throws inside the try. The expiry view is then
        // cleared instead of failing the bind.
        try {
            long date_millis = Long.parseLong(effective);
            String ymdhm = DateUtil.getYmdhm(date_millis);
            holder.setText(R.id.tv_effective_time, ymdhm + " " + getContext().getResources().getString(R.string.basecomp_pad_reward_expire));
        } catch (Exception e) {
            holder.setText(R.id.tv_effective_time, "");
        }
        // Statuses "0" and "1" share the normal background, and "2" switches to the expired one.
        // Only the label differs between "0" and "1".
        String rewardStatus = itemData.getRewardStatus();
        if ("0".equals(rewardStatus)) {//"0":未领取 1:已领取 2：已过期
            holder.setText(R.id.tv_receive_status, getContext().getResources().getString(R.string.basecomp_reward_unreceive));
            ViewGroup layout_reward = holder.getView(R.id.layput_reward);//已过期的 背景不一样
            layout_reward.setBackground(getContext().getDrawable(R.drawable.mall_pad_reward_bg));
        } else if ("1".equals(rewardStatus)) {
            holder.setText(R.id.tv_receive_status, getContext().getResources().getString(R.string.basecomp_reward_received));
            ViewGroup layout_reward = holder.getView(R.id.layput_reward);//已过期的 背景不一样
            layout_reward.setBackground(getContext().getDrawable(R.drawable.mall_pad_reward_bg));
        } else if ("2".equals(rewardStatus)) {
            holder.setText(R.id.tv_receive_status, getContext().getResources().getString(R.string.basecomp_reward_expire));
            ViewGroup layout_reward = holder.getView(R.id.layput_reward);//已过期的 背景不一样
            layout_reward.setBackground(getContext().getDrawable(R.drawable.mall_pad_reward_expire_bg));
        }

        // The listener is fetched at click time, so a listener set after binding still receives
        // the click. While it is null the click is dropped.
        holder.getView(R.id.tv_receive_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnRewardListener() != null) {
                    getOnRewardListener().onRewardClick(itemData, position);
                }
            }
        });

    }

    /**
     * Coupon rows start from the discount header, bottom and divider drawables, and only status
     * "2" swaps all three for the unused set. Status "1" shows a use-now label and "3" a used
     * label.
     */
    public void setCouponTypeData(ViewHolder holder, final RewardBean.ResultInfoBean itemData, int position) {
        int this_coupon_top_drawable = R.drawable.bg_coupon_discount_header;
        int this_coupon_bottom_drawable = R.drawable.bg_coupon_discount_bottom;
        int this_coupon_line = R.drawable.discount_coupon_line;

        ViewGroup bg_layout_header = holder.getView(R.id.bg_layout_header);
        ViewGroup bg_layout_bottom = holder.getView(R.id.bg_layout_bottom);
        View line_coupon = holder.getView(R.id.line_coupon);
        String type = itemData.getRewardStatus();
//        0：未领取 1：已领取 2：已过期
        if ("0".equals(type)) {
            holder.setText(R.id.tv_receive_status, getContext().getResources().getString(R.string.basecomp_reward_unreceive));
        } else if ("1".equals(type)) {//1:可以使用
            holder.setText(R.id.tv_receive_status, getContext().getResources().getString(R.string.basecomp_coupon_reward_use_now));
        } else if ("2".equals(type)) {//已过期
            holder.setText(R.id.tv_receive_status, getContext().getResources().getString(R.string.basecomp_reward_expire));
            this_coupon_top_drawable = R.drawable.bg_coupon_unused_header;
            this_coupon_bottom_drawable = R.drawable.bg_coupon_unused_bottom;
            this_coupon_line = R.drawable.unused_coupon_line;
        } else if ("3".equals(type)) {//已使用
            holder.setText(R.id.tv_receive_status, getContext().getResources().getString(R.string.coupon_used));
        }
        //已过期的 背景不一样
        bg_layout_bottom.setBackgroundResource(this_coupon_bottom_drawable);
        // All three backgrounds are set for every status, which resets a reused row that last
        // showed an expired coupon.
        bg_layout_header.setBackgroundResource(this_coupon_top_drawable);
        line_coupon.setBackgroundResource(this_coupon_line);

        holder.getView(R.id.tv_receive_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnRewardListener() != null) {
                    getOnRewardListener().onRewardClick(itemData, position);
                }
            }
        });
        String title = itemData.getTitle();
        String content = itemData.getContent();
        String couponCode = itemData.getCouponCode();
        String expireTime = itemData.getExpireTime();//ymdhms
        String couponUseMsg = itemData.getCouponUseMsg();
        String couponPreview = itemData.getCouponPreview();
        String expireTimer = "";
        // If the expiry string is null or not a number, expireTimer stays empty. The time view
        // then shows only a space and the expiry suffix.
        try {
            long ymdhmsL = Long.parseLong(expireTime);
            String ymdhms = DateUtil.getYmdhms(ymdhmsL);
            expireTimer = ymdhms;
        } catch (Exception e) {
        }


        holder.setText(R.id.tv_coupon_content, "" + content)
                .setText(R.id.tv_coupon_title, "" + title)
                .setText(R.id.tv_coupon_code, couponCode)
                .setText(R.id.tv_coupon_time, expireTimer + " " + getContext().getResources().getString(R.string.coupon_code_expired))
                .setText(R.id.tv_coupon_package, "" + couponUseMsg)
                .setText(R.id.tv_coupon_preview, "" + couponPreview);


    }

    /**
     * The title falls back to the pad code, as the pad name does in the pad row. The row then
     * shows the sapphire count and the description text.
     */
    public void setSapphireTypeData(ViewHolder holder, final RewardBean.ResultInfoBean itemData, int position){

        String title = itemData.getTitle();
        String padCode = itemData.getPadCode();
        if (StringUtil.isEmpty(title)) {
            title = itemData.getPadCode();
        }
        holder.setText(R.id.tv_title, title);
        String sapphireNum = itemData.getSapphireNum();
        holder.setText(R.id.tv_sapphire_num, "" + sapphireNum);

        String expireTime = itemData.getExpireTime();
        try {
            long date_millis = Long.parseLong(expireTime);
            String ymdhm = DateUtil.getYmdhm(date_millis);
            // Unlike the pad row, no space separates the formatted date from the expiry suffix. A
            // parse failure clears the view.
            holder.setText(R.id.tv_coupon_time, ymdhm + getContext().getResources().getString(R.string.basecomp_pad_reward_expire));
        } catch (Exception e) {
            holder.setText(R.id.tv_coupon_time, "");
        }
        // Uses the same status mapping as the pad row, but writes the label to
        // tv_reward_sapphire_status, which is also the view that takes the click.
        String rewardStatus = itemData.getRewardStatus();
        if ("0".equals(rewardStatus)) {//"0":未领取 1:已领取 2：已过期
            holder.setText(R.id.tv_reward_sapphire_status, getContext().getResources().getString(R.string.basecomp_reward_unreceive));
            ViewGroup layout_reward = holder.getView(R.id.layput_reward);//已过期的 背景不一样
            layout_reward.setBackground(getContext().getDrawable(R.drawable.mall_pad_reward_bg));
        } else if ("1".equals(rewardStatus)) {
            holder.setText(R.id.tv_reward_sapphire_status, getContext().getResources().getString(R.string.basecomp_reward_received));
            ViewGroup layout_reward = holder.getView(R.id.layput_reward);//已过期的 背景不一样
            layout_reward.setBackground(getContext().getDrawable(R.drawable.mall_pad_reward_bg));
        } else if ("2".equals(rewardStatus)) {
            holder.setText(R.id.tv_reward_sapphire_status, getContext().getResources().getString(R.string.basecomp_reward_expire));
            ViewGroup layout_reward = holder.getView(R.id.layput_reward);//已过期的 背景不一样
            layout_reward.setBackground(getContext().getDrawable(R.drawable.mall_pad_reward_expire_bg));
        }
        String content = itemData.getContent();
        holder.setText(R.id.tv_reward_des, "" + content);
        holder.getView(R.id.tv_reward_sapphire_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnRewardListener() != null) {
                    getOnRewardListener().onRewardClick(itemData, position);
                }
            }
        });

    }


}
