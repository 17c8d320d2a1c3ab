/*
 * Shows an upload list screen with two expandable groups: tasks still waiting in the local
 * upload-task database, and finished upload history. The history comes either page by page from
 * the server or, in batch mode, from a local file-upload store. getData or loadBatchHistory fills
 * upHistoryBeans, then combineLocalAndRemoteData reloads the pending tasks, sets both group
 * headers and posts a Handler message that rebinds the adapter and starts the upload thread. The
 * activity registers itself as the UploadAppManager listener, so onProgress, onFailure, onSuccess
 * and onUploadFinish update rows, the task database and the history while uploads run. A
 * toolbar-toggled edit mode shows checkboxes, and confirming the delete dialog removes checked
 * pending tasks and checked history entries, then reloads page 1.
 */
package com.brivitor.global.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.util.DialogUtils;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.PermissionUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.widget.MDialog.BindViewHolder;
import com.android.baselibrary.widget.MDialog.OnViewClickListener;
import com.android.baselibrary.widget.MDialog.RDialog;
import com.brivitor.databaseapi.upload.entity.UploadFile;
import com.brivitor.databaseapi.upload.manager.FileUploadDaoManager;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.adapter.ExpandableAdapter;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.ExpandableGroupBean;
import com.brivitor.global.bean.UploadBean;
import com.brivitor.global.upload.DbHelper;
import com.brivitor.global.upload.UploadAppManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.widget.ExpandRecycleview.BaseViewHolder;
import brivitor.netlibrary.widget.ExpandRecycleview.GroupedRecyclerViewAdapter;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.WrapLinearLayoutManager;

/**
 * Opened through this router path; the pad_name and batch_upload extras are declared for injection
 * into mPadName and mIsBatchUpload.
 */
@Route(path = "/upload_layer/upload_history")
public class UploadHistoryActivity extends BaseMVPActivity implements UploadAppManager.ResponseListener, View.OnClickListener {

