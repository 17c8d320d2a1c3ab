/*
 * Shows the user's subscription history as a paged list with pull-to-refresh and load-more, and
 * lets a row's subscription be cancelled after a confirmation dialog. Loading starts in
 * loadDataforMvp, and every request goes through getSubHistoryService to the history presenter.
 * The results come back through getSubHistory, getSubHistoryNone or getSubHistoryFail. Those
 * callbacks share currentPageNum with the refresh listeners and choose between the list, the empty
 * state and the network-error state of the MultipleStateLayout. A cancel tap stores the row's
 * position in mCancelIndex, and onSubCancelSuccess later removes that row.
 */
package com.brivitor.pay.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.adapter.SubHistoryAdapter;
import com.brivitor.basepay.bean.SubHistoryBean;
import com.brivitor.basepay.presenter.imp.SubCancelPresenterImp;
import com.brivitor.basepay.presenter.imp.SubHistoryPresenterImp;
import com.brivitor.basepay.view.SubCancelView;
import com.brivitor.basepay.view.SubHistoryView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/pay_layer/sub_history")
public class SubscriptionsHistoryActivity extends BaseMVPActivity implements SubHistoryView, SubCancelView {
    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    private SmartRefreshLayout mRefreshLayout;
    private MultipleStateLayout multipleStateLayout;
    private MultipleStateLayout.Builder mMultiStatusBuilder;
    private LinearLayoutManager layoutManager;
    private SubHistoryAdapter subHistoryAdapter;

    /**
     * Backing list handed to the adapter when it is built; rows are later added and removed
     * through the adapter's own methods, not through this field.
     */
    private List<SubHistoryBean.ResultInfoBean.ObjectsBean> subs = new ArrayList<>();
    /**
     * 1-based page number shared by the refresh listeners and the result callbacks; page 1 means
     * the next non-empty result replaces the list instead of appending to it.
     */
    private int currentPageNum = 1;
    private int pageSize = 10;
    private RecyclerView mSubRv;
    private CommonDialog commonDialog;
    /**
     * Adapter position of the row whose cancel was last tapped; it is -1 until then, and it is
     * bounds-checked again before the row is deleted.
     */
    private int mCancelIndex = -1;
    @InjectPresenter
    public SubHistoryPresenterImp subHistoryPresenterImp;
    @InjectPresenter
    public SubCancelPresenterImp subCancelPresenter;


    /**
     * Shows the loading state and requests the current page, which is 1 on the first load.
     */
    @Override
    public void loadDataforMvp() {
        shownLoading();
        getSubHistoryService(currentPageNum,pageSize);
    }

