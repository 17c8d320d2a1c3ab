/*
 * Lists the pad groups of one pad classify so the user can check pads for an upgrade and submit
 * them. The classify bean arrives through the fragment arguments. refresh() asks the presenter for
 * the groups, and getPadGroupSuccess appends them to the adapter. Each check change, including
 * select-all, calls handleDataChange. It rebuilds mOpePads on a worker thread and posts the
 * checked count to mHandler, which restyles the submit button and the count label. On submit, the
 * fragment copies mOpePads under its lock and hands the copy to the host activity, or finishes
 * with UPDATE_NOT_CHOOSE_RESULT_CODE when nothing is checked.
 */
package com.brivitor.device.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseFragment;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.pad.entity.UpdatePadEntity;
import com.brivitor.databaseapi.update.OnUpdatePadDatabaseListener;
import com.brivitor.device.R;
import com.brivitor.device.activity.UpdatePadChooseActivity;
import com.brivitor.device.adapter.UpdatePadGroupWithPadAdapter;
import com.brivitor.device.presenter.imp.UpdatePadClassifyIdPresenterImp;
import com.brivitor.device.view.UpdatePadClassifyIdView;
import com.brivitor.device.widget.PadGroupLinearLayout;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.bean.UserGradePadBean;

import java.util.ArrayList;
import java.util.List;

public class UpdatePadGradeFragment extends BaseMVPFragment implements UpdatePadClassifyIdView, View.OnClickListener {

    private RecyclerView padGroupRv;
    private TextView mSubmitTv;
    private TextView mPadChoiceSumTv;
    private static final String ARG_REQUEST = "pad_grade";
    public List<PadGroupBean.GroupListBean> groupListBeans = new ArrayList<>();
    /**
     * Volatile because handleDataChange reads it from its worker thread.
     */
    private volatile UpdatePadGroupWithPadAdapter updatePadGroupWithPadAdapter;
    private UserGradePadBean.ResultInfoBean.PadClassifyListBean padClassifyListBean;
    @InjectPresenter
    public UpdatePadClassifyIdPresenterImp padClassifyIdPresenterImp;
    public static final int DATA_CHANGE_CODE = 0x111;
    public static final int PAD_ALL_SELECT_CHANGE = 0x222;
    public static final int UPDATE_CHOOSE_RESULT_CODE = 0x3E9;
    public static final int UPDATE_NOT_CHOOSE_RESULT_CODE = 0x3EA;
    private static final String TAG = "UpdatePadGradeFragment";
    private MultipleStateLayout mMultipleStateLayout;
    /**
     * Holds the pads checked in the latest scan and also serves as the lock for every read and
     * write of that selection.
     */
    private final List<UpdatePadEntity> mOpePads = new ArrayList<>();
    /**
     * Only stored and returned in this class; marking pads is done by onHandleALlPadStatus.
     */
    private boolean isAllPadSelected = false;

    /**
     * Receives DATA_CHANGE_CODE messages posted by the worker thread in handleDataChange.
     */
    public BaseFragment.MyHandler mHandler = new Handler(this);

    public static class Handler extends BaseFragment.MyHandler {

        /**
         * The fragment is handed to the base handler, which keeps it behind a weak reference.
         */
        public Handler(UpdatePadGradeFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Forwards only while the weak reference still yields an object, which is cast back to
            // this fragment.
            if (getActivityWeakReference().get() != null) {
                ((UpdatePadGradeFragment) getActivityWeakReference().get()).handleMessage(msg);
            }
        }
    }

    private void handleMessage(@NonNull Message msg) {
        //处理接收到的消息
        if (msg.what == DATA_CHANGE_CODE) {
            // 选中的设备数量
            int checkSum = msg.arg1;
            // The submit button turns blue when at least one pad is checked and gray otherwise.
            // For example, arg1 = 3 gives blue and a label formatted with "3".
            if (checkSum > 0) {
                mSubmitTv.setBackgroundColor(getResources().getColor(R.color.color_237aff));
            } else {
                mSubmitTv.setBackgroundColor(getResources().getColor(R.color.n_gray));
            }
            String checkTip = String.format(getResources().getString(R.string.basecomp_pad_group_choice_number_tip), String.valueOf(checkSum));
            // The formatted tip is parsed as HTML, so the string resource may carry markup.
            mPadChoiceSumTv.setText(Html.fromHtml(checkTip));
        }
    }

