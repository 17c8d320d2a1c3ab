/*
 * Shows the user's orders one page at a time. The first page is requested 400 ms after the loading
 * panel appears. Pulling up the footer asks for the next page while haveMorePage holds, and
 * loadingMore stops a second pull from starting another request. Each successful reply is parsed
 * on a worker thread and passed to handler (what 333), which appends the page to orders and builds
 * or refreshes the adapter. Failures either roll pageNum back and show a toast when rows are
 * already shown, or show an error panel whose button retries; an invalid session leads to login.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.adapter.OrderAdapter;
import com.brivitor.global.api.AccountApi;
import com.brivitor.global.api.ResponseParser;
import com.brivitor.global.api.callback.ApiCallback;
import com.brivitor.global.bean.OrderBean;
import com.brivitor.global.util.SessionUtils;
import com.brivitor.global.util.ToastUtils;
import com.brivitor.global.manager.WrapContentLinearLayoutManager;
import com.brivitor.global.widget.loadinganimation.AVLoadingIndicatorView;
import com.brivitor.user.activity.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

public class OrdersActivity extends BaseActivity {

    private ImageView backButton;
    private View avLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    protected RelativeLayout loadView;
    protected TextView loadText;
    protected TextView loadText2;
    protected TextView loadButton;
    protected ImageView loadIcon;

    protected List<OrderBean> orders;
    private OrderAdapter orderAdapter;
    private AVLoadingIndicatorView loadingIndicator;

    /**
     * Becomes false once a reply's totalPage equals pageNum. Nothing sets it back to true for the
     * life of this screen.
     */
    private boolean haveMorePage = true;
    /**
     * The page the current or next request asks for, starting at 1. It goes up before a load-more
     * request and back down when that request fails, so a failed page is asked for again.
     */
    private int pageNum = 1;
    /**
     * Set when a footer pull starts and cleared in every callback, or straight away when there is
     * no further page.
     */
    private boolean loadingMore = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, OrdersActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        backButton = (ImageView) findViewById(R.id.iv_back);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Only footer load-more is used. Pull-to-refresh is off, and auto load-more is off, so a
        // new page loads only when the user pulls the footer.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setFooterHeightPx(SmartUtil.dp2px(65.0F));

        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.icon_view);
        recyclerView = (RecyclerView) findViewById(R.id.list_orders);
        loadView = (RelativeLayout) findViewById(R.id.load_view);
        loadText = (TextView) findViewById(R.id.load_tv);
        loadText2 = (TextView) findViewById(R.id.load_tv2);
        loadIcon = (ImageView) findViewById(R.id.icon_load);
        loadButton = (TextView) findViewById(R.id.load_button);
        avLayout = findViewById(R.id.avLayout);


        // The retry button shows the loading state again and requests pageNum after 500 ms. After
        // a failed first page, pageNum is still 1, so page 1 is asked for again.
        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingState();
                if (loadButton != null) {
                    loadButton.postDelayed(new Runnable() {
                        public void run() {
                            loadOrders();
                        }
                    }, 500);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrdersActivity.this.finish();
            }
        });

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
              recyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, pulls move pageNum from 1 to 2 to 3, and the reply for page 3
                // clears haveMorePage. The next pull only closes the footer after 500 ms and posts
                // 444 for the "No more data!" toast.
                if (!loadingMore) {
                    loadingMore = true;
                    if (haveMorePage) {
                        pageNum++;
                        loadOrders();
                    } else {
                        refreshLayout.finishLoadMore(500);
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(444, 500);
                        }
                        loadingMore = false;
                    }
                }
            }
        });



        // The list is created before the first load is queued. The handler and the callbacks still
        // check it for null.
        orders = new ArrayList<>();

        showLoadingState();

        // Posted on loadView, so the first request runs on the main thread 400 ms after the
        // loading panel is shown.
        loadView.postDelayed(new Runnable() {
            public void run() {
                loadOrders();
            }
        }, 400);

    }



    // 333: the parser thread parsed a page (msg.obj); 444: no further page to load
    private Handler handler = new Handler(){

        // Pages are appended, never replaced: with 10 orders shown and a 10-item page arriving,
        // orders holds 20 before setupAdapter. If nothing has been parsed by then, the error panel
        // shows "No Order!".
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 333) {
                if (orders != null) {
                    orders.addAll((List<OrderBean>) msg.obj);
                    if (orders.size() > 0) {
                        setupAdapter();
                    } else {
                        showErrorState("No Order!");
                    }
                }
            } else if (msg.what == 444) {
                ToastUtils.show(OrdersActivity.this, "No more data!");
            }

        }
    };


    /**
     * Nothing changes unless the five checked views exist. Shows the spinner area and the loading
     * text, and hides the icon, the retry button and the error text.
     */
    private void showLoadingState(){

        if (recyclerView != null && loadIcon != null && loadText != null && loadView != null && loadButton != null) {

            if (avLayout != null) {
                avLayout.setVisibility(View.VISIBLE);
            }

            if (loadingIndicator != null) {
                loadingIndicator.show();
            }
            loadText.setVisibility(View.VISIBLE);
            loadIcon.setVisibility(View.GONE);
            loadButton.setVisibility(View.GONE);
            loadText2.setVisibility(View.GONE);
            loadView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for page pageNum, sent as a string. Without a context, no request is made.
     */
    private void loadOrders() {

        if (context == null) {
            return;
        }

        AccountApi.getInstance().getOrderList(context, pageNum + "", new ApiCallback(tag, "get orders") {

            @Override
            public void onSuccess(final JSONObject response) {
                super.onSuccess(response);

                // The loading panel is hidden before the validity check, for every successful
                // reply.
                showOrderList();
                // Only a footer pull puts the layout into its loading state, so the first load and
                // the retry button leave the footer alone.
                if (refreshLayout != null && refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                loadingMore = false;
                if (BriviTor.isDebug) Log.d("orders", response.toJSONString());

                if (OrdersActivity.this.isCallbackValid(this)) {
                    if (orders != null) {
                        if (response != null && response.getJSONObject("resultInfo") != null ) {

                            // fastjson's getIntValue gives 0 when totalPage is missing. Only an
                            // exact match of pageNum with totalPage clears haveMorePage.
                            int totalPage = response.getJSONObject("resultInfo").getIntValue("totalPage");
                            if (BriviTor.isDebug) Log.d("orders", "totalPage" + totalPage);
                            if (pageNum == totalPage) {
                                haveMorePage = false;
                            }
                            if (BriviTor.isDebug) Log.d("orders", "haveMorePage=" + haveMorePage);
                            if (BriviTor.isDebug) Log.d("orders", "pageNum=" + pageNum);

                            // Parsing runs off the main thread into a list of its own. Message 333
                            // then adds the page to orders on the handler's thread.
                            new Thread(new Runnable() {
                                public void run() {
                                    List<OrderBean> page = new ArrayList<>();
                                    ResponseParser.getInstance().parseOrderList(response, page);
                                    if (BriviTor.isDebug) Log.d("orders", "parseMessageList");
                                    if (handler != null) {
                                        handler.obtainMessage(333, page).sendToTarget();
                                    }
                                }
                            }).start();
                        } else if (orders.size() == 0) {
                            // Without resultInfo, the "No orders!" panel appears only if nothing
                            // has loaded yet. Otherwise the rows already shown stay.
                            showErrorState("No orders!");
                        }
                    }
                }

            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                super.onFailure(jsonObject);

                if (refreshLayout != null && refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                loadingMore = false;
                // An invalid session opens login and closes this screen. pageNum is left unchanged
                // in that case.
                if (SessionUtils.isSessionInvalid(OrdersActivity.this, jsonObject)) {
                    OrdersActivity.this.launchActivity(LoginActivity.createIntent(OrdersActivity.this));
                    OrdersActivity.this.finish();
                } else if (orders != null && orders.size() > 0) {
                    // a later page failed: step back so it is requested again
                    pageNum--;
                    ToastUtils.show(OrdersActivity.this, jsonObject.getString("resultInfo"));
                } else {
                    showErrorState(jsonObject.getString("resultInfo"));
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (refreshLayout != null && refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                loadingMore = false;
                if (BriviTor.isDebug) Log.d("orders", error);
                if (orders != null && orders.size() > 0) {
                    // This is the same roll-back as in onFailure, with a fixed toast text. With no
                    // rows shown, the error panel and its retry button appear instead.
                    pageNum--;
                    ToastUtils.show(OrdersActivity.this, "The connection to server failed!");
                } else {
                    showErrorState("Access service failed!");
                }
            }

        });
    }


    /**
     * Nothing changes unless all six views exist. Any adapter is notified first, the spinner area
     * and loading text are hidden, and the icon, the message in loadText2 and the retry button are
     * shown. The touch listener returns true, so the panel consumes touches over the list.
     */
    private void showErrorState(String message) {
        if (recyclerView != null && loadIcon != null && loadText != null && loadView != null&& loadButton != null&& loadText2 != null) {

            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }

            if (loadingIndicator != null) {
                loadingIndicator.hide();
            }

            if (avLayout != null) {
                avLayout.setVisibility(View.GONE);
            }

            recyclerView.setVisibility(View.VISIBLE);
            loadView.setVisibility(View.VISIBLE);
            loadIcon.setVisibility(View.VISIBLE);

            loadText.setVisibility(View.GONE);
            loadText2.setText(message);
            loadText2.setVisibility(View.VISIBLE);
            loadButton.setVisibility(View.VISIBLE);

            loadView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return true;
                }
            });
        }
    }

    /**
     * The first call creates the OrderAdapter on orders and attaches it when the list exists.
     * Later calls only notify the adapter after a page has been appended.
     */
    private void setupAdapter() {
        if (orderAdapter == null) {
            if (BriviTor.isDebug) Log.d("orders", "setAdapter");
            orderAdapter = new OrderAdapter( this, orders, tag);
            if (recyclerView != null) {
                recyclerView.setAdapter(orderAdapter);
            }
        } else {
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the spinner and the panel and shows the list. The touch listener returns false, so the
     * hidden panel no longer consumes touches.
     */
    public void showOrderList() {

        if (recyclerView != null && loadView != null) {

            if (loadingIndicator != null) {
                loadingIndicator.hide();
            }
            loadView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            loadView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return false;
                }
            });
        }
    }


    @Override
    public void onDestroy() {

        // Clearing queued messages drops a pending 333 or 444. Nulling the field makes the parser
        // thread and onLoadMore skip posting.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.onDestroy();
    }

}
