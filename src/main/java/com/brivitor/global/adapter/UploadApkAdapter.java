/*
 * Lists installed apps as upload candidates, showing each app's name, formatted APK size and icon,
 * with a default drawable when the icon is null. The divider line is hidden on the last row.
 * Tapping a row's upload button reports its position to the UploadListener. formatSize turns a
 * byte count into B, KB, MB, GB or TB with two decimals rounded half up.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.android.baselibrary.bean.AppInfoBean;

import java.math.BigDecimal;
import java.util.List;

public class UploadApkAdapter extends RecyclerView.Adapter<UploadApkAdapter.MyViewHolder> {
    private Context mContext;
    private List<AppInfoBean> appInfos;

    public UploadApkAdapter(Context context, List<AppInfoBean> appInfos){
        this.mContext = context;
        this.appInfos = appInfos;
    }
    private UploadListener uploadListener;

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public int getItemCount() {
        return appInfos == null ? 0 : appInfos.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_upload_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // getItemCount returns 0 for a null or empty list, so binding only happens when this check
        // holds.
        if (null != appInfos && appInfos.size() > 0) {
            holder.tv_apk_name.setText(appInfos.get(position).getAppName());
            holder.tv_apk_size.setText(formatSize(appInfos.get(position).getApkSize()));
            if (appInfos.get(position).getAppIcon() != null) {
                holder.iv_icon.setImageDrawable(appInfos.get(position).getAppIcon());
            } else {
                holder.iv_icon.setImageResource(R.drawable.icon_upload_apk);
            }
            if (appInfos != null) {
                // Both branches set visibility, so a recycled holder that was last in the list
                // shows its divider again at another position.
                if (position == appInfos.size() - 1) {
                    holder.tv_line.setVisibility(View.GONE);
                }else {
                    holder.tv_line.setVisibility(View.VISIBLE);
                }
            }
        }
        // The button's listener reads uploadListener at click time and passes the button view
        // itself, not the whole row.
        holder.tv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != uploadListener) {
                    uploadListener.uploadOrCancel(v, position);
                }
            }
        });

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_apk_name;

        TextView tv_apk_size;

        TextView tv_upload;

        ImageView iv_icon;

        TextView tv_line;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_apk_name = (TextView) itemView.findViewById(R.id.tv_apk_name);
            tv_apk_size = (TextView) itemView.findViewById(R.id.tv_apk_size);
            tv_upload = (TextView) itemView.findViewById(R.id.tv_upload);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_line = (TextView) itemView.findViewById(R.id.tv_line);
        }
    }

    public interface UploadListener {
        void uploadOrCancel(View itemView, int position);
    }

    /**
     * Divides by 1024 at each step and stops at the first unit below 1. For example, 512 gives
     * "512B", 1536 gives 1.5 and so "1.50KB", and 5242880 gives "5.00MB". A negative size is below
     * 1 KB and is returned as, for example, "-5B".
     */
    public String formatSize(long size) {
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building from Double.toString rounds the double's shortest decimal form rather than
            // its exact binary value.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Sizes of at least 1 TB are never capped, so a larger value prints as more TB. This
        // branch builds the BigDecimal from the double's exact binary value.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
