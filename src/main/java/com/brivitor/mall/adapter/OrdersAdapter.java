/*
 * Fills each order-history row from an order bean. setData picks one of two layouts by pay mode,
 * formats the amount, time and business type, and styles the status area from the order status
 * code. Orders paid with an activation code show the code, hide the price block and give the
 * duration in hours; all other orders show the order id, a price and a duration in days. Row taps
 * and taps on the contract_service view go to OnOrderListener with the bind-time position. Each
 * branch sets the same views' visibility, color and background, so recycled rows never keep the
 * previous order's styling.
 */
package com.brivitor.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.OrderHistoryBean;

import java.util.List;

public class OrdersAdapter extends CommonRecyclerAdapter<OrderHistoryBean.ResultInfoBean.OrderListBean> {
    /**
     * Read when a row or its contract_service view is tapped, not copied at bind time, so
     * setListener also affects handlers that are already attached.
     */
    private OnOrderListener listener;

    private String payTypeP = "PAYPAL_PAY";
    private String payTypeG = "GOOGLE_PAY";
    /**
     * This pay mode code selects the activation-code layout and the fixed success styling; any
     * other value, including null, takes the priced layout.
     */
    private String payTypeA = "ACTIVATION_CODE";
    /**
     * A bizType equal to this selects the renewal label; every other value, null included, is
     * shown as a purchase.
     */
    private String payRenewal = "1";//续费
    private String payBuy = "0";//购买

    public OrdersAdapter(Context context, List<OrderHistoryBean.ResultInfoBean.OrderListBean> datas, int layoutId, OnOrderListener listener) {
        super(context, datas, layoutId);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, OrderHistoryBean.ResultInfoBean.OrderListBean bean, int position) {
        // Delegates entirely to setData, which does all the binding for each row.
        setData(holder, bean,position);
    }