    /**
     * When the history presenter is null nothing is sent, so no callback arrives and nothing else
     * changes the state shown.
     */
    public void getSubHistoryService(int page,int pageSize){
        if(subHistoryPresenterImp!=null){
            subHistoryPresenterImp.geSubHistory(this,page,pageSize);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_subscriptions_history;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_contents);
        mToolBar = new DefaultNavigationBar.Builder(this,R.layout.basecomp_back_with_title_navigation_bar,mContentLayout)
                .setText(R.id.tv_title,getResources().getString(R.string.basecomp_sub_enter))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .create();
        mSubRv = (RecyclerView) findViewById(R.id.sub_rv);
        multipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        mMultiStatusBuilder = new MultipleStateLayout.Builder(this);
        // The retry handler goes back to page 1 so the result replaces the list, and isFastClick
        // drops repeated taps.
        mMultiStatusBuilder.setImage(R.id.empty_image,R.drawable.order_history_empty)
                .setClick(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!isFastClick()){
                            shownLoading();
                            currentPageNum = 1;
                            getSubHistoryService(currentPageNum, pageSize);
                        }
                    }
                })// 点击重新加载的布局
                .setText(R.id.tv_empty, getResources().getString(R.string.basecomp_history_empty_data))
                .setImage(R.id.imv_empty, R.drawable.icon_empty_data);
        multipleStateLayout.setBuilder(mMultiStatusBuilder);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_layout_refresh);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the response arrives. The empty-result and failure
                // callbacks step it back, so a failed guess does not skip a page.
                currentPageNum ++;
                getSubHistoryService(currentPageNum, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and getSubHistory then clears the adapter before
                // adding the new rows.
                currentPageNum = 1;
                getSubHistoryService(currentPageNum, pageSize);
            }
        });
        // Runs last because initRv needs mSubRv, which is found above.
        initRv();
    }

    public void initRv(){
        layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        // The adapter reports a cancel tap with the row's bean and position; the position is kept
        // for onSubCancelSuccess and the bean's auto-renew id goes to the dialog.
        subHistoryAdapter = new SubHistoryAdapter(this, subs, R.layout.pay_sub_item_history, new SubHistoryAdapter.OnSubListener() {
            @Override
            public void onCancelSub(SubHistoryBean.ResultInfoBean.ObjectsBean subHistoryBean, int position) {
                mCancelIndex = position;
                subCancelTipDialog(subHistoryBean.getOrderAutoRenewId());
            }
        });
        mSubRv.setLayoutManager(layoutManager);
        mSubRv.setAdapter(subHistoryAdapter);
    }

    /**
     * Uses the notifying append when rows are already shown and plain addData when the adapter is
     * empty, such as right after getSubHistory cleared it for page 1.
     */
    public void addSubData(List<SubHistoryBean.ResultInfoBean.ObjectsBean> list){
        if(subHistoryAdapter!=null){
            if(subHistoryAdapter.getDatas().size()>0){
                subHistoryAdapter.addDataNotifyPosition(list);
            }else{
                subHistoryAdapter.addData(list);
            }
        }
    }

    /**
     * For a non-empty page, page 1 first empties the adapter so refreshed rows replace the old
     * ones, then the list state is shown and the rows are appended. For a null or empty page, page
     * 1 shows the empty state; a later page also stops load-more, e.g. page 3 returning nothing
     * leaves currentPageNum at 2.
     */
    @Override
    public void getSubHistory(List<SubHistoryBean.ResultInfoBean.ObjectsBean> list) {
        finishLoadRefresh();
        if(list!=null&&list.size()>0){
            if(currentPageNum==1){
                subHistoryAdapter.deleteAllData();
            }
            showSuccess();
            addSubData(list);
        }else{
            LoggerDebug.i("sub_log","当前页面："+currentPageNum);
            if(currentPageNum<=1){
                showEmpty();
            }else{
                currentPageNum = currentPageNum-1;
                mRefreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * With no rows shown, the empty state appears whatever the page. With rows shown, page 1 also
     * shows the empty state, while a later page steps back one and stops load-more.
     */
    @Override
    public void getSubHistoryNone() {
        finishLoadRefresh();
        if(!isLoadData()){
            showEmpty();
        }else{
            if(currentPageNum<=1){
                showEmpty();
            }else{
                currentPageNum = currentPageNum-1;
                mRefreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * When rows are already shown, a failure toasts, keeps them and steps a later page back. With
     * no rows, the network-error state appears, and its retry reloads page 1.
     */
    @Override
    public void getSubHistoryFail(int code, String msg) {
        finishLoadRefresh();
        if(isLoadData()){
            if(currentPageNum>1){
                currentPageNum = currentPageNum-1;
            }
            toastShort(msg);
        }else{
            showNetworkError();
        }
    }

    /**
     * True once the adapter holds at least one row; the result callbacks use it to keep shown rows
     * instead of switching to a full-screen state.
     */
    public boolean isLoadData(){
        return subHistoryAdapter !=null && subHistoryAdapter.getDatas().size()>0 ;
    }

    public void shownLoading(){
        if (multipleStateLayout != null) {
            multipleStateLayout.showLoading();
        }
    }

    public void showNetworkError(){
        if (multipleStateLayout != null) {
            multipleStateLayout.showNetworkError();
        }
    }

    /**
     * Switches only when another state is showing, so appending later pages leaves the list state
     * as it is.
     */
    public void showSuccess(){
        if (multipleStateLayout != null && !multipleStateLayout.isSuccess()) {
            multipleStateLayout.showSuccess();
        }
    }

    public void showEmpty(){
        if (multipleStateLayout != null) {
            multipleStateLayout.showEmpty();
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, since the callbacks do not track which
     * gesture started the request.
     */
    public void finishLoadRefresh(){
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * The annotation carries the subscribe category and cancel_result action that onSubCancelFail
     * logs by hand with the label fail; here the label is 0.
     */
    @BuriedTrace(action = "cancel_result",category = "subscribe",label = "0",
            scrren = "Subscribe")
    @Override
    public void onSubCancelSuccess(String msg) {
        if(!TextUtils.isEmpty(msg)){
            toastShort(msg);
        }

        // The stored position is checked against the current row count, since a refresh can change
        // the list between the tap and this callback.
        if(mCancelIndex>=0&&mCancelIndex<subHistoryAdapter.getDatas().size()){
            subHistoryAdapter.deleteData(mCancelIndex);
            // Removing the last row switches to the empty state.
            if(subHistoryAdapter.getDatas().size()<=0){
                showEmpty();
            }
        }
    }

    @Override
    public void onSubCancelFail(int code, String msg) {
        if(!TextUtils.isEmpty(msg)){
            toastShort(msg);
        }else{
            toastShort(getResources().getString(R.string.basecopn_sub_cancel_fail_for_net_tip));
        }

        // The failure event carries the raw msg and the code as text, even when msg was empty and
        // the toast used the stored network tip instead.
        Map<String,String> map = new HashMap<>();
        map.put("msg",msg);
        map.put("errcode", String.valueOf(code));
        BuiredLogUploadHelper.logEvent("subscribe","cancel_result", "fail","Subscribe",map);
    }

    /**
     * Always shows the network tip, ignoring code and msg, and logs no event.
     */
    @Override
    public void onSubCancelError(int code, String msg) {
        toastShort(getResources().getString(R.string.basecopn_sub_cancel_fail_for_net_tip));
    }

    /**
     * Dismisses any earlier dialog first, so commonDialog holds at most one. The width is 86% of
     * the screen, e.g. 1080 px gives 928 after the int cast.
     */
    public void subCancelTipDialog(String orderAutoRenewId) {
        destoryDialog();
        commonDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.basecomp_dialog_notification_with_close)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_sub_cancel_title))
                .setText(R.id.tv_content, getResources().getString(R.string.basecomp_sub_cancel_des))
                .setWidth((int) (UIUtils.getScreenWidth(this) * 0.86))
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes before the fast-click check, so a tap dropped by
                        // isFastClick still closes it but sends no cancel; results return to
                        // onSubCancelSuccess, onSubCancelFail or onSubCancelError.
                        destoryDialog();
                        if (!isFastClick()) {
                            subCancelPresenter.cancelSub(SubscriptionsHistoryActivity.this,orderAutoRenewId);
                        }
                    }
                })
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        destoryDialog();
                    }
                })
                .setOnClick(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        destoryDialog();
                    }
                })
                .show();
    }

    /**
     * Clears the reference after dismissing, so repeat calls such as the one in onDestroy do
     * nothing; if dismiss throws, the error is printed and the reference is kept.
     */
    public void destoryDialog(){
        if(commonDialog!=null){
            try {
                commonDialog.dismiss();
                commonDialog = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destoryDialog();
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onRequestFail(int code, String msg) {
    }
}
