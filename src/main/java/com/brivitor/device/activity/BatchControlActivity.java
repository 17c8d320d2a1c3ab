/*
 * Shows the user's pad groups in a list and lets them check pads one by one or all at once. It
 * then runs one batch operation, chosen by mOpeType, on the checked pads: reboot, reset, upload or
 * root toggle. Groups come from PadGroupPresenterImp into PadBatchGroupAdapter. A selection change
 * starts a worker thread that walks the adapter's data, rebuilds mOpePads and posts a count or
 * refresh message to mHanlder, which updates the views. Submitting collects the checked pads
 * again, usually confirms through a dialog, and hands them to BatchOperatorHelper.batchOpe with
 * this activity as the result listener. When a reboot or reset completes, stored batch records are
 * queried to choose the success or failure toast, and the page finishes.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseActivity;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.upload.entity.BatchReset;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.databaseapi.upload.manager.BatchDaoManager;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadBatchGroupAdapter;
import com.brivitor.device.batch.operator.PadBatchOperatorInterfact;
import com.brivitor.device.batch.operator.PadBatchResultListener;
import com.brivitor.device.helper.BatchOperatorHelper;
import com.brivitor.device.helper.DeviceExpressHelper;
import com.brivitor.device.presenter.imp.PadGroupPresenterImp;
import com.brivitor.device.status.DeviceStatusManager;
import com.brivitor.device.view.PadGroupView;
import com.brivitor.device.widget.BatchOperatorLinearLayout;
import com.brivitor.deviceapi.bean.PadGroupBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reached through this ARouter path. mOpeType must hold the injected "ope_type" before initView
 * runs, because the adapter, title, submit label and visible button layout are all chosen from it
 * there.
 */
