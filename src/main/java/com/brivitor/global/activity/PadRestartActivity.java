/*
 * Shows the pads the presenter returns in a paged pull-to-refresh list, lets the user mark pads,
 * and hands the marked pads back to the calling screen. pageNum is shared by the refresh
 * listeners, the success callback (page 1 replaces the list, later pages append) and the failure
 * callbacks (which step it back). Initial marks come from the PAD_SELECTED_KEY string array in the
 * launching intent, matched against each pad's userPadId. The toolbar's OK text builds two
 * parallel lists from the beans whose restart flag is set and finishes with result code
 * RESTART_PAD_BACK.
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
import com.google.android.gms.common.util.ArrayUtils;
import com.brivitor.global.R;
import com.brivitor.global.adapter.PadRestartSelectorAdapter;
import com.brivitor.global.bean.PadRestartBean;
import com.brivitor.global.presenter.PadPresenter;
import com.brivitor.global.presenter.PadPresenterImpl;
import com.brivitor.global.view.PadRestartView;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.refreshlayout.DefaultFooter;
import brivitor.netlibrary.widget.refreshlayout.DefaultHeader;
import brivitor.netlibrary.widget.refreshlayout.RefreshView;

public class PadRestartActivity extends BaseFirebaseActivity implements PadRestartSelectorAdapter.PadSelectorListener, PadRestartView {
    /**
     * Passed to setResult as the result code instead of RESULT_OK, so the caller must compare
     * against this value.
     */
    public static final int RESTART_PAD_BACK = 5;
    public static final String RESTART_PAD_ID = "restart_pad_id";
    public static final String RESTART_PAD_NAME = "restart_pad_name";
    public PadRestartBean.ResultInfoBean restartPad;
    private RecyclerView recyclerView;
    private PadRestartSelectorAdapter padRestartSelectorAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * The same list object given to the adapter in initPadRec; the OK handler reads the restart
     * flags from it.
     */
    private List<PadRestartBean.ResultInfoBean> padBeans = new ArrayList<>();
    private SimpleToolbar simpleToolbar;
    private RefreshView mrefreshLayout;
    private PadPresenter padPresenter;
    private String PAD_NAME = "";
    /**
     * 1-based page index; 1 means the next successful response replaces the list rather than
     * appending.
     */
    private int pageNum = 1;
    public static final String PAD_SELECTED_KEY = "pad_name_selected_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_restart);


    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initView() {
        simpleToolbar = initBack(R.id.simple_toolbar);
        simpleToolbar.setMainTitle(getResources().getString(R.string.restart_pad_select));
        simpleToolbar.setRightTextVisible(getResources().getString(R.string.ok));
        simpleToolbar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                ArrayList<String> padIds = new ArrayList<>();
                ArrayList<String> padNames = new ArrayList<>();
                // Only beans whose restart flag is true are returned, whether set from the intent
                // or by the adapter.
                for (PadRestartBean.ResultInfoBean bean : padBeans) {
                    if (bean.isRestart()) {
                        String padCode = bean.getPadCode();
                        String padName = bean.getPadName();
                        // Display name prefers padName and falls back to padCode, e.g. padName ""
                        // with padCode "X1" returns "X1".
                        if (!StringUtil.isEmpty(padName))
                            padCode = padName;
                        // Id and name are added together, so index i in both extras always refers
                        // to the same pad.
                        padIds.add(bean.getUserPadId());
                        padNames.add(padCode);
                    }
                }
                intent.putStringArrayListExtra(RESTART_PAD_ID, padIds);
                intent.putStringArrayListExtra(RESTART_PAD_NAME, padNames);
                setResult(RESTART_PAD_BACK, intent);
                finish();
            }
        });
        recyclerView = F(R.id.pad_selector_rec);
        // Needs recyclerView assigned on the line above before the adapter can be attached.
        initPadRec();
        // initData calls this presenter, so it depends on initView having created it first.
        padPresenter = new PadPresenterImpl(this);
        mrefreshLayout = F(R.id.refresh_layout);
        mrefreshLayout.setEnable(true);
        mrefreshLayout.setType(RefreshView.Type.FOLLOW);
        mrefreshLayout.setHeader(new DefaultHeader(this));
        mrefreshLayout.setFooter(new DefaultFooter(this));
        mrefreshLayout.setListener(new RefreshView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always restarts at page 1 so the success callback resets the adapter.
                pageNum = 1;
                padPresenter.getPadforRestarts(pageNum);
            }

            @Override
            public void onLoadmore() {
                // Incremented before the request; the fail and error callbacks undo it so a later
                // load-more retries the same page.
                pageNum++;
                padPresenter.getPadforRestarts(pageNum);
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }


    public void initPadRec() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        padRestartSelectorAdapter = new PadRestartSelectorAdapter(this, padBeans);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(padRestartSelectorAdapter);
        padRestartSelectorAdapter.setPadSelectorListener(this);
    }

    @Override
    protected void initData() {
        padPresenter.getPadforRestarts(pageNum);
    }

    @Override
    protected void onDestroy() {
        padPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onPadSelected(PadRestartBean.ResultInfoBean padName, int position) {
        // Keeps the last tapped bean; the OK handler reads restart flags, not this field.
        this.restartPad = padName;
        padRestartSelectorAdapter.selectorChange(padName, position);
    }

    /**
     * 获取可重启Pad请求回调
     *
     * @param object
     */
    @Override
    public void getPadforRestartSuccess(JSONObject object) {
        String[] selected = getIntent().getStringArrayExtra(PAD_SELECTED_KEY);
        PadRestartBean padBean = GsonUtil.gson().fromJson(object.toString(), PadRestartBean.class);
        List<PadRestartBean.ResultInfoBean> pads = padBean.getResultInfo();
        if (pads != null && pads.size() > 0) {
            for (PadRestartBean.ResultInfoBean b : pads) {
                String padname = b.getPadName();
                String padCode = b.getPadCode();
                if (StringUtil.isEmpty(padname))
                    padname = padCode;
                // Flags are rebuilt from the launch intent for every fetched page, so each page
                // starts with the caller's initial selection.
                if (ArrayUtils.contains(selected, b.getUserPadId())) {
                    b.setRestart(true);
                } else {
                    b.setRestart(false);
                }
            }
            // An empty or missing resultInfo skips this, leaving the list unchanged.
            if (pageNum == 1)
                padRestartSelectorAdapter.resetPad(pads);
            else
                padRestartSelectorAdapter.addPad(pads);
        }
    }

    @Override
    public void getPadforRestartFail(JSONObject object) {
        // Rolls back the load-more increment, e.g. failing on page 3 sets pageNum to 2; page 1 is
        // never lowered.
        if (pageNum > 1)
            pageNum--;
    }

    @Override
    public void getPadforRestartError(int errorCode, String msg) {
        if (pageNum > 1)
            pageNum--;
    }

    @Override
    public void startLoad() {
        // Stops any refresh/load animation and shows the blocking progress dialog only for the
        // first page, so paging uses just the footer.
        mrefreshLayout.onFinishFreshAndLoad();
        if (pageNum == 1) {
            DialogUtils.systemProcessBarDialog(this, false);
        }
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }
}
