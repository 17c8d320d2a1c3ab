/*
 * Renders a RecyclerView list of payment coupons and keeps at most one of them checked. convert
 * binds each CouponListBean to a row: it works out expiry from the current clock, shows or hides
 * the discount, title, brief limit, expiry time and expandable usage text, then paints the row in
 * the enabled or the gray style. A row accepts taps only when its coupon matches the pay channel
 * and the goods and has not expired. An accepted tap clears every other checked bean, toggles this
 * one, rebinds the changed rows and then calls the OnCouponListener. The check and expand flags
 * live on the beans, so each rebind redraws the row from them.
 */
package com.brivitor.basepay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.UserCouponBean;
import com.brivitor.basepay.widget.AudoHeightTextView;

import java.util.List;

public class PayCouponAdapter extends CommonRecyclerAdapter<UserCouponBean.ResultInfoBean.CouponListBean> {
    /**
     * May be null; taps still change the check state, but nothing is notified.
     */
    private OnCouponListener onCouponListener;
    private String goodsId;
    /**
     * Static, so every instance of this adapter shares it. It is set when a checked bean is bound
     * and after every accepted tap, including a tap that unchecks, so it holds the latest such
     * position rather than a guaranteed current selection; -1 means neither has happened yet.
     */
    public static int lastCheckPosition = -1;

    /**
     * colorId must be a color resource id looked up through the adapter's context, not a raw ARGB
     * value.
     */
    public void setTextColor(TextView tv, int colorId) {
        tv.setTextColor(getContext().getResources().getColor(colorId));
    }

    /**
     * resId must be a drawable resource; the drawable replaces the view's whole background.
     */
    public void setBgColor(View v, int resId) {
        v.setBackground(getContext().getResources().getDrawable(resId));
    }

    public void setImg(ImageView imv, int resId) {
        imv.setImageDrawable(getContext().getResources().getDrawable(resId));
    }

    /**
     * id is stored in goodsId; datas and layoutId go to the base adapter.
     */
    public PayCouponAdapter(Context context, String id,
                            List<UserCouponBean.ResultInfoBean.CouponListBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.goodsId = id;
    }