    public void setData(ViewHolder holder, final OrderHistoryBean.ResultInfoBean.OrderListBean orders, final int position) {
        // A null bean returns before any view is touched, so that row keeps whatever a reused
        // holder last showed and gets no new click handlers.
        if (orders == null) {
            return;
        }
        String currencyDisplayCode = orders.getCurrencyDisplayCode();
        int onlineTime = orders.getOnlineTime();
        // For activation-code orders the label is the redeem_code string followed by the code, or
        // the bare string when the code is empty.
        if (payTypeA.equals(orders.getPayModeCode())) {
            String activationCode = orders.getActivationCode();
            if (!TextUtils.isEmpty(activationCode)) {
                holder.setText(R.id.tv_order_number, getContext().getResources().getString(R.string.redeem_code) + activationCode);
            } else {
                holder.setText(R.id.tv_order_number, getContext().getResources().getString(R.string.redeem_code));
            }
            // ll_price is hidden here and shown in the other branch because holders are reused
            // across both kinds of order.
            holder.setViewVisibility(R.id.ll_price, View.GONE);
            if (!TextUtils.isEmpty(String.valueOf(onlineTime))) {
                // onlineTime is an int, so e.g. 24 is shown as "24" followed by the hours string.
                holder.setText(R.id.tv_order_package_type, String.valueOf(onlineTime) + getContext().getResources().getString(R.string.hours));
            } else {
                holder.setText(R.id.tv_order_package_type, getContext().getResources().getString(R.string.hours));
            }
        } else {
            // The price block is shown again for priced orders, and the order id gets the order_id
            // prefix, or the bare prefix when the id is empty.
            holder.setViewVisibility(R.id.ll_price, View.VISIBLE);
            String orderId = orders.getOrderId();
            if (!TextUtils.isEmpty(orderId)) {
                holder.setText(R.id.tv_order_number, getContext().getResources().getString(R.string.order_id) + orderId);
            } else {
                holder.setText(R.id.tv_order_number, getContext().getResources().getString(R.string.order_id));
            }

            // The price arrives as an int in hundredths and is divided as a float: 1999 with code
            // "$" shows "$19.99" and 1000 shows "$10.0". Zero or negative amounts show the code
            // followed by "0.0".
            int currencyPrice = orders.getCurrencyOrderPrice();
            if (currencyPrice > 0) {
                holder.setText(R.id.tv_order_sum, currencyDisplayCode + (float) currencyPrice / 100);
            } else {
                holder.setText(R.id.tv_order_sum, currencyDisplayCode + "0.0");
            }
            if (!TextUtils.isEmpty(String.valueOf(onlineTime))) {
                // Same pattern in days, e.g. 30 becomes "30" followed by the days string.
                holder.setText(R.id.tv_order_package_type, onlineTime + getContext().getResources().getString(R.string.days));
            } else {
                holder.setText(R.id.tv_order_package_type, getContext().getResources().getString(R.string.days));
            }
        }
        String createTime = orders.getOrderCreateTime();
        // An empty or null creation time falls back to the literal "0_0".
        if (!TextUtils.isEmpty(createTime)) {
            holder.setText(R.id.tv_order_time, createTime);
        } else {
            holder.setText(R.id.tv_order_time, "0_0");
        }

        // Activation-code orders always get the success color and background and hide
        // contract_service; the status code is not consulted for them.
        if (payTypeA.equals(orders.getPayModeCode())) {
            holder.setTextColor(R.id.tv_order_state, getContext().getResources().getColor(R.color.color_68aa75));
            holder.getView(R.id.layout_order_bg).setBackground(getContext().getResources().getDrawable(R.drawable.bg_apply_sucessed));
            holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.redeem_sucessfully));
            // This replaces the resource string written just above, so the visible text is the
            // label from getOrderStatusLable. The same holds in every status branch below, where
            // the branch really only chooses color, background and contract_service visibility.
            holder.setText(R.id.tv_order_state, orders.getOrderStatusLable());
            holder.setViewVisibility(R.id.contract_service, View.GONE);
        } else {
            // Status codes map to four styles. "1", "2", "4" and "6" use the handling color and
            // background and reveal contract_service. "3" and "5" use the success style, "0" and
            // "99" the waiting style, and "7" the refund style. Any other code gets gray_f text on
            // the refund background. All of these except the handling codes hide contract_service.
            if (!TextUtils.isEmpty(orders.getOrderStatus())) {
                if ("1".equals(orders.getOrderStatus())) {
                    holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.order_handling));
                    holder.setTextColor(R.id.tv_order_state, getContext().getResources().getColor(R.color.color_ffaf00));
                    holder.getView(R.id.layout_order_bg).setBackground(getContext().getResources().getDrawable(R.drawable.bg_apply_handling));
                    holder.setViewVisibility(R.id.contract_service, View.VISIBLE);
                    holder.setText(R.id.tv_order_state, orders.getOrderStatusLable());
                } else if ("2".equals(orders.getOrderStatus())) {
                    holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.order_handling));
                    holder.setTextColor(R.id.tv_order_state, getContext().getResources().getColor(R.color.color_ffaf00));
                    holder.getView(R.id.layout_order_bg).setBackground(getContext().getResources().getDrawable(R.drawable.bg_apply_handling));
                    holder.setViewVisibility(R.id.contract_service, View.VISIBLE);
                    holder.setText(R.id.tv_order_state, orders.getOrderStatusLable());
                } else if ("3".equals(orders.getOrderStatus())) {
                    holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.apply_success));
                    holder.setTextColor(R.id.tv_order_state, getContext().getResources().getColor(R.color.color_68aa75));
                    holder.getView(R.id.layout_order_bg).setBackground(getContext().getResources().getDrawable(R.drawable.bg_apply_sucessed));
                    holder.setViewVisibility(R.id.contract_service, View.GONE);
                    holder.setText(R.id.tv_order_state, orders.getOrderStatusLable());
                } else if ("4".equals(orders.getOrderStatus())) {
                    holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.order_handling));
                    holder.setTextColor(R.id.tv_order_state, getContext().getResources().getColor(R.color.color_ffaf00));
                    holder.getView(R.id.layout_order_bg).setBackground(getContext().getResources().getDrawable(R.drawable.bg_apply_handling));
                    holder.setViewVisibility(R.id.contract_service, View.VISIBLE);
                    holder.setText(R.id.tv_order_state, orders.getOrderStatusLable());
                } else if ("0".equals(orders.getOrderStatus())) {
                    holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.payment_pending));
                    holder.setTextColor(R.id.tv_order_state, getContext().getResources().getColor(R.color.color_cacbd1));
                    holder.getView(R.id.layout_order_bg).setBackground(getContext().getResources().getDrawable(R.drawable.bg_order_apply_waiting));
                    holder.setViewVisibility(R.id.contract_service, View.GONE);
                    holder.setText(R.id.tv_order_state, orders.getOrderStatusLable());
                } else if ("5".equals(orders.getOrderStatus())) {
                    holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.apply_success));
                    holder.setTextColor(R.id.tv_order_state, getContext().getResources().getColor(R.color.color_68aa75));
                    holder.getView(R.id.layout_order_bg).setBackground(getContext().getResources().getDrawable(R.drawable.bg_apply_sucessed));
                    holder.setViewVisibility(R.id.contract_service, View.GONE);
                    holder.setText(R.id.tv_order_state, orders.getOrderStatusLable());
                } else if ("6".equals(orders.getOrderStatus())) {
                    holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.order_handling));
                    holder.setTextColor(R.id.tv_order_state, getContext().getResources().getColor(R.color.color_ffaf00));
                    holder.getView(R.id.layout_order_bg).setBackground(getContext().getResources().getDrawable(R.drawable.bg_apply_handling));
                    holder.setViewVisibility(R.id.contract_service, View.VISIBLE);
                    holder.setText(R.id.tv_order_state, orders.getOrderStatusLable());
                } else if ("7".equals(orders.getOrderStatus())) {
                    holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.refunded));
                    holder.setTextColor(R.id.tv_order_state, getContext().getResources().getColor(R.color.color_b7a8ff));
                    holder.getView(R.id.layout_order_bg).setBackground(getContext().getResources().getDrawable(R.drawable.bg_apply_refund));
                    holder.setViewVisibility(R.id.contract_service, View.GONE);
                    holder.setText(R.id.tv_order_state, orders.getOrderStatusLable());
                } else if ("99".equals(orders.getOrderStatus())) {
                    holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.payment_pending));
                    holder.setTextColor(R.id.tv_order_state, getContext().getResources().getColor(R.color.color_cacbd1));
                    holder.getView(R.id.layout_order_bg).setBackground(getContext().getResources().getDrawable(R.drawable.bg_order_apply_waiting));
                    holder.setViewVisibility(R.id.contract_service, View.GONE);
                    holder.setText(R.id.tv_order_state, orders.getOrderStatusLable());
                } else {
                    holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.error));
                    holder.setTextColor(R.id.tv_order_state, getContext().getResources().getColor(R.color.gray_f));
                    holder.getView(R.id.layout_order_bg).setBackground(getContext().getResources().getDrawable(R.drawable.bg_apply_refund));
                    holder.setViewVisibility(R.id.contract_service, View.GONE);
                    holder.setText(R.id.tv_order_state, orders.getOrderStatusLable());
                }
            } else {
                // A null or empty status gets the same gray_f text and refund background as an
                // unknown code.
                holder.setText(R.id.tv_order_state, "");
                holder.setTextColor(R.id.tv_order_state, getContext().getResources().getColor(R.color.gray_f));
                holder.getView(R.id.layout_order_bg).setBackground(getContext().getResources().getDrawable(R.drawable.bg_apply_refund));
                holder.setViewVisibility(R.id.contract_service, View.GONE);
                holder.setText(R.id.tv_order_state, orders.getOrderStatusLable());
            }
        }

        // The listener is checked at click time, so a row bound before setListener still reports
        // taps once a listener is set; position is the value captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderClick(orders, position);
                }
            }
        });

        // The type label is written on every bind, so reused rows never keep a stale renewal or
        // purchase label.
        String bizType = orders.getBizType();
        if (payRenewal.equals(bizType)) {
            holder.setText(R.id.tv_order_type, getContext().getResources().getString(R.string.biz_type_renewal));
        } else {
            holder.setText(R.id.tv_order_type, getContext().getResources().getString(R.string.biz_type_buy));
        }
        // contract_service gets a handler only when a listener exists at bind time; that handler
        // then calls whichever listener the field holds at tap time.
        if (listener != null) {
            holder.getView(R.id.contract_service).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onServiceContactClick(orders, position);
                }
            });
        }
    }

    /**
     * Replaces the listener for later taps on all rows. contract_service handlers are added only
     * on a later bind if the listener was null when a row was bound.
     */
    public void setListener(OnOrderListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped order and the position it had when it was bound. onServiceContactClick
     * fires only from the contract_service view, which setData makes visible only for the handling
     * statuses 1, 2, 4 and 6.
     */
    public interface OnOrderListener {
        void onOrderClick(OrderHistoryBean.ResultInfoBean.OrderListBean bean, int position);

        void onServiceContactClick(OrderHistoryBean.ResultInfoBean.OrderListBean bean, int position);
    }
}
