/*
 * Shows the user's order history as a paged list with pull-to-refresh and load-more.
 * loadDataforMvp requests the current page, which is page 1 at start. Refresh resets pageNum to 1,
 * while load-more increments it before the request is made. The success, fail and error callbacks
 * roll pageNum back when a later page comes back empty or fails, so the next load-more asks for
 * the same page again. A MultipleStateLayout switches between loading, empty, network-error and
 * content views depending on how many rows the adapter already holds. Tapping an order opens its
 * detail screen for a result, and two result codes are passed back to this screen's caller,
 * closing it.
 */
package com.brivitor.mall.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.widget.WrapLinearLayoutManager;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.OrdersAdapter;
import com.brivitor.mall.bean.OrderHistoryBean;
import com.brivitor.mall.presenter.imp.OrdersPresenterImp;
import com.brivitor.mall.view.OrdersView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 订单中心
 */
@Route(path = "/mall_layer/history")
public class OrderActivity extends BaseMVPActivity implements OrdersView {

    /**
     * getOrdersData checks this for null before calling it.
     */
    @InjectPresenter
    public OrdersPresenterImp ordersPresenter;//订单逻辑

    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;

    /**
     * This list is handed to the adapter when it is created; the rest of the class reads rows
     * through ordersAdapter.getDatas().
     */
    private List<OrderHistoryBean.ResultInfoBean.OrderListBean> ordersBeanList = new ArrayList<>();

    private OrdersAdapter ordersAdapter;//订单适配器
    private RecyclerView recyclerView;

    /**
     * This is the 1-based page last requested. Load-more raises it before the request, and a later
     * page that is empty or fails lowers it again.
     */
    private int pageNum = 1;//获取订单默认从第一页开始

    private ClassicsFooter refreshFooter;//刷新尾部
    private SmartRefreshLayout mRefreshLayout;//刷新控件

