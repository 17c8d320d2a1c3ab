/*
 * Lists restart tasks page by page and opens the add and edit screen. Page numbers go through
 * pageNum: a successful page 1 replaces the list, later pages are appended, and an empty or failed
 * later page steps pageNum back. The toolbar toggles the adapter's delete mode and turns
 * pull-refresh off while deleting. Adding a task first queries pads through PadPresenter and opens
 * the add screen only when that list is non-empty. Success codes returned from the add and edit
 * screen reload page 1.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.util.DialogUtils;
import com.android.baselibrary.utils.GsonUtil;
import com.brivitor.global.R;
import com.brivitor.global.adapter.RestartTaskAdapter;
import com.brivitor.global.bean.PadRestartBean;
import com.brivitor.global.bean.RestartTaskBean;
import com.brivitor.global.presenter.PadPresenter;
import com.brivitor.global.presenter.PadPresenterImpl;
import com.brivitor.global.presenter.RestartTaskPresenter;
import com.brivitor.global.presenter.RestartTaskPresenterImpl;
import com.brivitor.global.view.PadRestartView;
import com.brivitor.global.view.RestartTaskView;

import java.util.ArrayList;
import java.util.List;

import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.widget.NetworkStateView;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.refreshlayout.DefaultFooter;
import brivitor.netlibrary.widget.refreshlayout.DefaultHeader;
import brivitor.netlibrary.widget.refreshlayout.RefreshView;

/**
 * 定时重启管理页面
 */
