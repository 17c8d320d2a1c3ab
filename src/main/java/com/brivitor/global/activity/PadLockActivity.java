/*
 * Shows the user's trusted devices as a paged list and lets the user remove one or turn the device
 * lock on and off. Requests go to the presenter from the refresh view, the network-state retry,
 * the switch and the dialogs. Results come back through the PadOnlineView callbacks, which fill
 * the adapter and move currentPage up or down. The switch, the verify area and isPadLockChecked
 * are kept in step by the switch listener, the turn-off dialog, the server config query and
 * revertDeviceLock. The presenter is created in initData, so any refresh, switch or dialog action
 * that calls it needs initData to have run first; onDestroy releases it.
 */
package com.brivitor.global.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.widget.MDialog.BindViewHolder;
import com.android.baselibrary.widget.MDialog.OnViewClickListener;
import com.android.baselibrary.widget.MDialog.RDialog;
import com.brivitor.global.R;
import com.brivitor.global.adapter.PadOnlineAdapter;
import com.brivitor.global.bean.PadOnlineBean;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.presenter.PadOnlinePresenter;
import com.brivitor.global.presenter.PadOnlinePresenterImpl;
import com.brivitor.global.util.ServerConfigHelper;
import com.brivitor.global.view.PadOnlineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.widget.NetworkStateView;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.refreshlayout.DefaultFooter;
import brivitor.netlibrary.widget.refreshlayout.DefaultHeader;
import brivitor.netlibrary.widget.refreshlayout.RefreshView;

