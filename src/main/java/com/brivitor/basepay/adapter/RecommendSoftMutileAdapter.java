/*
 * Binds a list of games in which each row shows an icon loaded by URL, a name and a check mark,
 * and any number of rows can be checked at once. A tap toggles the bean's check flag, rebinds that
 * row and reports the position and bean to the OnSoftCheckListener given to the constructor.
 */
package com.brivitor.basepay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.RecommendSoftBean;

import java.util.List;

public class RecommendSoftMutileAdapter extends CommonRecyclerAdapter<RecommendSoftBean.ResultInfoBean.GameInfoListBean> {

    private OnSoftCheckListener mListener;

    /**
     * listener may be null; in that case taps change nothing.
     */
    public RecommendSoftMutileAdapter(Context context, List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> datas, int layoutId, OnSoftCheckListener listener) {
        super(context, datas, layoutId);
        mListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final RecommendSoftBean.ResultInfoBean.GameInfoListBean itemData, final int position) {
        holder.setImageByUrl(R.id.icon_soft, new ViewHolder.HolderImageLoader(itemData.getGameIcon()) {
            @Override
            public void displayImage(Context context, ImageView imageView, String url) {
                GlideLoadUtils.getInstance().glideLoad(getContext(), url, imageView, 0);
            }
        }).setText(R.id.tv_soft_name, itemData.getGameName())
                .setTextColor(R.id.tv_soft_name, itemData.isCheck() ?
                        getContext().getResources().getColor(R.color.color_1D222C) :
                        getContext().getResources().getColor(R.color.color_1D222C))
                .setViewVisibility(R.id.checked_imv, itemData.isCheck() ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips only when a listener is present, and before the callback, so
                // onSoftSelect sees the new state; other rows are left as they are.
                if (isFastClick()) return;
                if (mListener != null) {
                    itemData.setCheck(!itemData.isCheck());
                    notifyItemChanged(position);
                    mListener.onSoftSelect(position, itemData);
                }
            }
        });
    }

    /**
     * selectPos is the position captured when the row was bound, and data.isCheck() already holds
     * the toggled value.
     */
    public interface OnSoftCheckListener {
        void onSoftSelect(int selectPos, RecommendSoftBean.ResultInfoBean.GameInfoListBean data);
    }
}
