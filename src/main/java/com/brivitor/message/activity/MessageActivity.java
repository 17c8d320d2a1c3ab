/*
 * Shows a paged list of message records. initView wires the views and pull-to-refresh and
 * load-more, initData sets up the multi-state layout, and loadDataforMvp creates the adapter and
 * asks the injected presenter for page 1. The presenter answers through onMessageRecordSuccess,
 * onRequestFail or onError. mCurrentPage is the shared state: refresh resets it to 1, load-more
 * raises it before requesting, and a failure or an empty later page lowers it again so the next
 * load-more asks for the same page. After each successful load, every notice with status "0" is
 * marked read through the presenter.
 */
package com.brivitor.message.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.message.R;
import com.brivitor.message.adapter.MessageRecordAdapter;
import com.brivitor.message.bean.MessageRecordBean;
import com.brivitor.message.presenter.imp.MessageRecordPresenterImp;
import com.brivitor.message.view.MessageRecordView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/record")
public class MessageActivity extends BaseMVPActivity implements View.OnClickListener, MessageRecordView {

    private ViewGroup mContentLayout;
    private MultipleStateLayout multipleStateLayout;

    /**
     * One-based number of the page last requested; the callbacks compare it with 1 to tell a first
     * load from an appended one.
     */
    private int mCurrentPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private MessageRecordAdapter adapter;
    private List<MessageRecordBean.NoticesBean> messageRecordBeans = new ArrayList<>();
    private Handler handler = new Handler();
    @InjectPresenter
    public MessageRecordPresenterImp presenterImp;

    // 顶部标题栏
    private DefaultNavigationBar mToolBar;
    private LinearLayoutManager layoutManager;

    @Override
    public int getContentLayoutId() {
        return R.layout.message_activity_message;
    }

