/*
 * Shows install history as a list, paged through the presenter at 20 records per page. refresh and
 * loadMore set pageNum and request that page. The presenter's success or failure callback stops
 * the refresh indicators; on success, addData replaces the rows (page 1), appends them, or marks
 * the end of data. A MultipleStateLayout switches among loading, content, empty and network-error
 * views, and its retry click calls refresh.
 */
package com.brivitor.device.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.device.R;
import com.brivitor.device.adapter.InstallationHistoryAdapter;
import com.brivitor.device.bean.InstallationHistoryBean;
import com.brivitor.device.presenter.InstallationHistoryView;
import com.brivitor.device.presenter.imp.InstallationHistoryPresenterImp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pad_layer/batch_installtion_history")
public class InstallationHistoryActivity extends BaseMVPActivity implements InstallationHistoryView {
    /**
     * Handed to the adapter in initData. After that, rows are added and cleared through the
     * adapter's own methods.
     */
    private List<InstallationHistoryBean.ResultInfoBean.PadItemsBean> mDataList = new ArrayList<>();

    @InjectPresenter
    public InstallationHistoryPresenterImp mInstallationHistoryPresenterImp;

    private ViewGroup mContentLayout;
    private RecyclerView historyRv;
    private LinearLayoutManager mLayoutManager;
    private InstallationHistoryAdapter installationHistoryAdapter;
    private MultipleStateLayout.Builder mMuiltStateBuilder;
    private MultipleStateLayout mMultipleStateLayout;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based index of the last requested page. refresh resets it, loadMore increments it before
     * requesting, and a failure steps it back. Example: after pages 1 and 2, loadMore asks for 3;
     * a failure returns it to 2, so the next loadMore asks for 3 again.
     */
    private int pageNum=1;//默认第一页

    /**
     * 是否安装成功，需要跳转回投放页面
     */
    @Autowired(name = "isInstallSuccess")
    public boolean isInstallSuccess;

    @Override
    public void loadDataforMvp() {
        refresh();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_install_history;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this,R.color.white);
        mContentLayout = findViewById(R.id.content_layout);
        mRefreshLayout = findViewById(R.id.layout_refresh);
        historyRv=findViewById(R.id.rv_install_history);
        initMuiltStatus();
        new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_install_history))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            // setResult has to come before finish so the caller receives 1003.
                            if(isInstallSuccess){
                                // 返回到投放页面重新加载页面信息
                                setResult(1003);
                            }
                            finish();
                        }
                    }
                }).create();

        // Pull-to-refresh restarts from page 1, while load-more asks for the next page.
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
    public void initData() {
        mLayoutManager = new LinearLayoutManager(this);
        installationHistoryAdapter=new InstallationHistoryAdapter(this,mDataList,R.layout.device_installation_history);
        historyRv.setLayoutManager(mLayoutManager);
        historyRv.setAdapter(installationHistoryAdapter);
    }

    public void initMuiltStatus() {
        mMultipleStateLayout = findViewById(R.id.layout_status);
        mMuiltStateBuilder = new MultipleStateLayout.Builder(this);
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);
        // Retry click on the state layout reloads from page 1, with the same fast-click guard as
        // the back button.
        mMuiltStateBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    refresh();
                }
            }
        });

    }

    private void refresh(){
        // The full-screen loading view shows only when there are no rows yet, so pulling to
        // refresh over existing rows keeps them visible. If the adapter is not yet created, no
        // loading view is shown.
        if (installationHistoryAdapter!=null&&installationHistoryAdapter.getItemCount()<=0){
            showLoading();
        }
        pageNum=1;

        mInstallationHistoryPresenterImp.getInstallationHistory(this,pageNum,20);
    }

    private void loadMore(){
        ++pageNum;
        mInstallationHistoryPresenterImp.getInstallationHistory(this,pageNum,20);
    }

    @Override
    public void onGetInstallationHistorySuccess(List<InstallationHistoryBean.ResultInfoBean.PadItemsBean> padItemsBeans) {
        stopRefresh();
        addData(padItemsBeans);
    }

    @Override
    public void onGetInstallationHistoryFailure(int code, String msg) {
        // Undoes the increment made by loadMore, so a failed page is requested again. The
        // network-error state is then shown regardless of which page failed.
        --pageNum;
        stopRefresh();
        toastShort(msg);
        showNetWorkFail();
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String errorMsg) {

    }

    /**
     * A null or empty page shows the empty state on page 1; on later pages it turns off load-more
     * and keeps the rows. A non-empty page shows content and re-enables load-more, and on page 1
     * it clears old rows first so a refresh replaces rather than duplicates. Example: refresh
     * returns 20 rows and page 2 returns 5, giving 25. If page 3 then returns none, no-more-data
     * is set and pageNum stays 3.
     */
    private void addData(List<InstallationHistoryBean.ResultInfoBean.PadItemsBean> padItemsBeans){
        if (padItemsBeans==null||padItemsBeans.isEmpty()){
            if (pageNum==1) {
                showEmpty();
            }else {
                mRefreshLayout.setNoMoreData(true);
            }
        } else {
            showSuccess();
            mRefreshLayout.setNoMoreData(false);
            if (pageNum==1){
                installationHistoryAdapter.deleteAllData();
            }
            installationHistoryAdapter.addDataNotifyPosition(padItemsBeans);
        }
    }

    /**
     * Ends both the refresh and load-more animations, whichever one started the request.
     */
    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        // Each show helper skips the switch when the layout is already in that state, and does
        // nothing before the layout is bound.
        if (mMultipleStateLayout != null) {
            if (!mMultipleStateLayout.isLoading()) {
                mMultipleStateLayout.showLoading();
            }
        }
    }

    /**
     * 显示请求成功
     */
    public void showSuccess() {
        if (mMultipleStateLayout != null) {
            if (!mMultipleStateLayout.isSuccess()) {
                mMultipleStateLayout.showSuccess();
            }
        }
    }

    /**
     * 显示请求失败
     */
    public void showNetWorkFail() {
        if (mMultipleStateLayout != null) {
            if (!mMultipleStateLayout.isNetWorkError()) {
                mMultipleStateLayout.showNetworkError();
            }
        }
    }

    /**
     * 显示空数据
     */
    public void showEmpty() {
        if (mMultipleStateLayout != null) {
            if (!mMultipleStateLayout.isEmpty()) {
                mMultipleStateLayout.showEmpty();
            }
        }
    }
}
