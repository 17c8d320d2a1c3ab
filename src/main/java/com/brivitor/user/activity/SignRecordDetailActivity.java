/*
 * Shows one login record, chosen by the logId route parameter, as a vertical list of title and
 * content rows. loadDataforMvp asks the presenter for the record, and the status layout's refresh
 * area repeats the same request. On success the record becomes rows whose set and order depend on
 * the client type, and the adapter's data is replaced. On failure the status layout shows its
 * network error view.
 */
package com.brivitor.user.activity;

import android.view.View;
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
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.user.R;
import com.brivitor.user.adapter.SignRecordDetailAdapter;
import com.brivitor.user.bean.SignRecordDetailBean;
import com.brivitor.user.bean.SignRecordProxyBean;
import com.brivitor.user.presenter.impl.SignRecordDetailPresenterImp;
import com.brivitor.user.view.SignRecordDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录记录详情页面
 * */
@Route(path = "/user_layer/sign_log_detail")
public class SignRecordDetailActivity extends BaseMVPActivity implements SignRecordDetailView {
    @InjectPresenter
    public SignRecordDetailPresenterImp signRecordPresenter;
    private SignRecordDetailAdapter signRecordAdapter;
    private LinearLayoutManager layoutManager;
    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    private MultipleStateLayout mNetwork;
    private MultipleStateLayout.Builder mMultiStatusBuilder;
    private RecyclerView recordRv;
    /**
     * Backing list handed to the adapter in init; later updates go through the adapter's
     * deleteAllData and addData, not this field.
     */
    private List<SignRecordProxyBean> signRecordProxyBeans=new ArrayList<>();
    @Autowired(name = "logId")
    public String logId;



    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_sign_record_detail;
    }

    @Override
    public boolean isFull() {
        return false;
    }


    @Override
    protected boolean customLayout() {
        return true;
    }


    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout =findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title,getResources().getString(R.string.sign_record_detail))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .create();


        recordRv=findViewById(R.id.rv_record_detail);
        mNetwork=findViewById(R.id.layout_status);
        mMultiStatusBuilder=new MultipleStateLayout.Builder(this);
        // Sets the empty-state image and text, and a refresh click that re-sends the request with
        // the same logId.
        mMultiStatusBuilder.setImage(R.id.empty_image, R.drawable.order_history_empty)
                .setText(R.id.empty_text, getResources().getString(R.string.have_not_grant_record))
                .setClick(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signRecordPresenter.getSignRecordDetail(SignRecordDetailActivity.this,logId);
                    }
                });
        mNetwork.setBuilder(mMultiStatusBuilder);
        // Must run after recordRv is found, because init attaches the layout manager and adapter
        // to it.
        init();
    }

    public void init(){
        signRecordAdapter=new SignRecordDetailAdapter(SignRecordDetailActivity.this,signRecordProxyBeans,R.layout.user_item_sign_record_detail);
        layoutManager=new LinearLayoutManager(SignRecordDetailActivity.this,RecyclerView.VERTICAL,false);
        recordRv.setLayoutManager(layoutManager);
        recordRv.setAdapter(signRecordAdapter);
    }


    @Override
    public void initData() {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void loadDataforMvp() {
        signRecordPresenter.getSignRecordDetail(SignRecordDetailActivity.this,logId);
    }

    @Override
    public void getSignRecordDetailSucessed(SignRecordDetailBean signRecordDetailBean) {
        // The success view is shown before the null check, so a null record leaves the current
        // rows in place.
        mNetwork.showSuccess();
        if (signRecordDetailBean==null){
            return;
        }
        List<SignRecordProxyBean> beans=new ArrayList<>();
        SignRecordProxyBean clientBean=new SignRecordProxyBean();
        SignRecordProxyBean mobileBrandBean=new SignRecordProxyBean();
        SignRecordProxyBean mobileModelBean=new SignRecordProxyBean();
        String clientType=signRecordDetailBean.getClientType();
        clientBean.setTitle(getResources().getString(R.string.sign_resource));
        // Android gets a brand row from getMobileModel, and its model row has an empty title so it
        // is dropped later. iOS gets both a brand row and a model row from getDeviceName.
        if ("android".equals(clientType)){
            clientBean.setContent(getResources().getString(R.string.sign_by_android));
            mobileBrandBean.setTitle(getResources().getString(R.string.sign_mobile_brant));
            mobileBrandBean.setContent(signRecordDetailBean.getMobileModel());
            mobileModelBean.setTitle("");
            mobileModelBean.setContent("");
        }else if ("ios".equals(clientType)){
            clientBean.setContent(getResources().getString(R.string.sign_by_ios));
            mobileBrandBean.setTitle(getResources().getString(R.string.sign_mobile_brant));
            mobileBrandBean.setContent(signRecordDetailBean.getMobileModel());
            mobileModelBean.setTitle(getResources().getString(R.string.sign_mobile_model));
            mobileModelBean.setContent(signRecordDetailBean.getDeviceName());
        }else if ("web".equals(clientType)){
            clientBean.setContent(getResources().getString(R.string.sign_by_web));
            mobileModelBean.setTitle(getResources().getString(R.string.web_core_version));
            mobileModelBean.setContent(""+signRecordDetailBean.getCoreVersion());
        }else if ("win".equals(clientType)){
            clientBean.setContent(getResources().getString(R.string.sign_by_pc));
            mobileModelBean.setTitle(getResources().getString(R.string.computer_name));
            mobileModelBean.setContent(""+signRecordDetailBean.getPcName());
        }
        SignRecordProxyBean dataBean=new SignRecordProxyBean();
        dataBean.setTitle(getResources().getString(R.string.sign_date));
        // Concatenating with "" turns each value into text; the OS row at the end is given
        // getOsVersion directly.
        dataBean.setContent(""+signRecordDetailBean.getLoginDate());

        SignRecordProxyBean locationBean=new SignRecordProxyBean();
        locationBean.setTitle(getResources().getString(R.string.sign_location));
        locationBean.setContent(""+signRecordDetailBean.getLoginAddr());

        SignRecordProxyBean ipBean=new SignRecordProxyBean();
        ipBean.setTitle(getResources().getString(R.string.sign_ip));
        ipBean.setContent(""+signRecordDetailBean.getIpAddress());

        SignRecordProxyBean osBean=new SignRecordProxyBean();
        osBean.setTitle(getResources().getString(R.string.sign_os));
        osBean.setContent(signRecordDetailBean.getOsVersion());

        // Row order is client, date, location, IP, optional brand, OS, optional model; an optional
        // row is kept only if its title was set. An iOS record yields seven rows, Android and web
        // six, and other types five.
        beans.add(clientBean);
        beans.add(dataBean);
        beans.add(locationBean);
        beans.add(ipBean);
        if (!StringUtil.isEmpty(mobileBrandBean.getTitle())){
            beans.add(mobileBrandBean);
        }
        beans.add(osBean);
        if (!StringUtil.isEmpty(mobileModelBean.getTitle())){
            beans.add(mobileModelBean);
        }
        if (beans.size()==0){
            mNetwork.showEmpty();
            return;
        }
        // Clears old rows before adding, so a refresh after an earlier success does not duplicate
        // them.
        signRecordAdapter.deleteAllData();
        signRecordAdapter.addData(beans);
    }

    @Override
    public void getSignRecordDetailFail(int errorCode, String errorMsg) {
        // Every failure, whatever its code, shows the network error view, and its refresh click
        // retries the request.
        mNetwork.showNetworkError();
    }


}