    @Override
    @BuriedTrace(action = "view", category = "page", label = "Messages", scrren = "Messages")
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);

        mContentLayout = findViewById(R.id.layout_content_ll);
        multipleStateLayout = findViewById(R.id.status_content);
        smartRefreshLayout = findViewById(R.id.layout_refresh);
        recyclerView = findViewById(R.id.rv_history);
        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.message_center))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back is ignored while the state layout reports that it is loading.
                        if (!multipleStateLayout.isLoading()) {
                            finish();
                        }
                    }
                })
                .create();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, and a successful answer then replaces the whole list
                // instead of appending to it.
                mCurrentPage = 1;
                requestMessage(mCurrentPage);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // A failed first load drops the page to 0, so this guard makes the next load-more
                // ask for page 1 and not page 1 from 0 plus 1 by accident; for example 0 becomes
                // 1, while 2 becomes 3.
                if (mCurrentPage < 1) {
                    mCurrentPage = 1;
                } else {
                    mCurrentPage += 1;
                }
                requestMessage(mCurrentPage);
            }
        });
    }

    MultipleStateLayout.Builder stateBuilder;

    @Override
    public void initData() {
        stateBuilder = new MultipleStateLayout.Builder(this);
        multipleStateLayout.setBuilder(stateBuilder);
        // Tapping the refresh area of a state view retries from page 1.
        stateBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPage = 1;
                requestMessage(mCurrentPage);
            }
        });
    }

    @Override
    public void loadDataforMvp() {
        // The adapter must exist before the first request, because every callback reads
        // adapter.getDatas().
        setAdapter();
        requestMessage(mCurrentPage);
    }


    public void setAdapter() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new MessageRecordAdapter(this, messageRecordBeans, R.layout.message_record_item);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void requestMessage(int page) {
        // Only a first-page request shows the skeleton; later pages rely on the load-more footer.
        // Each callback hides the skeleton again when the page is 1.
        if (page == 1) {
            showLoadingBySkeleton(recyclerView, R.layout.message_skeleton_status_item, false);
        }
        presenterImp.getMessageRecord(page);

    }


    @Override
    public void onError(int code, String message) {
        if (mCurrentPage==1) {
            loadingBySkeletonHide(recyclerView);
        }
        // With the layout still loading and no rows, the full network-error view is shown;
        // otherwise the message and code appear as a toast, such as "timeout:500".
        if (multipleStateLayout.isLoading()) {
            if (adapter.getDatas().size()==0) {
                multipleStateLayout.showNetworkError();
            } else {
                longToast(message+":"+code);
            }
        } else {
            longToast(message+":"+code);
        }
        // Stepping back lets the next load-more repeat the failed page: a failed request for page
        // 3 leaves 2, and the next load-more asks for 3 again.
        mCurrentPage--;
        stop();
    }

    public void stop() {
        // Both animations are ended because the callbacks cannot tell whether a refresh or a
        // load-more started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRequestFail(int code, String message) {
        if (mCurrentPage==1) {
            loadingBySkeletonHide(recyclerView);
        }
        // Code 2123 shows the empty view only when no rows are listed yet, otherwise a toast; code
        // 3404 shows the error view and a toast; any other code follows the same path as onError.
        if(code== 2123){
            if(adapter.getDatas().size()<=0){
                multipleStateLayout.showEmpty();
            }else{
                shortToast(message);
            }
        }else if (3404 == code) {
            multipleStateLayout.showError();
            shortToast(message);
        } else {
            if (multipleStateLayout.isLoading()) {
                if (adapter.getDatas().size()==0) {
                    multipleStateLayout.showNetworkError();
                } else {
                    longToast(message+":"+code);
                }
            } else {
                longToast(message+":"+code);
            }
        }

        // Same step back as in onError, so a retry asks for the failed page.
        mCurrentPage--;
        stop();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * 第一页且无数据时显示无消息
     * 数据为空且列表无内容时显示错误
     * 反之 显示Adapter
     *
     * @param noticesBeans
     */
    @Override
    public void onMessageRecordSuccess(List<MessageRecordBean.NoticesBean> noticesBeans) {
                stop();
        if (mCurrentPage==1) {
            loadingBySkeletonHide(recyclerView);
        }
        // Success is shown first, and the branches below may then switch the layout to the empty
        // or error view.
        multipleStateLayout.showSuccess();
        if (adapter!=null && noticesBeans!=null) {
            // An empty first page shows the empty view; an empty later page steps the counter back
            // and toasts that there is no more data, so page 4 returning nothing leaves 3.
            if (noticesBeans.size()==0) {
                if (mCurrentPage==1) {
                    multipleStateLayout.showEmpty();
                } else {
                    mCurrentPage--;
                    shortToast(getResources().getString(R.string.no_more_data));
                }
            } else {
                // Page 1 replaces the rows, so a refresh does not duplicate them; later pages
                // append.
                if (mCurrentPage==1) adapter.deleteAllData();
                adapter.addData(noticesBeans);
            }
        } else {
            // A null page shows the error view when no rows are listed yet, and otherwise counts
            // as an empty later page.
            if (adapter.getDatas().size()<=0) {
               multipleStateLayout.showError();
            } else {
                mCurrentPage--;
                shortToast(getResources().getString(R.string.no_more_data));
            }
        }
        // This runs after every success, including empty pages; a null list returns at once.
        recycleMessage(noticesBeans);
    }

    /**
     * 对列表消息已读处理
     *
     * @param noticesBeans
     */
    public void recycleMessage(List<MessageRecordBean.NoticesBean> noticesBeans) {
        if (noticesBeans==null) {
            return;
        }
        // Null entries are skipped, and each notice whose status is "0" gets its own read request.
        for (int i = 0; i < noticesBeans.size(); i++) {
            MessageRecordBean.NoticesBean noticesBean = noticesBeans.get(i);
            if (noticesBean== null) {
                continue;
            }
            if (noticesBean.getUserNoticeStatus().equals("0")) {
                setRead(noticesBean.getUserNoticeId(), noticesBean.getNoticeId());
            }
        }
    }

    /**
     * 消息已读
     *
     * @param userNoticeId
     * @param noticeId
     */
    public void setRead(String userNoticeId, String noticeId) {
        presenterImp.read(userNoticeId,noticeId);
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }
}
