/*
 * Shows a paged order history list: initView wires the toolbar, refresh layout and list, initData
 * requests page 1, and the presenter calls back into getOrdersSuccess, getOrdersFail or
 * getOrdersError. Every request goes through getOrdersData with the shared pageNum field.
 * Pull-to-refresh and the network retry reset that field to 1, and load-more bumps it before
 * asking. Each callback stops the refresh animation, and a later page that brings no new rows
 * walks pageNum back by one, so the next load-more asks for the same page again. startLoad and
 * endLoad show and hide a skeleton placeholder, which appears only for first-page loads.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.global.R;
import com.brivitor.global.adapter.OrdersAdapter;
import com.brivitor.global.bean.OrdersBean;
import com.brivitor.global.presenter.OrdersPresenter;
import com.brivitor.global.presenter.OrdersPresenterImp;
import com.brivitor.global.view.OrdersView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.RLog;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.widget.NetworkStateView;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.WrapLinearLayoutManager;
import brivitor.netlibrary.widget.refreshlayout.DefaultFooter;
import brivitor.netlibrary.widget.refreshlayout.DefaultHeader;
import brivitor.netlibrary.widget.refreshlayout.RefreshView;

@Route(path = "/order/history")
public class OrderActivity extends BaseFirebaseActivity implements OrdersView, NetworkStateView.OnRefreshListener {
    /**
     * Backing list handed to the adapter when it is built in setAdapter; later changes to the
     * shown rows go through the adapter's clearData and addData.
     */
    private List<OrdersBean> ordersBeanList = new ArrayList<>();

    private SimpleToolbar simpleToolbar;
    private NetworkStateView mNetworkState;
    private OrdersPresenter ordersPresenter;
    private OrdersAdapter ordersAdapter;
    private RecyclerView recyclerView;
    private RefreshView refreshLayout;
    /**
     * Page currently requested or last loaded, starting at 1. It changes before a request is sent
     * and is rolled back on empty or failed later pages, so it only stays advanced when that page
     * delivered rows.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
    }

    @Override
    protected void bindEvent() {

    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, OrderActivity.class);
    }
    @BuriedTrace(category = "page",action = "view",scrren = "OrderHistory",label = "OrderHistory")
    @Override
    protected void initView() {
        simpleToolbar = F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFastClick()) {
                    finish();
                }
            }
        });
        // The presenter must exist before getOrdersData runs, since every request goes through it.
        ordersPresenter = new OrdersPresenterImp(mContext,this);
        simpleToolbar.setMainTitle(getResources().getString(R.string.order_history));
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        refreshLayout = F(R.id.refresh_layout);
        recyclerView = F(R.id.recycler_view);
        mNetworkState = F(R.id.layout_network);
        // setAdapter uses recyclerView, so this call must stay after the lookup above.
        setAdapter();

        // The network state view's retry calls onRefresh, which restarts from page 1.
        mNetworkState.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置刷新模式
        refreshLayout.setType(RefreshView.Type.FOLLOW);
        refreshLayout.setHeader(new DefaultHeader(this));
        refreshLayout.setFooter(new DefaultFooter(this));
        refreshLayout.setListener(new RefreshView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always reloads from the first page; getOrdersSuccess then clears
                // the old rows before adding the new ones.
                pageNum = 1;
                getOrdersData(pageNum);
            }

            @Override
            public void onLoadmore() {
                // The page number is advanced before the response arrives; the callbacks decrement
                // it again if that page brings nothing or fails.
                pageNum ++;
                getOrdersData(pageNum);
            }
        });

    }

    @Override
    protected void initData() {
        getOrdersData(pageNum);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()){
            case R.id.contract_service:
                if(!isFastClick()) {
                    launchActivity(ContactActivity.getStartIntent(mContext));
                }
                break;
                default:
                    break;
        }
    }
    /**
     * Sends the page as a string "pageNo" parameter; the result arrives asynchronously through the
     * view callbacks rather than a return value.
     */
    private void  getOrdersData(int pageNo){
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        ordersPresenter.getOrders(params);
    }

    /**
     * 获取订单数据成功
     */

    @Override
    public void getOrdersSuccess(JSONObject data) {
        if (refreshLayout != null) {
            refreshLayout.onFinishFreshAndLoad();
        }
        // Rows are read from resultInfo.orderList and parsed into OrdersBean objects with
        // fastjson.
        JSONObject jsonObject = data.getJSONObject("resultInfo");
        List<OrdersBean> ordersList = JSON.parseArray(jsonObject.getString("orderList"),OrdersBean.class);
        if (ordersList != null) {
            // An empty first page clears the list and shows the empty layout. On a later page the
            // existing rows stay, a no-more toast appears and the page is rolled back: for
            // example, load-more moves pageNum from 3 to 4, page 4 comes back empty, and pageNum
            // drops back to 3.
            if (ordersList.size() == 0) {
                if (pageNum == 1) {
                    ordersAdapter.clearData();
                }
                if (ordersAdapter.getOrdersBeanList().size() == 0) {
                    mNetworkState.showEmpty(R.layout.order_history_empty, 0);
                } else {
                    showLongToast(getResources().getString(R.string.no_more_order));
                    mNetworkState.showSuccess();
                }
                if (pageNum != 1) {
                    pageNum--;
                }
                return;
            }
            // A non-empty first page replaces whatever was shown, while later pages append.
            if (pageNum == 1) {
                ordersAdapter.clearData();
            }
            ordersAdapter.addData(ordersList);
            mNetworkState.showSuccess();



        } else {
            // A null parse result keeps the current rows and rolls back a load-more page.
            if (pageNum != 1) {
                pageNum--;
            }
            mNetworkState.showSuccess();
        }
    }
    @Override
    public void getOrdersFail(String msg) {
        if (refreshLayout != null) {
            refreshLayout.onFinishFreshAndLoad();
        }

        // The full error layout only replaces the screen when nothing is listed yet; with rows
        // already shown, the list stays and only a toast reports the failure.
        if (ordersAdapter.getItemCount() == 0) {
            mNetworkState.showError(R.layout.not_net_work_layout, R.id.layout_refresh);
        } else {
            mNetworkState.showSuccess();
        }
        if (pageNum != 1) {
            pageNum--;
        }
        showShortToast(msg);

    }

    @Override
    public void getOrdersError(JSONObject data) {
        RLog.d("getOrdersError"+data);
        // The server's code and message are shown together in a toast, for example "code:message",
        // and the current list stays visible.
        int resultCode = data.getInteger("resultCode");
        showShortToast(resultCode+":"+data.getString("resultMsg"));
        if (refreshLayout != null) {
            refreshLayout.onFinishFreshAndLoad();
        }
        mNetworkState.showSuccess();
        if (pageNum != 1) {
            pageNum--;
        }
    }
    private void setAdapter() {
        ordersAdapter = new OrdersAdapter(this,ordersBeanList,this);
        recyclerView.setAdapter(ordersAdapter);
    }

    @Override
    public void startLoad() {
        // The skeleton placeholder is only shown for first-page loads, so load-more keeps the
        // existing rows on screen.
        if (pageNum == 1) {
            LoggUtils.i("loading_log","正在加载......"+1);
            showLoadingBySkeleton(recyclerView, R.layout.coupon_skeleton_status_layout, false);
        }
    }

    @Override
    public void endLoad() {
        loadingBySkeletonHide(recyclerView);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getOrdersData(pageNum);
    }
}
