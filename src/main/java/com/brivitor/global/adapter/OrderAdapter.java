package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.OrderBean;

import java.util.List;

/** Rows of the older order list (OrdersActivity): goods, pad, status and time of each order. */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {

    private final Context context;
    private final List<OrderBean> orders;

    public OrderAdapter(Context context, List<OrderBean> orders, Object tag) {
        this.context = context;
        this.orders = orders;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.leftout_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        OrderBean order = orders.get(position);
        holder.goods.setText(order.getGoodsName());
        holder.pad.setText(order.getPadCode());
        holder.status.setText("1".equals(order.getOrderStatus()) ? R.string.leftout_order_paid : R.string.leftout_order_unpaid);
        holder.time.setText(order.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView goods, pad, status, time;

        Holder(View view) {
            super(view);
            goods = view.findViewById(R.id.tv_order_goods);
            pad = view.findViewById(R.id.tv_order_pad);
            status = view.findViewById(R.id.tv_order_status);
            time = view.findViewById(R.id.tv_order_time);
        }
    }
}