public class PadLockActivity extends BaseFirebaseActivity implements
        NetworkStateView.OnRefreshListener, PadOnlineView {

    private  View mLl_verify_pad_area;
    private RecyclerView mRv_pad_online;
    /**
     * Backing list handed to the adapter when it is built; removeDeviceSucessed searches it by
     * device id to find the row to delete.
     */
    private List<PadOnlineBean.ResultInfoBean.DeviceListBean> loginListBeans = new ArrayList<>();
    private NetworkStateView mNetwork;
    private PadOnlineAdapter padOnlineAdapter;
    private LinearLayoutManager layoutManager;
    private RefreshView mrefreshLayout;
    private PadOnlinePresenter padOnlinePresenter;
    /**
     * The 1-based page of the last request. Load-more raises it before asking and refresh resets
     * it to 1. A failed or empty later page lowers it by one so that page can be asked for again.
     */
    private int currentPage = 1;
    private SwitchCompat mSw_verify_pad;
    /**
     * Mirrors the switch state; revertDeviceLock flips it when a lock request fails.
     */
    private Boolean isPadLockChecked=false;//是否打开锁定设备
    private SimpleToolbar simpleToolbar;

    @Override
    protected void initView() {
        simpleToolbar = F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isFastClick()){
                    finish();
                }
            }
        });

        simpleToolbar.setMainTitle(getResources().getString(R.string.device_lock_title));

        mNetwork = F(R.id.net_work_state);
        mRv_pad_online=F(R.id.rv_pad_online);
        mLl_verify_pad_area=F(R.id.ll_verify_pad_area);
        mSw_verify_pad=F(R.id.sw_verify_pad);

        // The adapter is built with loginListBeans as its data, and a row tap opens the removal
        // dialog for that device.
        padOnlineAdapter = new PadOnlineAdapter(this, loginListBeans);
        padOnlineAdapter.setOnRecordClickListener(new PadOnlineAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(PadOnlineBean.ResultInfoBean.DeviceListBean deviceLlistBean, int position) {
                /*用户点击解绑弹出对话框*/
                removeTrustDeviceDialog(deviceLlistBean);
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv_pad_online.setLayoutManager(layoutManager);
        mRv_pad_online.setAdapter(padOnlineAdapter);
        mNetwork.setOnRefreshListener(this);

        mrefreshLayout = F(R.id.refresh_layout);

        mrefreshLayout.setEnable(true);
        //设置刷新类型
        mrefreshLayout.setType(RefreshView.Type.FOLLOW);
        //设置头部
        mrefreshLayout.setHeader(new DefaultHeader(this));
        //设置尾部
        mrefreshLayout.setFooter(new DefaultFooter(this));
        //设置上拉加载和下拉刷新的回调
        mrefreshLayout.setListener(new RefreshView.OnFreshListener() {
            @Override
            public void onLoadmore() {
                // The page is raised before the request, and the callbacks lower it again if that
                // page fails or comes back empty. For example, 2 becomes 3, and if page 3 fails it
                // drops back to 2.
                currentPage++;
                padOnlinePresenter.getDeviceList(currentPage);
            }

            @Override
            public void onRefresh() {
                beginRequset();
            }
        });
    }
    /**
     * Restarts paging from page 1. getDeviceListSucessed then clears the adapter before adding
     * rows, so a refresh replaces the list instead of appending to it.
     */
    private void beginRequset() {
        currentPage = 1;
        padOnlinePresenter.getDeviceList(currentPage);
    }


    /**
     * 移除信任的设备弹框（解绑）
     */
    private void removeTrustDeviceDialog(final PadOnlineBean.ResultInfoBean.DeviceListBean deviceLlistBean) {

        // No dialog is built once the activity is finishing, because the dialog is shown through
        // this activity's fragment manager.
        if (isFinishing()) {
            return;
        }
        View view = View.inflate(this, R.layout.dialog_pad_lock, null);
        TextView tv_content = view.findViewById(R.id.tv_content);

        String userAlias =deviceLlistBean.getDeviceName();
        String deviceModel = deviceLlistBean.getDeviceModel();

        // A device with no user-given name is shown by its model text, placed between the two
        // content strings.
        if(userAlias==null){
            userAlias=deviceModel;
        }

        tv_content.setText(getResources().getString(R.string.remove_device_lock_content1) + " "
                + userAlias + getResources().getString(R.string.remove_device_lock_content2));
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.remove_device_lock_title));

        new RDialog.Builder(getSupportFragmentManager())
                .setDialogView(view)
                .setScreenWidthAspect(mContext,0.8f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog fragmentDialog) {
                        switch (view.getId()){
                            case R.id.tv_cancel:
                                fragmentDialog.dismiss();
                                break;

                            // The dialog closes before the request is sent. The row is removed
                            // later, in removeDeviceSucessed, and only once the server confirms.
                            case R.id.tv_confirm:
                                fragmentDialog.dismiss();
                                padOnlinePresenter.removeDevice(deviceLlistBean.getUserDeviceid());
                                break;
                        }
                    }
                })
                //设置dialog dismiss监听
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                }).setCancelableOutside(false)
                .create().show();

    }

    /**
     * 锁定主机提示弹框
     *
     */
    private void showTipDialog() {
        if (isFinishing()) {
            return;
        }
        // Uses the dialog_pad_lock layout with its default texts. Cancel keeps the lock on, and
        // confirm turns it off and sends flag 0.
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_pad_lock)
                .setScreenWidthAspect(mContext,0.8f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog fragmentDialog) {
                        switch (view.getId()){
                            // Cancel undoes the user's switch-off without a server call, because
                            // the server was never told to turn the lock off.
                            case R.id.tv_cancel:
                                if (mSw_verify_pad != null) {
                                    mSw_verify_pad.setChecked(true);
                                }
                                isPadLockChecked=true;
                                mLl_verify_pad_area.setVisibility(View.VISIBLE);
                                fragmentDialog.dismiss();
                                break;

                            case R.id.tv_confirm:
                                if (mSw_verify_pad != null) {
                                    mSw_verify_pad.setChecked(false);
                                }
                                isPadLockChecked=false;
                                mLl_verify_pad_area.setVisibility(View.GONE);
                                Map<String, String> map = new HashMap<>();
                                map.put("flag", "0");
                                padOnlinePresenter.setDeviceLock(map);
                                fragmentDialog.dismiss();
                                break;
                        }
                    }
                })
                //设置dialog dismiss监听
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // Whichever way the dialog closes, the switch and the verify area are set back
                    // to match isPadLockChecked; user taps, the dialog buttons and the server
                    // config change that flag.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //刷新数据
                        if(isPadLockChecked){
                            if (mSw_verify_pad != null) {
                                mSw_verify_pad.setChecked(true);
                                mLl_verify_pad_area.setVisibility(View.VISIBLE);
                            }
                        }else{
                            if (mSw_verify_pad != null) {
                                mSw_verify_pad.setChecked(false);
                                mLl_verify_pad_area.setVisibility(View.GONE);
                            }
                        }
                    }
                }).setCancelableOutside(false)
                .create().show();

    }

    @Override
    protected void initData() {
        // The presenter must exist before the first page request and before any switch or refresh
        // callback can call it.
        padOnlinePresenter = new PadOnlinePresenterImpl(this);
        padOnlinePresenter.getDeviceList(currentPage);

        // The switch starts from the default false until the server config answers. This runs
        // before the listener is attached, so it sends nothing.
        mSw_verify_pad.setChecked(isPadLockChecked);
        mLl_verify_pad_area.setVisibility(isPadLockChecked ? View.VISIBLE:View.GONE);
        //主机锁定
        mSw_verify_pad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only user taps get past this check. The setChecked calls from the config query,
                // the dialog and revertDeviceLock leave isPressed false, so they never send a lock
                // request or open the dialog.
                if (!compoundButton.isPressed()) {
                    return;
                }
                // Turning the lock on is sent at once with flag 1. Turning it off waits for the
                // tip dialog, whose confirm button sends flag 0.
                if (b) {
                    mLl_verify_pad_area.setVisibility(View.VISIBLE);
                    isPadLockChecked=true;
                    Map<String, String> map = new HashMap<>();
                    map.put("flag", "1");
                    padOnlinePresenter.setDeviceLock(map);

                } else {
                    showTipDialog();
                }
                // The event records the direction of the tap, so an off event is logged even if
                // the user then cancels the dialog.
                BrivitorAnalyticsManager.logEvent(PadLockActivity.this,"app","settings",
                        b?"device_lock_on":"device_lock_off",getClass().getSimpleName());

            }
        });

        // The server value sets the switch, the area and isPadLockChecked. If resultInfo is
        // missing or parsing throws, the switch keeps its current state.
        ServerConfigHelper.getInstance().queryServiceTimeSetting(this, new ServerConfigHelper.ServiceConfoigListener() {
            @Override
            public void onConfigSuccessed(JSONObject object) {
                try {
                    JSONObject resultInfo = object.getJSONObject("resultInfo");
                    String deviceLockSwitch = resultInfo.getString("deviceLockSwitch");
                    //0:关閉状态  1：开启状态
                    Boolean padLockOpen = deviceLockSwitch != null && deviceLockSwitch.equals("1");

                    isPadLockChecked = padLockOpen;
                    // This setChecked is not a press, so the switch listener ignores it and no
                    // lock request is sent back to the server.
                    mSw_verify_pad.setChecked(padLockOpen);
                    mLl_verify_pad_area.setVisibility(padLockOpen ? View.VISIBLE:View.GONE);//开启时候显示

                } catch (Exception e) {

                }
            }

            @Override
            public void onConfigFali(JSONObject object) {

            }

            @Override
            public void onConfigFinish(JSONObject object) {

            }

            @Override
            public void onConfigError(int errorNo, String msg) {

            }
        });

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_lock);

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void startLoad() {
        // Shows the progress dialog that endLoad later closes through DialogUtils.dismiss.
        DialogUtils.systemProcessBarDialog(this, false);

    }

    @Override
    public void endLoad() {

        // Ends both the pull-down refresh and the load-more animation, whichever one started the
        // request.
        mrefreshLayout.onFinishFreshAndLoad();
        DialogUtils.dismiss();

    }

    @Override
    public void onRefresh() {
        // Callback of the network-state view registered in initView; it reloads from page 1 the
        // same way a pull-down refresh does.
        beginRequset();
    }

    @Override
    public void getDeviceListSucessed(JSONObject Object) {
        // Any empty or error layout left by an earlier call is cleared first; the branches below
        // may show the empty state again.
        mNetwork.showSuccess();
        PadOnlineBean lockBean = GsonUtil.gson().fromJson(Object.toString(), PadOnlineBean.class);
        List<PadOnlineBean.ResultInfoBean.DeviceListBean> records = lockBean.getResultInfo().getDeviceList();
        if (null != records) {
            if (records.size() > 0) {
                // Page 1 replaces the list and later pages append to it. For example, page 2 with
                // 10 rows adds them after the rows from page 1.
                if (currentPage == 1) {
                    /*数据刷新清除数据*/
                    padOnlineAdapter.clearRecord();
                }
                padOnlineAdapter.addRecord(records);
            } else {
                // An empty page after earlier rows means no more data; currentPage is stepped back
                // so the next load-more asks for the same page again. For example, if page 3 comes
                // back empty, currentPage returns to 2 and the next load-more requests page 3
                // again. An empty refresh clears the old rows.
                if (currentPage == 1) {
                    padOnlineAdapter.clearRecord();
                    padOnlineAdapter.notifyDataSetChanged();
                }
                if (padOnlineAdapter.getRecords() != null && padOnlineAdapter.getRecords().size() > 0) {
                    if (currentPage != 1) {
                        currentPage--;
                    }
                    showLongToast(getResources().getString(R.string.no_more_data));
                } else {
                    mNetwork.showEmpty(R.drawable.order_history_empty,getResources().getString(R.string.have_not_grant_record));
                }
            }
        } else {
            // A missing list is handled like an empty page: a later page steps currentPage back,
            // and page 1 clears the rows.
            if (currentPage != 1) {
                currentPage--;
            } else {
                padOnlineAdapter.clearRecord();
                padOnlineAdapter.notifyDataSetChanged();
            }
            // While rows are still shown the user only gets a toast; with no rows, the empty state
            // is shown instead.
            if (padOnlineAdapter.getRecords() != null && padOnlineAdapter.getRecords().size() > 0) {
                showLongToast(getResources().getString(R.string.no_more_data));
            } else {
                mNetwork.showEmpty(R.drawable.order_history_empty,getResources().getString(R.string.have_not_grant_record));
            }
        }
    }

    @Override
    public void getDeviceListError(int Ret, String resultMsg) {
        // The list view is shown first and is replaced by the error layout only when no rows
        // exist. A failed load-more therefore keeps its rows and just shows the message.
        mNetwork.showSuccess();
        // The failed page is given back so the next load-more asks for it again; page 1 is never
        // lowered.
        if (currentPage != 1) {
            currentPage--;
        }
        if (padOnlineAdapter.getRecords() != null && padOnlineAdapter.getRecords().size() > 0) {
            showLongToast(resultMsg);
        } else {
            mNetwork.showError(R.layout.no_net_work_with_refresh, R.id.layout_refresh);
        }
    }

    @Override
    public void getDeviceListFail(JSONObject Object) {
        // Handled like an error, but the toast shows the no-more-data text rather than a server
        // message.
        mNetwork.showSuccess();
        if (currentPage != 1) {
            currentPage--;
        }
        if (padOnlineAdapter.getRecords() != null && padOnlineAdapter.getRecords().size() > 0) {
            showLongToast(getResources().getString(R.string.no_more_data));
        } else {
            mNetwork.showError(R.layout.no_net_work_with_refresh, R.id.layout_refresh);
        }
    }


    @Override
    public void setDeviceLockSucessed(JSONObject Object) {


    }

    /**
     * Flips the flag back, which undoes exactly one change made by the switch. A failed flag 1
     * request returns the switch to off, and a failed flag 0 request returns it to on.
     */
    private void revertDeviceLock() {
        isPadLockChecked = !isPadLockChecked;
        if (mSw_verify_pad != null) {
            mSw_verify_pad.setChecked(isPadLockChecked);
        }
        mLl_verify_pad_area.setVisibility(isPadLockChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDeviceLockError(int Ret, String resultMsg) {
        revertDeviceLock();

        showLongToast(resultMsg);

    }

    @Override
    public void setDeviceLockFail(JSONObject Object) {
        revertDeviceLock();
        // The switch is restored before the message is read, and a null resultMsg shows no toast.
        String resultMsgstring = Object.getString("resultMsg");
        if (resultMsgstring != null) {
            showLongToast(resultMsgstring);
        }
    }

    @Override
    public void removeDeviceError(int Ret, String resultMsg) {
    }

    @Override
    public void removeDeviceSucessed(JSONObject object, String userdeviceId) {
        // Finds the first row whose id equals the one passed to removeDevice and deletes only that
        // row; break stops after one match.
        for (PadOnlineBean.ResultInfoBean.DeviceListBean listBean : loginListBeans) {
            if (listBean.getUserDeviceid().equals(userdeviceId)) {
                padOnlineAdapter.delectedRecordItem(listBean);
                break;
            }
        }
    }

    @Override
    public void removeDeviceFail(JSONObject object) {
        // On failure the row stays in the list, and only the server's resultMsg is shown, if there
        // is one.
        String resultMsgstring = object.getString("resultMsg");
        if (resultMsgstring != null) {
            showLongToast(resultMsgstring);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData created the presenter.
        if (padOnlinePresenter != null) {
            padOnlinePresenter.destroy();
        }
    }
}
