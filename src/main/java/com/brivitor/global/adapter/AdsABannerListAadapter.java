/*
 * Binds banner items like a two-look list. Type "0" rows show a title and rich-text content. Rows
 * of any other type, or a null type, show an ad image fetched by URL with no change to their size.
 * The listener captured in setOnItemClickListener is what convert attaches to the row and, for
 * text rows, to the content and message views.
 */
package com.brivitor.global.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import brivitor.netlibrary.utils.StringUtil;
import com.android.basecomp.widget.EllipsizeTextView;

public class AdsABannerListAadapter extends CommonRecyclerAdapter<BannerAdsBean.ResultInfoBean>{

    /**
     * Kept so convert can pass it to each click binding; it stays null until
     * setOnItemClickListener is called.
     */
    public OnItemClickListener listener;
    public Activity activity;

    public AdsABannerListAadapter(Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }


    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        this.listener = listener;
    }

    public AdsABannerListAadapter(Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId, MultiTypeSupport<BannerAdsBean.ResultInfoBean> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
    }

    @Override
    public void convert(ViewHolder holder, BannerAdsBean.ResultInfoBean item, int position) {
        // The row itself is clickable whichever look is used.
        holder.setClickListener(holder.itemView, position, listener);
        // A null type does not throw here; it is shown as an image row.
        if("0".equals(item.getType())){
            // A null title is shown as the text "null" because of the string concatenation.
            holder.setText(R.id.tv_message_title, "" + item.getTitle());
            EllipsizeTextView richText = (EllipsizeTextView) holder.getView(R.id.tv_message_content);
            // The rich-text result is rendered into the ellipsizing view; the completion callback
            // is empty.
            RichText.from(item.getContent()).bind(getContext()).done(new Callback() {
                @Override
                public void done(boolean imageLoadSuccess) {

                }
            }).into(richText);
            // The content view and the message layout report the same position as the row, so all
            // three taps reach the same handler.
            holder.setClickListener(holder.getView(R.id.tv_message_content), position, listener);
            holder.setClickListener(holder.getView(R.id.layout_message), position, listener);
        }else{
            FrameLayout linearLayout = holder.getView(R.id.layout_notification);
            String imageUrl = item.getAdvertiseIcon();
            holder.setImageByUrl(R.id.imv_ads,new ViewHolder.HolderImageLoader(imageUrl) {
                @Override
                public void displayImage(Context context, ImageView imageView, String url) {
                    // With no URL nothing is loaded, and the view is cleared so a recycled row
                    // shows no earlier image.
                    if(!StringUtil.isEmpty(url)){

                        // The adapter's context is used for the Glide load instead of the context
                        // argument.
                        GlideLoadUtils.getInstance().glideLoad(AdsABannerListAadapter.this.getContext(),url,imageView,0);
                    } else {
                        imageView.setImageDrawable(null);
                    }
                }
            });
        }
    }
}
