/*
 * Builds order-history rows from OrdersBean entries, and each row's content depends on the payment
 * mode. Redeem-code orders (ACTIVATION_CODE) show the activation code and a time in hours, hide
 * the price block and always use the success styling. All other orders show the order id, a price,
 * a time in days, and styling chosen from the order status code. In every case the status text
 * shown is the bean's own label. The row also gets a buy-or-renewal label from the business type.
 * One click listener, given at construction, is attached to each row's contact-service view. The
 * list is held by reference and changed in place by addData and clearData.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.OrdersBean;

import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.MyViewHolder> {

    private List<OrdersBean> ordersBeanList;

    private Context mContext;
    private View.OnClickListener mListener;
    /**
     * Payment-mode codes are compared with the bean's pay-mode code; only payTypeA is read in
     * binding.
     */
    private String payTypeP = "PAYPAL_PAY";
    private String payTypeG = "GOOGLE_PAY";
    private  String payTypeA = "ACTIVATION_CODE";

    /**
     * The list is kept as given, not copied; addData and clearData modify the caller's list
     * directly.
     */
    public OrdersAdapter(Context context, List<OrdersBean> list, View.OnClickListener listener) {

        mContext = context;
        ordersBeanList = list;
        mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.orders_history_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Skips binding when the list is null or empty before indexing into it.
        if (ordersBeanList == null || ordersBeanList.size() <= 0) {
            return;
        }

        OrdersBean ordersBean = ordersBeanList.get(position);
        if (ordersBean == null) {
            return;
        }
        //设置天数
        int padDays = ordersBean.getOnlineTime();

        // Redeem-code orders take their own branch for the id line, the price block and the time
        // unit.
        if (payTypeA.equals(ordersBean.getPayModeCode())) {

            String activationCode = ordersBean.getActivationCode();
            if (!TextUtils.isEmpty(activationCode)) {
                // The redeem_code string is used as a prefix and the code is appended after it;
                // with no code, only the prefix is shown.
                holder.tv_order_id.setText(mContext.getResources()
                        .getString(R.string.redeem_code) + activationCode);
            } else {
                holder.tv_order_id.setText(mContext.getResources().getString(R.string.redeem_code));
            }
            // Visibility is set in both branches because recycled holders may have been bound to
            // the other kind of order.
            holder.ll_price.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(String.valueOf(padDays))) {
                holder.tv_order_day.setText(String.valueOf(padDays) + mContext.getResources().getString(R.string.hours));
            } else {
                holder.tv_order_day.setText(mContext.getResources().getString(R.string.hours));
            }

        } else {
            holder.ll_price.setVisibility(View.VISIBLE);
            String orderId = ordersBean.getOrderId();
            if (!TextUtils.isEmpty(orderId)) {
                holder.tv_order_id.setText(mContext.getResources()
                        .getString(R.string.order_id) + orderId);
            } else {
                holder.tv_order_id.setText(mContext.getResources().getString(R.string.order_id));
            }

            //订单价格
            int orderPrice = ordersBean.getOrderPrice();
            // The price is stored as an integer and divided by 100 as a float for display. For
            // example, 1999 gives "$19.99" and 500 gives "$5.0". Zero or negative values show
            // "$0.0".
            if (orderPrice > 0) {
                holder.tv_order_price.setText("$" + (float) orderPrice / 100);
            } else {
                holder.tv_order_price.setText("$0.0");
            }

            if (!TextUtils.isEmpty(String.valueOf(padDays))) {
                holder.tv_order_day.setText(String.valueOf(padDays) + mContext.getResources().getString(R.string.days));
            } else {
                holder.tv_order_day.setText(mContext.getResources().getString(R.string.days));
            }
        }

        // A missing creation time shows the literal placeholder "0_0" rather than an empty string.
        String orderTime = ordersBean.getOrderCreateTime();
        if (!TextUtils.isEmpty(orderTime)) {
            holder.tv_order_time.setText(orderTime);
        } else {
            holder.tv_order_time.setText("0_0");
        }

        // For redeem-code orders the status styling uses the success color and background
        // regardless of the order status, and the contact-service view is hidden.
        if (payTypeA.equals(ordersBean.getPayModeCode())) {

            holder.tv_order_paystatus.setTextColor(mContext.getResources().getColor(R.color.color_68aa75));
            holder.ll_order_bg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_apply_sucessed));
            holder.tv_order_paystatus.setText(mContext.getResources().getString(R.string.redeem_sucessfully));
            // This is set last, so the bean's status label is the text shown, not the
            // redeem_sucessfully string.
            holder.tv_order_paystatus.setText(ordersBean.getOrderStatusLable());
            holder.contract_service.setVisibility(View.GONE);

        } else {
        // Status codes map to styling as follows: "1", "2", "4" and "6" use the handling look with
        // contact service shown; "3" and "5" use the success look; "0" uses pending; "7" uses
        // refunded. Any other non-empty code gets the error look. In each branch the bean's label
        // is set last and is the text shown.
        String orderStatus = ordersBean.getOrderStatus();
        if (!TextUtils.isEmpty(orderStatus)) {
            // Each branch sets color, background and contact-service visibility together, so a
            // recycled row never keeps styling from a different status.
            if ("1".equals(orderStatus)) {
                holder.tv_order_paystatus.setText(mContext.getResources().getString(R.string.order_handling));
                holder.tv_order_paystatus.setTextColor(mContext.getResources().getColor(R.color.color_ffaf00));
                holder.ll_order_bg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_apply_handling));
                holder.contract_service.setVisibility(View.VISIBLE);
                holder.tv_order_paystatus.setText(ordersBean.getOrderStatusLable());

            } else if ("2".equals(orderStatus)) {
                holder.tv_order_paystatus.setText(mContext.getResources().getString(R.string.order_handling));
                holder.tv_order_paystatus.setTextColor(mContext.getResources().getColor(R.color.color_ffaf00));
                holder.ll_order_bg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_apply_handling));
                holder.contract_service.setVisibility(View.VISIBLE);
                holder.tv_order_paystatus.setText(ordersBean.getOrderStatusLable());

            } else if ("3".equals(orderStatus)) {
                holder.tv_order_paystatus.setText(mContext.getResources().getString(R.string.apply_success));
                holder.tv_order_paystatus.setTextColor(mContext.getResources().getColor(R.color.color_68aa75));
                holder.ll_order_bg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_apply_sucessed));
                holder.contract_service.setVisibility(View.GONE);
                holder.tv_order_paystatus.setText(ordersBean.getOrderStatusLable());

            } else if ("4".equals(orderStatus)) {
                holder.tv_order_paystatus.setText(mContext.getResources().getString(R.string.order_handling));
                holder.tv_order_paystatus.setTextColor(mContext.getResources().getColor(R.color.color_ffaf00));
                holder.ll_order_bg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_apply_handling));
                holder.contract_service.setVisibility(View.VISIBLE);
                holder.tv_order_paystatus.setText(ordersBean.getOrderStatusLable());

            } else if ("0".equals(orderStatus)) {
                holder.tv_order_paystatus.setText(mContext.getResources().getString(R.string.payment_pending));
                holder.tv_order_paystatus.setTextColor(mContext.getResources().getColor(R.color.color_cacbd1));
                holder.ll_order_bg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_order_apply_waiting));
                holder.contract_service.setVisibility(View.GONE);
                holder.tv_order_paystatus.setText(ordersBean.getOrderStatusLable());

            } else if ("5".equals(orderStatus)) {
                holder.tv_order_paystatus.setText(mContext.getResources().getString(R.string.apply_success));
                holder.tv_order_paystatus.setTextColor(mContext.getResources().getColor(R.color.color_68aa75));
                holder.ll_order_bg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_apply_sucessed));
                holder.contract_service.setVisibility(View.GONE);
                holder.tv_order_paystatus.setText(ordersBean.getOrderStatusLable());

            } else if ("6".equals(orderStatus)) {
                holder.tv_order_paystatus.setText(mContext.getResources().getString(R.string.order_handling));
                holder.tv_order_paystatus.setTextColor(mContext.getResources().getColor(R.color.color_ffaf00));
                holder.ll_order_bg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_apply_handling));
                holder.contract_service.setVisibility(View.VISIBLE);
                holder.tv_order_paystatus.setText(ordersBean.getOrderStatusLable());

            } else if ("7".equals(orderStatus)) {
                holder.tv_order_paystatus.setText(mContext.getResources().getString(R.string.refunded));
                holder.tv_order_paystatus.setTextColor(mContext.getResources().getColor(R.color.color_b7a8ff));
                holder.ll_order_bg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_apply_refund));
                holder.contract_service.setVisibility(View.GONE);
                holder.tv_order_paystatus.setText(ordersBean.getOrderStatusLable());

            } else {
                holder.tv_order_paystatus.setText(mContext.getResources().getString(R.string.error));
                holder.tv_order_paystatus.setTextColor(mContext.getResources().getColor(R.color.gray_f));
                holder.ll_order_bg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_apply_refund));
                holder.contract_service.setVisibility(View.GONE);
                holder.tv_order_paystatus.setText(ordersBean.getOrderStatusLable());
            }

        } else {
            // An empty or null status restores the text colors captured when the holder was
            // created, undoing any status color left by an earlier bind.
            holder.tv_order_paystatus.setText("");
            holder.tv_order_paystatus.setTextColor(holder.defaultStatusColors);
            holder.ll_order_bg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_apply_refund));
            holder.contract_service.setVisibility(View.GONE);
            holder.tv_order_paystatus.setText(ordersBean.getOrderStatusLable());
        }
        }

        // Only a business type equal to payRenewal ("1") shows the renewal label; every other
        // value, including null, shows the buy label.
        String bizType = ordersBean.getBizType();
        if (payRenewal.equals(bizType)) {
            holder.buy_type.setText(mContext.getResources().getString(R.string.biz_type_renewal));
        } else {
            holder.buy_type.setText(mContext.getResources().getString(R.string.biz_type_buy));
        }

        // The same listener goes to every row's contact-service view and receives only the clicked
        // view, not the row position.
        if (mListener != null) {
            holder.contract_service.setOnClickListener(mListener);
        }
    }

    @Override
    public int getItemCount() {
        // The count reads the held list directly, so that list must be set before the RecyclerView
        // asks for items.
        return ordersBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView contract_service;
        TextView tv_order_id;
        TextView tv_order_time;
        TextView tv_order_price;
        TextView tv_order_day;
        TextView tv_order_paystatus;
        LinearLayout ll_price;
        LinearLayout ll_order_bg;
        TextView buy_type;
        /**
         * Captured once at creation, before any bind changes the color, so binding can fall back
         * to the layout's original status colors.
         */
        ColorStateList defaultStatusColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_order_id = itemView.findViewById(R.id.tv_order_number);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            tv_order_price = itemView.findViewById(R.id.tv_order_sum);
            tv_order_day = itemView.findViewById(R.id.tv_order_package_type);
            //订单状态
            tv_order_paystatus = itemView.findViewById(R.id.tv_order_state);
            defaultStatusColors = tv_order_paystatus.getTextColors();
            ll_price = itemView.findViewById(R.id.ll_price);

            ll_order_bg = itemView.findViewById(R.id.layout_order_bg);
            buy_type = itemView.findViewById(R.id.tv_order_type);

            contract_service = itemView.findViewById(R.id.contract_service);

        }
    }

    /**
     * 增加列表项
     */
    public void addData(List<OrdersBean> list) {
        // Appends in place and refreshes the whole list; the list argument must be non-null.
        if (ordersBeanList != null) {
            ordersBeanList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 增加列表项
     */
    public void addData(OrdersBean orderBean) {
        // Appends a single order, which may be null; a null entry binds as a skipped row.
        if (ordersBeanList != null) {
            ordersBeanList.add(orderBean);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空列表
     */
    public void clearData() {
        // Empties the shared list in place and refreshes.
        if (ordersBeanList != null) {
            ordersBeanList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<OrdersBean> getOrdersBeanList() {
        return ordersBeanList;
    }

    /**
     * Business-type codes compared with OrdersBean.getBizType; these field initializers run before
     * the constructor body, so they are set by the time any row binds.
     */
    private String payRenewal = "1";
    private String payBuy = "0";

}