@Route(path = "/pad_layer/batch_control_pad_list")
public class BatchControlActivity extends BaseMVPActivity implements PadGroupView, PadBatchGroupAdapter.onPadGroupListener,
        PadBatchGroupAdapter.OnPadBatchChangeListener, View.OnClickListener, PadBatchResultListener {
    /**
     * 操作类型，1 一键重启，2 一键重置，3 上传，6 root操作
     */
    @Autowired(name = "ope_type")
    public int mOpeType;

    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    private RecyclerView mPadGroupRv;
    private TextView mPadChoiceSumTv;
    private TextView mSubmitTv;
    /**
     * The two root buttons live in mRootBatchLayout, which setOpeLayout shows only when mOpeType
     * is 6.
     */
    private TextView mRootDisableSubmit;
    private TextView mRootEableSubmit;

    private PadBatchGroupAdapter mPadBatchAdapter;
    private LinearLayoutManager mPadLayoutManager;
    /**
     * Message code posted by the counting threads; arg1 carries the number of checked pads they
     * found.
     */
    public static final int DATA_CHANGE_CODE = 0x01;

    /**
     * Handed to the adapter at construction; everything after that reads the groups through
     * mPadBatchAdapter.getDatas().
     */
    private List<PadGroupBean.GroupListBean> mPads = new ArrayList<>();
    private ViewGroup mNormalBatchLayout;
    private ViewGroup mRootBatchLayout;
    private PadGroupBean mPadGroupBean;
    private MultipleStateLayout.Builder stateBuilder;
    private MultipleStateLayout multipleStateLayout;
    /**
     * The current batch-record query; a new query disposes the previous one first, and onDestroy
     * disposes it too.
     */
    private Disposable mQueryDisposable;
    /**
     * The confirmation dialog shown last; it is dismissed before a new one replaces it and again
     * in onDestroy.
     */
    CommonDialog mWarnDialog;

    private static final String TAG = "BatchControlActivity";

    @InjectPresenter
    public PadGroupPresenterImp mPadGroupPresenterImp;

    private TextView mNavRightTv;
    /**
     * Flipped by the navigation bar's right button; it decides whether onALlSelected checks or
     * clears every pad and which label that button shows.
     */
    private boolean isAllPadSelected = false;
    /**
     * Message code posted by the onALlSelected thread once it has finished rewriting the check
     * flags.
     */
    public static final int PAD_ALL_SELECT_CHANGE = 0x02;
    /**
     * Worker threads post here instead of touching views themselves, so all view updates for
     * selection changes happen in handleMessage.
     */
    private BaseActivity.MyHanlder mHanlder = new BaseActivity.MyHanlder(this) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_CHANGE_CODE:
                    // Example: with 3 checked pads the submit button turns blue and the tip string
                    // is formatted with "3" and rendered as HTML; with 0 it turns gray.
                    int padSum = msg.arg1;
                    if (padSum > 0) {
                        mSubmitTv.setBackgroundColor(getResources().getColor(R.color.color_237aff));
                    } else {
                        mSubmitTv.setBackgroundColor(getResources().getColor(R.color.n_gray));
                    }
                    String content = getResources().getString(R.string.basecomp_pad_group_choice_number_tip);
                    content = String.format(content, padSum + "");
                    mPadChoiceSumTv.setText(Html.fromHtml(content));
                    mPadBatchAdapter.notifyDataSetChanged();
                    // While in the select-all state the label offers the opposite action, so it
                    // reads "not all"; otherwise it offers "all".
                    if (isAllPadSelected()) {
                        if (mNavRightTv != null) {
                            mNavRightTv.setText(getResources().getString(R.string.basecomp_root_not_all_pad));
                        }
                    } else {
                        if (mNavRightTv != null) {
                            mNavRightTv.setText(getResources().getString(R.string.basecomp_root_all_pad));
                        }
                    }
                    // Warns that select-all skipped some pads; isContainUnOpePad is set by
                    // onALlSelected when a maintenance, fault or offline pad was left unchecked.
                    if (isContainUnOpePad&&isAllPadSelected()){
                        longToast(getResources().getString(R.string.basecomp_unselect_all_tip));
                    }
                    break;
                case PAD_ALL_SELECT_CHANGE:
                    // In root mode no recount follows, so the warning is shown here; other modes
                    // reach the same warning through the DATA_CHANGE_CODE message that
                    // handleOtherAll posts.
                    if (mOpeType == 6 && isContainUnOpePad&&isAllPadSelected()){
                        longToast(getResources().getString(R.string.basecomp_unselect_all_tip));
                    }
                    // Non-root modes recount the checked pads so the count label and submit colour
                    // follow the new selection; root mode only redraws the list.
                    if (mOpeType != 6) {
                        handleOtherAll();
                    } else {
                        mPadBatchAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Synchronized because it is cleared on the calling thread and filled from worker threads.
     */
    private List<PadGroupBean.GroupListBean.PadListBean> mOpePads = Collections.synchronizedList(new ArrayList<PadGroupBean.GroupListBean.PadListBean>());

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_batch_controll;
    }

    /**
     * The order matters: setToolBar needs mContentLayout, setAdapter needs mPadGroupRv,
     * setOpeLayout needs both batch layouts, and the count tip starts at "0" before any data
     * arrives.
     */
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        setToolBar();
        mPadChoiceSumTv = findViewById(R.id.tv_pad_number_checked);
        mPadGroupRv = findViewById(R.id.rv_pad_group);
        mSubmitTv = findViewById(R.id.tv_type_submit);
        setAdapter();
        String content = getResources().getString(R.string.basecomp_pad_group_choice_number_tip);
        content = String.format(content, "0");
        mPadChoiceSumTv.setText(Html.fromHtml(content));
        mNormalBatchLayout = findViewById(R.id.layout_normal_batch);
        mRootBatchLayout = findViewById(R.id.layout_root_batch);
        mRootDisableSubmit = findViewById(R.id.tv_root_off);
        mRootEableSubmit = findViewById(R.id.tv_root_on);
        setOpeLayout();

        setClickListener(mSubmitTv, this);
        setClickListener(mRootDisableSubmit, this);
        setClickListener(mRootEableSubmit, this);
        initMuiltStatus();
    }

    public void setAllPadSelected(boolean allPadSelected) {
        isAllPadSelected = allPadSelected;
    }

    public boolean isAllPadSelected() {
        return isAllPadSelected;
    }

    /**
     * The title follows the operation type, and any other type leaves it empty. The right button
     * flips isAllPadSelected and then applies it through onHandleALlPadStatus.
     */
    public void setToolBar() {
        String title = "";
        if (isRoot()) {
            title = getResources().getString(R.string.basecomp_batch_root_title);
        } else if (isUpload()) {
            title = getResources().getString(R.string.upload);
        } else if (isReset()) {
            title = getResources().getString(R.string.basecomp_batch_reset);
        } else if (isReboot()) {
            title = getResources().getString(R.string.basecomp_batch_restart);
        }
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_nav_right, getResources().getString(R.string.basecomp_root_all_pad))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }
                        finish();
                    }
                })
                .setOnClickListener(R.id.tv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }
                        setAllPadSelected(!isAllPadSelected());
                        onHandleALlPadStatus();
                    }
                })
                .create();
        // Kept so that later selection changes can relabel the right button; every use checks it
        // for null.
        mNavRightTv = (TextView) mToolBar.findViewById(R.id.tv_nav_right);
    }

    /**
     * Root mode swaps the single submit button for the separate disable and enable buttons.
     */
    public void setOpeLayout() {
        if (mOpeType == 6) {
            mNormalBatchLayout.setVisibility(View.GONE);
            mRootBatchLayout.setVisibility(View.VISIBLE);
        } else {
            mNormalBatchLayout.setVisibility(View.VISIBLE);
            mRootBatchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the state layout reloads the groups only while it shows the network-error state, so
     * taps during loading or success do nothing.
     */
    public void initMuiltStatus() {
        multipleStateLayout = findViewById(R.id.layout_status);
        stateBuilder = new MultipleStateLayout.Builder(this);
        multipleStateLayout.setBuilder(stateBuilder);
        multipleStateLayout.setBuilder(stateBuilder);
        multipleStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                if (multipleStateLayout.isNetWorkError()) {
                    showLoading();
                    mPadGroupPresenterImp.getGroups(BatchControlActivity.this, false);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Only types 1 to 3 use mSubmitTv's label; root mode uses its own two buttons, so it falls
        // to the default.
        switch (mOpeType) {
            case 1:
                mSubmitTv.setText(getResources().getString(R.string.basecomp_batch_submit_reboot));
                break;
            case 2:
                mSubmitTv.setText(getResources().getString(R.string.basecomp_batch_submit_reset));
                break;
            case 3:
                mSubmitTv.setText(getResources().getString(R.string.basecomp_batch_submit_upload));
                break;
            default:
                break;
        }
    }

    /**
     * mOpeType is passed to the adapter when it is built, so the adapter receives whatever value
     * the field holds at this point.
     */
    public void setAdapter() {
        mPadLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPadBatchAdapter = new PadBatchGroupAdapter(this, mPads, R.layout.device_item_batch_manager, this, mOpeType);
        mPadBatchAdapter.setListener(this);
        mPadGroupRv.setLayoutManager(mPadLayoutManager);
        mPadGroupRv.setAdapter(mPadBatchAdapter);
    }

    @Override
    public void loadDataforMvp() {
        refresh();
    }

    /**
     * Shows the loading state first; the presenter answers through getPadGroupSuccess or
     * getPadGroupFail.
     */
    public void refresh() {
        showLoading();
        mPadGroupPresenterImp.getGroups(this, false);
    }

    public void showLoading() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showLoading();
        }
    }

    public void showSuccess() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showSuccess();
        }
    }

    public void showNetWorkFail() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showNetworkError();
        }
    }

    @Override
    public void getPadGroupSuccess(PadGroupBean bean) {
        // A null bean counts as a network error. A null group list becomes an empty list, so the
        // adapter is still cleared and the page shows success with no groups.
        mPadGroupBean = bean;
        if (mPadGroupBean != null) {
            mPadBatchAdapter.deleteAllData();
            multipleStateLayout.showSuccess();
            List<PadGroupBean.GroupListBean> listBeans = mPadGroupBean.getGroupList();
            if (listBeans == null) {
                listBeans = new ArrayList<>();
            }
            mPadBatchAdapter.addData(listBeans);
        } else {
            multipleStateLayout.showNetworkError();
        }
    }

    @Override
    public void getPadGroupFail(int code, String message) {
        if (multipleStateLayout != null) {
            multipleStateLayout.showNetworkError();
        }
    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    /**
     * Only the tapped group's row is redrawn; counts are not recomputed here.
     */
    @Override
    public void onPadGroupClick(final PadGroupBean.GroupListBean bean, int pos) {
        if (mPadBatchAdapter != null) {
            mPadBatchAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * mOpePads is cleared on the calling thread. The worker thread then walks every group and pad,
     * skipping null entries, adds each checked pad to mOpePads and posts the count. If getDatas
     * returns null, no message is posted and the count label keeps its old value.
     */
    @Override
    public void onPadBatchChange(List<PadGroupBean.GroupListBean.PadListBean> mPads) {
        mOpePads.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int padSum = 0;
                List<PadGroupBean.GroupListBean> datas = mPadBatchAdapter.getDatas();
                if (datas != null) {
                    for (int i = 0; i < datas.size(); i++) {
                        PadGroupBean.GroupListBean bean = datas.get(i);
                        if (bean != null) {
                            List<PadGroupBean.GroupListBean.PadListBean> cloudPadList = bean.getPadList();
                            if (cloudPadList != null) {
                                for (int j = 0; j < cloudPadList.size(); j++) {
                                    PadGroupBean.GroupListBean.PadListBean padListBean = cloudPadList.get(j);
                                    if (padListBean != null) {
                                        if (padListBean.isCheck()) {
                                            padSum++;
                                            mOpePads.add(padListBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Message message = mHanlder.obtainMessage();
                    message.what = DATA_CHANGE_CODE;
                    message.arg1 = padSum;
                    mHanlder.sendMessage(message);
                }
            }
        }).start();

    }

    /**
     * Repeats the walk in onPadBatchChange; it is called after a non-root select-all, so the count
     * label, submit colour and warning follow the new check flags.
     */
    public void handleOtherAll() {
        mOpePads.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int padSum = 0;
                List<PadGroupBean.GroupListBean> datas = mPadBatchAdapter.getDatas();
                if (datas != null) {
                    for (int i = 0; i < datas.size(); i++) {
                        PadGroupBean.GroupListBean bean = datas.get(i);
                        if (bean != null) {
                            List<PadGroupBean.GroupListBean.PadListBean> cloudPadList = bean.getPadList();
                            if (cloudPadList != null) {
                                for (int j = 0; j < cloudPadList.size(); j++) {
                                    PadGroupBean.GroupListBean.PadListBean padListBean = cloudPadList.get(j);
                                    if (padListBean != null) {
                                        if (padListBean.isCheck()) {
                                            padSum++;
                                            mOpePads.add(padListBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Message message = mHanlder.obtainMessage();
                    message.what = DATA_CHANGE_CODE;
                    message.arg1 = padSum;
                    mHanlder.sendMessage(message);
                }
            }
        }).start();

    }

    /**
     * Each branch calls collectPads again rather than reading mOpePads. With no checked pad it
     * shows the choice_device toast; otherwise it opens the dialog for mOpeType.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_type_submit) {
            if (isFastClick()) {
                return;
            }
            if (collectPads().size() > 0) {
                batchOpeDialog(mOpeType);
            } else {
                longToast(getResources().getString(R.string.choice_device));
            }
        } else if (vid == R.id.tv_root_off) {
            if (collectPads().size() > 0) {
                // The root buttons store 0 for disable or 1 for enable in mCurrentRoot; the
                // confirm button of the dialog reads it later.
                mCurrentRoot = 0;
                batchOpeDialog(mOpeType);
            } else {
                longToast(getResources().getString(R.string.choice_device));
            }
        } else if (vid == R.id.tv_root_on) {
            if (collectPads().size() > 0) {
                mCurrentRoot = 1;
                batchOpeDialog(mOpeType);
            } else {
                longToast(getResources().getString(R.string.choice_device));
            }
        }
    }

    /**
     * Reboot and reset show a warning formatted with the checked-pad count. For root, the literal
     * "\n" sequences in the resource string become real line breaks. Upload skips the dialog and
     * calls batchOpe at once, passing 1 as the root argument. Any other type opens the dialog with
     * an empty title and content.
     */
    public void batchOpeDialog(int type) {
        String title = "";
        String content = "";
        if (isReboot()) {
            title = getResources().getString(R.string.basecomp_reboot_warn_title);
            content = getResources().getString(R.string.basecomp_reboot_warn_content);
            content = String.format(content, collectPads().size() + "");
        } else if (isReset()) {
            title = getResources().getString(R.string.basecomp_reset_warn_title);
            content = getResources().getString(R.string.basecomp_reset_warn_content);
            content = String.format(content, collectPads().size() + "");
        }
        if (isRoot()) {
            title = getResources().getString(R.string.pay_default_tip);
            content = getResources().getString(R.string.basecomp_root_warn_des);
            content = content.replace("\\n", "\n");
        } else if (isUpload()) {
            BatchOperatorHelper.batchOpe(this, this, type, collectPads(), 1, this);
            return;
        }
        // Closes a previous dialog before building a new one; any Throwable from dismiss is
        // ignored.
        if (mWarnDialog != null) {
            try {
                mWarnDialog.dismiss();
            } catch (Throwable e) {
            }
        }
        mWarnDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.device_dialog_notification_defacult)
                .setText(R.id.tv_title, title)
                .setWidth((int) (UIUtils.getScreenWidth(this) * 0.86))
                .setText(R.id.tv_content, content)
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mWarnDialog != null) {
                            try {
                                mWarnDialog.dismiss();
                            } catch (Throwable e) {
                            }
                        }
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mWarnDialog != null) {
                            try {
                                mWarnDialog.dismiss();
                            } catch (Throwable e) {
                            }
                        }
                        // Pads are collected again when the user confirms. mCurrentRoot is still 0
                        // unless a root button set it, so reboot and reset pass 0.
                        BatchOperatorHelper.batchOpe(BatchControlActivity.this, BatchControlActivity.this, type
                                , collectPads(), mCurrentRoot, BatchControlActivity.this);
                    }
                })
                .show();
        // The builder placed the content as plain text, so the reboot and reset warnings are set
        // again as HTML once the dialog is shown.
        if (isReboot() || isReset()) {
            TextView mContentTv = (TextView) mWarnDialog.getView(R.id.tv_content);
            mContentTv.setText(Html.fromHtml(content));
        }
        // The reset warning's layout is cast to BatchOperatorLinearLayout so its countdown can
        // start.
        if (isReset()) {
            ((BatchOperatorLinearLayout) mWarnDialog.getView(R.id.layout_dialog)).startCountDownTimer();
        }
    }

    public boolean isReboot() {
        return mOpeType == 1;
    }

    public boolean isReset() {
        return mOpeType == 2;
    }

    public boolean isUpload() {
        return mOpeType == 3;
    }

    public boolean isRoot() {
        return mOpeType == 6;
    }

    /**
     * Builds a fresh list each call, in group order and then pad order, from the adapter's current
     * data; groups with a null pad list are skipped.
     */
    public List<PadGroupBean.GroupListBean.PadListBean> collectPads() {
        List<PadGroupBean.GroupListBean.PadListBean> pads = new ArrayList<>();
        for (int i = 0; i < mPadBatchAdapter.getDatas().size(); i++) {
            List<PadGroupBean.GroupListBean.PadListBean> cloudPadList = mPadBatchAdapter.getDatas().get(i).getPadList();
            if (cloudPadList == null) {
                continue;
            }
            for (int j = 0; j < cloudPadList.size(); j++) {
                PadGroupBean.GroupListBean.PadListBean padListBean = cloudPadList.get(j);
                if (padListBean.isCheck()) {
                    pads.add(padListBean);
                }
            }
        }
        return pads;
    }

    @Override
    public void onPadBatchOperatorSuccess(int type, int code, String message) {

    }

    /**
     * Only root failures show the returned message to the user; failures of other types show
     * nothing here.
     */
    @Override
    public void onPadBatchOperatorFail(int type, int code, String message) {
        if (type == 6) {
            longToast(message);
        }
    }


    /**
     * Reboot and reset completions are checked against stored records before the page finishes.
     * Root shows success, sets result code 0x195 and finishes. Upload and other types do nothing
     * here.
     */
    @Override
    public void onPadBatchOperaotrCompile(int type) {
        switch (type) {
            case 1:
                handleReboot();
                break;
            case 2:
                handleReset();
                break;
            case 6:
                longToast(getResources().getString(R.string.basecomp_root_eable_success));
                setResult(0x195);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Queries the stored restart records on the io scheduler and reports on the main thread. An
     * empty list shows success, while any remaining records or a query error show failure; every
     * outcome finishes the page.
     */
    public void handleReboot() {
        if (mQueryDisposable != null) {
            mQueryDisposable.dispose();
        }
        mQueryDisposable = BatchDaoManager.getInstance().createDataSource(this)
                .getRestarts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BatchRestart>>() {
                    @Override
                    public void accept(List<BatchRestart> batchRestarts) throws Exception {
                        if (batchRestarts.size() <= 0) {
                            longToast(getResources().getString(R.string.basecomp_batch_reboot_success));
                        } else {
                            longToast(getResources().getString(R.string.basecomp_batch_reboot_fail));
                        }
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        longToast(getResources().getString(R.string.basecomp_batch_reboot_fail));
                        finish();
                    }
                });
    }

    /**
     * Same flow as handleReboot, using the stored reset records and the reset toasts.
     */
    public void handleReset() {
        if (mQueryDisposable != null) {
            mQueryDisposable.dispose();
        }
        mQueryDisposable = BatchDaoManager.getInstance().createDataSource(this).getResets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BatchReset>>() {
                    @Override
                    public void accept(List<BatchReset> batchResets) throws Exception {
                        if (batchResets.size() <= 0) {
                            longToast(getResources().getString(R.string.basecomp_batch_reset_success));
                        } else {
                            longToast(getResources().getString(R.string.basecomp_batch_reset_fail));
                        }
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        longToast(getResources().getString(R.string.basecomp_batch_reset_fail));
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The upload page's return clears all stored upload records, whatever the resultCode.
        if (requestCode == PadBatchOperatorInterfact.UPLOAD_FILE_PAGE_BACK_CODE) {
            BatchDaoManager.getInstance().deleteAllUpload(this);
        }
    }

    /**
     * The pending query is disposed before super.onDestroy; the dialog is dismissed after it, with
     * any Throwable ignored.
     */
    @Override
    protected void onDestroy() {
        if (mQueryDisposable != null) {
            mQueryDisposable.dispose();
        }
        super.onDestroy();
        if (mWarnDialog != null) {
            try {
                mWarnDialog.dismiss();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 0 or 1 once a root button has been pressed; 0 before that.
     */
    private int mCurrentRoot;
    /**
     * Volatile because the onALlSelected worker thread writes it and the handler reads it.
     */
    public volatile boolean isContainUnOpePad = false;

    /**
     * Relabels the right button right away, while the check flags change on a worker thread.
     */
    public void onHandleALlPadStatus() {
        if (isAllPadSelected()) {
            onALlSelected(true);
            if (mNavRightTv != null) {
                mNavRightTv.setText(getResources().getString(R.string.basecomp_root_not_all_pad));
            }
        } else {
            onALlSelected(false);
            if (mNavRightTv != null) {
                mNavRightTv.setText(getResources().getString(R.string.basecomp_root_all_pad));
            }
        }
    }

    /**
     * The first pass sets each pad's flag. On select-all, maintenance, fault and offline pads are
     * unchecked and isContainUnOpePad is set. Grade "2" pads in upload mode stay unchecked unless
     * DeviceExpressHelper is open, and the rest go through handle. On deselect, every pad is
     * cleared. The second pass checks a group only when all its pads are checked, expands groups
     * on select-all and appends checked pads to mOpePads. Example: a group of 3 pads with 1
     * offline ends with 2 checked and the group unchecked.
     */
    public void onALlSelected(final boolean isAllSelected) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PadGroupBean.GroupListBean> listBeans = mPadBatchAdapter.getDatas();
                for (int i = 0; i < listBeans.size(); i++) {
                    PadGroupBean.GroupListBean bean = listBeans.get(i);
                    List<PadGroupBean.GroupListBean.PadListBean> padList = bean.getPadList();
                    if (padList != null && padList.size() > 0) {
                        for (int j = 0; j < padList.size(); j++) {
                            PadGroupBean.GroupListBean.PadListBean padListBean = padList.get(j);
                            if (isAllSelected) {
                                if (DeviceStatusManager.isMaintain(padListBean)) {
                                    padListBean.setCheck(false);
                                    isContainUnOpePad = true;
                                } else if (DeviceStatusManager.isFault(padListBean)) {
                                    padListBean.setCheck(false);
                                    isContainUnOpePad = true;
                                } else if (DeviceStatusManager.isOutLine(padListBean)) {
                                    padListBean.setCheck(false);
                                    isContainUnOpePad = true;
                                } else {
                                    if ("2".equals(padListBean.getPadGrade())) {
                                        if (3 == mOpeType) {
                                            if (!DeviceExpressHelper.getInstance().isOpen()) {
                                                padListBean.setCheck(false);
                                            } else {
                                                handle(padListBean, isAllSelected);
                                            }
                                        } else {
                                            handle(padListBean, isAllSelected);
                                        }
                                    } else {
                                        handle(padListBean, isAllSelected);
                                    }
                                }
                            } else {
                                padListBean.setCheck(isAllSelected);
                            }
                        }
                    } else {
                        // A group without pads cannot be checked; select-all also collapses it.
                        bean.setCheck(false);
                        if (isAllSelected) {
                            bean.setExpansion(false);
                        }
                    }
                }

                for (int i = 0; i < listBeans.size(); i++) {
                    PadGroupBean.GroupListBean bean = listBeans.get(i);
                    List<PadGroupBean.GroupListBean.PadListBean> padList = bean.getPadList();
                    if (padList != null && padList.size() > 0) {
                        // Assume the group is fully checked, then clear that assumption at the
                        // first unchecked pad.
                        bean.setCheck(true);
                        if (isAllSelected) {
                            LoggerDebug.i(TAG, "展开");
                            bean.setExpansion(true);
                        } else {
                            LoggerDebug.i(TAG, "不改变：" + bean.isExpansion());
                        }
                        for (int j = 0; j < padList.size(); j++) {
                            PadGroupBean.GroupListBean.PadListBean padListBean = padList.get(j);
                            if (!padListBean.isCheck()) {
                                bean.setCheck(false);
                            } else {
                                mOpePads.add(padListBean);
                            }
                        }
                    } else {
                        bean.setCheck(false);
                        if (isAllSelected) {
                            bean.setExpansion(false);
                        }
                    }
                }

                // The handler refreshes the list and, outside root mode, starts the recount.
                mHanlder.sendEmptyMessage(PAD_ALL_SELECT_CHANGE);
            }
        }).start();

    }

    /**
     * status comes from DeviceStatusManager.isAuthorization. Only when status[0] is true and
     * status[1] is false is the pad filtered: it stays unchecked if isControl is false or mOpeType
     * is 6. Every other case takes isAllSelected. Example: status {true, false}, isControl true
     * and upload mode gives a checked pad, while root mode gives an unchecked one.
     */
    public void handle(PadGroupBean.GroupListBean.PadListBean padListBean, boolean isAllSelected) {
        boolean[] status = DeviceStatusManager.isAuthorization(padListBean);
        if (status[0]) {
            if (!status[1]) {
                if (!DeviceStatusManager.isControl(padListBean)) {
                    padListBean.setCheck(false);
                } else {
                    if (mOpeType == 6) {
                        padListBean.setCheck(false);
                    } else {
                        padListBean.setCheck(isAllSelected);
                    }
                }
            } else {
                padListBean.setCheck(isAllSelected);
            }
        } else {
            padListBean.setCheck(isAllSelected);
        }
    }
}
