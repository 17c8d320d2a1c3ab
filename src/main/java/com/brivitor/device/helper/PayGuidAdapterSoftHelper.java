package com.brivitor.device.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PayGuidBean;

import java.util.List;

/**
 * The games a pad class card of the buying guide names, in a row of icons with their names; no games, no row.
 */
public class PayGuidAdapterSoftHelper {

    public static void setSoft(ViewHolder holder, RecyclerView softRv, List<PayGuidBean.GuidePadClassifyGameListBean> games) {
        if (softRv == null) {
            return;
        }
        if (games == null || games.isEmpty()) {
            softRv.setVisibility(View.GONE);
            return;
        }
        softRv.setVisibility(View.VISIBLE);
        Context context = holder.itemView.getContext();
        softRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        softRv.setAdapter(new CommonRecyclerAdapter<PayGuidBean.GuidePadClassifyGameListBean>(context, games, R.layout.device_item_pay_guid_soft) {
            @Override
            public void convert(ViewHolder gameHolder, PayGuidBean.GuidePadClassifyGameListBean game, int pos) {
                gameHolder.setText(R.id.pay_guid_soft_name_tv, game.getGameName());
                gameHolder.setImageByUrl(R.id.pay_guid_soft_icon, new ViewHolder.HolderImageLoader(game.getGameIcon()) {
                    @Override
                    public void displayImage(Context context, ImageView imageView, String url) {
                        if (!StringUtil.isEmpty(url)) {
                            GlideLoadUtils.getInstance().glideLoad(context, url, imageView, 0);
                        }
                    }
                });
            }
        });
    }
}
