/*
 * Shows the details of one sign-in record. initData creates the presenter with this activity as
 * its view and requests the detail for the "sign_record_tag" intent extra. The presenter answers
 * through the callbacks: success parses the JSON into title/content rows for the adapter, while
 * failure or error switch the NetworkStateView to an error state. startLoad and endLoad show and
 * dismiss a progress dialog around a request, and onRefresh repeats the same request.
 */
package com.brivitor.global.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.util.DialogUtils;
import com.android.baselibrary.utils.GsonUtil;
import com.google.gson.Gson;
import com.brivitor.global.R;
import com.brivitor.global.adapter.SignRecordDetailAdapter;
import com.brivitor.global.bean.SignRecordDetailBean;
import com.brivitor.global.bean.SignRecordProxyBean;
import com.brivitor.global.presenter.SignRecordPresenter;
import com.brivitor.global.presenter.SignRecordPresenterImpl;
import com.brivitor.global.view.SignRecordView;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.NetworkStateView;
import brivitor.netlibrary.widget.SimpleToolbar;

/**
 * @aboutContent: 登陆详细记录界面
 */

public class SignRecordDetailActivity extends BaseFirebaseActivity implements SignRecordView,NetworkStateView.OnRefreshListener{
    /**
     * Passed to the adapter in init; the detail callback fills the adapter through clearRecordDes
     * and addRecordDes rather than writing to this field.
     */
    private List<SignRecordProxyBean> signRecordProxyBeans = new ArrayList<>();
    private SimpleToolbar simpleToolbar;
    private RecyclerView recordRv;
    private LinearLayoutManager layoutManager;
    private SignRecordDetailAdapter signRecordAdapter;
    private SignRecordPresenter signRecordPresenter;
    /**
     * Switched between success, empty and error states by the callbacks; this activity is its
     * refresh listener.
     */
    private NetworkStateView mNetwork;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record_detail);
    }

    @Override
    protected void initView() {
        simpleToolbar = initBack(R.id.simple_toolbar);
        simpleToolbar = initBack(R.id.simple_toolbar);
        simpleToolbar.setMainTitle(this.getResources().getString(R.string.sign_record_detail));
        recordRv = F(R.id.rv_record_detail);
        mNetwork = F(R.id.net_work_state);
        init();
        mNetwork.setOnRefreshListener(this);
    }



    /**
     * Needs recordRv, so it runs from initView only after recordRv has been looked up; the list is
     * vertical and not reversed.
     */
    public void init() {
        signRecordAdapter = new SignRecordDetailAdapter(this,signRecordProxyBeans);
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recordRv.setLayoutManager(layoutManager);
        recordRv.setAdapter(signRecordAdapter);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // The presenter reports back through this activity's SignRecordView callbacks, so the
        // detail callbacks below receive its results.
        signRecordPresenter = new SignRecordPresenterImpl(this);
        // getStringExtra returns null when the extra is absent, and that null is passed on
        // unchanged.
        String tag = getIntent().getStringExtra("sign_record_tag");
        signRecordPresenter.getSignRecordDetail(tag);
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * The record-list callbacks belong to SignRecordView but are left empty; this screen only
     * requests a single detail.
     */
    @Override
    public void getSignRecordsSucessed(JSONObject jb) {

    }

    @Override
    public void getSignRecordsFail(JSONObject jb) {

    }

    @Override
    public void getSignRecordsError(int errCode, String errMsg) {

    }

    /**
     * Converts the fastjson object back to text so that Gson can map it onto SignRecordDetailBean.
     * The state view is marked successful before parsing, so a missing resultInfo leaves it
     * successful with the list unchanged.
     */
    @Override
    public void getSignRecordDetailSucessed(JSONObject jb) {
        mNetwork.showSuccess();
        Gson gson = GsonUtil.gson();
        SignRecordDetailBean signRecordDetailBean = gson.fromJson(jb.toString(),SignRecordDetailBean.class);
        SignRecordDetailBean.ResultInfoBean bean = signRecordDetailBean.getResultInfo();
        if(bean == null ) {
            return;
        }
        // Three device rows start blank, and the client type decides which of them get filled.
        // "ios" fills all three. "android" fills row 2 and gives row 3 an empty title. "web" and
        // "win" fill rows 1 and 3 and leave row 2 without a title. Any other value sets only row
        // 1's title, and its content stays unset.
        List<SignRecordProxyBean> tems = new ArrayList<>();
        SignRecordProxyBean signRecordProxyBean1 = new SignRecordProxyBean();
        SignRecordProxyBean signRecordProxyBean2 = new SignRecordProxyBean();
        SignRecordProxyBean signRecordProxyBean3 = new SignRecordProxyBean();
        String resource = bean.getClientType();
        signRecordProxyBean1.setTitle(SignRecordDetailActivity.this.getResources().getString(R.string.sign_resource));
        if("android".equals(resource)) {
            signRecordProxyBean1.setContent(SignRecordDetailActivity.this.getResources().getString(R.string.sign_by_android));
            signRecordProxyBean2.setTitle(SignRecordDetailActivity.this.getResources().getString(R.string.sign_mobile_brant));
            signRecordProxyBean2.setContent(bean.getMobileModel());
            signRecordProxyBean3.setTitle("");
            signRecordProxyBean3.setContent("");

        } else if("ios".equals(resource)) {
            signRecordProxyBean1.setContent(SignRecordDetailActivity.this.getResources().getString(R.string.sign_by_ios));
            signRecordProxyBean2.setTitle(SignRecordDetailActivity.this.getResources().getString(R.string.sign_mobile_brant));
            signRecordProxyBean2.setContent(bean.getMobileModel());
            signRecordProxyBean3.setTitle(SignRecordDetailActivity.this.getResources().getString(R.string.sign_mobile_model));
            signRecordProxyBean3.setContent(bean.getDeviceName());

        } else if("web".equals(resource)) {
            signRecordProxyBean1.setContent(SignRecordDetailActivity.this.getResources().getString(R.string.sign_by_web));
            signRecordProxyBean3.setTitle(SignRecordDetailActivity.this.getResources().getString(R.string.web_core_version));
            // The + "" turns a null value into the text "null" instead of passing null to the row.
            signRecordProxyBean3.setContent(bean.getCoreVersion()+"");

        } else if("win".equals(resource)) {
            signRecordProxyBean1.setContent(SignRecordDetailActivity.this.getResources().getString(R.string.sign_by_pc));
            signRecordProxyBean3.setTitle(SignRecordDetailActivity.this.getResources().getString(R.string.computer_name));
            signRecordProxyBean3.setContent(bean.getPcName()+"");
        }

        SignRecordProxyBean cloudUsageProxyBean = new SignRecordProxyBean();
        cloudUsageProxyBean.setTitle(SignRecordDetailActivity.this.getResources().getString(R.string.sign_date));
        cloudUsageProxyBean.setContent(bean.getLoginDate()+"");

        SignRecordProxyBean cloudDurationProxyBean = new SignRecordProxyBean();
        cloudDurationProxyBean.setTitle(SignRecordDetailActivity.this.getResources().getString(R.string.sign_location));
        cloudDurationProxyBean.setContent(bean.getLoginAddr()+"");

        SignRecordProxyBean otherInfoProxyBean = new SignRecordProxyBean();
        otherInfoProxyBean.setTitle(SignRecordDetailActivity.this.getResources().getString(R.string.sign_ip));
        otherInfoProxyBean.setContent(bean.getIpAddress()+"");

        SignRecordProxyBean platformProxyBean = new SignRecordProxyBean();
        platformProxyBean.setTitle(SignRecordDetailActivity.this.getResources().getString(R.string.sign_os));
        // Unlike the other rows, there is no + "" here, so a null OS version reaches the row as
        // null.
        platformProxyBean.setContent(bean.getOsVersion());

        // Final order is source, date, location, IP, then device brand if titled, OS, then the
        // extra device row if titled. An "ios" record gives 7 rows, "web" or "win" gives 6, and
        // "android" gives 6.
        tems.add(signRecordProxyBean1);
        tems.add(cloudUsageProxyBean);
        tems.add(cloudDurationProxyBean);
        tems.add(otherInfoProxyBean);
        // A row is kept only when its title is non-empty, which is how the client-type branches
        // above drop rows they did not fill.
        if (!StringUtil.isEmpty(signRecordProxyBean2.getTitle())){
            tems.add(signRecordProxyBean2);
        }
        tems.add(platformProxyBean);
        if (!StringUtil.isEmpty(signRecordProxyBean3.getTitle())){
            tems.add(signRecordProxyBean3);
        }

        if(tems.size() == 0){
            mNetwork.showEmpty(R.drawable.order_history_empty,getResources().getString(R.string.have_not_grant_record));
            return;
        }
        signRecordAdapter.clearRecordDes();
        signRecordAdapter.addRecordDes(tems);
    }

    @Override
    public void getSignRecordDetailFail(JSONObject jb) {
        // Shows the server's resultMsg; if that field is absent, the concatenation displays
        // "null".
        mNetwork.showError(R.drawable.icon_load_data_fail,""+jb.getString("resultMsg"));

    }

    @Override
    public void getSignRecordDetailError(int errCode, String errMsg) {
        // errCode and errMsg are not shown. Instead the no-network layout is displayed, with
        // layout_refresh passed as its refresh view.
        mNetwork.showError(R.layout.no_net_work_with_refresh,R.id.layout_refresh);
    }

    @Override
    public void startLoad() {
        // Paired with endLoad, which dismisses the dialog through DialogUtils.
        DialogUtils.systemProcessBarDialog(this, false);

    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }

    @Override
    public void onRefresh() {
        // Re-reads the same intent extra and reuses the presenter created in initData, so it
        // repeats exactly the initial request.
        String tag = getIntent().getStringExtra("sign_record_tag");
        signRecordPresenter.getSignRecordDetail(tag);
    }
}