    /**
     * Use this to create the fragment: initView reads the bean back under ARG_REQUEST and assumes
     * the arguments are present.
     */
    public static UpdatePadGradeFragment newInstance(UserGradePadBean.ResultInfoBean.PadClassifyListBean padClassifyListBean) {
        UpdatePadGradeFragment updatePadGradeFragment = new UpdatePadGradeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_REQUEST, padClassifyListBean);
        updatePadGradeFragment.setArguments(bundle);
        return updatePadGradeFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_pad_grade;
    }

    @Override
    public void initView() {
        padClassifyListBean = (UserGradePadBean.ResultInfoBean.PadClassifyListBean) getArguments().getSerializable(ARG_REQUEST);
        padGroupRv = findViewById(R.id.rv_pad_group);
        mSubmitTv = findViewById(R.id.tv_type_submit);
        mPadChoiceSumTv = findViewById(R.id.tv_pad_number_checked);
        setPadGroupRv();
        // Starts the label at zero until the first scan posts a real count.
        String checkTip = String.format(getResources().getString(R.string.basecomp_pad_group_choice_number_tip), "0");
        mPadChoiceSumTv.setText(Html.fromHtml(checkTip));
        setClickListener(mSubmitTv, this);
        initMuiltStatus();
    }

    public void initMuiltStatus() {
        mMultipleStateLayout = findViewById(R.id.layout_status);
        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(getContext());
        mMultipleStateLayout.setBuilder(builder);
        //重试
        builder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    refresh();
                }
            }
        });
    }

    public void setPadGroupRv() {
        // The adapter is built around the groupListBeans field, so it starts with that list's
        // contents.
        updatePadGroupWithPadAdapter = new UpdatePadGroupWithPadAdapter(getContext(),
                groupListBeans, R.layout.device_item_pad_group);
        updatePadGroupWithPadAdapter.setDataChangeListener(new PadGroupLinearLayout.OnStateListener() {
            @Override
            public void onCollsStateChange(boolean isColls) {

            }

            @Override
            public void onAllStateChange(boolean isChecked) {

            }

            @Override
            public void onLoadFinish() {

            }

            // Only pad changes matter here: every change triggers a fresh scan of all checked
            // pads.
            @Override
            public void onPadChange(PadGroupBean.GroupListBean groupListBean) {
                handleDataChange();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        padGroupRv.setLayoutManager(linearLayoutManager);
        padGroupRv.setAdapter(updatePadGroupWithPadAdapter);
    }


    @Override
    protected void loadDataMVP() {
        LoggerDebug.i("请求了。。。。。");
        refresh();
    }

    /**
     * Depends on padClassifyListBean, which initView sets, so this must run after initView.
     * Results arrive in getPadGroupSuccess or getPadGroupFail.
     */
    public void refresh() {
        //刷新的
        showLoading();
        padClassifyIdPresenterImp.getPadsByClassifyId(getContext(),
                padClassifyListBean.getPadClassifyId(), "upgrade");
    }

    public boolean isAllPadSelected() {
        return isAllPadSelected;
    }

    public void setAllPadSelected(boolean allPadSelected) {
        isAllPadSelected = allPadSelected;
    }

    public String getPadClasslyId() {
        // Returns an empty string when no classify bean has been set.
        return padClassifyListBean != null ? padClassifyListBean.getPadClassifyId() : "";
    }


    /**
     * Stores the flag, then applies it to every pad and group currently held by the adapter.
     */
    public void onHandleALlPadStatus(boolean isAllSelect) {
        setAllPadSelected(isAllSelect);
        if (updatePadGroupWithPadAdapter != null) {
            onALlSelectedAction(isAllSelect, updatePadGroupWithPadAdapter.getDatas());
        }
    }

    /**
     * The argument is only logged. Stored update pads are deleted only while some pad is checked.
     * Both onDelete and onFail issue one more delete with a null listener.
     */
    public void clearPadsDataBase(String newAppValue) {
        LoggerDebug.i(TAG, "padClasslyId:" + newAppValue);
        if (isSelect()) {
            AppDatabaseManager.getInstance().deleteUpdatePads(getContext(), new OnUpdatePadDatabaseListener() {
                @Override
                public void onQuerys(List<UpdatePadEntity> unUpdatePadEntities) {

                }

                @Override
                public void onDelete() {
                    AppDatabaseManager.getInstance().deleteUpdatePads(getContext(), null);
                }

                @Override
                public void onUpdate(List<UpdatePadEntity> unUpdatePadEntities) {

                }

                @Override
                public void onFail(int code) {
                    AppDatabaseManager.getInstance().deleteUpdatePads(getContext(), null);
                }
            });
        }
    }

    public boolean isSelect() {
        // Reads under the same lock the worker uses, so it never sees a half-rebuilt list.
        synchronized (mOpePads) {
            return mOpePads.size() > 0;
        }
    }

    @Override
    public void getPadGroupSuccess(PadGroupBean padGroupBean) {
        // A null bean shows the network-error state, and an empty group list shows the empty
        // state. Otherwise the groups are appended and the selection is recomputed, since the new
        // data may already carry checked pads.
        if (padGroupBean != null) {
            if (padGroupBean.getGroupList().size() > 0) {
                showSuccess();
                if (updatePadGroupWithPadAdapter != null) {
                    updatePadGroupWithPadAdapter.addDataNotifyPosition(padGroupBean.getGroupList());
                    handleDataChange();
                }
            } else {
                showEmpty();
            }
        } else {
            showNetWorkFail();
        }
    }

    @Override
    public void getPadGroupFail(int errCode, String errMsg) {
        showNetWorkFail();
    }

    public void handleDataChange() {
        // The list is emptied and refilled by the worker below while it holds the list's lock, so
        // it holds only the pads checked in the latest pass. The submit click reads it under that lock.
        // The scan runs on a new thread, so the label must be updated through mHandler rather than
        // directly.
        new Thread(() -> {
            synchronized (mOpePads) {
            mOpePads.clear();
            int checkSum = 0;
            List<PadGroupBean.GroupListBean> groupListBeans = updatePadGroupWithPadAdapter.getDatas();
            if (groupListBeans != null) {
                for (int i = 0; i < groupListBeans.size(); i++) {
                    PadGroupBean.GroupListBean groupListBean = groupListBeans.get(i);
                    if (groupListBean != null) {
                        List<PadGroupBean.GroupListBean.PadListBean> padListBeans = groupListBean.getPadList();
                        if (padListBeans != null) {
                            for (int j = 0; j < padListBeans.size(); j++) {
                                PadGroupBean.GroupListBean.PadListBean padListBean = padListBeans.get(j);
                                if (padListBean != null) {
                                    if (padListBean.isCheck()) {
                                        checkSum++;
                                        // Remaining time is the expiry minus now. When that is
                                        // zero or negative, it is rebuilt from the left-time
                                        // fields instead.
                                        long residue = padListBean.getExpireTime() - System.currentTimeMillis();

                                        if (residue <= 0) {
                                            long day = 24 * 60 * 60 * 1000L;
                                            long hour = 60 * 60 * 1000L;
                                            long minute = 60 * 1000L;
                                            long second = 1000L;
                                            // Example: 1 day, 2 hours, 0 minutes and 30 seconds
                                            // give 86,400,000 + 7,200,000 + 30,000 = 93,630,000
                                            // ms.
                                            residue = padListBean.getLeftOnlineTime() * day
                                                    + padListBean.getLeftTimeInHour() * hour
                                                    + padListBean.getLeftTimeInMinute() * minute
                                                    + padListBean.getLeftTimeInSecond() * second;
                                        }

                                        // Each entry records the current time and the owning
                                        // group's user pad group id alongside the pad's details.
                                        mOpePads.add(new UpdatePadEntity(padListBean.getPadId(),
                                                padListBean.getUserPadId(), padListBean.getPadCode(), padListBean.getPadName(), padListBean.getPadClassify(), residue,
                                                System.currentTimeMillis(), groupListBean.getUserPadGroupId(), padListBean.getRomVersion()));
                                    }
                                }
                            }
                        }
                    }
                }
                // The count is posted only when the adapter has a data list. If getDatas returns
                // null, mOpePads is still cleared but the label keeps its last value.
                Message message = mHandler.obtainMessage();
                message.what = DATA_CHANGE_CODE;
                message.arg1 = checkSum;
                mHandler.sendMessage(message);
            }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_type_submit) {
            ArrayList<UpdatePadEntity> opePads;
            synchronized (mOpePads) {
                // Copies under the lock so the list passed on cannot change while a new scan runs.
                opePads = new ArrayList<>(mOpePads);
            }
            if (opePads.size() > 0) {
                // With checked pads, the copy goes to the host only if it is an
                // UpdatePadChooseActivity; any other host does nothing.
                if (getActivity() instanceof UpdatePadChooseActivity) {
                    ((UpdatePadChooseActivity) getActivity()).onUpdateGradle(padClassifyListBean, opePads);
                }
            } else {
                // With no pad checked, the screen closes with the not-chosen result code.
                requireActivity().setResult(UPDATE_NOT_CHOOSE_RESULT_CODE);
                requireActivity().finish();
            }
        }
    }

    @ThreadRun
    public void onALlSelectedAction(boolean isAllSelect, List<PadGroupBean.GroupListBean> groupListBeans) {
        // A null list leaves everything untouched and skips the notify.
        if (groupListBeans != null) {
            for (int i = 0; i < groupListBeans.size(); i++) {
                PadGroupBean.GroupListBean groupListBean = groupListBeans.get(i);
                List<PadGroupBean.GroupListBean.PadListBean> padListBeans = groupListBean.getPadList();
                // A group with pads gets every pad and itself set to isAllSelect. A group with a
                // null or empty pad list is always unchecked. Example: select-all over A (2 pads)
                // and B (0 pads) checks A and both its pads and leaves B unchecked.
                if (groupListBean.getPadList() != null && padListBeans.size() > 0) {
                    for (int j = 0; j < padListBeans.size(); j++) {
                        PadGroupBean.GroupListBean.PadListBean padListBean = padListBeans.get(j);
                        padListBean.setCheck(isAllSelect);
                    }
                    groupListBean.setCheck(isAllSelect);
                } else {
                    groupListBean.setCheck(false);
                }
            }
            notifyAllStatus();
        }
    }

    @MainThreadRun
    @SuppressLint("NotifyDataSetChanged")
    public void notifyAllStatus() {
        // RecyclerView requires adapter notifications on the main thread. The selection is then
        // recomputed from the updated flags.
        updatePadGroupWithPadAdapter.notifyDataSetChanged();
        handleDataChange();
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onError(int errCode, String errMsg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int logCode, String msg) {

    }


    public void showLoading() {
        // Each show method does nothing before initMuiltStatus has set the layout, or when that
        // state is already showing.
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isLoading()) {
            mMultipleStateLayout.showLoading();
        }
    }

    public void showSuccess() {
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isSuccess()) {
            mMultipleStateLayout.showSuccess();
        }
    }


    public void showNetWorkFail() {
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isNetWorkError()) {
            mMultipleStateLayout.showNetworkError();
        }
    }

    public void showEmpty() {
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isEmpty()) {
            mMultipleStateLayout.showEmpty();
        }
    }
}
