/*
 * Shows coupons in a RecyclerView, styling each card from the coupon's status and type strings.
 * The adapter keeps the caller's list, not a copy; appendData and clearData change it in place and
 * call notifyDataSetChanged so every row is rebound. At bind time MyViewHolder.setData reads one
 * CouponListBean, picks the status label, its color and three background drawables, then fills the
 * preview, the discount or time unit, name, code, validity range and usage text. A tap on the
 * status label passes the row's position to CopyCouponCodeListener, but only if that listener was
 * set before the row was bound. Empty text fields are set to "" so recycled rows never show an
 * earlier coupon's text.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.CouponBean;

import java.util.List;

import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.MyViewHolder> {
    private List<CouponBean.ResultInfoBean.CouponListBean> couponBeanList;
    private Context mContext;
    /**
     * Read at bind time, so setting it later only affects rows bound after the call.
     */
    private CopyCouponCodeListener copyCouponCodeListener;

    public void setCopyCouponCodeListener(CopyCouponCodeListener copyCouponCodeListener) {
        this.copyCouponCodeListener = copyCouponCodeListener;
    }

    public CouponAdapter(Context context, List<CouponBean.ResultInfoBean.CouponListBean> dataList) {
        this.mContext = context;
        this.couponBeanList = dataList;
    }

    @Override
    public int getItemCount() {
        return couponBeanList == null ? 0 : couponBeanList.size();
    }

    /**
     * Both the adapter's list and beans must be non-null for anything to change; otherwise only a
     * log line is written.
     */
    public void appendData(List<CouponBean.ResultInfoBean.CouponListBean> beans) {
        if (couponBeanList != null && beans != null) {
            couponBeanList.addAll(beans);
            notifyDataSetChanged();
            LoggUtils.i("coupon_log","优惠劵:" + beans.size());
        } else {
            LoggUtils.i("coupon_log","没加载优惠劵啊:" + (beans == null ? 0 : beans.size()));
        }

    }

    public void clearData() {
        if (couponBeanList != null) {
            couponBeanList.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Returns null instead of throwing when position is at or past the end of the list.
     */
    public CouponBean.ResultInfoBean.CouponListBean getData(int position) {
        if (position < couponBeanList.size()) {
            return couponBeanList.get(position);
        }
        return null;
    }

    public List<CouponBean.ResultInfoBean.CouponListBean> getData() {
        return couponBeanList;
    }

    @Override
    public CouponAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_list, parent, false);
        return new CouponAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponAdapter.MyViewHolder holder, int position) {
        holder.setData(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        //优惠码
        TextView tvCouponCode, tvCouponTime, tvPreview, tvDay, tvCouponContent, tvCopyStatus, tvPpercentage, tvCouponPackage;
        /**
         * Status codes compared with equals against the coupon's status string; a value with no
         * constant here, such as "3", falls to the last else branch, which hides the status label.
         */
        public static final String COUPON_STATUS_VALID = "0";//优惠码 可用
        public static final String COUPON_STATUS_USED = "1";// 优惠码 已用
        public static final String COUPON_STATUS_EXPIRED = "2";// 优惠码 过期
        public static final String COUPON_STATUS_USING = "4";// 优惠码 正在使用

        /**
         * Any coupon type other than "0" is styled and laid out as extra time, not only "1".
         */
        public static final String COUPON_TYPE_DISCOUNT = "0";// 优惠卷类型，折扣
        public static final String COUPON_TYPE_HANDSEL_TIME = "1";// 优惠卷类型，补贴时长
        //优惠码背景
        View mLayoutHeader, mLayoutBottom, mLine;
        View mAddTip;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvPreview = (TextView) itemView.findViewById(R.id.tv_coupon_preview);
            tvPpercentage = (TextView) itemView.findViewById(R.id.tv_percentage);
            tvDay = (TextView) itemView.findViewById(R.id.tv_day);
            tvCouponContent = (TextView) itemView.findViewById(R.id.tv_coupon_content);
            tvCouponCode = (TextView) itemView.findViewById(R.id.tv_coupon_code);
            tvCouponTime = (TextView) itemView.findViewById(R.id.tv_coupon_time);
            tvCopyStatus = (TextView) itemView.findViewById(R.id.tv_copy_status);
            tvCouponPackage = (TextView) itemView.findViewById(R.id.tv_coupon_package);
            mLayoutBottom = itemView.findViewById(R.id.bg_layout_bottom);
            mLayoutHeader = itemView.findViewById(R.id.bg_layout_header);
            mLine = itemView.findViewById(R.id.line_coupon);
            mAddTip = itemView.findViewById(R.id.tv_add_tip);
        }

        public void setData(final int position) {
            CouponBean.ResultInfoBean.CouponListBean couponBean = couponBeanList.get(position);
            String stateStatu = couponBean.getCouponStatus();
            // A missing status hides the label and uses the grey unused backgrounds, the same look
            // as an unrecognised status.
            if (StringUtil.isEmpty(stateStatu)) {
                tvCopyStatus.setVisibility(View.GONE);
                setCouponBackground(R.drawable.bg_coupon_unused_header, R.drawable.bg_coupon_unused_bottom, R.drawable.unused_coupon_line);
            } else {
                // Only a valid coupon shows the copy label; its color and backgrounds then depend
                // on the type, amber for a discount and blue for extra time.
                if (COUPON_STATUS_VALID.equals(stateStatu)) {//可用
                    tvCopyStatus.setVisibility(View.VISIBLE);
                    tvCopyStatus.setText(mContext.getResources().getString(R.string.coupon_code_copy));
                    if (COUPON_TYPE_DISCOUNT.equals(couponBean.getCouponType())) {
                        setCouponBackground(R.drawable.bg_coupon_discount_header, R.drawable.bg_coupon_discount_bottom, R.drawable.discount_coupon_line);
                        tvCopyStatus.setTextColor(mContext.getResources().getColor(R.color.color_ffaf00));
                    } else {
                        setCouponBackground(R.drawable.bg_coupon_add_time_header, R.drawable.bg_coupon_add_time_bottom, R.drawable.add_coupon_line);
                        tvCopyStatus.setTextColor(mContext.getResources().getColor(R.color.color_6bafff));
                    }
                } else if (COUPON_STATUS_USED.equals(stateStatu)) {//已使用
                    tvCopyStatus.setVisibility(View.VISIBLE);
                    tvCopyStatus.setText(mContext.getResources().getString(R.string.coupon_used));
                    tvCopyStatus.setTextColor(mContext.getResources().getColor(R.color.color_c9cad0));
                    setCouponBackground(R.drawable.bg_coupon_unused_header, R.drawable.bg_coupon_unused_bottom, R.drawable.unused_coupon_line);
                } else if (COUPON_STATUS_EXPIRED.equals(stateStatu)) {// 过期
                    tvCopyStatus.setVisibility(View.VISIBLE);
                    tvCopyStatus.setText(mContext.getResources().getString(R.string.coupon_code_status_expired));

                    LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(tvCopyStatus.getLayoutParams());
                    paramsLeft.rightMargin = paramsLeft.rightMargin + 20;

                    tvCopyStatus.setTextColor(mContext.getResources().getColor(R.color.color_c9cad0));
                    setCouponBackground(R.drawable.bg_coupon_unused_header, R.drawable.bg_coupon_unused_bottom, R.drawable.unused_coupon_line);
                } else if (COUPON_STATUS_USING.equals(stateStatu)) {// 使用中
                    tvCopyStatus.setText(mContext.getResources().getString(R.string.copun_status_using));
                    tvCopyStatus.setVisibility(View.VISIBLE);
                    tvCopyStatus.setTextColor(mContext.getResources().getColor(R.color.color_c9cad0));
                    setCouponBackground(R.drawable.bg_coupon_unused_header, R.drawable.bg_coupon_unused_bottom, R.drawable.unused_coupon_line);
                } else {
                    tvCopyStatus.setVisibility(View.GONE);
                    setCouponBackground(R.drawable.bg_coupon_unused_header, R.drawable.bg_coupon_unused_bottom, R.drawable.unused_coupon_line);
                }
            }

            // The listener gets null for the view and only the position; if no listener is set at
            // bind time, no click handler is attached here.
            if (copyCouponCodeListener != null) {
                tvCopyStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        copyCouponCodeListener.copy(null, position);
                    }

                });
            }

            String preview = couponBean.getCouponPreview();
            if (!StringUtil.isEmpty(preview)) {
                //不足2个字符时前面补空格
                if (preview.length() < 2) {
                    tvPreview.setText("  " + preview);
                } else {
                    tvPreview.setText(preview);
                }
            } else {
                tvPreview.setText("");
            }

            //couponType优惠卷类型，0折扣，其他为补贴时长；timeBasis 补贴时长的时间基数
            if (COUPON_TYPE_DISCOUNT.equals(couponBean.getCouponType())) {
                tvDay.setText(mContext.getResources().getString(R.string.coupon_off));
                tvPpercentage.setVisibility(View.VISIBLE);
                mAddTip.setVisibility(View.INVISIBLE);
            } else {
                mAddTip.setVisibility(View.VISIBLE);
                tvPpercentage.setVisibility(View.INVISIBLE);
                String day = couponBean.getTimeBasis();
                // The emptiness check here also protects toUpperCaseFirstOne, which reads
                // charAt(0) and would throw on an empty string.
                if (!StringUtil.isEmpty(day)) {
                    tvDay.setText(toUpperCaseFirstOne(day));
                } else {
                    tvDay.setText("");
                }
            }

            String name = couponBean.getCouponName();
            if (!StringUtil.isEmpty(name)) {
                tvCouponContent.setText(name);
            } else {
                tvCouponContent.setText("");
            }

            String code = couponBean.getCouponCode();
            if (!StringUtil.isEmpty(code)) {
                tvCouponCode.setText(code);
            } else {
                tvCouponCode.setText("");
            }

            String timeStart = couponBean.getCouponStartTimeStr();
            String timeEnd = couponBean.getCouponEndTimeStr();
            // With both times set, start "A" and end "B" give "A～B"; with no start time the end
            // time is followed by the expiry suffix string.
            if (!StringUtil.isEmpty(timeStart)) {
                timeEnd = timeStart + "～" + timeEnd;
            } else {
                timeEnd = timeEnd + mContext.getResources().getString(R.string.coupon_code_expired);
            }
            tvCouponTime.setText(timeEnd);

            String couponPackage = couponBean.getCouponUseMsg();
            if (!StringUtil.isEmpty(couponPackage)) {
                tvCouponPackage.setText(couponPackage);
            } else {
                tvCouponPackage.setText("");
            }
        }

        /**
         * 将字符串首字母大写
         */
        public String toUpperCaseFirstOne(String s) {
            if (Character.isUpperCase(s.charAt(0))) {
                return s;
            } else {
                return (new StringBuilder()).append(Character.toUpperCase(s.charAt(0))).append(s.substring(1)).toString();
            }
        }

        /**
         * Sets all three card backgrounds together, so every status branch fully replaces the look
         * left by a recycled row.
         */
        public void setCouponBackground(int headerResId, int bottomResID, int lineResID) {
            mLayoutBottom.setBackgroundResource(bottomResID);
            mLayoutHeader.setBackgroundResource(headerResId);
            mLine.setBackgroundResource(lineResID);
        }
    }

    /**
     * Called from the status label of a row, with the view argument always null from this adapter.
     */
    public interface CopyCouponCodeListener {
        public void copy(View clickView, int position);
    }

}
