/*
 * Lists device login records in a RecyclerView, showing for each login an OS icon, a device name,
 * a location and a login time. The adapter keeps the caller's list, not a copy; addRecord and
 * clearRecord change it in place and call notifyDataSetChanged so all rows are rebound.
 * onBindViewHolder lets RecordViewHolder.setRecord fill the row from the record at that position,
 * then, if a listener is already set, wires a row click that looks up the record and passes it
 * with its position to OnRecordClickListener. Empty fields show the localised unknown text.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.SignRecordBean;

import java.util.List;

import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class DeviceSignRecordAdapter extends RecyclerView.Adapter<DeviceSignRecordAdapter.RecordViewHolder> {

    private List<SignRecordBean.ResultInfoBean.LoginListBean> loginListBeans;
    private Context context;
    /**
     * Checked at bind time, so rows bound before this is set get no click handler until they are
     * bound again.
     */
    private OnRecordClickListener onRecordClickListener;

    public DeviceSignRecordAdapter(Context context, List<SignRecordBean.ResultInfoBean.LoginListBean> loginListBeans) {
        this.context = context;
        this.loginListBeans = loginListBeans;
    }

    @NonNull
    @Override
    public DeviceSignRecordAdapter.RecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_sign_record, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceSignRecordAdapter.RecordViewHolder recordViewHolder, final int position) {
        recordViewHolder.setRecord(position);
        // The handler captures the bind-time position and reads the record when tapped; each
        // mutation method here calls notifyDataSetChanged, so rows are rebound with current
        // positions after a change.
        if (onRecordClickListener != null) {
            recordViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SignRecordBean.ResultInfoBean.LoginListBean listBean = loginListBeans.get(position);
                    onRecordClickListener.onRecordClick(listBean, position);
                }
            });
        }
    }

    /**
     * New records go after the existing ones; if the adapter was built with a null list nothing
     * changes.
     */
    public void addRecord(List<SignRecordBean.ResultInfoBean.LoginListBean> records) {
        if (loginListBeans != null) {
            loginListBeans.addAll(records);
            notifyDataSetChanged();
        }
    }

    public void clearRecord(){
        // This notifies the adapter so the list is redrawn empty right away.
        if (loginListBeans != null) {
            loginListBeans.clear();
            notifyDataSetChanged();
        }
    }

    public List<SignRecordBean.ResultInfoBean.LoginListBean> getRecords() {
        return loginListBeans;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null shows no rows.
        return loginListBeans != null ? loginListBeans.size() : 0;
    }

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        private ImageView login_os_imv;
        private TextView login_mobile_brant, login_location, login_time;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            login_os_imv = (ImageView) itemView.findViewById(R.id.imv_login_os);
            login_mobile_brant = (TextView) itemView.findViewById(R.id.tv_mobile_brant);
            login_location = (TextView) itemView.findViewById(R.id.tv_locattion);
            login_time = (TextView) itemView.findViewById(R.id.tv_login_time);
        }

        /**
         * A null record skips every update, so the row keeps whatever text and icon its recycled
         * holder showed before.
         */
        public void setRecord(int pos) {
            SignRecordBean.ResultInfoBean.LoginListBean loginListBean = loginListBeans.get(pos);
            if (loginListBean != null) {
                String clientType = loginListBean.getClientType();
                // clientType must match "android", "ios", "web" or "win" exactly, case included.
                // Any other value clears the icon and shows the unknown text as the device.
                if ("android".equals(clientType)) {
                    // Android and iOS rows use the mobile model as the device name, web rows use
                    // the core version and Windows rows the PC name; each falls back to the
                    // unknown text when its field is empty.
                    login_os_imv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_android_gray));
                    String mobileModel = loginListBean.getMobileModel();
                    if (StringUtil.isEmpty(mobileModel)) {
                        login_mobile_brant.setText(getUnknow());
                    } else {
                        // Concatenating with "" passes a String to setText.
                        login_mobile_brant.setText("" + mobileModel);
                    }
                    LoggUtils.i("设备：" + loginListBean.getMobileModel());
                } else if ("ios".equals(clientType)) {
                    login_os_imv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_ios_gray));
                    if (StringUtil.isEmpty(loginListBean.getMobileModel())) {
                        login_mobile_brant.setText(getUnknow());
                    } else {
                        login_mobile_brant.setText("" + loginListBean.getMobileModel());
                    }
                } else if ("web".equals(clientType)) {
                    login_os_imv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_web_gray));
                    if (StringUtil.isEmpty(loginListBean.getCoreVersion())) {
                        login_mobile_brant.setText(getUnknow());
                    } else {
                        login_mobile_brant.setText("" + loginListBean.getCoreVersion());
                    }
                } else if ("win".equals(clientType)) {
                    login_os_imv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_pc_gray));
                    if (StringUtil.isEmpty(loginListBean.getPcName())) {
                        login_mobile_brant.setText(getUnknow());
                    } else {
                        login_mobile_brant.setText("" + loginListBean.getPcName());
                    }
                } else {
                    login_os_imv.setImageDrawable(null);
                    login_mobile_brant.setText(getUnknow());
                }

                // Location and login time are filled for every record whatever its client type.
                if (StringUtil.isEmpty(loginListBean.getLoginAddr())) {
                    login_location.setText(getUnknow());
                } else {
                    login_location.setText("" + loginListBean.getLoginAddr());
                }

                if (StringUtil.isEmpty(loginListBean.getLoginDate())) {
                    login_time.setText(getUnknow());
                } else {
                    login_time.setText("" + loginListBean.getLoginDate());
                }
            }
        }

        /**
         * Looks up the string resource on each call, so the text follows the current locale.
         */
        public String getUnknow() {
            return context.getResources().getString(R.string.unknow);
        }
    }

    /**
     * Receives the record object itself, read from the list when the tap happens, together with
     * its position.
     */
    public interface OnRecordClickListener {
        void onRecordClick(SignRecordBean.ResultInfoBean.LoginListBean loginListBean, int position);
    }
}
