package com.brivitor.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.baselibrary.bean.AppInfoBean;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.device.R;
import com.brivitor.device.listener.OnUploadFileClickListener;

import java.util.List;

/**
 * Checkable list of locally installed apps. The icon comes straight from the bean's Drawable, not
 * from a URL.
 */
public class LocalGameAdapter extends CommonRecyclerAdapter<AppInfoBean> {

    private OnUploadFileClickListener listener;

    public LocalGameAdapter(Context context, List<AppInfoBean> dataList, int layoutResId) {
        super(context, dataList, layoutResId);
    }

    @Override
    public void convert(ViewHolder holder, final AppInfoBean itemData, final int position) {
        holder.setText(R.id.appName, itemData.getAppName())
                .setViewVisibility(R.id.appName, TextUtils.isEmpty(itemData.getAppName()) ? View.GONE : View.VISIBLE)
                .setImageResource(R.id.imv_cb, itemData.isCheck() ? R.drawable.icon_choice_y : R.drawable.icon_choice_n);
        ImageView imv_icon = (ImageView) holder.getView(R.id.appIcon);
        // Layouts without an appIcon view are skipped rather than failing.
        if (null != imv_icon)
            imv_icon.setImageDrawable(itemData.getAppIcon());

        // The listener must be set before binding, or rows stay unclickable until rebound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check flag is updated before notifyItemChanged so the redraw shows the
                    // new state. The listener then receives the whole AppInfoBean.
                    if (itemData.isCheck()) {
                        itemData.setCheck(false);
                        notifyItemChanged(position, position);
                        listener.onRemoveInstallationClick(itemData, position);
                    } else {
                        itemData.setCheck(true);
                        notifyItemChanged(position, position);
                        listener.onInstallationClick(itemData, position);
                    }
                }
            });
        }
    }

    public void setListener(OnUploadFileClickListener listener) {
        this.listener = listener;
    }
}
