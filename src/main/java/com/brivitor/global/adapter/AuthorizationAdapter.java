/*
 * Lists authorization records, one row each, showing the device code, the grant method and a
 * status label. The list passed to the constructor is held by reference, so addData and clearData
 * change the caller's list as well. The authoriType fixed at construction decides how a record
 * that is not "0" is labelled. Row taps are reported by position through AuthoriListener.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.AuthoriListBean;

import java.util.List;

/**
 * 授权管理
 */
public class AuthorizationAdapter extends RecyclerView.Adapter<AuthorizationAdapter.AuthoriViewHolder> {
    /**
     * Stays null until setListener; taps before that are ignored.
     */
    private AuthoriListener listener;

    /**
     * The constructor's list is used as is, so changes made by either side show up in the other.
     */
    private List<AuthoriListBean.ResultInfoBean> authoriListBeans;
    private Context context;
    //授权类型 1已使用 其他为授权给
    private int authoriType;

    public AuthorizationAdapter(Context context, List<AuthoriListBean.ResultInfoBean> authoriListBeans, int authoriType) {
        this.context = context;
        this.authoriListBeans = authoriListBeans;
        this.authoriType = authoriType;
    }

    /**
     * Appends and refreshes every row. If either list is null nothing happens, so an adapter built
     * with a null list never accepts data.
     */
    public void addData(List<AuthoriListBean.ResultInfoBean> authoriListBeans) {
        if (this.authoriListBeans == null || authoriListBeans == null) {
            return;
        }
        this.authoriListBeans.addAll(authoriListBeans);
        notifyDataSetChanged();
    }

    /**
     * A null list is left null, so later addData calls still do nothing.
     */
    public void clearData() {
        if (this.authoriListBeans != null) {
            this.authoriListBeans.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Returns null when the list is null or the position is not below the size; only the upper
     * bound is checked.
     */
    public AuthoriListBean.ResultInfoBean getData(int position){
        if(authoriListBeans != null && authoriListBeans.size() > position){
            return authoriListBeans.get(position);
        }else{

            return null;
        }
    }

    @Override
    public int getItemCount() {
        if (authoriListBeans != null) {
            return authoriListBeans.size();
        }
        return 0;
    }

    public void setListener(AuthoriListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull AuthoriViewHolder holder, int position) {
        // Fills the row before the click is wired, so text is reset on every rebind of a recycled
        // holder.
        holder.setData(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured at bind time; it is correct only as long as
                    // the row is rebound after the list changes.
                    listener.onAuthoriClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public AuthoriViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still used
        // for the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.authorization_item, parent, false);
        return new AuthoriViewHolder(view);
    }

    public class AuthoriViewHolder extends RecyclerView.ViewHolder {
        private TextView deviceNum;
        private TextView authoriWay;
        private TextView authoriModel;

        public AuthoriViewHolder(View itemView) {
            super(itemView);
            deviceNum = itemView.findViewById(R.id.tv_device_num);
            authoriWay = itemView.findViewById(R.id.tv_authori_way);
            authoriModel = itemView.findViewById(R.id.tv_authori_status);
        }

        public void setData(int position) {
            // Reads the list without a null check; binding only happens for positions below
            // getItemCount, which is 0 for a null list.
            AuthoriListBean.ResultInfoBean authoriListBean = authoriListBeans.get(position);
            deviceNum.setText(authoriListBean.getPadCode());
            //授权方式 2二维码  1账号
            if ("2".equals(authoriListBean.getGrantMode())) {
                authoriWay.setText(context.getResources().getString(R.string.grant_record_way_code));
            } else if ("1".equals(authoriListBean.getGrantMode())) {
                authoriWay.setText(context.getResources().getString(R.string.grant_record_way_account));
            } else {
                // Clearing the text keeps a recycled row from showing an earlier record's method
                // when the mode is unknown.
                authoriWay.setText("");
            }
            //状态 0未使用
            if ("0".equals(authoriListBean.getGrantStatus())) {
                authoriModel.setText(context.getResources().getString(R.string.authori_status_not_usee));
            } else {
                // For a status other than "0", authoriType 1 gives the used label; e.g. type 2
                // gives the granted-to label instead.
                if (1 == authoriType) {
                    authoriModel.setText(context.getResources().getString(R.string.authori_status_used));
                } else {
                    authoriModel.setText(context.getResources().getString(R.string.authori_be));
                }
            }
        }
    }


    /**
     * Receives the adapter position of a tapped row; getData turns it back into a record.
     */
    public interface AuthoriListener {
        void onAuthoriClick(int position);
    }
}
