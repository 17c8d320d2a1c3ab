/*
 * Binds banner items into a RecyclerView in one of two looks, chosen by each item's type. Type "0"
 * shows a title and rich-text content. Any other type, including a null type, shows an ad image
 * loaded from a URL. For image rows, an adapter built with an Activity first sets the row's side
 * margins so the row matches the pad layout width and sits centred on the screen. The listener
 * stored by setOnItemClickListener is reused in convert for every click binding.
 */
package com.brivitor.global.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.GlideLoadUtils;
import com.brivitor.global.R;
import com.brivitor.global.bean.BannerAdsBean;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;

import java.util.List;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.device.util.PadLayoutUtil;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.utils.UIUtils;
import com.android.basecomp.widget.EllipsizeTextView;

public class AdsABannerAadapter extends CommonRecyclerAdapter<BannerAdsBean.ResultInfoBean>{

    /**
     * Copy of the listener given to setOnItemClickListener; convert passes it to each click
     * binding, so it stays null until that setter runs.
     */
    public OnItemClickListener listener;
    /**
     * Set only by the five-argument constructor; while it is null, resetWidth returns without
     * touching the margins.
     */
    public Activity activity;

    public AdsABannerAadapter(Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Each side margin is half the gap between the screen width and the first value from
     * PadLayoutUtil.getPadLayoutParams; e.g. a 1080 screen with a 900 width gives 90 on each side.
     * The view must carry RecyclerView.LayoutParams or the cast fails.
     */
    public void resetWidth(Activity activity,ViewGroup linearLayout){
        if(activity == null){
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
        int[] ints = PadLayoutUtil.getPadLayoutParams(activity);
        int width = ints[0];
        // Integer division drops the odd pixel (a gap of 181 gives 90). A pad width larger than
        // the screen gives negative margins.
        int forWidth = (UIUtils.getScreenWidth(AdsABannerAadapter.this.getContext()) - width) / 2;
        layoutParams.leftMargin = forWidth;
        layoutParams.rightMargin = forWidth;
        // Setting the params again requests a new layout, so the changed margins take effect.
        linearLayout.setLayoutParams(layoutParams);
        LoggUtils.i("reset_log","触发了reset:" + forWidth + "   " + layoutParams.width);
    }


    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        this.listener = listener;
    }

    public AdsABannerAadapter(Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId, MultiTypeSupport<BannerAdsBean.ResultInfoBean> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
    }

    @Override
    public void convert(ViewHolder holder, BannerAdsBean.ResultInfoBean item, int position) {
        // The whole row is clickable in both looks; the text look adds two more targets below.
        holder.setClickListener(holder.itemView, position, listener);
        // Comparing from the literal side keeps a null type from throwing; null goes to the image
        // branch.
        if("0".equals(item.getType())){
            LinearLayout linearLayout = holder.getView(R.id.layout_message);
            // The empty-string prefix turns a null title into the text "null" rather than failing.
            holder.setText(R.id.tv_message_title, "" + item.getTitle());
            EllipsizeTextView tvMessageContent = (EllipsizeTextView) holder.getView(R.id.tv_message_content);
            // RichText parses the content and renders it into the ellipsizing view; the completion
            // callback does nothing.
            RichText.from(item.getContent()).bind(getContext()).done(new Callback() {
                @Override
                public void done(boolean imageLoadSuccess) {

                }
            }).into(tvMessageContent);
            holder.setClickListener(holder.getView(R.id.tv_message_content), position, listener);
            holder.setClickListener(holder.getView(R.id.layout_message), position, listener);
        } else{
            LinearLayout linearLayout = holder.getView(R.id.layout_notification);

            // Runs on every bind, because a recycled row may still carry margins from an earlier
            // bind.
            resetWidth(activity,linearLayout);
            String imageUrl = item.getAdvertiseIcon();
            holder.setImageByUrl(R.id.imv_ads,new ViewHolder.HolderImageLoader(imageUrl) {
                @Override
                public void displayImage(Context context, ImageView imageView, String url) {
                    // An empty URL loads nothing and clears the view, so a recycled row shows no
                    // earlier image.
                    if(!StringUtil.isEmpty(url)){

                        // Loads with the adapter's own context, not the context handed to
                        // displayImage.
                        GlideLoadUtils.getInstance().glideLoad(AdsABannerAadapter.this.getContext(),url,imageView,0);
                    } else {
                        imageView.setImageDrawable(null);
                    }
                }
            });
        }
    }

    /**
     * Only adapters built with this constructor keep an Activity, so only they resize image rows.
     */
    public AdsABannerAadapter(Activity activity,Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId, MultiTypeSupport<BannerAdsBean.ResultInfoBean> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
        this.activity = activity;
    }
}