    private MultipleStateLayout.Builder mMultiStatusBuilder;
    private MultipleStateLayout multipleStateLayout;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @BuriedTrace(action = "view", category = "page", label = "OrderHistory", scrren = "OrderHistory")
    @Override
    public void initView() {

        StatusBarUtil.setStatusBarColor(this, R.color.white);

        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);

        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.order_history))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).create();

        // The status layout's id comes from the pay module's resources, not from this module's R.
        multipleStateLayout = (MultipleStateLayout) findViewById(com.brivitor.basepay.R.id.layout_status);
        mMultiStatusBuilder = new MultipleStateLayout.Builder(this);
        mMultiStatusBuilder
                .setImage(R.id.empty_image, R.drawable.order_history_empty)
                .setClick(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()) {
                            // Retrying from the empty or error view always restarts at page 1.
                            pageNum = 1;
                            getOrdersData(pageNum);
                        }
                    }
                });
        multipleStateLayout.setBuilder(mMultiStatusBuilder);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshFooter = (ClassicsFooter) findViewById(R.id.layout_refresh_footer);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter must exist before getOrdersData runs, because that method reads
        // ordersAdapter.getDatas().
        setAdapter();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and the callbacks undo this if the page
                // fails or has no rows.
                pageNum++;
                getOrdersData(pageNum);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // A refresh resets to page 1, and getOrdersSuccess then replaces the shown rows
                // instead of appending to them.
                getOrdersData(pageNum);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadDataforMvp() {
        getOrdersData(pageNum);
    }

    /**
     * 获取订单数据
     */
    private void getOrdersData(int pageNum) {
        // The full-screen loading state appears only on a first-page request with nothing shown,
        // so a refresh over existing rows keeps them visible.
        if (pageNum == 1 && ordersAdapter.getDatas().size() <= 0) {
            shownLoading();
        }

        if (ordersPresenter != null) {
            // The page number is sent as a string; the false argument is passed as given.
            ordersPresenter.getOrders(this, String.valueOf(pageNum), false);
        }
    }

    @Override
    public void getOrdersSuccess(List<OrderHistoryBean.ResultInfoBean.OrderListBean> list) {
        // Both the refresh and the load-more animations are ended, whichever one started this
        // request.
        finishLoadRefresh();

        if (list != null) {
            // For an empty page, page 1 clears any old rows; if nothing remains the empty view
            // shows, otherwise the footer is marked as having no more data. For example, an empty
            // page 3 sets pageNum back to 2.
            if (list.size() == 0) {
                if (pageNum == 1) {
                    ordersAdapter.deleteAllData();
                }
                if (ordersAdapter.getDatas().size() == 0) {
                    showEmpty();
                } else {
                    noMoreData();
                    showSuccess();
                }
                if (pageNum != 1) {
                    pageNum--;
                }
                return;
            }

            // Page 1 replaces the shown rows, and any later page is appended to them.
            if (pageNum == 1) {
                ordersAdapter.deleteAllData();
            }

            ordersAdapter.addDataNotifyPosition(list);
            showSuccess();
        } else {
            // A null list is handled like a failed later page: pageNum rolls back and the current
            // content stays.
            if (pageNum != 1) {
                pageNum--;
            }
            showSuccess();
        }
    }

    @Override
    public void getOrdersFail(int code, String msg) {

        finishLoadRefresh();

        // The network-error view shows only when no rows are present; otherwise the rows stay and
        // only a toast appears.
        if (ordersAdapter.getDatas().size() <= 0) {
            showNetworkError();
        } else {
            showSuccess();
        }

        if (pageNum != 1) {
            pageNum--;
        }
        toastShort(msg);
    }

    @Override
    public void getOrdersError(int code, String msg) {

        finishLoadRefresh();

        // This uses the same rollback as getOrdersFail, but the toast is shown only when rows
        // already exist.
        if (pageNum != 1) {
            pageNum--;
        }

        if (ordersAdapter.getDatas().size() > 0) {
            toastShort(msg);
        } else {
            showNetworkError();
        }
    }

    private void setAdapter() {

        ordersAdapter = new OrdersAdapter(this, ordersBeanList, R.layout.orders_history_item, new OrdersAdapter.OnOrderListener() {
            @Override
            public void onOrderClick(OrderHistoryBean.ResultInfoBean.OrderListBean orderBean, int position) {
                LoggerDebug.i("点击了订单");
                // The tapped order's fields are copied into a PayRequestInfo; autoPay false and
                // payPath 1 are fixed values.
                String orderId = orderBean.getOrderId();
                PayRequestInfo payRequestInfo = new PayRequestInfo();
                payRequestInfo.setOrderId(orderId);
                payRequestInfo.setGoodsCode(orderBean.getGoodsCode());
                payRequestInfo.setPayModeCode(orderBean.getPayModeCode());
                payRequestInfo.setPayChannelCode(orderBean.getPayChannelCode());
                payRequestInfo.setType(orderBean.getCommodityType());
                payRequestInfo.setAutoPay(false);
                payRequestInfo.setPayModeName(orderBean.getPayModeName());
                payRequestInfo.setPayPath(1);
                // The detail screen is opened with request code 405; its result code is handled in
                // onActivityResult.
                ARouter.getInstance()
                        .build("/pay_layer/order_detail")
                        .withSerializable("payrequest", payRequestInfo)
                        .navigation(OrderActivity.this, 405);
            }

            @Override
            public void onServiceContactClick(OrderHistoryBean.ResultInfoBean.OrderListBean orderBean, int position) {
                if (!isFastClick()) {
                    ARouter.getInstance().build("/customer_layer/customer_center").navigation();
                }
            }
        });
        recyclerView.setAdapter(ordersAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoggerDebug.i("Pay_log：" + resultCode);
        // If the result code is 405 or 1000001, the same code is set as this screen's result and
        // the screen closes; any other code leaves it open.
        if (resultCode == 405) {
            LoggerDebug.i("Pay_log:返回1");
            setResult(405);
            this.finish();
        } else if (resultCode == 1000001) {
            LoggerDebug.i("Pay_log:返回2");
            setResult(1000001);
            this.finish();
        }

    }

    /**
     * 网络错误显示
     */
    public void showNetworkError() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showNetworkError();
        }
    }

    /**
     * 显示正常状态
     */
    public void showSuccess() {
        // The isSuccess check skips switching to the content view when it is already showing.
        if (multipleStateLayout != null && !multipleStateLayout.isSuccess()) {
            multipleStateLayout.showSuccess();
        }
    }

    /**
     * 已加载全部数据
     */
    public void noMoreData() {
        // This marks the footer as having no more data once an empty later page arrives while rows
        // exist.
        if (refreshFooter != null) {
            refreshFooter.setNoMoreData(true);
        }
    }

    /**
     * 显示空数据状态
     */
    public void showEmpty() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showEmpty();
        }
    }

    /**
     * 显示加载状态
     */
    public void shownLoading() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showLoading();
        }
    }

    /**
     * 完成刷新
     */
    public void finishLoadRefresh() {
        if (mRefreshLayout != null) {
            // Both calls are made because this method serves refresh and load-more alike.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }
}
