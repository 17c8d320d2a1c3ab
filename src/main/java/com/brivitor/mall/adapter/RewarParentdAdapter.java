package com.brivitor.mall.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.mall.bean.RewardBean;

import java.util.List;

/**
 * @fileName 礼包列表父 Adapter：持有点击领取/使用的回调，各类型的行由子类绑定
 */
public class RewarParentdAdapter extends CommonRecyclerAdapter<RewardBean.ResultInfoBean> {
    private OnRewardListener onRewardListener;

    public RewarParentdAdapter(Context context, List<RewardBean.ResultInfoBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public RewarParentdAdapter(Context context, List<RewardBean.ResultInfoBean> datas, int layoutId, MultiTypeSupport<RewardBean.ResultInfoBean> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
    }

    @Override
    public void convert(ViewHolder holder, RewardBean.ResultInfoBean itemData, int position) {
    }

    public OnRewardListener getOnRewardListener() {
        return onRewardListener;
    }

    public void setOnRewardListener(OnRewardListener onRewardListener) {
        this.onRewardListener = onRewardListener;
    }

    public interface OnRewardListener {
        void onRewardClick(RewardBean.ResultInfoBean item, int position);
    }
}
