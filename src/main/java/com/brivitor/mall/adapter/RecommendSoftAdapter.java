/*
 * Binds recommended software rows: it loads each icon through the shared Glide helper, and colours
 * the name and picks the indicator background from the item's check flag. A tap is dropped if
 * isFastClick reports it as too quick, and otherwise goes to the listener. The adapter never
 * changes check flags itself, so the listener must update the data and refresh the rows for the
 * highlight to move. lastPosition records the position of the last tap that was forwarded.
 */
package com.brivitor.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.RecommendSoftBean;
import com.brivitor.mall.R;

import java.util.List;

/**
 * 推荐软件列表适配器
 */

public class RecommendSoftAdapter extends CommonRecyclerAdapter<RecommendSoftBean.ResultInfoBean.GameInfoListBean> {

    private OnSoftCheckListener mListener;
    /**
     * Stays -1 until a tap reaches a non-null listener; nothing in this adapter reads it except
     * getLastPosition.
     */
    private int lastPosition = -1;

    public RecommendSoftAdapter(Context context, List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> datas,
                                int layoutId, OnSoftCheckListener mListener) {
        super(context, datas, layoutId);
        this.mListener = mListener;
    }

    @Override
    public void convert(ViewHolder holder, final RecommendSoftBean.ResultInfoBean.GameInfoListBean itemData, final int position) {
        holder
            .setImageByUrl(R.id.icon_soft, new ViewHolder.HolderImageLoader(itemData.getGameIcon()) {
            @Override
            public void displayImage(Context context, ImageView imageView, String url) {
                // Loads with the adapter's context rather than the context parameter of the
                // callback.
                GlideLoadUtils.getInstance().glideLoad(RecommendSoftAdapter.this.getContext(), url, imageView, 0);
            }
        })
            .setText(R.id.tv_soft_name, itemData.getGameName())
            .setTextColor(R.id.tv_soft_name, itemData.isCheck() ? getContext().getResources().getColor(R.color.color_276DFF) :
                getContext().getResources().getColor(R.color.color_929292));



        View lineSelect = holder.getView(R.id.line_select);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come too soon after the previous one, so the listener cannot
                // fire twice for one quick double tap.
                if(isFastClick()){
                    return;
                }
                if (mListener != null) {
                    mListener.onSoftSelect(position, itemData);
                    // Set after onSoftSelect returns, so inside the callback getLastPosition still
                    // gives the previous tap.
                    lastPosition = position;
                }
            }
        });
        TextView textView = holder.getView(R.id.tv_soft_name);
        LoggerDebug.i("选择指示器：" + itemData.isCheck());
        // The indicator background and the text colour set above both follow the same isCheck
        // flag, so they always agree after a bind.
        if (itemData.isCheck()) {
            lineSelect.setBackground(getContext().getResources().getDrawable(R.drawable.mall_recommend_selected_bg));
        } else {
            lineSelect.setBackground(getContext().getResources().getDrawable(R.drawable.mall_recommend_unselected_bg));
        }
    }

    public interface OnSoftCheckListener {
        void onSoftSelect(int pos, RecommendSoftBean.ResultInfoBean.GameInfoListBean gameInfoListBean);
    }

    public int getLastPosition() {
        return lastPosition;
    }
}
