/*
 * Binds discovery posts to rows with an image, a title and a description, showing an empty string
 * when text is missing. A tap on a post with a URL runs three steps in order: it notifies the
 * optional listener, opens the URL through WebJumpManager with "explore"/"click"/"posts" page
 * arguments, and records a "posts_click" tracking event with the post's id and title.
 */
package com.brivitor.info.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.basecomp.bean.PageUtmArgBean;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.info.R;
import com.brivitor.info.bean.DiscoverTabInfoBean;
import com.brivitor.webview.helper.WebJumpManager;
import com.brivitor.webviewapi.bean.WebRequestBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现模块，内容信息 adapter
 */
public class DiscoverInfoTutorialAdapter extends CommonRecyclerAdapter<DiscoverTabInfoBean.ResultInfoBean.DiscoveryListBean> {

    private OnDiscoverItemListener listener;
    /**
     * Passed to WebJumpManager.jumpUrl on tap. It stays null until setActivity is called.
     */
    private Activity activity;

    public DiscoverInfoTutorialAdapter(Context context, List<DiscoverTabInfoBean.ResultInfoBean.DiscoveryListBean> mDatas, int layoutId, OnDiscoverItemListener listener) {
        super(context, mDatas, layoutId);
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, DiscoverTabInfoBean.ResultInfoBean.DiscoveryListBean itemData, int position) {
        holder.setImageByUrl(R.id.info_imv, new ViewHolder.HolderImageLoader(itemData.getIconImg()) {
            @Override
            public void displayImage(Context context, ImageView imageView, String url) {
                GlideLoadUtils.getInstance().glideLoad(context, url, imageView, 0);
            }
        }).setText(R.id.title, TextUtils.isEmpty(itemData.getTitle()) ? "" : itemData.getTitle())
                .setText(R.id.content_tv, TextUtils.isEmpty(itemData.getDiscoveryDesc()) ? "" : itemData.getDiscoveryDesc());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeat tap, or a post with no URL, triggers neither the listener, the jump nor
                // the tracking event.
                if (isFastClick() || TextUtils.isEmpty(itemData.getUrl())) {
                    return;
                }
                if (null != listener) {
                    listener.onDiscoverItemClick(itemData);
                }

                // The WebRequestBean carries the post title and URL with the flags false and true.
                WebJumpManager.jumpUrl(activity,
                        new WebRequestBean(itemData.getTitle(), itemData.getUrl(), false, true),
                        new PageUtmArgBean("explore", "click", "posts", true, false));

                onPostClickBuired(itemData.getDiscoveryId(), itemData.getTitle());
            }
        });
    }

    /**
     * Only the title goes into the extra map, under "posts_title". The discovery id is passed
     * separately, alongside the fixed "explore", "posts_click" and "Explore" values.
     */
    public void onPostClickBuired(String discoveryId, String title) {
        Map<String, String> aopMaps = new HashMap<>();
        aopMaps.put("posts_title", title);
        BidDataBuiredManager.buired(
                "explore",
                "posts_click",
                discoveryId,
                "Explore",
                aopMaps);
    }


    public interface OnDiscoverItemListener {
        void onDiscoverItemClick(DiscoverTabInfoBean.ResultInfoBean.DiscoveryListBean bean);
    }
}
