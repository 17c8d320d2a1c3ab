/*
 * Shows the user's notices in a paged, pull-to-refresh list fed by the presenter. getMessageData
 * asks for one page of pageSize items. The success callback clears the list on page 1, appends the
 * results and clears haveMorePage when a short page arrives. The error and failure callbacks step
 * pageNum back, so the same page is asked for next time. After each successful load,
 * recycleMessage posts a read update for each item whose status is "0", and the adapter renders
 * rich text with this activity as link colour fixer and click handler.
 */
package com.brivitor.global.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.adapter.MessageAdapter;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.MessageBean;
import com.brivitor.global.helper.WebViewHelper;
import com.brivitor.global.presenter.MessagePresenter;
import com.brivitor.global.presenter.MessagePresenterImp;
import com.brivitor.global.view.MessageView;
import com.zzhoujay.richtext.LinkHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.RLog;
import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.widget.NetworkStateView;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.WrapLinearLayoutManager;
import brivitor.netlibrary.widget.refreshlayout.DefaultFooter;
import brivitor.netlibrary.widget.refreshlayout.DefaultHeader;
import brivitor.netlibrary.widget.refreshlayout.RefreshView;

public class MessageActivity extends BaseFirebaseActivity implements MessageView, NetworkStateView.OnRefreshListener, LinkFixCallback, OnUrlClickListener {
    private RefreshView refreshLayout;
    private RecyclerView recyclerView;
    private SimpleToolbar simpleToolbar;
    private NetworkStateView mNetworkState;
    private MessagePresenter messagePresenter;
    /**
     * Passed to the adapter when it is created. Later pages reach it through the adapter's addData
     * and clearData.
     */
    private List<MessageBean> messageBeanList = new ArrayList<>();
    private MessageAdapter mAdapter;
    /**
     * 1-based index of the last requested page. Load-more raises it before the request, and the
     * error and failure callbacks lower it again.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    /**
     * Set to false when a page returns fewer than pageSize items; only a pull-to-refresh sets it
     * back to true.
     */
    private boolean haveMorePage = true;
    public static Intent getStartIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }

    /**
     * Opens WebActivity with the URL and title under the urlStr and webTitle extras.
     */
    public static void jump2WebActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("urlStr", url);
        bundle.putString("webTitle", title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    /**
     * 获取消息
     * @param pageNumber
     */
    private void getMessageData(int pageNumber) {
        // Both values are sent as strings, e.g. pageNum "2" and pageSize "15" for the second page.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        messagePresenter.getMessage(map);
    }

    @Override
    protected void initData() {
        // Relies on initView having created messagePresenter, because getMessageData calls it
        // straight away.
        getMessageData(pageNum);
    }

    @Override
    protected void initView() {
        simpleToolbar = F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        simpleToolbar.setMainTitle(getResources().getString(R.string.message_center));

        refreshLayout = F(R.id.refresh_layout);
        recyclerView = F(R.id.recycler_view);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(MessageActivity.this, LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mNetworkState = F(R.id.net_work_state);
        mNetworkState.setOnRefreshListener(this);
        // Created in initView because initData's first request needs it.
        messagePresenter = new MessagePresenterImp(mContext, this);
        LinearLayoutManager dvcItemDecoration = new LinearLayoutManager(mContext);
        // This replaces the WrapLinearLayoutManager set above, so the list runs with a plain
        // LinearLayoutManager.
        recyclerView.setLayoutManager(dvcItemDecoration);
        refreshLayout.setType(RefreshView.Type.FOLLOW);
        refreshLayout.setHeader(new DefaultHeader(MessageActivity.this));
        refreshLayout.setFooter(new DefaultFooter(MessageActivity.this));
        refreshLayout.setListener(new RefreshView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1 and re-enables load-more. The success
                // callback then clears the old items because pageNum is 1.
                pageNum = 1;
                haveMorePage = true;
                getMessageData(pageNum);
            }

            @Override
            public void onLoadmore() {
                // When the last page was short, no request is sent. The footer is therefore
                // finished here, since no callback will arrive to finish it.
                if (haveMorePage) {
                    pageNum++;
                    getMessageData(pageNum);
                } else {
                    showLongToast(MessageActivity.this.getResources().getString(R.string.no_more_data));
                    refreshLayout.onFinishFreshAndLoad();
                }
            }
        });

        setAdapter();

        // Paired with RichText.recycle in onDestroy.
        RichText.initCacheDir(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.recycle();
    }

    /**
     * Creates the adapter on the first call only; later calls just tell it the data changed.
     */
    private void setAdapter(){
        if (mAdapter == null) {
            mAdapter = new MessageAdapter(mContext, messageBeanList,MessageActivity.this,this);
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void getMessageSuccess(JSONObject jsonObject) {
        RLog.d("getMessageSuccess"+jsonObject);
        mNetworkState.showSuccess();
        if(refreshLayout != null)
            refreshLayout.onFinishFreshAndLoad();
        List<MessageBean> messageListData = null;
        // Any parse failure, such as a missing resultInfo, is caught and leaves the list null, so
        // this response adds nothing to the list.
        try {
            messageListData = JSON.parseArray(jsonObject.getJSONObject("resultInfo").getString("notices"), MessageBean.class);
        }catch (Exception e){}

        if(messageListData != null){
            if(pageNum == 1) {
                mAdapter.clearData();
            }
            mAdapter.addData(messageListData);
            // A short page ends paging. With pageSize 15, a page of 9 items stops any further
            // load-more requests.
            if(messageListData.size()<pageSize){
                haveMorePage = false;
            }

        }
        // Runs even when parsing failed, and walks everything the adapter holds, not just the page
        // just added.
        recycleMessage();

    }

    @Override
    public void getMessageError(JSONObject jsonObject) {
        RLog.d("getMessageError"+jsonObject);
        int errorCode = jsonObject.getInteger("resultCode");
        // 2123: no messages
        if (2123 == errorCode) {
            // An empty result on the first page, with nothing yet shown, swaps in the empty
            // layout. On later pages the current list stays as it is.
            if (pageNum == 1 && mAdapter.getPadDate().size() == 0) {
                mNetworkState.showEmpty(R.layout.message_empty_layout, 0);
            }
        } else {
            // Other errors show the retry layout only when nothing is on screen; otherwise the
            // existing items stay visible.
            if (pageNum == 1 && mAdapter.getPadDate().size() == 0) {
                mNetworkState.showError(R.layout.not_net_work_layout, R.id.layout_refresh);
            } else {
                mNetworkState.showSuccess();
            }
            if (refreshLayout != null) {
                refreshLayout.onFinishFreshAndLoad();
            }
        }
        if (refreshLayout != null) {
            refreshLayout.onFinishFreshAndLoad();
        }
        // Undoes the increment made by load-more. If page 3 fails, pageNum returns to 2 and the
        // next load-more asks for 3 again.
        if (pageNum > 1) {
            pageNum--;
        }
        try {
            showShortToast(jsonObject.getString("resultMsg"));
        }catch (Exception e){}

    }

    @Override
    public void getMessageFail(String msg) {
        // Same display rule as the non-2123 branch of getMessageError: the retry layout appears
        // only when the first page has nothing to show.
        if (pageNum == 1&&mAdapter.getPadDate().size()==0) {
            mNetworkState.showError(R.layout.not_net_work_layout, R.id.layout_refresh);
        } else {
            mNetworkState.showSuccess();
        }
        if (refreshLayout != null) {
            refreshLayout.onFinishFreshAndLoad();
        }
        if (pageNum > 1) {
            pageNum--;
        }
        showShortToast(msg);
    }

    @Override
    public void updateMessageSuccess() {

    }

    @Override
    public void updateMessageError() {

    }

    @Override
    public void updateMessageFail() {

    }

    @Override
    public void startLoad() {
        LoggUtils.i("loading_log", "正在加载......0");
        // The skeleton covers the list only on the first page, so loading more keeps the existing
        // items visible.
        if(pageNum==1) {
            LoggUtils.i("loading_log", "正在加载......1");
            showLoadingBySkeleton(recyclerView, R.layout.message_skeleton_status_layout, false);
        }
    }

    @Override
    public void endLoad() {
        loadingBySkeletonHide(recyclerView);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        mNetworkState.showLoading();
        getMessageData(pageNum);
    }

    @Override
    public void fix(LinkHolder holder) {
        // Gives every link in the rich-text messages the blue theme colour.
        holder.setColor(getResources().getColor(R.color.n_blue));
    }

    public void recycleMessage(){
        List<MessageBean> messageBeans = mAdapter.getPadDate();
        if(messageBeans == null)
            return;
        for(int i = 0;i<messageBeans.size();i++){
            MessageBean messageBean = messageBeans.get(i);
            String messageStatus = messageBean.getUserNoticeStatus();
            // Status "0" marks an unread notice, and each one sends its own update request.
            if(messageStatus.equals("0")){
                setRead(messageBean.getUserNoticeId(), messageBean.getNoticeId());
            }
        }
    }

    public void setRead(String userNoticeId, String noticeId) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null id into the text "null" instead of throwing.
        map.put("userNoticeId", String.valueOf(userNoticeId));
        map.put("noticeId", String.valueOf(noticeId));
        // All three outcomes of this request are only logged; the item held by the adapter is not
        // changed.
        RxHttpUtils.POST("notice/updateUserNotice.json?").baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        RLog.d("updateUserNotice:"+jsonObject);
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        RLog.d("updateUserNotice:"+jsonObject);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        RLog.d("updateUserNotice:"+errMsg);
                    }
                });
    }

    @Override
    public boolean urlClicked(String s) {
        // Both branches open the link the same way, through WebViewHelper with an empty title.
        // Only the return value differs: false when H5_JUMP_TYPE is "BROWSER", true otherwise.
        if(Constant.H5_JUMP_TYPE.equals("BROWSER")){
            WebViewHelper.jumpBrowerOrWebView(MessageActivity.this,s,"");
            return false;
        }
        WebViewHelper.jumpBrowerOrWebView(MessageActivity.this,s,"");
        return true;
    }
}
