/*
 * Shows a paged list of replacement records for one pad, identified by the userPadId that ARouter
 * injects from the replace_userPadId extra. initView builds the title bar, the multi-state layout
 * and the list, and loadDataforMvp asks the presenter for page 1. The presenter answers through
 * getDeviceReplaceHistorySuccess or getDeviceReplaceHistoryFail. currentPageNum holds the page
 * being requested: load-more raises it, the title-bar refresh and the retry button reset it to 1,
 * and both callbacks lower it again when a page brings no rows or fails. The adapter's row count
 * decides whether the loading, empty, network-error or content view is shown.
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
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.device.R;
import com.brivitor.device.adapter.DeviceReplaceHistoryAdapter;
import com.brivitor.device.presenter.imp.DeviceReplaceHistoryPresenterImpl;
import com.brivitor.device.view.DeviceReplaceHistoryView;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 云机更换历史记录页
 */
@Route(path = "/pad_layer/device_replace_history_record")
public class DeviceReplaceHistoryActivity extends BaseMVPActivity implements DeviceReplaceHistoryView {
    private static final String TAG = "DeviceReplaceHistoryActivity";

    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    private MultipleStateLayout multipleStateLayout;
    private RecyclerView recyclerView;

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page number sent with the next request, counted from 1; each callback leaves it at 1 or
     * above.
     */
    private int currentPageNum = 1;
    /**
     * The last page whose rows were added to the list; 0 while nothing has been loaded.
     */
    private int loadedPageNum = 0;

    private DeviceReplaceHistoryAdapter deviceReplaceHistoryAdapter;
    /**
     * Handed to the adapter at construction; later rows are added and cleared through adapter
     * calls, not through this field.
     */
    private List<PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean> discoveryListBeans = new ArrayList<>();

    /**
     * Sent unchanged with every page request; it stays null if the route carried no
     * replace_userPadId extra.
     */
    @Autowired(name = "replace_userPadId")
    public String mUserPadId;
    @InjectPresenter
    public DeviceReplaceHistoryPresenterImpl mDeviceReplaceHistoryPresenterImpl;

    public DeviceReplaceHistoryActivity() {
    }


    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }


    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        // currentPageNum is still 1 at this point, so this request also shows the full-screen
        // loading view.
        getHistoryInfo(currentPageNum);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_device_replace_history;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        //初始化公共标题栏
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_rigth_icon_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_update_history))
                .setImg(R.id.imv_nav_right, R.drawable.device_history_replace_refresh)
                .setOnClickListener(R.id.imv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            // Resetting to page 1 makes the success callback clear the old rows
                            // before it adds the fresh ones.
                            currentPageNum = 1;
                            getHistoryInfo(currentPageNum);
                        }
                    }
                })
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).create();


        //实例化组件
        multipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        recyclerView = (RecyclerView) findViewById(R.id.discover_content_rv);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_layout_refresh);
        //配置多状态布局的空页面图片和重试点击
        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(this);
        builder.setImage(R.id.empty_image, R.drawable.order_history_empty)
                .setClick(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!isFastClick()) {
                            currentPageNum = 1;
                            getHistoryInfo(currentPageNum);
                        }
                    }
                });
        multipleStateLayout.setBuilder(builder);
        //初始化刷新布局
        setRefreshLayout();
        //初始化recyclerview
        setRv();
    }

    public void setRefreshLayout() {
        //关闭下拉刷新功能
        mRefreshLayout.setEnableRefresh(false);
        // Pull-down is disabled above, so this listener mainly serves the load-more gesture;
        // onRefresh repeats the title-bar reset to page 1.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request is sent. An empty or failed reply steps it back, so a
                // page 3 that fails after page 2 leaves 2 again.
                currentPageNum++;
                getHistoryInfo(currentPageNum);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPageNum = 1;
                getHistoryInfo(currentPageNum);
            }
        });
    }

    public void setRv() {
        deviceReplaceHistoryAdapter = new DeviceReplaceHistoryAdapter(this, discoveryListBeans, R.layout.item_device_replace_history);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(deviceReplaceHistoryAdapter);
    }

    private void getHistoryInfo(int num) {
        // Only page 1 replaces the screen with the loading view; later pages rely on the refresh
        // layout's footer.
        if (num == 1) {
            shownLoading();
        }
        mDeviceReplaceHistoryPresenterImpl.getDeviceReplaceHistory(this, num, mUserPadId);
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
        // Skips the call when content is already showing, so each load-more does not switch the
        // view again.
        if (multipleStateLayout != null && !multipleStateLayout.isSuccess()) {
            multipleStateLayout.showSuccess();
        }
    }

    public void showEmpty() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showEmpty();
        }
    }

    @Override
    public void getDeviceReplaceHistorySuccess(List<PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean> data) {
        LoggUtils.i(TAG, "getDeviceReplaceHistorySuccess " + data);
        // Ends both the refresh and the load-more animation, whichever one started this request.
        finishLoadRefresh();
        if (data != null && data.size() > 0) {
            showSuccess();
            //加载第一页的时候，需要清之前的数据
            if (currentPageNum == 1 && deviceReplaceHistoryAdapter.getDatas().size() > 0 && data != null && data.size() > 0) {
                deviceReplaceHistoryAdapter.deleteAllData();
            }
            deviceReplaceHistoryAdapter.addDataNotifyPosition(data);
            // Records the page now shown; the failure path falls back to it when a page-1 reload
            // fails.
            loadedPageNum = currentPageNum;
        } else {
            // An empty reply on an empty list shows the empty view; with rows already shown, the
            // list stays and a no-more-data toast appears.
            if (deviceReplaceHistoryAdapter != null && deviceReplaceHistoryAdapter.getDatas().size() <= 0) {
                showEmpty();
            } else {
                showSuccess();
                toastShort(getResources().getString(R.string.no_more_data));
            }
            // Steps back so the next load-more asks for the same page again. An empty first page
            // gives 0 here, which is clamped back to 1.
            currentPageNum--;
            if (currentPageNum <= 0) {
                currentPageNum = 1;
            }
        }
    }

    @Override
    public void getDeviceReplaceHistoryFail(int code, String msg) {
        LoggUtils.i(TAG, "getDeviceReplaceHistoryFail code " + code + " msg " + msg);
        // A failure with no rows shows the network-error view, whose retry button reloads page 1;
        // with rows on screen the list stays and the message is toasted.
        if (deviceReplaceHistoryAdapter != null && deviceReplaceHistoryAdapter.getDatas().size() <= 0) {
            showNetworkError();
        } else {
            showSuccess();
            toastShort(msg);
        }

        finishLoadRefresh();
        // Same rollback as on empty data, so a failed load-more retries the same page. A failed
        // page-1 reload goes back to the last page already in the list.
        currentPageNum--;
        if (currentPageNum <= 0) {
            // For example, after pages 1 to 3 are loaded, a failed title-bar refresh takes
            // currentPageNum from 1 to 0, and it is then set to 3. The next load-more therefore
            // asks for page 4, which follows the rows still shown.
            currentPageNum = Math.max(loadedPageNum, 1);
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }


    /**
     * Both the refresh and the load-more animation are finished, because either gesture may have
     * started the request that just returned.
     */
    public void finishLoadRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

}
