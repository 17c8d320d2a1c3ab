/*
 * Shows one reward category, requested with type "2", as a paged list with pull-to-refresh and
 * load-more. Every load goes through refresh or loadDataMVP to RewardPresenterImp.getReward. The
 * reply returns in getRewardSuccess or getRewardFail, which first stop the spinners and then
 * replace the list, append to it or roll the page back. mPageNum is the page cursor they share.
 * Tapping an item hands it to RewardOSManager with this fragment as listener, and a successful
 * claim reloads from page 1.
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

/**
 * Registered under this ARouter path, so other modules open the screen by path rather than by
 * class.
 */
@Route(path = "/mall_layer/reward_sapphire")
public class SapphireRewardFragment extends BaseMVPFragment implements RewardView, RewarParentdAdapter.OnRewardListener, ReceiveRewardListener {

    private MultipleStateLayout mMultipleStateLayout;
    private SmartRefreshLayout mSmartRefreshLayout;
    private MultipleStateLayout.Builder mMuiltStateBuilder;
    /**
     * Never assigned in this class; every load dereferences it, so it must hold a presenter before
     * initView's listeners or loadDataMVP fire.
     */
    @InjectPresenter
    public RewardPresenterImp mRewardPresenterImp;
    private LinearLayoutManager mLayoutManager;
    private List<RewardBean.ResultInfoBean> mRewards = new ArrayList<>();
    private AllRewardAdapter mAllRewardAdapter;
    /**
     * Page last requested, starting at 1. Load-more bumps it before the request and a failure
     * steps it back, so while a request is in flight it names the page being fetched.
     */
    private int mPageNum = 1;
    private RecyclerView mAllRewardRv;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_sapphire_reward;
    }

    @Override
    public void initView() {
        mMultipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.layout_sm_refresh);

        mMuiltStateBuilder = new MultipleStateLayout.Builder(getContext());
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);
        // The retry control inside the state layout reloads from page 1, except when isFastClick()
        // reports a repeated tap.
        mMuiltStateBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        mAllRewardAdapter = new AllRewardAdapter(getContext(), mRewards, R.layout.mall_item_coupon, new MultiTypeSupport < RewardBean.ResultInfoBean >() {
            @Override
            public int getLayoutId(RewardBean.ResultInfoBean item, int position) {
                // Row layout by rewardType: "0" pad reward, "1" coupon, "2" sapphire reward. Any
                // other value, null included, falls back to the coupon row, so "3" uses
                // mall_item_coupon.
                String rewardType = item.getRewardType();
                if ("0".equals(rewardType)) {
                    //设备礼品
                    return R.layout.mall_item_pad_reward;
                }else if("1".equals(rewardType)){
                    return R.layout.mall_item_coupon;
                }else if("2".equals(rewardType)){
                    return R.layout.mall_item_sapphire_reward;
                }
                return  R.layout.mall_item_coupon;
            }
        });
        mAllRewardAdapter.setOnRewardListener(this);
        mAllRewardRv = (RecyclerView) findViewById(R.id.rv_all_reward);
        mAllRewardRv.setLayoutManager(mLayoutManager);
        mAllRewardRv.setAdapter(mAllRewardAdapter);
    }

    @Override
    protected void loadDataMVP() {
        // Uses the current mPageNum, which is 1 until a refresh or load-more moves it.
        mRewardPresenterImp.getReward(getContext(),"2",mPageNum);
    }


    public void refresh(boolean isRefresh) {
        if (isRefresh) {
            if (mSmartRefreshLayout != null) {
                // Clearing the no-more-data flag lets load-more work again after an earlier empty
                // page ended the list.
                mSmartRefreshLayout.setNoMoreData(false);
            }
            mPageNum = 1;
            mRewardPresenterImp.getReward(getContext(),"2",mPageNum);
        } else {
            // Incremented before the request and undone by getRewardFail, so a failed page 3
            // leaves the cursor at 2 and the next load-more asks for page 3 again.
            mPageNum++;
            mRewardPresenterImp.getReward(getContext(),"2",mPageNum);
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }

    @Override
    public void getRewardSuccess(RewardBean rewardBean) {
        // Spinners stop first, so they end even when the reply is null or empty.
        stopRefreshLoadMore();
        if (rewardBean != null) {
            List<RewardBean.ResultInfoBean> resultInfo = rewardBean.getResultInfo();
            if (resultInfo != null) {
                // An empty first page, or an empty page with nothing listed, shows the empty state.
                // An empty later page after earlier items only marks the list as finished.
                if (resultInfo.size() <= 0 && mAllRewardAdapter != null && (mPageNum == 1 || mAllRewardAdapter.getDatas().size() <= 0)) {
                    mMultipleStateLayout.showEmpty();
                } else if (resultInfo.size() <= 0) {
                    if (mAllRewardAdapter != null && mAllRewardAdapter.getDatas().size() > 0) {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.setNoMoreData(true);
                        }
                    }
                }
            }
            // Page 1 replaces the list instead of appending to it, so a refresh does not duplicate
            // items. The empty checks above treat page 1 as replacing the old contents.
            if (mPageNum == 1 && mAllRewardAdapter != null) {
                mAllRewardAdapter.deleteAllData();
            }

            // Appends after any clear, so on page 1 the list ends up holding exactly this reply.
            mAllRewardAdapter.addData(resultInfo);
        }
    }

    @Override
    public void getRewardFail(int code, String msg) {
        stopRefreshLoadMore();
        // Page 1 is never stepped back, so the cursor stays at 1 or above.
        if (mPageNum > 1) {
            mPageNum--;
        }
        // The network-error view only replaces an empty list; when items are shown, a failed
        // load-more just stops its spinner.
        if (mMultipleStateLayout != null && mAllRewardAdapter!=null && mAllRewardAdapter.getDatas().size() <= 0) {
            mMultipleStateLayout.showNetworkError();
        }
    }

    @Override
    public void onRewardClick(RewardBean.ResultInfoBean resultInfoBean,int position) {
        if (!isFastClick()) {
            // This fragment is passed as the ReceiveRewardListener, so the claim's outcome arrives
            // in receviceRewardSuccess or receviceRewardFail.
            RewardOSManager.action(getContext(), getLifecycleActivity(), resultInfoBean,this);
        }
    }

    @Override
    public void receviceRewardSuccess(String resultCode, String resultMsg) {
        // Reloading from page 1 replaces the whole list, so it reflects the server after the
        // claim.
        refresh(true);
    }

    @Override
    public void receviceRewardFail(String resultCode, String resultMsg) {

    }

    /**
     * Finishes both the refresh and the load-more animation, since a reply does not say which
     * gesture started it.
     */
    public void stopRefreshLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

}
