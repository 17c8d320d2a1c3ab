/*
 * Shows a paged list of discovery entries for the single discovery type passed in through
 * newInstance. initView reads that type from the arguments, then sets up the state layout, the
 * refresh layout and the RecyclerView. getInfo sends each page request to
 * discoverTabInfoPresenterImp, and the success and fail callbacks update the adapter, the state
 * layout and the shared currentPageNum. Tapping an item sends a log update through
 * updateDiscoverLogPresenterImp. getInfo depends on discovery having been set in initView; while
 * discovery is null it shows the empty state and sends no request.
 */
package com.brivitor.info.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.info.R;
import com.brivitor.info.adapter.DiscoverInfoTutorialAdapter;
import com.brivitor.info.bean.DiscoverInfoBean;
import com.brivitor.info.bean.DiscoverTabInfoBean;
import com.brivitor.info.presenter.imp.DiscoverTabInfoPresenterImp;
import com.brivitor.info.presenter.imp.UpdateDiscoverLogPresenterImp;
import com.brivitor.info.view.DiscoverTabInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BrivitorTutorialFragmeng extends BaseMVPFragment implements DiscoverTabInfoView {
    private SmartRefreshLayout mRefreshLayout;
    @InjectPresenter
    public UpdateDiscoverLogPresenterImp updateDiscoverLogPresenterImp;
    private RecyclerView recyclerView;
    private MultipleStateLayout multipleStateLayout;
    private MultipleStateLayout.Builder mMultiStatusBuilder;
    /**
     * Bundle key under which newInstance stores the discovery type and initView reads it back.
     */
    private static final String ARG_PARAM = "discovery";
    private LinearLayoutManager layoutManager;
    /**
     * Page most recently requested. Load-more raises it before the request, and an empty or failed
     * response lowers it again, never below 1.
     */
    private int currentPageNum = 1;
    private List<DiscoverTabInfoBean.ResultInfoBean.DiscoveryListBean> discoveryListBeans = new ArrayList<>();
    @InjectPresenter
    public DiscoverTabInfoPresenterImp discoverTabInfoPresenterImp;
    private DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean discovery;
    /**
     * The type goes into the arguments Bundle as a Serializable, so the fragment can read it in
     * initView instead of taking it through a constructor.
     */
    public static BrivitorTutorialFragmeng newInstance(DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean discovery) {
        BrivitorTutorialFragmeng fragment = new BrivitorTutorialFragmeng();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM, discovery);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutID() {
        return R.layout.info_fragment_brivitor_tutorial_layout;
    }
    private DiscoverInfoTutorialAdapter discoverInfoTutorialAdapter;
    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.discover_content_rv);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_layout_refresh);
        Bundle bundle = getArguments();
        // If the key is absent, discovery stays null and getInfo shows the empty state.
        discovery = (DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean) bundle.getSerializable(ARG_PARAM);
        setStatus();
        setRefreshLayout();
        setRv();
    }
    public void setRv() {
        // The adapter is built over discoveryListBeans and is reached later through getDatas,
        // deleteAllData and addDataNotifyPosition.
        discoverInfoTutorialAdapter = new DiscoverInfoTutorialAdapter(getContext(), discoveryListBeans, R.layout.info_item_discover_info, new DiscoverInfoTutorialAdapter.OnDiscoverItemListener() {
            @Override
            public void onDiscoverItemClick(DiscoverTabInfoBean.ResultInfoBean.DiscoveryListBean discoveryBean) {
                // The log is updated only when the bean has both a discovery id and a type id.
                // Only the discovery id is sent.
                if (discoveryBean != null && !TextUtils.isEmpty(discoveryBean.getDiscoveryId())
                        && !TextUtils.isEmpty(discoveryBean.getDiscoveryTypeId())) {
                    updateDiscoverLogPresenterImp.updateLog(getContext(), "", discoveryBean.getDiscoveryId(), false);
                }
            }
        });
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(discoverInfoTutorialAdapter);
    }
    public void setStatus() {
        multipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        mMultiStatusBuilder = new MultipleStateLayout.Builder(getContext());
        mMultiStatusBuilder.setImage(R.id.empty_image, R.drawable.order_history_empty).setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the empty or error view restarts at page 1. isFastClick drops rapid
                // repeated taps.
                if (!isFastClick()) {
                    currentPageNum = 1;
                    getInfo(currentPageNum);
                }
            }
        });
        multipleStateLayout.setBuilder(mMultiStatusBuilder);
    }


    public void setRefreshLayout() {
        // Pull-to-refresh is switched off here, so load-more is the gesture that pages the list.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, and the callbacks roll it back if
                // the page turns out empty or fails.
                currentPageNum++;
                getInfo(currentPageNum);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPageNum = 1;
                getInfo(currentPageNum);
            }
        });
    }

    @Override
    protected void loadDataMVP() {
        // The first load asks for page 1 directly, which matches the starting value of
        // currentPageNum.
        getInfo(1);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {
    }

    public void getInfo(int pageNum) {
        // The full-screen loading state is shown only for page 1, so later pages load without
        // hiding the items already listed.
        if (pageNum == 1)
            shownLoading();
        if (discovery != null) {
            discoverTabInfoPresenterImp.getTabInfo(getContext(), discovery.getDiscoveryTypeId(), pageNum, false);
        } else {
            showEmpty();
        }
    }

    @Override
    public void getDiscoverTabInfoSuccess(List<DiscoverTabInfoBean.ResultInfoBean.DiscoveryListBean> t) {
        // Both spinners are stopped first, whatever the response holds.
        finishLoadRefresh();
        if (t != null && t.size() > 0) {
            showSuccess();
            // On page 1 the old items are cleared before the new ones are appended, so a retry or
            // reload does not duplicate entries.
            if (currentPageNum == 1) {
                if (discoverInfoTutorialAdapter.getDatas().size() > 0 && t != null && t.size() > 0)
                    discoverInfoTutorialAdapter.deleteAllData();
            }
            discoverInfoTutorialAdapter.addDataNotifyPosition(t);
        } else {
            // An empty page shows the empty view if the list holds nothing, and otherwise a "no
            // more data" toast that leaves the current items in place.
            if (discoverInfoTutorialAdapter != null && discoverInfoTutorialAdapter.getDatas().size() <= 0) {
                showEmpty();
            } else {
                toastShort(getResources().getString(R.string.no_more_data));
            }
            // Example: a load-more for page 3 that returns nothing sets the counter back to 2, so
            // the next load-more asks for page 3 again. An empty page 1 drops to 0 and is clamped
            // back to 1.
            currentPageNum--;
            if (currentPageNum <= 0) {
                currentPageNum = 1;
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onRequestFail(int code, String msg) {
    }

    @Override
    public void getDiscoverTabInfoFail(int code, String msg) {
        // On failure an empty list switches to the network-error view, which carries the retry
        // click from setStatus. A list that already has items keeps them and shows the message as
        // a toast.
        if (discoverInfoTutorialAdapter != null && discoverInfoTutorialAdapter.getDatas().size() <= 0) {
            showNetworkError();
        } else {
            toastShort(msg);
        }
        finishLoadRefresh();
        // The same rollback as an empty page, so a failed load-more is retried at the same page
        // number.
        currentPageNum--;
        if (currentPageNum <= 0) {
            currentPageNum = 1;
        }
    }

    public void shownLoading() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showLoading();
        }
    }

    public void showNetworkError() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showNetworkError();
        }
    }

    public void showSuccess() {
        // If the success state is already showing, it is not shown again.
        if (multipleStateLayout != null && !multipleStateLayout.isSuccess()) {
            multipleStateLayout.showSuccess();
        }
    }

    public void showEmpty() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showEmpty();
        }
    }

    /**
     * Both the refresh and load-more animations are finished, because the callbacks do not track
     * which gesture started the request.
     */
    public void finishLoadRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }


}