    /**
     * Used as the log tag and as the observer key unregistered from BriviTor.sDevObservableNotify
     * in onDestroy.
     */
    private final String TAG = "UploadAppManger";
    private final String TAG_II = "Upload_log";
    private RecyclerView rv_history;
    private RelativeLayout rl_del;
    private TextView tv_del;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Main-thread handler that turns list changes into adapter refreshes. Its handleMessage reads
     * only msg.what, so the action code and data that notyfyData puts in arg1 and obj do not
     * change what it does. onDestroy sets it to null, and combineLocalAndRemoteData checks for
     * null before posting.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Posted after pending tasks are deleted: refresh the uploading header, redraw,
            // restart the upload thread and recompute the delete button, since checked rows may
            // have gone.
            if (msg.what == NOTIFY_DATA_CHANGE_CODE) {
                notifyUploadSize();
                adapter.notifyDataChanged();
                startUpload();
                setDelButtonStatus();
            } else if (msg.what == combineLocalAndRemoteData) {
                setUploadHistoryAdapter();
                startUpload();
            }
        }
    };
    /**
     * Subscription of the most recent batch-history query; it is disposed before a new query
     * starts and in onDestroy, so only the latest result reaches the list.
     */
    private Disposable mQuesyDisposable;
    /**
     * Subscription of the most recent local history delete; it is disposed the same way as the
     * query subscription.
     */
    private Disposable mDeleteDisposable;
    private ExpandableAdapter adapter;
    /**
     * Group list given to the adapter. initData adds the uploading group at index 0 and the
     * history group at index 1, and every method here addresses them by those fixed indices.
     */
    private List<ExpandableGroupBean> expandableGroupBeanArrayList;

    /**
     * Display copies of the pending database tasks, rebuilt as a new list on every combine and
     * shown as the children of group 0.
     */
    private List<UploadBean> upUploadingBeans;
    /**
     * Rows of the history group. A first-page load clears it and later pages are appended, and the
     * history group is given this list in combineLocalAndRemoteData.
     */
    private List<UploadBean> upHistoryBeans = new ArrayList<>();
    /**
     * Children of groups 0 and 1, captured when the delete dialog is confirmed; deleteUploadTask
     * works on the first.
     */
    private List<UploadBean> localUploadBeans;
    private List<UploadBean> remoteUploadBeans;
    /**
     * Request parameter map. cancelUpload and the delete dialog each replace it with a new map
     * before use.
     */
    private Map<String, String> params;

    /**
     * Latest snapshot of the upload-task database. startUpload returns early when it is null.
     */
    private List<UploadBean> mDatabaseData;
    /**
     * True in normal mode and false in edit mode. Row clicks toggle check marks only while it is
     * false.
     */
    private boolean isMask = true;

    private ExpandableGroupBean expandableGroupBeanUploading;
    private ExpandableGroupBean expandableGroupBeanHistory;
    /**
     * Comma-joined uploadIds of the checked history rows, for example "a1,b2," with a trailing
     * comma, built when the delete dialog is confirmed.
     */
    private StringBuilder stringBuffer;

    /**
     * Set by the delete dialog to whether any history row was checked.
     */
    private boolean isHaveRemote = false;
    private boolean isHaveLocal = false;

    private SimpleToolbar simpleToolbar;

    /**
     * Handler message code for the refresh after a pending-task delete; the reload code below is
     * not posted anywhere in this class.
     */
    private final int NOTIFY_DATA_CHANGE_CODE = 102;
    private final int NOTIFY_DATA_RELOAD_CODE = 119;

    /**
     * Message code for the refresh after a combine. The method of the same name posts it.
     */
    private static final int combineLocalAndRemoteData = 33331;

    /**
     * Count shown in the history header. In server mode it is the server's totalNumber, not the
     * loaded row count; in batch mode it is the number of local records.
     */
    private int uploadSum = 0;

    /**
     * Page of server history last requested. Load-more raises it before the request, and a failure
     * or an empty page lowers it again.
     */
    private int mCurrentPage = 1;
    @Autowired(name = "pad_name")
    public String mPadName;

    /**
     * When true, history is read from and deleted in the local FileUploadDaoManager store instead
     * of the server, and it is passed to the adapter.
     */
    @Autowired(name = "batch_upload")
    public boolean mIsBatchUpload = false;

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_upload_history;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        simpleToolbar = (SimpleToolbar) findViewById(R.id.simple_toolbar);
        // isFastClick filters rapid repeat taps before the activity is closed.
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    finish();
                }
            }
        });
        simpleToolbar.setMainTitle(getResources().getString(R.string.upload_list));
        simpleToolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
        simpleToolbar.setRightTitleColor(getResources().getColor(R.color.color_237aff));
        // The right toolbar text toggles edit mode. Entering it shows unchecked checkboxes and the
        // delete bar; leaving it hides both and clears every check mark.
        simpleToolbar.setGiftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    if (isMask) {
                        setItemChoiceVisible(true, false);
                        rl_del.setVisibility(View.VISIBLE);
                        simpleToolbar.setRightTextVisible(getResources().getString(com.brivitor.global.R.string.complete_n));
                        isMask = false;
                    } else {
                        setItemChoiceVisible(false, false);
                        rl_del.setVisibility(View.GONE);
                        simpleToolbar.setRightTextVisible(getResources().getString(com.brivitor.global.R.string.edit_n));
                        isMask = true;
                    }
                }
            }
        });
        rv_history = (RecyclerView) findViewById(R.id.rv_history);
        tv_del = (TextView) findViewById(R.id.tv_del);
        rl_del = (RelativeLayout) findViewById(R.id.rl_del);
        WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_history.setLayoutManager(linearLayoutManager);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.layout_refresh);
        // Pull-to-refresh always restarts from page 1, which also clears upHistoryBeans when the
        // response arrives.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getData(mCurrentPage);
            }
        });
        // The page is raised before the request. The callbacks lower it again on failure or an
        // empty page, so a retry asks for the same page.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage++;
                getData(mCurrentPage);
            }
        });
        setClickListener(tv_del, this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The delete bar button opens the confirmation dialog; it is only enabled while at least
        // one row is checked.
        if (vId == R.id.tv_del) {
            showDelUploadDialog();
        }
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    /**
     * Builds the two groups before any data exists, so the adapter can be created with empty
     * groups and the headers start with a count of 0.
     */
    @Override
    public void initData() {
        expandableGroupBeanArrayList = new ArrayList<>();
        params = new HashMap<>();
        expandableGroupBeanUploading = new ExpandableGroupBean(getResources().getString(R.string.uploading_now) + "（0）", "", true, null);
        expandableGroupBeanHistory = new ExpandableGroupBean(getResources().getString(R.string.uploading_his) + "（0）", "", true, null);
        expandableGroupBeanArrayList.add(expandableGroupBeanUploading);
        expandableGroupBeanArrayList.add(expandableGroupBeanHistory);
        // Every branch ends the same way: set up the adapter and load page 1 of history.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.getInstance().isHasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                checkPermission();
            } else {
                setUploadHistoryAdapter();
                mCurrentPage = 1;
                getData(mCurrentPage);
            }
        } else {
            setUploadHistoryAdapter();
            mCurrentPage = 1;
            getData(mCurrentPage);
        }
    }

    /**
     * Runs the same adapter setup and page-1 load as the branch where the permission is already
     * granted.
     */
    private void checkPermission() {
        setUploadHistoryAdapter();
        mCurrentPage = 1;
        getData(mCurrentPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return with request code 10005, both branches again set up the adapter and reload
        // page 1.
        if (requestCode == 10005) {
            if (!PermissionUtils.getInstance().isHasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                checkPermission();
            } else {
                setUploadHistoryAdapter();
                mCurrentPage = 1;
                getData(mCurrentPage);
            }
        }
    }

    /**
     * Can run many times: the adapter is created only on the first call, and later calls just
     * redraw it. The click listeners are set again on each call.
     */
    private void setUploadHistoryAdapter() {
        // Turning off change animations lets the frequent per-row change notifications from
        // progress updates redraw rows without the default cross-fade.
        RecyclerView.ItemAnimator itemAnimator = rv_history.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        if (adapter == null) {
            adapter = new ExpandableAdapter(this, expandableGroupBeanArrayList, mIsBatchUpload);
            rv_history.setAdapter(adapter);
        } else {
            adapter.notifyDataChanged();
        }

        // A header tap collapses its group if it is expanded and expands it otherwise.
        adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int
                    groupPosition) {
                ExpandableAdapter expandableAdapter = (ExpandableAdapter) adapter;
                if (expandableAdapter.isExpand(groupPosition)) {
                    expandableAdapter.collapseGroup(groupPosition);
                } else {
                    expandableAdapter.expandGroup(groupPosition);
                }
            }
        });

        // In edit mode a row tap flips that row's check mark, recounts the delete button and
        // redraws only that child; in normal mode taps do nothing.
        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                                     int groupPosition, int childPosition) {
                if (!isMask) {
                    if (expandableGroupBeanArrayList != null) {
                        if (expandableGroupBeanArrayList.get(groupPosition).getChildren()
                                .get(childPosition).getIsCheck()) {
                            expandableGroupBeanArrayList.get(groupPosition).getChildren()
                                    .get(childPosition).setIsCheck(false);
                        } else {
                            expandableGroupBeanArrayList.get(groupPosition).getChildren()
                                    .get(childPosition).setIsCheck(true);
                        }
                        setDelButtonStatus();
                    }
                    adapter.notifyChildChanged(groupPosition, childPosition);
                }
            }
        });
    }

    /** 開始上傳 */
    public void startUpload() {
        // Registers this activity for UploadAppManager callbacks before starting its thread, so
        // progress and failure events reach this screen. The thread is not started when the task
        // database returns null.
        UploadAppManager.setHandlerListener(this);
        mDatabaseData = DbHelper.getInstance().getDbManager().loadAll();
        if (null == mDatabaseData) {
            return;
        }
        UploadAppManager.getInstance(this).startUploadThread();
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    /**
     * Ends whichever of the refresh or load-more animations is running, so every callback can call
     * it without tracking which one started.
     */
    public void stopRefresh(){
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
    }

    /**
     * Loads one page of history. Page 1 reopens load-more after an earlier "no more data". The
     * call also leaves edit mode and shows a progress dialog unless the activity is finishing.
     * Batch mode reads the local store instead, so pageNum is then not used.
     */
    public void getData(final int pageNum) {
        if (pageNum == 1) {
            mSmartRefreshLayout.setNoMoreData(false);
        }
        isDeleStatus(false);
        if (!isFinishing()) {
            DialogUtils.systemProcessBarDialog(UploadHistoryActivity.this, false);
        }
        if (mIsBatchUpload) {
            loadBatchHistory();
        } else {
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("padCode", UploadActivity.padCode);
            mapParams.put("pageNum", String.valueOf(pageNum));
            // Server request with the static UploadActivity.padCode and the page number, one retry
            // and a connect timeout of 3.
            RxHttpUtils.POST("upload/getUploadFileList.json?")
                    .baseUrl(BrivitorApi.BaseOsfingerupload)
                    .retryCount(1)
                    .connectTimeOut(3)
                    .addParams(BrivitorApi.baseParamII(mapParams))
                    .request(new ACallback<String>() {
                        // Even on failure the uploading group is rebuilt from the task database,
                        // so pending tasks still show. The page is lowered back, for example from
                        // 3 to 2, so the next load-more asks for 3 again.
                        @Override
                        public void onFail(int code, String msg) {
                            RLog.d("getUploadHistory:  onFail" + msg);
                            stopRefresh();
                            DialogUtils.dismiss();
                            if (!mIsBatchUpload) {
                                longToast(msg);
                            }
                            combineLocalAndRemoteData();
                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                        }

                        @Override
                        public void onSuccess(JSONObject resultInfo) {
                            RLog.d("getUploadHistory:  onSuccess" + resultInfo);
                            stopRefresh();
                            DialogUtils.dismiss();
                            JSONObject json = resultInfo.getJSONObject("resultInfo");
                            List<UploadBean> dataList = JSON.parseArray(json.getString("uploadList"), UploadBean.class);
                            if (mCurrentPage == 1) {
                                upHistoryBeans.clear();
                            }
                            // On an empty later page, uploadSum keeps its last value, and on an
                            // empty first page it is reset to 0. Load-more is closed in both
                            // cases. On an empty first page, mCurrentPage drops to 0, so a later
                            // load-more requests page 1 again.
                            if (dataList.size() > 0) {
                                uploadSum = json.getInteger("totalNumber");
                            } else {
                                if (mCurrentPage == 1) {
                                    uploadSum = 0;
                                }
                                mSmartRefreshLayout.setNoMoreData(true);
                                mCurrentPage--;
                            }
                            if (!mIsBatchUpload) {
                                upHistoryBeans.addAll(dataList);
                            }
                            // Rebuilds both groups and posts the redraw message.
                            combineLocalAndRemoteData();
                        }

                        @Override
                        public void onError(JSONObject resultInfo) {
                            RLog.d("getUploadHistory:  onError" + resultInfo);
                            stopRefresh();
                            DialogUtils.dismiss();
                            String msg;
                            try {
                                msg = resultInfo.getString("resultMsg");
                            } catch (Exception e) {
                                msg = "error";
                            }
                            if (!mIsBatchUpload) {
                                longToast(msg);
                            }
                            combineLocalAndRemoteData();
                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                        }
                    });
        }
    }

    /**
     * Builds group 0 from a fresh read of the upload-task database and points group 1 at
     * upHistoryBeans, then posts the message whose handler rebinds the adapter and starts
     * uploading. Every load path, whether success, failure or batch, ends here.
     */
    private void combineLocalAndRemoteData() {
        if (mDatabaseData != null) {
            mDatabaseData.clear();
        }
        mDatabaseData = DbHelper.getInstance().getDbManager().loadAll();
        upUploadingBeans = new ArrayList<>();
        // Runs twice, with index 0 for the uploading group and index 1 for the history group.
        for (int index = 0; index < 2; index++) {
            if (index == 0) {
                if (mDatabaseData != null && mDatabaseData.size() > 0) {
                    for (UploadBean uploadBean : mDatabaseData) {
                        // Each pending task is copied into a new row marked as uploading,
                        // unchecked and without a checkbox. This is why entering edit mode must
                        // set checkbox visibility again after a reload.
                        UploadBean uploadBeanTemp = new UploadBean();
                        uploadBeanTemp.setId(uploadBean.getId());
                        uploadBeanTemp.setIsCheck(false);
                        uploadBeanTemp.setIsShowCheckBox(false);
                        uploadBeanTemp.setFileName(uploadBean.getFileName());
                        uploadBeanTemp.setTotalSize(uploadBean.getTotalSize());
                        uploadBeanTemp.setIsUploading(true);
                        uploadBeanTemp.setPadCode(uploadBean.getPadCode());
                        uploadBeanTemp.setIconByte(uploadBean.getIconByte());
                        uploadBeanTemp.setUploadSPCD(uploadBean.getUploadSPCD());
                        uploadBeanTemp.setProgress(uploadBean.getProgress());
                        uploadBeanTemp.setPadCode(uploadBean.getPadCode());
                        uploadBeanTemp.setPadName(uploadBean.getPadName());
                        upUploadingBeans.add(uploadBeanTemp);
                    }
                }
                int uploadsize = upUploadingBeans == null ? 0 : upUploadingBeans.size();
                expandableGroupBeanUploading.setChildren(upUploadingBeans);
                expandableGroupBeanUploading.setHeader(getResources().getString(R.string.uploading_now) + "（" + uploadsize + "）");
                expandableGroupBeanUploading.setExpand(true);
            } else {
                expandableGroupBeanHistory.setChildren(upHistoryBeans);
                int historysize = upHistoryBeans == null ? 0 : upHistoryBeans.size();
                // The header count is uploadSum. With totalNumber 57 and 20 rows loaded so far, it
                // shows 57.
                expandableGroupBeanHistory.setHeader(getResources().getString(R.string.uploading_his) + "（" + uploadSum + "）");
                expandableGroupBeanHistory.setExpand(true);
            }
        }
        // The handler is null after onDestroy, so a result arriving late does not post a redraw.
        if (null != handler) {
            handler.sendEmptyMessage(combineLocalAndRemoteData);
        }
    }

    /**
     * Sets the uploading header from the current upUploadingBeans size without reading the
     * database again.
     */
    public void notifyUploadSize() {
        if (expandableGroupBeanUploading != null) {
            int uploadsize = upUploadingBeans == null ? 0 : upUploadingBeans.size();
            expandableGroupBeanUploading.setChildren(upUploadingBeans);
            expandableGroupBeanUploading.setHeader(getResources().getString(R.string.uploading_now) + "（" + uploadsize + "）");
            expandableGroupBeanUploading.setExpand(true);
        }
    }

    @Override
    public void onSuccess(UploadBean bean) {
        longToast(getResources().getString(R.string.upload_sucessed));
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    /** 上传失败 */
    public void uploadSuccessFail() {

    }

    @Override
    public void onFailure(String desc, UploadBean bean) {
        if (!TextUtils.isEmpty(desc)) {
            try {
                JSON json = JSON.parseObject(desc);
                String errorCode = ((JSONObject) json).getString("resultCode");
                String errorMsg = ((JSONObject) json).getString("resultMsg");
                if (!TextUtils.isEmpty(errorCode) && "2160".equals(errorCode)) {
                    longToast(errorMsg);
                    DbHelper.getInstance().getDbManager().delete(bean);
                    mCurrentPage = 1;
                    getData(mCurrentPage);
                } else {
                    longToast(errorMsg);
                    if (isDataExist(0, 0)) {
                        for (int i = 0; i < expandableGroupBeanArrayList.get(0).getChildren().size(); i++) {
                            expandableGroupBeanArrayList.get(0).getChildren().get(i).setUploadSPCD(7754);
                        }
                    }
                    DbHelper.getInstance().getDbManager().update(bean);
                    startUpload();
                }
            } catch (Exception e) {
            }
        }
        if (adapter != null) {
            adapter.notifyGroupChanged(0);
        }
    }

    @Override
    public void onProgress(UploadBean data, long start, long end) {
        int progress = 0;
        if (0 != end) {
            progress = (int) (start * 100 / end);
        }
        data.setStart(start);
        data.setProgress(progress);
        if (isDataExist(0, 0)) {
            List<UploadBean> uploadBeens = expandableGroupBeanArrayList.get(0).getChildren();
            for (int i = 0; i < uploadBeens.size(); i++) {
                UploadBean uploadBean = uploadBeens.get(i);
                // The row being uploaded gets status 7750, and every other row in the group gets
                // 7755.
                if (data.getId() == uploadBean.getId()) {
                    uploadBean.setProgress(progress);
                    uploadBean.setUploadSPCD(7750);
                } else {
                    uploadBean.setUploadSPCD(7755);
                }
                // At 100, the finished row is removed from the uploading group and the finished
                // record is deleted from the task database.
                if (progress == 100 && data.getId() != null && data.getId().equals(uploadBean.getId())) {
                    uploadBean.setProgress(100);
                    uploadBeens.remove(i--);
                    DbHelper.getInstance().getDbManager().delete(data);
                }
            }
        }
        // Saves the latest start and progress to the task database.
        DbHelper.getInstance().getDbManager().update(data);
        // On completion, history is reloaded from page 1 so the finished file appears there, and
        // the upload thread is started again for the remaining tasks.
        if (100 == progress) {
            longToast(getResources().getString(R.string.upload_sucessed));
            mCurrentPage = 1;
            getData(mCurrentPage);
            startUpload();
            uploadSuccessBuired();
        } else {
            // Below 100, only group 0 is redrawn to keep per-chunk updates light.
            adapter.notifyGroupChanged(0);
        }
        RLog.d("upFile: 上傳進度: " + progress + "%");
    }

    /** 上傳成功之後的邏輯 */
    public void uploadSuccessBuired() {

    }

    @Override
    public void onUploadFinish(UploadBean data, boolean isSuccess) {
        if (mIsBatchUpload) {
            loadBatchHistory();
        }
    }

    /**
     * Reads all local upload records for the cached user on an IO thread and delivers them on the
     * main thread. The list is replaced, not paged, and the refresh and dialog indicators are
     * ended at once because the read is local.
     */
    public void loadBatchHistory() {
        if (null != mQuesyDisposable) {
            try {
                mQuesyDisposable.dispose();
            } catch (Exception e) {
            }
        }
        stopRefresh();
        DialogUtils.dismiss();
        String userId = UserCacheManager.getInstance().getUserId();
        mQuesyDisposable = FileUploadDaoManager
                .getInstance()
                .getDataSource(this)
                .getUploadFiles(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UploadFile>>() {
                    @Override
                    public void accept(List<UploadFile> files) throws Exception {
                        stopRefresh();
                        // Records are shown in reversed order from how the store returns them.
                        if (files != null && files.size() > 0) {
                            Collections.reverse(files);
                        }
                        // The whole local record set is one page, so the header count equals the
                        // number of records.
                        uploadSum = files.size();
                        upHistoryBeans.clear();
                        for (int index = 0; index < files.size(); index++) {
                            UploadFile uploadFile = files.get(index);
                            UploadBean uploadBean = new UploadBean();
                            uploadBean.setPadCode(uploadFile.getPadCode());
                            uploadBean.setPadName(uploadFile.getPadName());
                            uploadBean.setFileName(uploadFile.getFileName());
                            uploadBean.setIconByte(uploadFile.getIconByte());
                            uploadBean.setIsUploading(false);
                            uploadBean.setUploadId(uploadFile.getUploadId());
                            // The local record id is kept as outId. The delete dialog collects
                            // these ids to remove the records in batch mode.
                            uploadBean.setOutId(String.valueOf(uploadFile.getId()));
                            uploadBean.setCreateTimeStr(DateUtil.getYmdhms(uploadFile.getCreateTimestamp()));
                            // Status "1" marks a record that reached
                            // AppConstant.FILE_UPLOAD_SUCCESS_STATUS, and "2" marks any other
                            // status.
                            if (uploadFile.getUploadStatus() == AppConstant.FILE_UPLOAD_SUCCESS_STATUS) {
                                uploadBean.setUploadStatus("1");
                            } else {
                                uploadBean.setUploadStatus("2");
                            }
                            upHistoryBeans.add(uploadBean);
                        }
                        combineLocalAndRemoteData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        stopRefresh();
                        combineLocalAndRemoteData();
                    }
                });
    }

    /**
     * True only when the group exists, has at least one child, and the child at childPosition is
     * non-null. Callers use (0, 0) to check that group 0 has rows before looping.
     */
    private Boolean isDataExist(int groupPosition, int childPosition) {
        if (expandableGroupBeanArrayList == null || expandableGroupBeanArrayList.get(groupPosition) == null) {
            return false;
        }
        if (expandableGroupBeanArrayList.get(groupPosition).getChildren() == null) {
            return false;
        }
        if (expandableGroupBeanArrayList.get(groupPosition).getChildren().size() > 0) {
            if (expandableGroupBeanArrayList.get(groupPosition).getChildren().get(childPosition) != null) {
                return true;
            }
            return false;
        }
        return false;
    }


    /**
     * Returns true when the group and its child list both exist, despite the name, and false when
     * either is null.
     */
    private Boolean isGroupDataNull(int groupPosition) {
        if (expandableGroupBeanArrayList == null) {
            return false;
        }
        if (expandableGroupBeanArrayList.get(groupPosition) == null) {
            return false;
        }
        if (expandableGroupBeanArrayList.get(groupPosition).getChildren() == null) {
            return false;
        }
        return true;
    }

    /**
     * Applies one checkbox visibility and one check state to every row of both groups, then
     * redraws and recounts the delete button.
     */
    private void setItemChoiceVisible(boolean isVisible, boolean isCheck) {
        if (isGroupDataNull(0)) {
            for (int i = 0; i < expandableGroupBeanArrayList.get(0).getChildren().size(); i++) {
                expandableGroupBeanArrayList.get(0).getChildren().get(i).setIsShowCheckBox(isVisible);
                expandableGroupBeanArrayList.get(0).getChildren().get(i).setIsCheck(isCheck);
            }
        }
        if (isGroupDataNull(1)) {
            for (int i = 0; i < expandableGroupBeanArrayList.get(1).getChildren().size(); i++) {
                expandableGroupBeanArrayList.get(1).getChildren().get(i).setIsShowCheckBox(isVisible);
                expandableGroupBeanArrayList.get(1).getChildren().get(i).setIsCheck(isCheck);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setDelButtonStatus();
    }

    /**
     * Example: two checked uploading rows and one checked history row give the label with 3
     * selected, and the button is enabled. With nothing checked, the plain label is shown and the
     * button is disabled.
     */
    private void setDelButtonStatus() {
        if (isHasChoice()) {
            tv_del.setBackgroundResource(R.drawable.icon_button);
            tv_del.setText(getResources().getString(R.string.del_n) + " (" + getResources().getString(R.string.select_n) + " " + getChoiceDelNumber() + " )");
            tv_del.setEnabled(true);
        } else {
            tv_del.setBackgroundResource(R.drawable.icon_button_f);
            tv_del.setText(getResources().getString(R.string.del_n));
            tv_del.setEnabled(false);
        }
    }

    /**
     * Nothing is shown when the activity is finishing, which keeps the fragment dialog from being
     * added to a closing activity.
     */
    private void showDelUploadDialog() {
        if (isFinishing()) {
            return;
        }
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_del_uploadlog)
                .setScreenWidthAspect(this, 0.8f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog fragment) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                fragment.dismiss();
                                break;
                            case R.id.tv_confirm:
                                // Pending tasks are handled first, through deleteUploadTask. Then
                                // checked history rows are turned into uploadIds for the server
                                // and outIds for the local store.
                                if (expandableGroupBeanArrayList != null) {
                                    localUploadBeans = expandableGroupBeanArrayList.get(0).getChildren();
                                    remoteUploadBeans = expandableGroupBeanArrayList.get(1).getChildren();
                                }
                                if (localUploadBeans != null) {
                                    deleteUploadTask(null, "");
                                    if (remoteUploadBeans != null) {
                                        List<String> localId = new ArrayList<>();
                                        stringBuffer = new StringBuilder();
                                        for (int index = 0; index < remoteUploadBeans.size(); index++) {
                                            if (remoteUploadBeans.get(index).getIsCheck()) {
                                                stringBuffer.append(remoteUploadBeans.get(index).getUploadId() + ",");
                                                localId.add(remoteUploadBeans.get(index).getOutId());
                                            }
                                        }
                                        // Leaving edit mode happens inside deleteLocalRecord or
                                        // confirmDelLog, so it follows a confirm only when at
                                        // least one history row was checked.
                                        if (mIsBatchUpload) {
                                            if (!TextUtils.isEmpty(stringBuffer)) {
                                                isHaveRemote = true;
                                                deleteLocalRecord(localId);
                                            } else {
                                                isHaveRemote = false;
                                            }
                                        } else {
                                            // Server mode sends the trailing-comma uploadIds list
                                            // together with the pad code.
                                            if (!TextUtils.isEmpty(stringBuffer)) {
                                                isHaveRemote = true;
                                                params = new HashMap<>();
                                                params.put("uploadIds", String.valueOf(stringBuffer));
                                                params.put("padCode", UploadActivity.padCode);
                                                confirmDelLog(isHaveLocal, isHaveRemote, params);
                                            } else {
                                                isHaveRemote = false;
                                            }
                                        }
                                    }
                                }
                                fragment.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * Deletes local history records by their outIds on an IO thread and reloads page 1 when the
     * delete completes; a failure only shows a toast. Edit mode is left right away, without
     * waiting for the result.
     */
    public void deleteLocalRecord(List<String> localId) {
        if (null != mDeleteDisposable) {
            try {
                mDeleteDisposable.dispose();
            } catch (Exception e) {
            }
        }
        LoggUtils.i(TAG, "删除本地上传记录数据库成功1:" + stringBuffer);
        mDeleteDisposable = FileUploadDaoManager
                .getInstance()
                .getDataSource(this)
                .deleteUpload(localId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        mCurrentPage = 1;
                        getData(mCurrentPage);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggUtils.i(TAG, "删除本地上传记录数据库失败");
                        longToast(getResources().getString(R.string.EVENT_CONTROL_INVALID_DATA));
                    }
                });

        setItemChoiceVisible(false, false);
        rl_del.setVisibility(View.GONE);
        simpleToolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
        isMask = true;
    }

    /**
     * Handles the checked rows of group 0. It loads its own snapshot of the task database into a
     * local variable and leaves the field of the same name untouched. mUploadBean and ip are not
     * read.
     */
    public void deleteUploadTask(UploadBean mUploadBean, String ip) {
        List<UploadBean> mDatabaseData = DbHelper.getInstance().getDbManager().loadAll();
        if (localUploadBeans != null) {
            isHaveLocal = true;
            List<UploadBean> deleUploadBeens = new ArrayList<>();
            for (int index = 0; index < localUploadBeans.size(); index++) {
                UploadBean uploadBean = localUploadBeans.get(index);
                if (uploadBean.getIsCheck()) {
                    // A row with status 7750 gets a server cancel request for its file name before
                    // it is removed.
                    if (7750 == uploadBean.getUploadSPCD()) {
                        cancelUpload(uploadBean.getFileName());
                    }
                    if (mDatabaseData != null && mDatabaseData.size() > 0) {
                        for (int j = 0; j < mDatabaseData.size(); j++) {
                            UploadBean ub = mDatabaseData.get(j);
                            // Tasks are matched by pad code plus file name. Each match is saved,
                            // queued for deletion and announced to the global observer with code
                            // 7753.
                            if (uploadBean.getPadCode().equals(ub.getPadCode()) && uploadBean.getFileName().equals(ub.getFileName())) {
                                uploadBean.setUploadSPCD(7753);
                                DbHelper.getInstance().getDbManager().update(ub);
                                deleUploadBeens.add(uploadBean);
                                BriviTor.sDevObservableNotify.onNotify(7753, uploadBean);
                            }
                        }
                    }
                }
            }
            // All matched tasks are removed in one database transaction before the rows are taken
            // out of the list.
            DbHelper.getInstance().getDbManager().deleteInTx(deleUploadBeens);

            for (int i = 0; i < deleUploadBeens.size(); i++) {
                localUploadBeans.remove(deleUploadBeens.get(i));
                adapter.notifyDataChanged();
            }
            // Posts the redraw message, which also restarts the upload thread for the remaining
            // tasks.
            notyfyData(7753, deleUploadBeens);
        }
    }

    /**
     * Both overloads post the same change message; the handler acts on its what code only.
     */
    public void notyfyData(int action, UploadBean data) {
        Message message = handler.obtainMessage();
        message.what = NOTIFY_DATA_CHANGE_CODE;
        message.arg1 = action;
        message.obj = data;
        handler.sendMessage(message);
    }

    public void notyfyData(int action, List<UploadBean> data) {
        Message message = handler.obtainMessage();
        message.what = NOTIFY_DATA_CHANGE_CODE;
        message.arg1 = action;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * Asks the server to cancel an upload in progress for this file and pad. The result is only
     * logged.
     */
    private void cancelUpload(String fileName) {
        params = new HashMap<>();
        params.put("fileName", fileName);
        params.put("padCode", UploadActivity.padCode);
        RxHttpUtils.POST("upload/cancelUpload.json?")
                .baseUrl(BrivitorApi.BaseOsfingerupload)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        RLog.d("cancelUpload: " + msg);
                    }

                    @Override
                    public void onSuccess(JSONObject resultMsg) {
                        RLog.d("cancelUpload: " + resultMsg);
                    }

                    @Override
                    public void onError(JSONObject resultInfo) {
                        RLog.d("cancelUpload: " + resultInfo);
                    }

                });
    }

    /**
     * Asks the server to delete history entries by uploadIds. Every outcome shows a toast and
     * reloads page 1, and edit mode is left at once without waiting for the response. isHaveLocal
     * and isHaveRemote are not read here.
     */
    private void confirmDelLog(boolean isHaveLocal, boolean isHaveRemote, Map<String, String> params) {
        UploadAppManager.setHandlerListener(this);
        RxHttpUtils.POST("upload/delUploadLog.json")
                .baseUrl(BrivitorApi.BaseOsfingerupload)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        longToast(msg);
                        mCurrentPage = 1;
                        getData(mCurrentPage);
                    }

                    @Override
                    public void onSuccess(JSONObject resultInfo) {
                        String msg;
                        try {
                            msg = resultInfo.getString("resultMsg");
                        } catch (Exception e) {
                            msg = "success";
                        }
                        longToast(msg);
                        mCurrentPage = 1;
                        getData(mCurrentPage);
                    }

                    @Override
                    public void onError(JSONObject resultInfo) {
                        String msg;
                        try {
                            msg = resultInfo.getString("resultMsg");
                        } catch (Exception e) {
                            msg = "error";
                        }
                        longToast(msg);
                        mCurrentPage = 1;
                        getData(mCurrentPage);
                    }
                });
        setItemChoiceVisible(false, false);
        rl_del.setVisibility(View.GONE);
        simpleToolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
        isMask = true;
    }

    /**
     * Scans both groups and stops at the first checked row.
     */
    private Boolean isHasChoice() {
        if (expandableGroupBeanArrayList.get(0) != null && expandableGroupBeanArrayList.get(0).getChildren() != null && expandableGroupBeanArrayList.get(0).getChildren().size() > 0) {
            for (int index = 0; index < expandableGroupBeanArrayList.get(0).getChildren().size(); index++) {
                if (expandableGroupBeanArrayList.get(0).getChildren().get(index).getIsCheck()) {
                    return true;
                }
            }
        }
        if (expandableGroupBeanArrayList.get(1) != null && expandableGroupBeanArrayList.get(1).getChildren() != null && expandableGroupBeanArrayList.get(1).getChildren().size() > 0) {
            for (int index = 0; index < expandableGroupBeanArrayList.get(1).getChildren().size(); index++) {
                if (expandableGroupBeanArrayList.get(1).getChildren().get(index).getIsCheck()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts checked rows across both groups; the count feeds the delete button label.
     */
    private int getChoiceDelNumber() {
        int delNum = 0;
        if (expandableGroupBeanArrayList.get(0) != null && expandableGroupBeanArrayList.get(0).getChildren() != null && expandableGroupBeanArrayList.get(0).getChildren().size() > 0) {
            for (int index = 0; index < expandableGroupBeanArrayList.get(0).getChildren().size(); index++) {
                if (expandableGroupBeanArrayList.get(0).getChildren().get(index).getIsCheck()) {
                    delNum++;
                }
            }
        }
        if (expandableGroupBeanArrayList.get(1) != null && expandableGroupBeanArrayList.get(1).getChildren() != null && expandableGroupBeanArrayList.get(1).getChildren().size() > 0) {
            for (int index = 0; index < expandableGroupBeanArrayList.get(1).getChildren().size(); index++) {
                if (expandableGroupBeanArrayList.get(1).getChildren().get(index).getIsCheck()) {
                    delNum++;
                }
            }
        }
        return delNum;
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before the upload manager is stopped, so no upload callback
        // reaches this activity while it is being torn down.
        UploadAppManager.setHandlerListener(null);
        UploadAppManager.getInstance(this).stop();
        super.onDestroy();
        try {
            BriviTor.sDevObservableNotify.unregisterObserver(TAG);
        } catch (Exception e) {
        }
        if (null != mQuesyDisposable) {
            try {
                mQuesyDisposable.dispose();
            } catch (Exception e) {
            }
        }
        if (null != mDeleteDisposable) {
            try {
                mDeleteDisposable.dispose();
            } catch (Exception e) {
            }
        }
        // With the handler set to null, later combine calls skip posting.
        if (null != handler) {
            handler = null;
        }
    }

    /**
     * Sets edit mode on or off, doing the same steps as the toolbar toggle. getData calls it with
     * false, so every load clears check marks and hides the delete bar.
     */
    public void isDeleStatus(boolean isDelete) {
        if (isDelete) {
            setItemChoiceVisible(true, false);
            rl_del.setVisibility(View.VISIBLE);
            simpleToolbar.setRightTextVisible(getResources().getString(com.brivitor.global.R.string.complete_n));
            isMask = false;
        } else {
            setItemChoiceVisible(false, false);
            rl_del.setVisibility(View.GONE);
            simpleToolbar.setRightTextVisible(getResources().getString(com.brivitor.global.R.string.edit_n));
            isMask = true;
        }
    }

}
