package com.brivitor.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivitor.device.R;
import com.brivitor.device.bean.InstallationHistoryBean;

import java.util.List;

/**
 * One install-history entry: app name, icon, and a coloured status text.
 */
public class InstallattionResultItemAdapter extends CommonRecyclerAdapter<InstallationHistoryBean.ResultInfoBean.PadItemsBean.InstallAppsBean> {

    public InstallattionResultItemAdapter(Context context, List<InstallationHistoryBean.ResultInfoBean.PadItemsBean.InstallAppsBean> dataList, int layoutResId) {
        super(context, dataList, layoutResId);
    }

    @Override
    public void convert(ViewHolder holder, InstallationHistoryBean.ResultInfoBean.PadItemsBean.InstallAppsBean itemData, int position) {
        String installStatus = itemData.getInstallStatus();
        String finalStatus;
        int color;
        // Only "0" (installing) and "1" (success) are recognised. Any other value, including null,
        // shows as failed in the failure colour. Calling equals on the literal keeps a null status
        // safe.
        if ("0".equals(installStatus)) {
            finalStatus = getContext().getResources().getString(R.string.basecomp_install_ing);
            color = getContext().getResources().getColor(R.color.color_237aff);
        } else if ("1".equals(installStatus)) {
            finalStatus = getContext().getResources().getString(R.string.basecomp_install_success);
            color = getContext().getResources().getColor(R.color.color_1E222B);
        } else {
            finalStatus = getContext().getResources().getString(R.string.basecomp_install_fail);
            color = getContext().getResources().getColor(R.color.color_f93959);
        }
        holder.setText(R.id.appName, itemData.getAppName())
                .setViewVisibility(R.id.appName, TextUtils.isEmpty(itemData.getAppName()) ? View.GONE : View.VISIBLE)
                .setText(R.id.install_status_tv, finalStatus)
                .setTextColor(R.id.install_status_tv, color)
                .setImageByUrl(R.id.appIcon, new ViewHolder.HolderImageLoader(itemData.getGameImage()) {
                    @Override
                    public void displayImage(Context context, ImageView imageView, String imageInfo) {
                        ImageLoader.getInstance().displayImage(imageInfo, imageView);
                    }
                });
    }
}
