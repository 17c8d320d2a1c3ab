package com.brivitor.coupon.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.brivitor.coupon.R;
import com.brivitor.coupon.adapter.SysRewardAdapter;
import com.brivitor.coupon.bean.SysSenRewardBean;

import java.util.List;

/**
 * Shows the rewards of the auto-send pop-up in its list, one row layout per reward type.
 */
public class RewardAdapterHelper {

    public void set(Context context, RecyclerView recyclerView, List<SysSenRewardBean.ResultInfoBean.RewardInfoListBean> rewards) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new SysRewardAdapter(context, rewards, 0,
                new MultiTypeSupport<SysSenRewardBean.ResultInfoBean.RewardInfoListBean>() {
                    @Override
                    public int getLayoutId(SysSenRewardBean.ResultInfoBean.RewardInfoListBean item, int position) {
                        if (SysSenRewardBean.COUPON_REWARD_TYPE.equals(item.getRewardType())) {
                            return R.layout.coupon_item_sys_coupon;
                        } else if (SysSenRewardBean.SAPPHIRE_REWARD_TYPE.equals(item.getRewardType())) {
                            return R.layout.coupon_item_sys_sapphire;
                        }
                        return R.layout.coupon_item_sys_pad;
                    }
                }));
    }
}
