/*
 * Shows a paged history of pad renewal tasks, twenty rows per request, with pull-to-refresh and
 * load-more. refresh and the load-more listener both go through getHistory, which asks the
 * presenter for one page. Results come back through getUpdateHistory or getUpdateHistoryFail,
 * which stop the refresh animations and correct currentPageNo. currentPageNo is shared by all of
 * these paths: the callbacks read it to decide whether to replace rows or append them. Tapping a
 * row opens that task's detail screen.
 */
package com.brivitor.device.activity;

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
import com.brivitor.device.R;
import com.brivitor.device.adapter.UpdatePadHistoryAdater;
import com.brivitor.device.presenter.imp.UpdatePadHistoryPresenterImp;
import com.brivitor.device.view.UpdatePadHistoryView;
import com.brivitor.deviceapi.bean.UpdatePadHistoryBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pad_layer/update_pad_history")
public class UpdateHistoryActivity extends BaseMVPActivity implements UpdatePadHistoryView {

    private MultipleStateLayout mMultipleStateLayout;
    private RecyclerView mRv;
    private UpdatePadHistoryAdater updatePadHistoryAdater;
    /**
     * Handed to the adapter when it is built; after that the code reads and changes rows only
     * through the adapter.
     */
    private final List<UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean> updateHistoryList = new ArrayList<>();
    /**
     * Page most recently requested, starting at 1; it is raised before each load-more and
     * corrected in the callbacks when a page comes back empty or fails.
     */
    private int currentPageNo=1;
    private SmartRefreshLayout mRefreshLayout;

    @InjectPresenter
    public UpdatePadHistoryPresenterImp updatePadHistoryPresenterImp;

    @Override
    public void loadDataforMvp() {
        refresh();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_update_history;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        final ViewGroup mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        new DefaultNavigationBar.Builder(this,R.layout.basecomp_back_with_title_rigth_icon_navigation_bar,mContentLayout)
                .setText(R.id.tv_title,getResources().getString(R.string.basecomp_update_history))
                .setImg(R.id.imv_nav_right,R.drawable.icon_new_refresh)
                .setOnClickListener(R.id.rl_back, v -> {
                    if(!isFastClick()){
                        finish();
                    }
                })
                .setOnClickListener(R.id.imv_nav_right,v->{
                    // autoRefresh plays the refresh animation and then fires the onRefresh
                    // listener below, so the icon takes the same path as a pull-down.
                    mRefreshLayout.autoRefresh();
                }).create();
        mRv = ((RecyclerView) findViewById(R.id.update_rv));
        setRv();
        // refresh and both result callbacks use mRefreshLayout, so they depend on this lookup
        // having run.
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        initMuiltStatus();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before it is requested; if it comes back empty or fails,
                // the callbacks step currentPageNo back.
                currentPageNo++;
                getHistory(currentPageNo);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    public void setRv(){
        // The row click callback ignores the position and opens the detail for the clicked bean.
        updatePadHistoryAdater = new UpdatePadHistoryAdater(UpdateHistoryActivity.this,updateHistoryList,R.layout.device_item_update_pad_history, (bean,p) -> compilePosition(bean));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UpdateHistoryActivity.this,LinearLayoutManager.VERTICAL,false);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setAdapter(updatePadHistoryAdater);
    }

    public void initMuiltStatus(){
        mMultipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(this);
        mMultipleStateLayout.setBuilder(builder);
        builder.setClick(R.id.tv_pad_status_network, view -> {
            if(!isFastClick()){
                refresh();
            }
        });
    }

    /**
     * Opens the order detail screen with request code 100, passing the task id under the key that
     * screen's route field reads.
     */
    private void compilePosition(UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean padEntity) {
        ARouter.getInstance().build("/pad_layer/update_pad_ordertail")
                .withString("userPadRenewalTaskId",padEntity.getUserPadRenewalTaskId())
                .navigation(UpdateHistoryActivity.this,100);

    }

    /**
     * Clears the no-more-data flag so load-more works again after an earlier empty page, then
     * restarts at page 1; the rows are only replaced once page 1 returns data.
     */
    public void refresh() {
        mRefreshLayout.setNoMoreData(false);
        currentPageNo=1;
        getHistory(1);
    }

    public void getHistory(int pageNo){
        // The full loading state appears only when the list is empty, so refreshing a filled list
        // keeps the rows on screen under the pull-to-refresh header.
        if(pageNo==1 && updatePadHistoryAdater.getDatas().size()==0){
            showLoading();
        }
        updatePadHistoryPresenterImp.getHistory(UpdateHistoryActivity.this,pageNo,20);
    }

    public void showLoading(){
        // Each show method skips the switch when that state is already showing, and does nothing
        // before initMuiltStatus has found the layout.
        if(mMultipleStateLayout!=null && !mMultipleStateLayout.isLoading()){
            mMultipleStateLayout.showLoading();
        }
    }

    public void showSuccess(){
        if(mMultipleStateLayout!=null && !mMultipleStateLayout.isSuccess()){
            mMultipleStateLayout.showSuccess();
        }
    }

    public void showNetWorkFail(){
        if(mMultipleStateLayout!=null && !mMultipleStateLayout.isNetWorkError()){
            mMultipleStateLayout.showNetworkError();
        }
    }

    public void showEmpty(){
        if(mMultipleStateLayout!=null && !mMultipleStateLayout.isEmpty()){
            mMultipleStateLayout.showEmpty();
        }
    }

    @Override
    public void getUpdateHistory( List<UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean> renewalTaskListBeans) {
        // Stops both the refresh and the load-more animation first, whichever of the two started
        // the request.
        compileState();
        if(renewalTaskListBeans!=null && renewalTaskListBeans.size()>0){
            showSuccess();
           // Page 1 replaces the existing rows; later pages are appended.
           if(currentPageNo==1){
               updatePadHistoryAdater.deleteAllData();
           }
            updatePadHistoryAdater.addDataNotifyPosition(renewalTaskListBeans);
        }else {
            if(currentPageNo==1){
                showEmpty();
            }
            // An empty page counts as not loaded, so the page steps back: after an empty page 3,
            // currentPageNo returns to 2 and a later load-more asks for 3 again. Setting
            // no-more-data stops load-more until refresh clears the flag.
            currentPageNo--;
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void getUpdateHistoryFail(int code, String message) {
        compileState();
        // Recomputes the page from the rows on screen, rounding up by twenty: 40 rows give
        // (40+19)/20 = 2, 45 rows give 3 and no rows give 0. The next load-more then asks for the
        // page after the last one that filled rows.
        currentPageNo=(updatePadHistoryAdater.getDatas().size()+19)/20;
        // The error state replaces the list only when nothing is shown; otherwise the existing
        // rows stay visible.
        if(updatePadHistoryAdater.getDatas().size()<=0){
            showNetWorkFail();
        }
    }

    public void compileState() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onRequestFail(int code, String message) {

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
}