    /**
     * Every view gets an explicit state in both branches, so a recycled row never keeps another
     * coupon's visibility, colors or icons.
     */
    @Override
    public void convert(ViewHolder holder,
                        final UserCouponBean.ResultInfoBean.CouponListBean itemData, final int position) {
        long current = System.currentTimeMillis();
        long expireMills = itemData.getExpireTimeMills();
        // An expire time of zero or less counts as expired: with expireMills 0 the row is drawn
        // gray, its time line is hidden and taps are ignored.
        final boolean isExpire = expireMills <= current;
        int couponDiscount = itemData.getCouponDiscount();
        String couponName = itemData.getCouponName();
        String couponUseMsg = itemData.getCouponUseMsg();
        String couponUseMsgBrief = itemData.getCouponUseMsgBrief();
        AudoHeightTextView tvUserDesM = holder.getView(R.id.use_des_tv);
        TextView tvTtile = holder.getView(R.id.tv_coupon_title);
        TextView tvLimit = holder.getView(R.id.tv_coupon_limit);
        TextView tvCouponDis = holder.getView(R.id.tv_coupon_discount);
        TextView tvP = holder.getView(R.id.tv_percentage);
        TextView tvo = holder.getView(R.id.tv_off);
        View bottomLine = holder.getView(R.id.line_bottom);
        View topLine = holder.getView(R.id.line_top);
        ImageView expandImv = holder.getView(R.id.des_expand_imv);
        ViewGroup userLimitLayout = holder.getView(R.id.user_limit_layout);
        ViewGroup descriptionLayout = holder.getView(R.id.coupon_des_layout);

        // Appending "" turns a null message into the text "null"; whether the view shows at all is
        // decided separately below.
        tvUserDesM.setText(itemData.getCouponUseMsg() + "");
        // A negative discount hides the number; zero is still shown as "0".
        if (couponDiscount < 0) {
            tvCouponDis.setVisibility(View.GONE);
        } else {
            tvCouponDis.setVisibility(View.VISIBLE);
            tvCouponDis.setText(couponDiscount + "");
        }

        if (!StringUtil.isEmpty(couponName)) {
            tvTtile.setVisibility(View.VISIBLE);
            tvTtile.setText(couponName);
        } else {
            tvTtile.setVisibility(View.GONE);
        }

        // The usage text shows only when it is non-empty and the bean's expand flag is set.
        if (!StringUtil.isEmpty(couponUseMsg)) {
            if (itemData.isExtand()) {
                tvUserDesM.setVisibility(View.VISIBLE);
            } else {
                tvUserDesM.setVisibility(View.GONE);
            }
        } else {
            tvUserDesM.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(couponUseMsgBrief)) {
            tvLimit.setVisibility(View.VISIBLE);
            tvLimit.setText(couponUseMsgBrief);
        } else {
            tvLimit.setVisibility(View.GONE);
        }

        // Toggles the expanded usage description
        userLimitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // Flipping the bean's flag and rebinding the row changes both the usage text's
                // visibility and the arrow icon; position is the value captured when the row was
                // bound.
                itemData.setExtand(!itemData.isExtand());
                notifyItemChanged(position);
            }
        });

        ImageView checkImv = holder.getView(R.id.check_imv);

        // Binding a checked bean also updates lastCheckPosition, so scrolling a checked row back
        // into view sets it to that row again.
        if (itemData.isCheck()) {
            lastCheckPosition = position;
            checkImv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_choice_y));
        } else {
            // This icon is replaced further down, where the expand arrow is chosen again from the
            // enabled state and the expand flag.
            setImg(expandImv, R.drawable.icon_extand);
            checkImv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_choice_n));
        }

        TextView tvTime = holder.getView(R.id.tv_coupon_time);
        // A non-positive expire time hides the line; otherwise DateUtil.getYmdhm formats it into
        // the basecomp_coupon_expire_time string.
        if (expireMills > 0) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(String.format(getContext().getResources().getString(R.string.basecomp_coupon_expire_time),
                    DateUtil.getYmdhm(expireMills)));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guards run in this order: pay channel match, fast-click filter, expiry,
                // goods match; any early return leaves every check flag untouched.
                if (!itemData.isMatchPayChannel()) {
                    return;
                }
                if (isFastClick()) {
                    return;
                }
                if (isExpire) {
                    return;
                }
                if (!itemData.isMatchGoods()) {
                    return;
                }
                // Clicking the checked coupon again unchecks it, and clicking another one moves
                // the check, so at most one stays checked. The loop below clears every other
                // checked coupon in the current list.
                boolean check = itemData.isCheck();
                // Only one coupon may be selected: clear the previous selection
                for (int i = 0; i < getDatas().size(); i++) {
                    // Each cleared row is rebound on its own so that its check icon turns off. For
                    // example, with row 2 checked and a tap on row 5, row 2 is cleared and
                    // rebound, then row 5 is checked and rebound.
                    if (i != position && getDatas().get(i).isCheck()) {
                        getDatas().get(i).setCheck(false);
                        notifyItemChanged(i);
                    }
                }
                check = !check;
                itemData.setCheck(check);
                notifyItemChanged(position);
                lastCheckPosition = position;
                // The listener runs after the flag has flipped, so bean.isCheck() tells it whether
                // this tap selected or deselected the coupon.
                if (onCouponListener != null) {
                    if (itemData.isMatchPayChannel())
                        if (itemData.isMatchGoods())
                            onCouponListener.onCouponClick(itemData, position);
                }
            }
        });

        // These are the same three conditions the tap handler requires, so the colored style marks
        // the rows that react to taps.
        if (itemData.isMatchGoods() && !isExpire && itemData.isMatchPayChannel()) {
            holder.itemView.setBackground(getContext().getResources().getDrawable(R.drawable.mall_coupon_solid_fff8ef_with_corners_8_bg));
            setTextColor(tvUserDesM, R.color.color_cacbd1);
            setTextColor(tvTtile, R.color.color_ffaf00);
            setTextColor(tvLimit, R.color.color_ffaf00);
            setTextColor(tvCouponDis, R.color.color_ffaf00);
            setTextColor(tvP, R.color.color_ffaf00);
            setTextColor(tvo, R.color.color_ffaf00);
            setTextColor(tvTime, R.color.color_ffaf00);
            setBgColor(topLine, R.drawable.mall_item_coupon_line);
            setBgColor(bottomLine, R.drawable.mall_item_coupon_line);
            if (itemData.isExtand()) {
                setImg(expandImv, R.drawable.icon_fold_up);
            } else {
                setImg(expandImv, R.drawable.icon_extand);
            }
            checkImv.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackground(getContext().getResources().getDrawable(R.drawable.mall_coupon_solid_ededed_with_corners_8_bg));

            setTextColor(tvUserDesM, R.color.color_c5cace);
            setTextColor(tvTtile, R.color.color_c5cace);
            setTextColor(tvLimit, R.color.color_c5cace);
            setTextColor(tvCouponDis, R.color.color_c5cace);
            setTextColor(tvP, R.color.color_c5cace);
            setTextColor(tvo, R.color.color_c5cace);
            setTextColor(tvTime, R.color.color_c5cace);
            setBgColor(topLine, R.drawable.mall_item_coupon_unabile_line);
            setBgColor(bottomLine, R.drawable.mall_item_coupon_unabile_line);

            if (itemData.isExtand()) {
                setImg(expandImv, R.drawable.icon_fold_up_gray);
            } else {
                setImg(expandImv, R.drawable.icon_extand_gray);
            }
            // INVISIBLE rather than GONE keeps the check icon's space, so disabled rows keep the
            // same layout as enabled ones.
            checkImv.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Called from the row tap handler with the bean and its adapter position, only for a coupon
     * that passed every tap guard.
     */
    public interface OnCouponListener {
        void onCouponClick(UserCouponBean.ResultInfoBean.CouponListBean bean, int position);
    }

    /**
     * The tap handler reads this field when it runs, not at bind time, so setting or replacing the
     * listener takes effect on rows already shown.
     */
    public void setOnCouponListener(OnCouponListener onCouponListener) {
        this.onCouponListener = onCouponListener;
    }
}