@Route(path = "/device/restart")
public class RestartTimingManagerActivity extends BaseFirebaseActivity implements RestartTaskView,
        RestartTaskAdapter.TaskListener, NetworkStateView.OnRefreshListener, PadRestartView {

    private SimpleToolbar simpleToolbar;
    private RefreshView mrefreshLayout;
    private TextView mAddRestartAction;
    private RecyclerView taskRec;
    private RestartTaskPresenter presenter;
    /**
     * Handed to the adapter's constructor; the callbacks read the shown tasks back through
     * adapter.getRestartTask.
     */
    private List<RestartTaskBean.ResultInfoBean> tasks = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private RestartTaskAdapter adapter;
    private NetworkStateView mNetwork;
    /**
     * Page of the latest request, starting at 1; raised before a load-more and lowered when that
     * page comes back empty or fails, so the next load-more asks for the same page again.
     */
    private int pageNum = 1;

    /**
     * Destroyed in onDestroy.
     */
    private PadPresenter padPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restart_timing_manager);
    }

    @Override
    protected void initView() {
        simpleToolbar = initBack(R.id.simple_toolbar);
        simpleToolbar.setMainTitle(getResources().getString(R.string.restart_time));
        simpleToolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
        // adapter is assigned later in initView by initTask; the listener only reads it on a
        // click, after that has run.
        simpleToolbar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.toggleDelete();
                if (adapter.isDelete()) {
                    simpleToolbar.setRightTextVisible(getResources().getString(R.string.complete_n));
                    //删除的时候禁止刷新加载更多
                    mrefreshLayout.setEnable(false);
                } else {
                    //重新换成编辑
                    simpleToolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
                    mrefreshLayout.setEnable(true);
                }
            }
        });
        mNetwork = F(R.id.net_work_state);
        mNetwork.setOnRefreshListener(this);
        mrefreshLayout = F(R.id.refresh_layout);
        mrefreshLayout.setEnable(true);
        mrefreshLayout.setType(RefreshView.Type.FOLLOW);
        mrefreshLayout.setHeader(new DefaultHeader(this));
        mrefreshLayout.setFooter(new DefaultFooter(this));
        mrefreshLayout.setListener(new RefreshView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1, which makes getRestartTaskSuccess
                // replace the list rather than append to it.
                pageNum = 1;
                presenter.getTasks(pageNum);
            }

            @Override
            public void onLoadmore() {
                // Raised before the request; the empty-page and failure paths lower it again.
                pageNum++;
                presenter.getTasks(pageNum);
            }
        });
        mAddRestartAction = F(R.id.tv_to_add_restart_action);
        taskRec = F(R.id.restart_action_rv);
        // Both presenters report to this activity through its RestartTaskView and PadRestartView
        // callbacks.
        presenter = new RestartTaskPresenterImpl(this);
        padPresenter = new PadPresenterImpl(this);
        initTask();
    }

    public void initTask() {
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new RestartTaskAdapter(this, tasks);
        adapter.setListener(this);
        taskRec.setLayoutManager(layoutManager);
        taskRec.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        C(mAddRestartAction);
    }

    @Override
    protected void initData() {
        // The skeleton stays until endLoad hides it.
        showLoadingBySkeleton(taskRec, R.layout.restart_task_skeleton_status_layout, false);
        presenter.getTasks(pageNum);
    }

    @Override
    protected void onDestroy() {
        padPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_add_restart_action:
                if (isFastClick()) {
                    return;
                }
                // The answer is handled in getPadforRestartSuccess, which decides whether the add
                // screen opens.
                padPresenter.getPadforRestarts(1);
                break;
        }
    }

    @Override
    public void saveRestartTaskSuccess(JSONObject data) {

    }

    @Override
    public void saveRestartTaskFail(JSONObject data) {

    }

    @Override
    public void saveRestartTaskError(int status, String msg) {

    }

    @Override
    public void getRestartTaskSuccess(JSONObject data) {
        mNetwork.showSuccess();
        // The fastjson object is reparsed with Gson into RestartTaskBean.
        RestartTaskBean bean = GsonUtil.gson().fromJson(data.toString(), RestartTaskBean.class);
        List<RestartTaskBean.ResultInfoBean> beanList = bean.getResultInfo();
        if (beanList != null) {
            if (beanList != null && beanList.size() > 0) {
                // Page 1 replaces the shown tasks and later pages append: a page 2 of five items
                // adds five rows below page 1.
                if (pageNum == 1) {//如果是第1页的话清理缓存
                    if (adapter.getRestartTask().size() > 0) {
                        adapter.clearTaskAll();
                    }
                }
                adapter.addTaskRecord(beanList);
                LoggUtils.i("restart_task_log", "定时任务：" + beanList.size());
            } else {
                // An empty later page while tasks are shown steps back, for example from 3 to 2,
                // so the next load-more asks for page 3 again.
                if (pageNum > 1 && adapter.getRestartTask().size() > 0) {
                    pageNum--;
                    LoggUtils.i("restart_task_log", "没有更多数据！");
                    showLongToast(getResources().getString(R.string.no_more_data));
                } else {
                    // Otherwise the list is cleared and the empty state is shown.
                    if (pageNum > 1) {
                        pageNum = pageNum - 1;
                    }
                    if (adapter.getRestartTask().size() > 0) {
                        adapter.clearTaskAll();
                    }
                    // An empty list is never in delete mode (isDelete reads the first task), so
                    // refresh is allowed again along with the edit label.
                    mrefreshLayout.setEnable(true);
                    simpleToolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
                    mNetwork.showEmpty(R.drawable.bg_unrestart, getResources().getString(R.string.restart_task_empty));
                    LoggUtils.i("restart_task_log", "定时任务为空！2222222");
                }
            }
        } else {
            // A null resultInfo is treated like an empty page, but rows already shown are kept.
            if (adapter.getRestartTask().size() > 0) {
                pageNum--;
                LoggUtils.i("restart_task_log", "没有更多数据！");
                showLongToast(getResources().getString(R.string.no_more_data));
            } else {
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                mNetwork.showEmpty(R.drawable.bg_unrestart, getResources().getString(R.string.restart_task_empty));
                simpleToolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
                LoggUtils.i("restart_task_log", "定时任务为空！111111111");
            }
        }

    }

    @Override
    public void getRestartTaskFail(JSONObject data) {
        // Existing rows stay visible; the error view replaces them only when the list is empty.
        mNetwork.showSuccess();
        if (pageNum > 1) {
            pageNum--;
        }
        if (adapter.getRestartTask().size() <= 0) {
            mNetwork.showError(R.drawable.icon_load_data_fail, "" + data.getString("resultMsg"));
        }

    }

    @Override
    public void getRestartTaskError(int status, String msg) {
        mNetwork.showSuccess();
        if (pageNum > 1) {
            pageNum--;
        }
        if (adapter.getRestartTask().size() <= 0) {
            // This error layout's refresh control triggers onRefresh, because this activity is the
            // network view's refresh listener.
            mNetwork.showError(R.layout.no_net_work_with_refresh, R.id.layout_refresh);
        }
    }

    @Override
    public void deleteRestartTaskSuccess(JSONObject data, String taskid) {
        // The row is removed locally by task id; when none are left, page 1 is fetched so the
        // empty state or remaining server data appears.
        showLongToast(getResources().getString(R.string.delete_restart_task));
        adapter.deleteTask(taskid);
        if (adapter.getRestartTask().size() <= 0) {//如果所有的任务删除完毕
            pageNum = 1;
            presenter.getTasks(pageNum);//重新获取任务列表
        }
        LoggUtils.i("restart_log", "任务:" + adapter.getRestartTask().toString());
    }

    @Override
    public void deleteRestartTaskFail(JSONObject data) {
        try {
            showLongToast(data.getString("resultMsg"));
        } catch (Exception e) {

        }
    }

    @Override
    public void deleteRestartTaskError(int status, String msg) {
        showLongToast(msg);
    }

    @Override
    public void startLoad() {
        DialogUtils.systemProcessBarDialog(RestartTimingManagerActivity.this, false);
    }

    @Override
    public void endLoad() {
        // Every presenter request ends here, so the dialog, the skeleton and the refresh or
        // load-more animation are all cleared together.
        DialogUtils.dismiss();
        loadingBySkeletonHide(taskRec);
        mrefreshLayout.onFinishFreshAndLoad();
    }

    @Override
    public void updateRestartTaskSuccess(JSONObject data) {

    }

    @Override
    public void updateRestartTaskFail(JSONObject data) {

    }

    @Override
    public void updateRestartTaskError(int status, String msg) {

    }

    @Override
    public void onTaskClick(RestartTaskBean.ResultInfoBean info, int position) {
        // Opens the add and edit screen in update mode, with the tapped task serialized under
        // TASK_KEY.
        Intent intent = new Intent(RestartTimingManagerActivity.this, RestartTimingActivity.class);
        intent.putExtra(RestartTimingActivity.TASK_KEY, info);
        intent.putExtra(RestartTimingActivity.RESTART_EDIT_TYPE, RestartTimingActivity.RESTART_UPDATE_TYPE);//编辑状态
        startActivityForResult(intent, 1);
    }

    @Override
    public void onTaskDelete(RestartTaskBean.ResultInfoBean bean, int position) {
        // The outcome returns through the deleteRestartTask callbacks.
        presenter.deleteTask(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 37 and 38 trigger a reload; a cancelled child screen returns neither, so the
        // list stays as it is.
        if (resultCode == RestartTimingActivity.ADD_RETAST_TASK_SUCCESS_CODE) {
            showLoadingBySkeleton(taskRec, R.layout.restart_task_skeleton_status_layout, false);
            pageNum = 1;
            presenter.getTasks(pageNum);
        } else if (resultCode == RestartTimingActivity.UPDATE_RESTART_TASK_SUCCESS_CODE) {//修改任务成功之后
            showLoadingBySkeleton(taskRec, R.layout.restart_task_skeleton_status_layout, false);
            pageNum = 1;
            presenter.getTasks(pageNum);
        }
    }

    /**
     * The retry action of the network state view shows the skeleton and reloads page 1.
     */
    @Override
    public void onRefresh() {
        showLoadingBySkeleton(taskRec, R.layout.restart_task_skeleton_status_layout, false);
        pageNum = 1;
        presenter.getTasks(pageNum);
    }

    @Override
    public void getPadforRestartSuccess(JSONObject data) {
        PadRestartBean bean = GsonUtil.gson().fromJson(data.toString(), PadRestartBean.class);
        List<PadRestartBean.ResultInfoBean> list = bean.getResultInfo();
        // A null or empty pad list shows a toast instead of opening the add screen; the pads
        // themselves are not passed on.
        if (list != null) {
            if (list.size() > 0) {
                Intent intent = new Intent(RestartTimingManagerActivity.this, RestartTimingActivity.class);
                intent.putExtra(RestartTimingActivity.RESTART_EDIT_TYPE, RestartTimingActivity.RESTART_ADD_TYPE);
                startActivityForResult(intent, 2);
            } else {
                showLongToast(getResources().getString(R.string.not_vip_restart));
            }
        } else {
            showLongToast(getResources().getString(R.string.not_vip_restart));
        }

    }

    @Override
    public void getPadforRestartFail(JSONObject data) {
        try {
            showLongToast(data.getString("resultMsg"));
        } catch (Exception e) {

        }
    }

    @Override
    public void getPadforRestartError(int status, String msg) {
        showLongToast(msg + "");
    }
}
