/*
 * Shows the user's login records as a paged list backed by the adapter's rows. Pull-to-refresh and
 * the empty-state click reset currentPage to 1, and load-more advances it. Each of these asks
 * signRecordPresenter for that page. getSignRecordsSucessed and getSignRecordsError then reconcile
 * the result with the rows already shown. Both stop the refresh spinners and step currentPage back
 * when a later page brings nothing. Tapping a row opens the detail route for that record's logId.
 */
package com.brivitor.user.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.user.R;
import com.brivitor.user.adapter.DeviceSignRecordAdapter;
import com.brivitor.user.bean.UserLoginRecordBean;
import com.brivitor.user.presenter.impl.SignRecordPresenterImp;
import com.brivitor.user.view.SignRecordView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user_layer/login_record")
public class DeviceSignRecordActivity extends BaseMVPActivity implements SignRecordView {

    public static final String RECORD_TAG = "sign_record_tag";

    @InjectPresenter
    public SignRecordPresenterImp signRecordPresenter;
    private ViewGroup mContentLayout;
    private RecyclerView recordRv;
    private LinearLayoutManager layoutManager;
    private SmartRefreshLayout smartRefreshLayout;
    private DeviceSignRecordAdapter signRecordAdapter;
    /**
     * Handed to the adapter in init as its initial rows; afterwards rows change only through the
     * adapter's deleteAllData and addData.
     */
    private List<UserLoginRecordBean.LoginListBean> loginListBeans = new ArrayList<>();
    private MultipleStateLayout.Builder mMultiStatusBuilder;
    private MultipleStateLayout multipleStateLayout;
    private DefaultNavigationBar mToolBar;

    /**
     * One-based number of the page last requested. It is raised before a load-more request and
     * lowered again when that page fails or comes back empty, so the next load-more asks for the
     * same page: page 3 empty sets it to 2, the next swipe requests 3 again.
     */
    private int currentPage = 1;


    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_device_sign_record;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    @SuppressLint("WrongViewCast")
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.login_history))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }
                        DeviceSignRecordActivity.this.finish();
                    }
                })
                .create();

        recordRv = findViewById(R.id.rv_sign_record);
        smartRefreshLayout = findViewById(R.id.layout_refresh);
        multipleStateLayout = findViewById(R.id.layout_status);
        // Configures the empty and network-error views; tapping layout_refresh in those states
        // reloads from page 1, which the success callback treats as a full replace.
        mMultiStatusBuilder = new MultipleStateLayout.Builder(this)
                .setImage(R.id.imv_empty, R.drawable.order_history_empty)
                .setText(R.id.tv_empty, getResources().getString(R.string.have_not_grant_record))
                .setClick(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPage = 1;
                        signRecordPresenter.getSignRecord(DeviceSignRecordActivity.this, currentPage);
                    }
                });
        multipleStateLayout.setBuilder(mMultiStatusBuilder);
        // Resetting to page 1 before the request makes getSignRecordsSucessed clear the old rows
        // instead of appending to them.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                signRecordPresenter.getSignRecord(DeviceSignRecordActivity.this, currentPage);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A value below 1 is repaired to page 1 rather than advanced, so the request never
                // asks for page 0 or a negative page.
                if (currentPage < 1) {
                    currentPage = 1;
                } else {
                    currentPage++;
                }
                signRecordPresenter.getSignRecord(DeviceSignRecordActivity.this, currentPage);
            }
        });
        // Must run after recordRv is looked up above, since init sets the layout manager and
        // adapter on it.
        init();
    }


    public void init() {
        signRecordAdapter = new DeviceSignRecordAdapter(DeviceSignRecordActivity.this, loginListBeans, R.layout.user_item_device_sign_record);
        signRecordAdapter.setOnRecordClickListener(new DeviceSignRecordAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(UserLoginRecordBean.LoginListBean loginListBean, int position) {
                // Only the record's logId is passed to the detail screen.
                ARouter.getInstance().build("/user_layer/sign_log_detail").withString("logId", loginListBean.getLogId()).navigation();
            }
        });
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recordRv.setLayoutManager(layoutManager);
        recordRv.setAdapter(signRecordAdapter);
    }

    @Override
    public void getSignRecordsSucessed(List<UserLoginRecordBean.LoginListBean> loginListBeen) {
        // Both the refresh and load-more indicators are stopped, because this callback serves
        // whichever of them started the request.
        this.stopRefreshMore();
        multipleStateLayout.showSuccess();
        if (loginListBeen != null) {
            if (loginListBeen.size() > 0) {
                // Page 1 replaces the list while later pages append: with 20 rows shown, a refresh
                // returning 20 leaves 20 rows, a load-more returning 20 leaves 40.
                if (currentPage == 1) {
                    signRecordAdapter.deleteAllData();
                }
                signRecordAdapter.addData(loginListBeen);
            } else {
                // An empty first page clears the rows. An empty later page with rows already shown
                // means the end of the list. The page rolls back and a toast appears; only a list
                // with no rows shows the empty state.
                if (currentPage == 1) {
                    signRecordAdapter.deleteAllData();
                }
                if (signRecordAdapter.getDatas() != null && signRecordAdapter.getDatas().size() > 0) {
                    if (currentPage != 1) {
                        currentPage--;
                    }
                    longToast(getResources().getString(R.string.no_more_data));
                } else {
                    multipleStateLayout.showEmpty();
                }
            }
        } else {
            // A null list is handled like an empty later page: the page is rolled back, and the
            // user gets a toast if rows exist or the empty view if none do.
            if (currentPage != 1) {
                currentPage--;
            }
            if (signRecordAdapter.getDatas() != null && signRecordAdapter.getDatas().size() > 0) {
                longToast(getResources().getString(R.string.no_more_data));
            } else {
                multipleStateLayout.showEmpty();
            }
        }

    }


    @Override
    public void onError(int errcode, String msg) {

    }

    @Override
    public void onRequestFail(int errcode, String errMsg) {

    }

    @Override
    public void getSignRecordsError(int errCode, String errMsg) {
        this.stopRefreshMore();
        // Rolling back keeps a failed load-more from skipping that page on the next attempt; page
        // 1 stays at 1.
        if (currentPage != 1) {
            currentPage--;
        }
        //如果有数据，则提示错误信息，如果没有数据则显示网络错误页面
        if (signRecordAdapter != null && signRecordAdapter.getDatas() != null && signRecordAdapter.getDatas().size() > 0) {
            longToast(errMsg);
        } else {
            multipleStateLayout.showNetworkError();
        }
    }

    @Override
    public void loadDataforMvp() {
        // The initial load uses currentPage's starting value of 1.
        signRecordPresenter.getSignRecord(this, currentPage);
    }

    public void stopRefreshMore() {
        // Any exception while finishing the indicators is swallowed, so the callers still go on to
        // update the list and state views.
        try {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isFull() {
        return false;
    }
}
