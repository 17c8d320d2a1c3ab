/*
 * Loads the pads of the group whose id arrived as the groupId route extra, lets the user check
 * pads one by one or all at once, and opens a move screen for the checked pad ids. Loading runs
 * refresh, then the presenter, then getPadGroupSuccess, which searches the groups on a worker
 * thread and posts GET_PAD_SUCCESS to myHanlder, which fills the adapter. Each check change ends
 * in computePads, which counts a snapshot of the rows off the UI thread and returns the result
 * through sendPadNumber as a RECIVER_PAD_SUM_CHANGE_CODE message. That message updates the bottom
 * bar, mPads and the all-selected flag. Every change to the views, mPads and the adapter rows goes
 * through myHanlder, so the worker threads only read data and send messages.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.os.Handler;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseActivity;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadGroupWithItemAdapter;
import com.brivitor.device.presenter.imp.PadGroupPresenterImp;
import com.brivitor.device.view.PadGroupView;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pad_layer/pad_group_list")
public class PadGroupListActivity extends BaseMVPActivity implements PadGroupView, View.OnClickListener, PadGroupWithItemAdapter.OnWithInPadListener {
    private String TAG = "PadGroupListActivity";
    /**
     * These two codes and GET_PAD_SUCCESS (51) and GET_PAD_FAIL (68) share one switch in
     * myHanlder, so all four values must stay distinct.
     */
    public static final int RECIVER_PAD_SUM_CHANGE_CODE = 49;
    public static final int PAD_DATA_NOTIFY_CODE = 34;
    private RecyclerView mPadRv;
    private DefaultNavigationBar mToolBar;
    private PadGroupWithItemAdapter mPadGroupWithItemAdapter;
    private List<PadGroupBean.GroupListBean.PadListBean> padListBeans = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    @InjectPresenter
    public PadGroupPresenterImp mPadGroupPresenterImp;
    @Autowired(name = "groupId")
    public String mGroupId;
    @Autowired(name = "groupTitle")
    public String mGroupTitle;
    private MultipleStateLayout mMultipleStateLayout;
    private MultipleStateLayout.Builder mMuiltStateBuilder;
    private View mPadCheckLayout;
    private TextView mPadCheckSumTv, mPadMoveNextTv;
    private ViewGroup mContentLayout;
    private TextView mNavRightTv;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pad_group_list;
    }

    @Override
    public void initView() {
        initMuiltStatus();
        // The adapter is built from padListBeans, and each load then replaces its rows through
        // deleteAllData and addData.
        mPadGroupWithItemAdapter = new PadGroupWithItemAdapter(this, padListBeans, R.layout.pad_group_within_item);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPadRv = (RecyclerView) findViewById(R.id.rv_pad);
        mPadRv.setLayoutManager(mLayoutManager);
        mPadRv.setAdapter(mPadGroupWithItemAdapter);
        // Item check taps come back to onPadCheck through this listener.
        mPadGroupWithItemAdapter.setListener(this);
        mPadCheckLayout = findViewById(R.id.layout_pad_operator);
        mPadCheckSumTv = (TextView) findViewById(R.id.tv_pad_number_checked);
        mPadMoveNextTv = (TextView) findViewById(R.id.tv_pad_move);
        // The move label is the only view wired to this activity's onClick.
        setClickListener(mPadMoveNextTv, this);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);

        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, mGroupTitle + "")
                .setText(R.id.tv_nav_right, getResources().getString(R.string.basecomp_root_all_pad))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .setOnClickListener(R.id.tv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            // The flag is flipped before it is read back, so a tap while false
                            // checks every pad and a tap while true clears them all.
                            setAllSelected(!isAllSelected());
                            setAllPadStatus(isAllSelected());
                        }
                    }
                })
                .create();
        // The right label is kept so that sum messages and setAllPadStatus can switch its text
        // between "all" and "not all".
        mNavRightTv = (TextView) mToolBar.findViewById(R.id.tv_nav_right);
    }

    /**
     * Sets up the loading, empty and error views, and makes the retry view on the network error
     * screen reload the list through refresh.
     */
    public void initMuiltStatus() {
        mMultipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        mMuiltStateBuilder = new MultipleStateLayout.Builder(this);
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);
        mMuiltStateBuilder.setClick(R.id.tv_pad_status_network, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    refresh();
                }
            }
        });
    }

    public Handler myHanlder;

    /**
     * The handler is created in the constructor, so it exists before any callback can post to it,
     * and it is the single place where load results and check counts change the UI.
     */
    public PadGroupListActivity() {
        myHanlder = new BaseActivity.MyHanlder(this) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                int wht = msg.what;
                switch (wht) {
                    // Each success message replaces the whole list. A null obj, which
                    // getPadGroupSuccess sends when no group matches, counts as an empty list and
                    // shows the empty view after showSuccess.
                    case GET_PAD_SUCCESS: {
                        if (mPadGroupWithItemAdapter != null && mMultipleStateLayout != null) {
                            mMultipleStateLayout.showSuccess();
                            mPadGroupWithItemAdapter.deleteAllData();
                            List<PadGroupBean.GroupListBean.PadListBean> padListBeans = (List<PadGroupBean.GroupListBean.PadListBean>) msg.obj;
                            if (padListBeans == null) padListBeans = new ArrayList<PadGroupBean.GroupListBean.PadListBean>();
                            if (padListBeans.size() == 0) {
                                mMultipleStateLayout.showEmpty();
                            } else {
                                mPadGroupWithItemAdapter.addData(padListBeans);
                            }
                        }
                        break;
                    }
                    // The full network error view replaces the content only when the adapter has
                    // no rows and arg1 is 1. Otherwise a toast shows and the current rows stay
                    // visible.
                    case GET_PAD_FAIL: {
                        stopMulitState();
                        int whatNetWork = msg.arg1;
                        if (mPadGroupWithItemAdapter != null && mMultipleStateLayout != null) {
                            if (mPadGroupWithItemAdapter.getDatas().size() > 0 || whatNetWork != 1) {
                                longToast(getResources().getString(R.string.net_work_error));
                            } else {
                                mMultipleStateLayout.showNetworkError();
                                mPadGroupWithItemAdapter.deleteAllData();
                            }
                        } else {
                            longToast(getResources().getString(R.string.net_work_error));
                        }
                        break;
                    }
                    case RECIVER_PAD_SUM_CHANGE_CODE: {
                        int sum = msg.arg1;
                        // The visibility is checked before it is set, so repeated counts with the
                        // same sign leave the bar as it is.
                        if (sum <= 0) {
                            if (mPadCheckLayout != null && mPadCheckLayout.getVisibility() == View.VISIBLE) {
                                mPadCheckLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (mPadCheckLayout != null && mPadCheckLayout.getVisibility() == View.GONE) {
                                mPadCheckLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        List<String> mCheckPadArrays = (List<String>) msg.obj;
                        // A null list keeps the previous mPads, so the ids sent to the move screen
                        // are those of the last non-null count.
                        if (mCheckPadArrays != null) {
                            mPads.clear();
                            mPads.addAll(mCheckPadArrays);
                        }
                        String texts = String.format(getResources().getString(R.string.basecomp_pad_group_choice_number_tip), sum + "");
                        mPadCheckSumTv.setText(Html.fromHtml(texts));

                        // With 3 rows, a sum of 3 marks everything selected and shows the "not
                        // all" label, while a sum of 2 clears the flag and shows "all" again.
                        if (sum >= mPadGroupWithItemAdapter.getDatas().size()) {
                            setAllSelected(true);
                            if (mNavRightTv != null) {
                                mNavRightTv.setText(getResources().getString(R.string.basecomp_root_not_all_pad));
                            }
                        } else {
                            setAllSelected(false);
                            if (mNavRightTv != null) {
                                mNavRightTv.setText(getResources().getString(R.string.basecomp_root_all_pad));
                            }
                        }
                        break;
                    }
                    case PAD_DATA_NOTIFY_CODE: {
                        // Runs on the main thread after setAllPadStatus changed the check flags.
                        // Recounting then sends the sum message, which updates
                        // the bottom bar.
                        mPadGroupWithItemAdapter.notifyDataSetChanged();
                        computePads();
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Does nothing until initMuiltStatus has found the state layout. Otherwise it shows loading
     * and asks the presenter for every group, and the matching group is chosen in
     * getPadGroupSuccess.
     */
    public void refresh() {
        if (mMultipleStateLayout != null) {
            mMultipleStateLayout.showLoading();
            mPadGroupPresenterImp.getGroups(this, false);
        }
    }

    /**
     * Shows the content view again so that the loading indicator goes away before a failure is
     * handled.
     */
    public void stopMulitState() {
        if (mMultipleStateLayout != null) {
            mMultipleStateLayout.showSuccess();
        }
    }

    @Override
    public void loadDataforMvp() {
        refresh();
    }

    @Override
    public void initData() {
    }


    /**
     * Codes of the load result messages that myHanlder handles.
     */
    public static final int GET_PAD_SUCCESS = 51, GET_PAD_FAIL = 68;

    @Override
    public void getPadGroupSuccess(final PadGroupBean padGroupBean) {
        if (padGroupBean != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<PadGroupBean.GroupListBean> groupListBeans = padGroupBean.getGroupList();
                    boolean found = false;
                    if (groupListBeans != null) {
                        for (int i = 0; i < groupListBeans.size(); i++) {
                            PadGroupBean.GroupListBean groupListBean = groupListBeans.get(i);
                            if (groupListBean != null && groupListBean.getUserPadGroupId().equals(mGroupId)) {
                                Message message = new Message();
                                message.what = GET_PAD_SUCCESS;
                                message.obj = groupListBean.getPadList();
                                myHanlder.sendMessage(message);
                                found = true;
                            }
                        }
                    }
                    // When no group matched, an empty message with a null obj still goes out, so
                    // the screen leaves the loading state for the empty view.
                    if (!found) {
                        myHanlder.sendEmptyMessage(GET_PAD_SUCCESS);
                    }
                }
            }).start();
        } else {
            mMultipleStateLayout.showNetworkError();
        }
    }

    @Override
    public void getPadGroupFail(int code, String errorMsg) {
    }

    @Override
    public void onError(int what, String errorMsg) {
    }

    @Override
    public void onRequestFail(int what, String Msg) {
    }


    /**
     * Called from the computePads worker thread. It hands the count and ids to myHanlder, so the
     * views and mPads are only changed by the handler.
     */
    public void sendPadNumber(int sum, List<String> padArrays) {
        Message message = myHanlder.obtainMessage();
        message.what = RECIVER_PAD_SUM_CHANGE_CODE;
        message.arg1 = sum;
        message.obj = padArrays;
        myHanlder.sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        int wht = v.getId();
        if (wht == R.id.tv_pad_move) {
            if (!isFastClick()) {
                ARouter.getInstance()
                        .build("/pad_layer/pad_group_move")
                        .withStringArrayList("pads", mPads)
                        .navigation(PadGroupListActivity.this, 405);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 405) {
            setResult(405);
            finish();
        }
    }

    /**
     * The checked pad ids in row order. It is an ArrayList because withStringArrayList needs one.
     */
    private ArrayList<String> mPads = new ArrayList<>();


    @Override
    public void onPadCheck(PadGroupBean.GroupListBean.PadListBean padListBean, int position) {
        if (padListBean != null) {
            padListBean.setCheck(!padListBean.isCheck());
            mPadGroupWithItemAdapter.notifyItemChanged(position);
        }
        computePads();
    }

    /**
     * The list is copied on the calling thread, so the worker loops over a fixed set of rows while
     * the adapter may change. The flags are still read from the shared row objects. If the adapter
     * has no list, no message is sent and the bar keeps its last state.
     */
    public void computePads() {
        final List<PadGroupBean.GroupListBean.PadListBean> datas = mPadGroupWithItemAdapter.getDatas();
        final List<PadGroupBean.GroupListBean.PadListBean> padSnapshot = datas == null ? null : new ArrayList<PadGroupBean.GroupListBean.PadListBean>(datas);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PadGroupBean.GroupListBean.PadListBean> padListBeans = padSnapshot;
                if (padListBeans != null) {
                    List<String> padArrays = new ArrayList<>();
                    int sum = 0;
                    for (int i = 0; i < padListBeans.size(); i++) {
                        try {
                            PadGroupBean.GroupListBean.PadListBean padInfo = padListBeans.get(i);
                            if (padInfo != null && padInfo.isCheck()) {
                                sum++;
                                padArrays.add(padInfo.getUserPadId());
                            }
                        } catch (Exception e) {

                        }
                    }
                    sendPadNumber(sum, padArrays);
                }
            }
        }).start();
    }

    //  =========================== 全选逻辑处理 =======================
    private boolean isAllSelected = false;

    public void setAllSelected(boolean allSelected) {
        // This only stores the flag. The label and the row flags are updated by the sum message or
        // by setAllPadStatus.
        isAllSelected = allSelected;
    }

    public boolean isAllSelected() {
        return isAllSelected;
    }

    /**
     * The nav label changes at once; the check flags are set in a task posted to the main thread, and the list is
     * redrawn when PAD_DATA_NOTIFY_CODE arrives.
     */
    public void setAllPadStatus(final boolean isAllSelect) {
        if (isAllSelect) {
            if (mNavRightTv != null) {
                mNavRightTv.setText(getResources().getString(R.string.basecomp_root_not_all_pad));
            }
        } else {
            if (mNavRightTv != null) {
                mNavRightTv.setText(getResources().getString(R.string.basecomp_root_all_pad));
            }
        }
        // The flags change in a posted task, after the current click has been handled.
        // PAD_DATA_NOTIFY_CODE then redraws the list and recounts, and the recount sets the flag
        // and label again from the real sum.
        myHanlder.post(new Runnable() {
            @Override
            public void run() {
                List<PadGroupBean.GroupListBean.PadListBean> padListBeans = mPadGroupWithItemAdapter.getDatas();
                if (padListBeans != null) {
                    for (int i = 0; i < padListBeans.size(); i++) {
                        try {
                            PadGroupBean.GroupListBean.PadListBean padInfo = padListBeans.get(i);
                            if (padInfo != null) {
                                padInfo.setCheck(isAllSelect);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
                myHanlder.sendEmptyMessage(PAD_DATA_NOTIFY_CODE);
            }
        });
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }


}
