/*
 * Shows a paged list of rewards requested with type argument "0", the same value the row-layout
 * chooser maps to the pad reward layout. The shared mPageNum drives every request: refresh(true)
 * resets it to 1 for pull-to-refresh and the retry button, and refresh(false) raises it for
 * load-more. The presenter answers through getRewardSuccess, which replaces rows on page 1 and
 * appends later pages, and through getRewardFail, which lowers the page again. A tapped reward is
 * passed to RewardOSManager.action, and a successful receipt reloads the list from page 1.
 */
package com.brivitor.mall.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.AllRewardAdapter;
import com.brivitor.mall.adapter.RewarParentdAdapter;
import com.brivitor.mall.bean.RewardBean;
import com.brivitor.mall.presenter.imp.RewardPresenterImp;
import com.brivitor.mall.reward.ReceiveRewardListener;
import com.brivitor.mall.reward.RewardOSManager;
import com.brivitor.mall.view.RewardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mall_layer/reward_pad")
public class PadRewardFragment extends BaseMVPFragment implements RewardView, RewarParentdAdapter.OnRewardListener, ReceiveRewardListener {
    @InjectPresenter
    public RewardPresenterImp mRewardPresenterImp;
    private RecyclerView mAllRewardRv;
    private LinearLayoutManager mLayoutManager;
    private AllRewardAdapter mAllRewardAdapter;
    private List<RewardBean.ResultInfoBean> mRewards;
    /**
     * Holds the current request page, starting at 1. refresh(false) raises it before each
     * load-more, and getRewardFail undoes that raise when the request fails.
     */
    private int mPageNum;
    private SmartRefreshLayout mSmartRefreshLayout;
    private MultipleStateLayout mMultipleStateLayout;
    private MultipleStateLayout.Builder mMuiltStateBuilder;

    public PadRewardFragment() {
        mRewards = new ArrayList<>();
        mPageNum = 1;
    }

    @Override
    public int getLayoutID() {
        return R.layout.mall_fragment_pad_reward;
    }

    @Override
    protected void loadDataMVP() {
        // The "0" filter matches the one in refresh; if they differed, later pages would come from
        // another list.
        mRewardPresenterImp.getReward(getContext(), "0", mPageNum);
    }

    @Override
    public void initView() {
        mMultipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.layout_sm_refresh);
        mMuiltStateBuilder = new MultipleStateLayout.Builder(getContext());
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);
        mMuiltStateBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1, but only when isFastClick() returns false.
                if (!isFastClick()) {
                    refresh(true);
                }

            }
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refresh(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(true);
            }
        });
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The coupon layout is only the default; the MultiTypeSupport callback picks each row's
        // layout from its rewardType.
        mAllRewardAdapter = new AllRewardAdapter(getContext(), mRewards, R.layout.mall_item_coupon, new MultiTypeSupport<RewardBean.ResultInfoBean>() {
            @Override
            public int getLayoutId(RewardBean.ResultInfoBean item, int position) {
                String rewardType = item.getRewardType();
                // The comparison starts from the literal, so a null rewardType cannot throw here.
                // Null, and any value other than "0", "1" or "2", gets the coupon layout.
                if ("0".equals(rewardType)) {
                    return R.layout.mall_item_pad_reward;
                } else if ("1".equals(rewardType)) {
                    return R.layout.mall_item_coupon;
                } else if ("2".equals(rewardType)) {
                    return R.layout.mall_item_sapphire_reward;
                }
                return R.layout.mall_item_coupon;
            }


        });
        mAllRewardAdapter.setOnRewardListener(this);
        mAllRewardRv = (RecyclerView) findViewById(R.id.rv_all_reward);
        mAllRewardRv.setLayoutManager(mLayoutManager);
        mAllRewardRv.setAdapter(mAllRewardAdapter);

    }

    /**
     * Refresh also clears the no-more-data flag that getRewardSuccess sets. Example: with page 2
     * loaded, refresh(false) asks for page 3, and refresh(true) asks for page 1.
     */
    public void refresh(boolean refresh) {
        if (refresh) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.setNoMoreData(false);
            }
            mPageNum = 1;
            mRewardPresenterImp.getReward(getContext(), "0", mPageNum);
        } else {
            mPageNum++;
            mRewardPresenterImp.getReward(getContext(), "0", mPageNum);
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void getRewardSuccess(RewardBean rewardBean) {
        // Both the refresh and load-more indicators are closed, since either gesture may have
        // started the request.
        stopRefreshLoadMore();
        if (rewardBean != null) {
            List<RewardBean.ResultInfoBean> results = rewardBean.getResultInfo();
            if (results != null) {
                // This runs before the page-1 clearing below, so on page 1 the old rows count as
                // gone. Nothing returned and nothing left shown means the empty state.
                if (results.size() <= 0 && mAllRewardAdapter != null && (mPageNum == 1 || mAllRewardAdapter.getDatas().size() <= 0)) {
            /*显示暂无内容*/
                    mMultipleStateLayout.showEmpty();

                } else {
                    // An empty later page with rows already shown ends paging. Example: page 3
                    // returns nothing after pages 1 and 2, so load-more is disabled until
                    // refresh(true).
                    if (results.size() <= 0) {
                        if (mAllRewardAdapter != null && mAllRewardAdapter.getDatas().size() > 0) {
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.setNoMoreData(true);
                            }

                        }
                    }
                }
            }
            // Page 1 replaces the list; with 15 rows shown, a refresh that returns 5 leaves 5.
            if (mPageNum == 1) {
                if (mAllRewardAdapter != null) {
                    mAllRewardAdapter.deleteAllData();
                }

            }
            mAllRewardAdapter.addData(results);
        }
    }

    public void stopRefreshLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }


    @Override
    public void getRewardFail(int code, String msg) {
        stopRefreshLoadMore();
        // Reverses the raise from refresh(false) without going below 1. Example: a failed request
        // for page 2 sets the page back to 1, so the next load-more asks for 2 again.
        if (mPageNum > 1) {
            mPageNum--;
        }
        // The network-error state appears only when no rows are shown, so the rows that are
        // already loaded stay in place.
        if (mMultipleStateLayout != null && mAllRewardAdapter != null && mAllRewardAdapter.getDatas().size() <= 0) {
            mMultipleStateLayout.showNetworkError();
        }
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onRequestFail(int code, String msg) {

    }


    @Override
    public void onRewardClick(RewardBean.ResultInfoBean item, int position) {
        if (!isFastClick()) {
            // Passing this fragment as the listener routes the result to receviceRewardSuccess or
            // receviceRewardFail.
            RewardOSManager.action(getContext(), getLifecycleActivity(), item, this);
        }
    }

    @Override
    public void receviceRewardSuccess(String rewardType, String rewardName) {
        // The list reloads from page 1 after a successful receipt.
        refresh(true);
    }

    @Override
    public void receviceRewardFail(String rewardType, String rewardName) {

    }
}
