/*
 * Binds community entries to rows: an icon, a title, a subtitle and an optional trailing arrow,
 * hiding any part that has no content. A tap on an entry with a URL notifies an optional listener
 * and then opens the URL through WebJumpManager. Rows can optionally alternate between two
 * background shapes.
 */
package com.brivitor.info.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.brivitor.info.R;
import com.brivitor.info.bean.CommuntiyInfoBean;
import com.brivitor.webview.helper.WebJumpManager;

import java.util.List;

public class CommunityInfoAdapter extends CommonRecyclerAdapter<CommuntiyInfoBean.ResultInfoBean.CommunityListBean> {

    private OnCommuntifyItemClickListener mOnCommuntifyItemClickListener;
    /**
     * Controls only the trailing arrow view, not the icon image.
     */
    private boolean isShowIcon = true;
    /**
     * Off by default. When it stays off, convert never sets a row background.
     */
    private boolean isChangeColor = false;

    public CommunityInfoAdapter(Context context, List<CommuntiyInfoBean.ResultInfoBean.CommunityListBean> mDatas, int layoutId,boolean isShowIcon) {
        super(context, mDatas, layoutId);
        this.isShowIcon = isShowIcon;
    }

    public void setOnCommuntifyItemClickListener(OnCommuntifyItemClickListener onCommuntifyItemClickListener) {
        this.mOnCommuntifyItemClickListener = onCommuntifyItemClickListener;
    }

    public void setChangeColor(boolean changeColor) {
        this.isChangeColor = changeColor;
    }

    @Override
    public void convert(ViewHolder holder, CommuntiyInfoBean.ResultInfoBean.CommunityListBean itemData, int position) {

        // An empty icon URL makes the image INVISIBLE, so it keeps its space. An empty title or
        // subtitle makes that view GONE instead. A null title would render as "null" through the
        // string concatenation, but TextUtils.isEmpty(null) is true, so that view is hidden.
        holder.setImageByUrl(R.id.icon_imv, new ViewHolder.HolderImageLoader(itemData.getIcon()) {
            @Override
            public void displayImage(Context context, ImageView imageView, String url) {
                GlideLoadUtils.getInstance().glideLoad(context, url, imageView, 0);
            }
        }).setViewVisibility(R.id.icon_imv,
                TextUtils.isEmpty(itemData.getIcon()) ? View.INVISIBLE : View.VISIBLE)
                .setText(R.id.title, "" + itemData.getTitle())
                .setViewVisibility(R.id.title, TextUtils.isEmpty(itemData.getTitle()) ? View.GONE : View.VISIBLE)
                .setViewVisibility(R.id.icon_imv,
                        TextUtils.isEmpty(itemData.getIcon()) ? View.INVISIBLE : View.VISIBLE)
                .setText(R.id.second_title, "" + itemData.getSubTitle())
                .setViewVisibility(R.id.second_title, TextUtils.isEmpty(itemData.getSubTitle()) ? View.GONE : View.VISIBLE)
                .setViewVisibility(R.id.icon_arrow_more,isShowIcon ? View.VISIBLE:View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped when isFastClick reports a rapid repeat, or when the entry has
                // no URL. In either case the listener is not called.
                if (isFastClick() || TextUtils.isEmpty(itemData.getUrl())) {
                    return;
                }
                if (null != mOnCommuntifyItemClickListener) {
                    mOnCommuntifyItemClickListener.onItemClick(itemData);
                }
                // Opens from the activity on top of ActivityStackManager, not from the adapter's
                // context. The last flag is true only when the open type equals "WEBVIEW" exactly.
                // The constant is on the left, so a null open type gives false.
                WebJumpManager.jumpUrl(ActivityStackManager.getInstance().topActivity(),
                        itemData.getTitle(),
                        itemData.getUrl(),
                        false,
                        "WEBVIEW".equals(itemData.getOpenType()));
            }
        });
        if (isChangeColor) {
            // Alternates by bound position: position 0 gets the blue shape, position 1 the red
            // one, position 2 blue again.
            if (position % 2 == 0) {
                holder.itemView.setBackground(getContext().getDrawable(R.drawable.basecomp_communtify_item_blue_shape));
            } else {
                holder.itemView.setBackground(getContext().getDrawable(R.drawable.basecomp_communtify_item_red_shape));
            }
        }
    }


    public interface OnCommuntifyItemClickListener {
        void onItemClick(CommuntiyInfoBean.ResultInfoBean.CommunityListBean communityInfoBean);
    }
}
