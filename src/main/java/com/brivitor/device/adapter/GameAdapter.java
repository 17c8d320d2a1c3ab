package com.brivitor.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivitor.device.R;
import com.brivitor.device.bean.InstallFileBean;
import com.brivitor.device.listener.OnInstallationClickListener;

import java.util.List;

/**
 * Checkable list of installable games. Tapping a row flips its check flag and reports the game id
 * to the listener.
 */
public class GameAdapter extends CommonRecyclerAdapter<InstallFileBean.ResultInfoBean.GameItemsBean> {

    private OnInstallationClickListener listener;

    public GameAdapter(Context context, List<InstallFileBean.ResultInfoBean.GameItemsBean> dataList, int layoutResId) {
        super(context, dataList, layoutResId);
    }

    @Override
    public void convert(ViewHolder holder, final InstallFileBean.ResultInfoBean.GameItemsBean itemData, final int position) {
        holder.setText(R.id.appName, itemData.getGameName())
                .setText(R.id.app_des_tv, itemData.getMessage())
                .setViewVisibility(R.id.app_des_tv, TextUtils.isEmpty(itemData.getMessage()) ? View.GONE : View.VISIBLE)
                .setViewVisibility(R.id.appName, TextUtils.isEmpty(itemData.getGameName()) ? View.GONE : View.VISIBLE)
                .setImageResource(R.id.imv_cb, itemData.isCheck() ? R.drawable.icon_choice_y : R.drawable.icon_choice_n)
                .setImageByUrl(R.id.appIcon, new ViewHolder.HolderImageLoader(itemData.getGameImage()) {
                    @Override
                    public void displayImage(Context context, ImageView imageView, String imageInfo) {
                        ImageLoader.getInstance().displayImage(imageInfo, imageView);
                    }
                });

        // The click handler is attached only if a listener was set before this row was bound. Rows
        // bound earlier get no handler until they are bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before notifyItemChanged so the rebind draws the new
                    // check icon. The listener is called last, so it sees the updated state.
                    if (itemData.isCheck()) {
                        itemData.setCheck(false);
                        notifyItemChanged(position, position);
                        listener.onRemoveInstallationClick(itemData.getGameId(), position);
                    } else {
                        itemData.setCheck(true);
                        notifyItemChanged(position, position);
                        listener.onInstallationClick(itemData.getGameId(), position);
                    }
                }
            });
        }
    }

    public void setListener(OnInstallationClickListener listener) {
        this.listener = listener;
    }
}
