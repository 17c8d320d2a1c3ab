/*
 * Shows the user's login history as a list that is fetched page by page through
 * SignRecordPresenter and drawn by DeviceSignRecordAdapter; tapping a row opens
 * SignRecordDetailActivity with that record's log id. Pull-to-refresh and the network-state retry
 * both reset to page 1, while load-more advances the page before requesting it. The presenter
 * calls back into the SignRecordView methods, which append or replace rows, move NetworkStateView
 * between content, empty and error states, and roll the page number back when a page brings
 * nothing. The refresh callbacks use the presenter created in initData.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.util.DialogUtils;
import com.android.baselibrary.utils.GsonUtil;
import com.brivitor.global.R;
import com.brivitor.global.adapter.DeviceSignRecordAdapter;
import com.brivitor.global.bean.SignRecordBean;
import com.brivitor.global.presenter.SignRecordPresenter;
import com.brivitor.global.presenter.SignRecordPresenterImpl;
import com.brivitor.global.view.SignRecordView;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.widget.NetworkStateView;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.refreshlayout.DefaultFooter;
import brivitor.netlibrary.widget.refreshlayout.DefaultHeader;
import brivitor.netlibrary.widget.refreshlayout.RefreshView;

/**
 * 登录历史记录界面
 */

public class DeviceSignRecordActivity extends BaseFirebaseActivity implements NetworkStateView.OnRefreshListener, SignRecordView {
    private SimpleToolbar simpleToolbar;
    private RecyclerView recordRv;
    private LinearLayoutManager layoutManager;
    private DeviceSignRecordAdapter signRecordAdapter;
    /**
     * Backing list handed to the adapter; the shown code changes rows only through the adapter's
     * clearRecord and addRecord, never through this list directly.
     */
    private List<SignRecordBean.ResultInfoBean.LoginListBean> loginListBeans = new ArrayList<>();
    /**
     * Intent extra key under which the clicked record's log id is passed to the detail screen.
     */
    public static final String RECORD_TAG = "sign_record_tag";
    /**
     * One-based number of the page last asked for. It is raised before a load-more request and
     * lowered again when that page fails or is empty, so it ends on the last page that held rows:
     * from 2, load-more asks for 3, an empty reply brings it back to 2, and the next load-more
     * asks for 3 again.
     */
    private int currentPage = 1;
    private SignRecordPresenter signRecordPresenter;
    private NetworkStateView mNetwork;
    private RefreshView mrefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_sign_record);
    }

    @Override
    protected void initView() {
        mNetwork = (NetworkStateView) F(R.id.net_work_state);
        recordRv = (RecyclerView) F(R.id.rv_sign_record);
        simpleToolbar = initBack(R.id.simple_toolbar);
        simpleToolbar.setMainTitle(getResources().getString(R.string.login_history));
        // Must run after recordRv is looked up above, since init sets its layout manager and
        // adapter.
        init();
        mNetwork.setOnRefreshListener(this);
        mrefreshLayout = (RefreshView) F(R.id.refresh_layout);
        mrefreshLayout.setEnable(true);
        mrefreshLayout.setType(RefreshView.Type.FOLLOW);
        mrefreshLayout.setHeader(new DefaultHeader(this));
        mrefreshLayout.setFooter(new DefaultFooter(this));
        mrefreshLayout.setListener(new RefreshView.OnFreshListener() {

            @Override
            public void onRefresh() {
                // Going back to page 1 makes the success handler clear the old rows before adding
                // the fresh ones.
                currentPage=1;
                signRecordPresenter.getSignRecord(currentPage);
            }

            @Override
            public void onLoadmore() {
                // Raised before the request; the empty, fail and error callbacks undo this step.
                currentPage++;
                signRecordPresenter.getSignRecord(currentPage);
            }
        });
    }

    public void init() {
        //初始化记录适配器
        signRecordAdapter = new DeviceSignRecordAdapter(this, loginListBeans);
        signRecordAdapter.setOnRecordClickListener(new DeviceSignRecordAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(SignRecordBean.ResultInfoBean.LoginListBean listBean, int position) {
                Intent intent = new Intent(DeviceSignRecordActivity.this, SignRecordDetailActivity.class);
                // Only the log id is passed on; the detail screen reads it under RECORD_TAG.
                intent.putExtra(RECORD_TAG, listBean.getLogId());
                startActivity(intent);
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recordRv.setLayoutManager(layoutManager);
        recordRv.setAdapter(signRecordAdapter);
    }

    @Override
    protected void initData() {
        signRecordPresenter = new SignRecordPresenterImpl(this);
        // First request is for page 1, since currentPage starts at 1.
        signRecordPresenter.getSignRecord(currentPage);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        signRecordPresenter.getSignRecord(currentPage);
    }

    @Override
    public void getSignRecordsSucessed(JSONObject jsonObject) {
        mNetwork.showSuccess();
        SignRecordBean recordBean = GsonUtil.gson().fromJson(jsonObject.toString(), SignRecordBean.class);
        List<SignRecordBean.ResultInfoBean.LoginListBean> loginListsBots = recordBean.getResultInfo().getLoginList();
        if (loginListsBots != null) {
            if (loginListsBots.size() > 0) {
                // A first page replaces whatever rows were shown; any later page is appended.
                if (currentPage == 1) {
                    signRecordAdapter.clearRecord();
                }
                signRecordAdapter.addRecord(loginListsBots);
            } else {
                // An empty first page clears the rows. If rows are still on screen, an empty page
                // only means the end was reached. With no rows at all, the empty placeholder is
                // shown instead.
                if (currentPage == 1) {
                    signRecordAdapter.clearRecord();
                }
                if (signRecordAdapter.getRecords() != null&&signRecordAdapter.getRecords().size()>0) {
                    if (currentPage != 1) {
                        currentPage -= 1;
                    }
                    showLongToast(getResources().getString(R.string.no_more_data));
                }else {
                    mNetwork.showEmpty(R.drawable.order_history_empty, getResources().getString(R.string.have_not_grant_record));
                }
            }
        } else {
            // A missing list is handled like an empty page, but rows already shown are kept even
            // on page 1.
            if (currentPage !=1) {
                currentPage -= 1;
            }
            if (signRecordAdapter.getRecords()!=null&&signRecordAdapter.getRecords().size()>0) {
                showLongToast(getResources().getString(R.string.no_more_data));
            }else {
                mNetwork.showEmpty(R.drawable.order_history_empty, getResources().getString(R.string.have_not_grant_record));
            }
        }
    }

    @Override
    public void getSignRecordsFail(JSONObject jsonObject) {
        // The loading state is hidden first; the error layout replaces the content only when no
        // rows exist, otherwise the rows stay and a no-more-data toast appears.
        mNetwork.showSuccess();
        if (currentPage != 1) {
            currentPage -= 1;
        }
        if (signRecordAdapter.getRecords()!=null&&signRecordAdapter.getRecords().size()>0) {
            showLongToast(getResources().getString(R.string.no_more_data));
        }else {
            mNetwork.showError(R.layout.no_net_work_with_refresh, R.id.layout_refresh);
        }
    }

    @Override
    public void getSignRecordsError(int code, String netmsg) {
        mNetwork.showSuccess();
        // With rows on screen the server's message is shown as a toast and the rows are kept; with
        // none, the error layout with its refresh view is shown.
        if (currentPage != 1) {
            currentPage -= 1;
        }
        if (signRecordAdapter.getRecords()!=null&&signRecordAdapter.getRecords().size()>0) {
            showLongToast(netmsg);
        }else {
            mNetwork.showError(R.layout.no_net_work_with_refresh, R.id.layout_refresh);
        }
    }

    @Override
    public void getSignRecordDetailSucessed(JSONObject jsonObject) {
        // Also rolls the page back; with rows shown, the reply's resultMsg is toasted, otherwise
        // the empty placeholder appears.
        if (currentPage != 1) {
            currentPage -= 1;
        }
        if (signRecordAdapter.getRecords()!=null&&signRecordAdapter.getRecords().size()>0) {
            showLongToast(jsonObject.getString("resultMsg"));
        }else {
            mNetwork.showEmpty(R.drawable.order_history_empty, getResources().getString(R.string.have_not_grant_record));
        }
    }

    @Override
    public void getSignRecordDetailFail(JSONObject jsonObject) {

    }

    @Override
    public void getSignRecordDetailError(int code, String netmsg) {

    }

    @Override
    public void startLoad() {
        // Shows a progress dialog while a request runs.
        DialogUtils.systemProcessBarDialog(this, false);
    }

    @Override
    public void endLoad() {
        // Ends both the pull-to-refresh and the load-more animation, then closes the progress
        // dialog.
        mrefreshLayout.onFinishFreshAndLoad();
        DialogUtils.dismiss();
    }
}
