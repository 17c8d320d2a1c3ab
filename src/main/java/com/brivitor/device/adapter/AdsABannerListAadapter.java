/*
 * Binds banner rows like the single-banner adapter, but without adjusting margins. Type "0" items
 * render as message rows with RichText content. Other types render an ad icon through Glide, and
 * the image is cleared when the URL is empty. Items of type "1" also report an ad-show analytics
 * event on each bind, tagged with the item's activity code.
 */
package com.brivitor.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.basecomp.widget.EllipsizeTextView;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.device.R;
import com.brivitor.device.bean.BannerAdsBean;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * banner列表
 */

public class AdsABannerListAadapter extends CommonRecyclerAdapter<BannerAdsBean.ResultInfoBean> {
    /**
     * Stored so that convert can attach the same listener to the row root and to its message
     * views.
     */
    public OnItemClickListener listener;
    public Activity activity;

    public AdsABannerListAadapter(Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public AdsABannerListAadapter(Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId, MultiTypeSupport<BannerAdsBean.ResultInfoBean> support) {
        super(context, datas, layoutId, support);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener1) {
        super.setOnItemClickListener(listener1);
        listener = listener1;
    }

    @Override
    public void convert(final ViewHolder holder, BannerAdsBean.ResultInfoBean item, int position) {
        holder.setClickListener(holder.itemView, position, listener);
        String flag = item.getType();
        if ("0".equals(flag)) {//消息
            holder.setText(R.id.tv_message_title, item.getTitle() + "");
            EllipsizeTextView mContentTxt = holder.getView(R.id.tv_message_content);
            RichText.from(item.getContent())
                    .bind(getContext())
                    .done(new Callback() {
                        @Override
                        public void done(boolean b) {

                        }
                    }).into(mContentTxt);
            holder.setClickListener(holder.getView(R.id.tv_message_content), position, listener);
            holder.setClickListener(holder.getView(R.id.layout_message), position, listener);
        } else {//广告
            // This runs on every bind, so a row rebound after scrolling or a data refresh logs
            // another show event for the same item.
            if ("1".equals(flag)) {
                // String concatenation turns a null activity code into the text "null" instead of
                // failing.
                adsBuired("" + item.getActivityCode());
            }
            FrameLayout adsLayout = holder.getView(R.id.layout_notification);
            String imageUrl = item.getAdvertiseIcon();
            holder.setImageByUrl(R.id.imv_ads, new ViewHolder.HolderImageLoader(imageUrl) {
                @Override
                public void displayImage(Context context, ImageView imageView, String url) {
                    // An empty URL clears the image, so a reused view does not keep the previous
                    // row's icon.
                    if (!StringUtil.isEmpty(url)) {
                        GlideLoadUtils.getInstance().glideLoad(getContext(), url, imageView, 0);
                    } else {
                        imageView.setImageDrawable(null);
                    }
                }
            });

        }
    }

    /**
     * Builds a fresh parameter map per call, so no state is shared between events. The placement
     * and page values are fixed, so every event sent from here differs only by name.
     */
    public void adsBuired(String name) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pos", "topbanner");
        BuiredLogUploadHelper.logEvent("ad",
                "show", name, "PhoneList", paramsMap);
    }

}
