package com.brivitor.device.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.basecomp.media.video.VideoPlayManager;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.device.R;
import com.brivitor.device.widget.PayGuidItemCardLayout;
import com.brivitor.device.widget.PayGuidPlayControllerLayout;
import com.brivitor.deviceapi.bean.PayGuidBean;

import java.util.List;

/**
 * The slides of the buying guide: an image, or a video that plays while its item is marked play.
 */
public class PayGuidMediaAdapter extends CommonRecyclerAdapter<PayGuidBean.ItemsBean> {

    public PayGuidMediaAdapter(Context context, List<PayGuidBean.ItemsBean> datas, int layoutId, MultiTypeSupport<PayGuidBean.ItemsBean> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
    }

    @Override
    public void convert(ViewHolder holder, PayGuidBean.ItemsBean item, int position) {
        ((PayGuidItemCardLayout) holder.itemView).init(item, getDatas().size(), position);
        if ("IMAGE".equals(item.getMediaType())) {
            holder.setImageByUrl(R.id.media_imv, new ViewHolder.HolderImageLoader(item.getMediaUrl()) {
                @Override
                public void displayImage(Context context, ImageView imageView, String url) {
                    if (!StringUtil.isEmpty(url)) {
                        GlideLoadUtils.getInstance().glideLoad(getContext(), url, imageView, 0);
                    }
                }
            });
            return;
        }
        PayGuidPlayControllerLayout playLayout = holder.getView(R.id.play_layout);
        if (item.isPlay()) {
            VideoPlayManager.getInstance().play(playLayout.getPlayViewLayout(), item.getMediaUrl());
        }
        holder.getView(R.id.play_full_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayManager.getInstance().playFull();
            }
        });
        final TextView voiceTv = holder.getView(R.id.play_voice_tv);
        voiceTv.setText(VideoPlayManager.getInstance().isMuted() ? R.string.device_pay_guid_sound_on : R.string.device_pay_guid_mute);
        voiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean muted = !VideoPlayManager.getInstance().isMuted();
                VideoPlayManager.getInstance().setMuted(muted);
                voiceTv.setText(muted ? R.string.device_pay_guid_sound_on : R.string.device_pay_guid_mute);
            }
        });
    }

    /** The slide showing the video at playUrl, or null. */
    public PayGuidBean.ItemsBean getPlayItem(String playUrl) {
        for (PayGuidBean.ItemsBean item : getDatas()) {
            if (item.getMediaUrl() != null && item.getMediaUrl().equals(playUrl)) {
                return item;
            }
        }
        return null;
    }
}
