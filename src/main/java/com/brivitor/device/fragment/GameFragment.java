/*
 * Shows one type of cloud store item ("game" or "soft", taken from the arguments) in a list that
 * loads 20 per page through CloudStorePresenterImp, with pull-to-refresh and load-more. The page
 * field records the last page requested. refresh sets it to 1 and loadMore increments it before
 * asking. The success and failure callbacks compare it with 1 to decide whether to replace or
 * append items, and how to roll the counter back. Add and remove taps on an item update the shared
 * GameInstallationClickHelper selection, which the parent install screen reads.
 */
package com.brivitor.device.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.adapter.GameAdapter;
import com.brivitor.device.bean.InstallFileBean;
import com.brivitor.device.helper.GameInstallationClickHelper;
import com.brivitor.device.listener.OnInstallationClickListener;
import com.brivitor.device.presenter.imp.CloudStorePresenterImp;
import com.brivitor.device.view.CloudStoreView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GameFragment extends BaseInstallFragment implements CloudStoreView {
    public static final String SOFT_TYPE_KEY = "soft_type";
    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private MultipleStateLayout mMultipleStateLayout;
    private MultipleStateLayout.Builder mMuiltStateBuilder;
    private LinearLayoutManager layoutManager;
    private GameAdapter adapter;
    @InjectPresenter
    public CloudStorePresenterImp cloudStorePresenterImp;
    private String softType;
    /**
     * 1-based number of the last page requested. Both request paths change it before the presenter
     * replies.
     */
    private int page = 1;

    public static GameFragment newInstance(String type) {
        GameFragment fragment = new GameFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SOFT_TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_game;
    }

    @Override
    public void initView() {
        // Sent with every request, so the game tab and the soft tab fetch different lists.
        softType = getArguments().getString(SOFT_TYPE_KEY);
        recyclerView = (RecyclerView) findViewById(R.id.rv_game);
        // The adapter starts empty; items only arrive through addData from the success callback.
        adapter = new GameAdapter(getContext(), new ArrayList<InstallFileBean.ResultInfoBean.GameItemsBean>(), R.layout.device_soft_item_common_layout);
        adapter.setListener(new OnInstallationClickListener() {
            @Override
            public void onInstallationClick(String imageId, int position) {
                addInstall(imageId);
            }

            @Override
            public void onRemoveInstallationClick(String imageId, int position) {
                removeInstall(imageId);
            }
        });
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.layout_refresh);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    @Override
    protected void loadDataMVP() {
        // The status layout has to exist before the first request, because each show helper does
        // nothing while mMultipleStateLayout is null.
        initMuiltStatus();
        refresh();
    }

    public void initMuiltStatus() {
        mMultipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        mMuiltStateBuilder = new MultipleStateLayout.Builder(getContext());
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);

        // Retry from the status view reloads the first page. Taps that isFastClick flags are
        // ignored, so quick repeated taps don't send duplicate requests.
        mMuiltStateBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    refresh();
                }
            }
        });
    }

    private void refresh() {
        page = 1;
        // 20 is the page size. The rollback formula in onCloudStoreFail also assumes 20, so change
        // both together.
        cloudStorePresenterImp.getCloudStore(getContext(), softType, page, 20);
    }

    private void loadMore() {
        // Incremented before the request goes out. onCloudStoreFail decrements it again if this
        // page fails.
        page++;
        cloudStorePresenterImp.getCloudStore(getContext(), softType, page, 20);
    }

    private void addData(List<InstallFileBean.ResultInfoBean.GameItemsBean> list) {
        adapter.addDataNotifyPosition(list);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onCloudStoreSuccess(List<InstallFileBean.ResultInfoBean.GameItemsBean> list) {
        // One callback serves both refresh and load-more, so both indicators are stopped whichever
        // one started the request.
        stopRefresh();
        if (page == 1) {
            // A first-page result replaces the list. Old items are cleared only here, on success,
            // so a failed refresh keeps what was shown.
            adapter.deleteAllData();
        }

        // An empty page turns load-more off. The empty view appears only when the first page is
        // empty, so an empty later page leaves the loaded items visible.
        if (list != null && list.size() <= 0) {
            empty();
            if (page == 1) {
                showEmpty();
            }
        } else {
            showSuccess();
            // Turns load-more back on after an earlier empty page had marked no more data.
            mRefreshLayout.setNoMoreData(false);
        }
        addData(list);
    }

    /**
     * Handles failure for both refresh and load-more. For example, a failed refresh with 45 items
     * still shown sets page to (45 + 19) / 20 = 3, so the next load-more asks for page 4. With
     * nothing shown, page becomes 0 and load-more asks for page 1.
     */
    @Override
    public void onCloudStoreFail(int errorCode, String errorMsg) {
        stopRefresh();
        if(page == 1) {
            // The full network error view replaces the list only when a first-page request fails
            // with nothing on screen. Otherwise the old items stay and only the toast appears.
            if(adapter != null && adapter.getDatas() != null && adapter.getDatas().size() <= 0) {
                showNetWorkFail();
            }
        }
        // Undoes the page step so the next load-more asks for the same page again. A failed refresh
        // goes back to the last page already shown, so load-more continues after those items.
        page = page == 1 ? (adapter.getDatas().size() + 19) / 20 : page - 1;
        toastShort(errorMsg);
    }

    @Override
    public void onError(int errorCode, String error) {
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {
    }

    /**
     * Adds to the selection in the singleton shared with CloudStoreFragment, which reads
     * getGameIds when installing and clears the selection on destroy.
     */
    public void addInstall(String imageId) {
        GameInstallationClickHelper.getInstance().clickInstallation(imageId);
    }

    public void removeInstall(String imageId) {
        GameInstallationClickHelper.getInstance().delete(imageId);
    }

    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Stops load-more until a later non-empty page calls setNoMoreData(false).
     */
    private void empty() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    public void showLoading() {
        if (mMultipleStateLayout != null) {
            LoggerDebug.i("----showLoading------");
            mMultipleStateLayout.showLoading();
        }
    }

    public void showSuccess() {
        // Each show helper checks the current state first, so repeated calls don't switch the view
        // again.
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isSuccess()) {
            mMultipleStateLayout.showSuccess();
        }
    }


    public void showNetWorkFail() {
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isNetWorkError()) {
            mMultipleStateLayout.showNetworkError();
        }
    }

    public void showEmpty() {
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isEmpty()) {
            mMultipleStateLayout.showEmpty();
        }
    }
}
