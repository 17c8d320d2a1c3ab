/*
 * Shows the log entries of one pad renewal task, identified by the userPadRenewalTaskId that the
 * history screen passes through ARouter. loadDataforMvp sends the first request straight to the
 * presenter. refresh, reached from the error state's retry button, first checks the id and shows
 * loading. Results arrive in getUpdatePadGradeDetaileds, which replaces the list, or in
 * getUpdatePadGradeDetailedsFail, which shows the error state that offers retry.
 */
package com.brivitor.device.activity;

import android.text.TextUtils;
import android.view.ViewGroup;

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
import com.brivitor.device.adapter.PadUpdateGradeDetailedAdapter;
import com.brivitor.device.presenter.imp.PadUpdateDetailedPresenterImp;
import com.brivitor.device.view.PadUpdateDetailedView;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pad_layer/update_pad_ordertail")
public class UpdatePadOrderDetailActivity extends BaseMVPActivity implements PadUpdateDetailedView {
    /**
     * Injected from the route extra; refresh treats a null or empty id as a network error instead
     * of sending a request.
     */
    @Autowired(name = "userPadRenewalTaskId")
    public String userPadRenewalTaskId;
    private RecyclerView mRv;
    private PadUpdateGradeDetailedAdapter padUpdateGradeDetailedAdapter;
    private final List<PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean> datas = new ArrayList<>();
    @InjectPresenter
    public PadUpdateDetailedPresenterImp padUpdateDetailedPresenterImp;
    private MultipleStateLayout mMultipleStateLayout;

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        // The first request skips the empty-id check and the loading state that refresh applies.
        padUpdateDetailedPresenterImp.getUpdateDetailed(this,userPadRenewalTaskId);
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_update_pad_ordertail;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        final ViewGroup mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        new DefaultNavigationBar.Builder(this,R.layout.basecomp_back_with_title_navigation_bar,mContentLayout)
                .setText(R.id.tv_title,getResources().getString(R.string.basecomp_update_pad_grade_detail))
                .setOnClickListener(R.id.rl_back,v->{
                    if(!isFastClick()){
                        finish();
                    }
                })
                .create();
        mRv = (RecyclerView) findViewById(R.id.update_pad_detail_rv);
        setRv();
        initMuiltStatus();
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

    public void refresh() {
        // Without a task id there is nothing to request, so the error layout with its retry button
        // is shown instead.
        if(!TextUtils.isEmpty(userPadRenewalTaskId)){
            showLoading();
            padUpdateDetailedPresenterImp.getUpdateDetailed(this,userPadRenewalTaskId);
        }else {
            showNetWorkFail();
        }
    }

    public void setRv(){
        padUpdateGradeDetailedAdapter = new PadUpdateGradeDetailedAdapter(UpdatePadOrderDetailActivity.this,datas,R.layout.device_item_update_pad_success_result);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setAdapter(padUpdateGradeDetailedAdapter);
    }


    @Override
    public void getUpdatePadGradeDetaileds(List<PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean> renewalLogListBeans) {
       // Non-empty results replace any rows already shown, so a retry does not duplicate entries;
       // null or empty results show the empty state and leave old rows in the adapter.
       if(renewalLogListBeans!=null && renewalLogListBeans.size()>0){
           showSuccess();
           if(padUpdateGradeDetailedAdapter.getDatas().size()>0){
               padUpdateGradeDetailedAdapter.deleteAllData();
           }
           padUpdateGradeDetailedAdapter.addData(renewalLogListBeans);
       }else {
           showEmpty();
       }
    }



    @Override
    public void getUpdatePadGradeDetailedsFail(int code, String message) {
        // The server message is toasted, and the error layout replaces the list even when rows
        // were already loaded.
        toastShort(message);
        showNetWorkFail();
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
    public void onError(int code, String message) {

    }

    @Override
    public void onRequestFail(int code, String message) {

    }
}
