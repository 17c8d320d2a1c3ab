/*
 * Binds banner rows for a RecyclerView and picks, per item, between a text message row and an
 * image ad row from the item's type string. On each bind, the stored click listener is attached to
 * the row and its inner views. Message content is rendered through RichText, and ad icons are
 * loaded with Glide through the holder's image loader. Ad rows also get equal left and right
 * margins, computed from the screen width and a value from PadLayoutUtil, but only when an
 * Activity was supplied.
 */
package com.brivitor.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.widget.EllipsizeTextView;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.device.R;
import com.brivitor.device.bean.BannerAdsBean;
import com.brivitor.device.util.PadLayoutUtil;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;

import java.util.List;

/**
 * banner列表
 */

public class AdsABannerAadapter extends CommonRecyclerAdapter<BannerAdsBean.ResultInfoBean> {
    /**
     * Kept alongside the base class's copy so that convert can hand the same listener to every
     * clickable view of a row. It is null until setOnItemClickListener is called.
     */
    public OnItemClickListener listener;
    /**
     * Only the Activity-taking constructor sets this. With the other constructors it stays null
     * unless assigned directly, and resetWidth then leaves the margins unchanged.
     */
    public Activity activity;

    public AdsABannerAadapter(Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public AdsABannerAadapter(Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId, MultiTypeSupport<BannerAdsBean.ResultInfoBean> support) {
        super(context, datas, layoutId, support);
    }

    public AdsABannerAadapter(Activity activity, Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId, MultiTypeSupport<BannerAdsBean.ResultInfoBean> support) {
        super(context, datas, layoutId, support);
        this.activity = activity;
    }


    @Override
    public void setOnItemClickListener(OnItemClickListener listener1) {
        super.setOnItemClickListener(listener1);
        listener = listener1;
    }

    @Override
    public void convert(final ViewHolder holder, BannerAdsBean.ResultInfoBean item, int position) {
        holder.setClickListener(holder.itemView, position, listener);
        // Type "0" takes the message branch. Any other value, null included, takes the ad branch,
        // because "0".equals(null) is false.
        if ("0".equals(item.getType())) {//消息
            LinearLayout messageLayout = holder.getView(R.id.layout_message);
            holder.setText(R.id.tv_message_title, item.getTitle() + "");
            EllipsizeTextView mContentTxt = holder.getView(R.id.tv_message_content);
            RichText.from(item.getContent())
                    .bind(getContext())
                    .done(new Callback() {
                        @Override
                        public void done(boolean b) {

                        }
                    }).into(mContentTxt);
            // The content view and the message layout get the same position and listener as the
            // item root, so a tap on any of them reports this row.
            holder.setClickListener(holder.getView(R.id.tv_message_content), position, listener);
            holder.setClickListener(holder.getView(R.id.layout_message), position, listener);
        } else {//广告
            LinearLayout adsLayout = holder.getView(R.id.layout_notification);
            // When activity is set, the margins are recomputed on every bind, so a recycled ad row
            // takes the current screen's values.
            resetWidth(activity, adsLayout);
            String imageUrl = item.getAdvertiseIcon();
            holder.setImageByUrl(R.id.imv_ads, new ViewHolder.HolderImageLoader(imageUrl) {
                @Override
                public void displayImage(Context context, ImageView imageView, String url) {
                    // Nothing is loaded for an empty URL, and the view is cleared so a recycled
                    // row shows no earlier image.
                    if (!StringUtil.isEmpty(url)) {
                        GlideLoadUtils.getInstance().glideLoad(getContext(), url, imageView, 0);
                    } else {
                        imageView.setImageDrawable(null);
                    }
                }
            });

        }
    }

    public void resetWidth(Activity activity, ViewGroup layout) {
        if (activity == null) {
            return;
        }
        // The cast requires the layout's params to be RecyclerView.LayoutParams, which means the
        // layout must be a direct child of the RecyclerView; params from any other parent type
        // throw ClassCastException.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layout.getLayoutParams();
        int[] arrays = PadLayoutUtil.getPadLayoutParams(activity);
        int sWidth = UIUtils.getScreenWidth(getContext());
        // Half of the screen width minus the first value from PadLayoutUtil goes to each side. For
        // example, 1080 and 960 give 60 px on the left and 60 px on the right. Integer division
        // drops an odd remainder.
        int deltaMargin = (sWidth - arrays[0]) / 2;
        params.leftMargin = deltaMargin;
        params.rightMargin = deltaMargin;
        layout.setLayoutParams(params);
        LoggUtils.i("reset_log", "触发了reset:" + deltaMargin + "   " + params.width);
    }

}
