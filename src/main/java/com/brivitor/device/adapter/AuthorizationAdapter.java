/*
 * Shows authorization records in a RecyclerView, one inflated row per list entry, each with a pad
 * code, a grant-mode label and a status label. The adapter holds the caller's list by reference,
 * so addData and clearData change that same list before refreshing all rows. Row taps are
 * forwarded, with the bound position, to an optional listener.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.R;
import com.brivitor.device.bean.AuthoriListBean;

import java.util.List;

/**
 * 授权使用记录
 */

public class AuthorizationAdapter extends RecyclerView.Adapter<AuthorizationAdapter.AuthoriViewHolder> {

    private Context context;
    private AuthoriListener listener;
    /**
     * May be null. In that case the count reads as zero, and addData and clearData do nothing.
     */
    private List<AuthoriListBean.ResultInfoBean> authoriListBeans;
    /**
     * This only affects the status label of records whose grant status is not "0".
     */
    private int authoriType;//页面标记，已使用为1

    public AuthorizationAdapter(Context context, List<AuthoriListBean.ResultInfoBean> authoriListBeans
            , int authoriType) {
        this.context = context;
        this.authoriListBeans = authoriListBeans;
        this.authoriType = authoriType;
    }

    @NonNull
    @Override
    public AuthoriViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.authorization_item, viewGroup, false);
        return new AuthoriViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AuthoriViewHolder authoriViewHolder, final int position) {
        authoriViewHolder.setData(position);

        // A new listener is set on each bind and captures that bind's position. Taps are ignored
        // while no listener is set.
        authoriViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAuthoriClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return authoriListBeans != null ? authoriListBeans.size() : 0;
    }

    public class AuthoriViewHolder extends RecyclerView.ViewHolder {

        private TextView deviceNum;
        private TextView authoriWay;
        private TextView authoriModel;

        public AuthoriViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceNum = itemView.findViewById(R.id.tv_device_num);
            authoriWay = itemView.findViewById(R.id.tv_authori_way);
            authoriModel = itemView.findViewById(R.id.tv_authori_status);
        }

        /**
         * Unknown grant modes clear the label, so a recycled row shows no stale text. Status "0"
         * always wins; otherwise authoriType picks the label. For example, status "1" with
         * authoriType 1 gives authori_status_used, and with authoriType 2 gives authori_be.
         */
        public void setData(int position) {
            AuthoriListBean.ResultInfoBean bean = authoriListBeans.get(position);
            deviceNum.setText(bean.getPadCode());
            if ("2".equals(bean.getGrantMode())) {//授权方式
                authoriWay.setText(context.getResources().getString(R.string.grant_record_way_code));
            } else if ("1".equals(bean.getGrantMode())) {
                authoriWay.setText(context.getResources().getString(R.string.grant_record_way_account));
            } else {
                authoriWay.setText("");
            }
            if ("0".equals(bean.getGrantStatus())) {//授权状态
                authoriModel.setText(context.getResources().getString(R.string.authori_status_not_usee));
            } else if (1 == authoriType) {
                authoriModel.setText(context.getResources().getString(R.string.authori_status_used));
            } else {
                authoriModel.setText(context.getResources().getString(R.string.authori_be));
            }
        }
    }

    /**
     * Null on either side makes this a no-op. Otherwise the entries are appended and every row is
     * rebound, not just the new range.
     */
    public void addData(List<AuthoriListBean.ResultInfoBean> data) {
        if (authoriListBeans == null || data == null) {
            return;
        }
        authoriListBeans.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is null or when idx is at or past the list's size.
     */
    public AuthoriListBean.ResultInfoBean getData(int idx) {
        if (authoriListBeans != null && authoriListBeans.size() > idx) {
            return authoriListBeans.get(idx);
        }
        return null;
    }

    /**
     * Empties the shared list in place, so the caller's reference sees an empty list too.
     */
    public void clearData() {
        if (authoriListBeans != null) {
            authoriListBeans.clear();
            notifyDataSetChanged();
        }
    }

    public void setListener(AuthoriListener listener) {
        this.listener = listener;
    }

    public interface AuthoriListener {
        void onAuthoriClick(int position);
    }

}
