/*
 * Drives the device-lock settings screen: a switch that turns the account's device lock on or off,
 * and a paged, pull-to-refresh list of signed-in devices, each of which can be removed after
 * confirmation. User actions call the injected presenter, and its results come back through the
 * PadOnlineView callbacks below, which update the switch, the list adapter and the state layout.
 * Paging state lives in currentPage: it is raised before a load-more request and lowered again
 * when that page fails or comes back empty. The switch listener reacts only to pressed changes, so
 * the code can set the switch itself without sending a new lock request.
 */
package com.brivitor.user.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.user.R;
import com.brivitor.user.adapter.PadOnlineAdapter;
import com.brivitor.user.bean.DeviceSignBean;
import com.brivitor.user.presenter.impl.PadOnlinePresenterImp;
import com.brivitor.user.view.PadOnlineView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备锁
 */

@Route(path = "/user_layer/device_lock")
public class PadLockActivity extends BaseMVPActivity implements PadOnlineView {

    private RecyclerView mRv_pad_online;
    private SwitchCompat mSw_verify_pad;
    private View mLl_verify_pad_area;
    private CommonDialog mTipDialog, mRemoveDialog;
    private DefaultNavigationBar mToolBar;

    private MultipleStateLayout multipleStateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private MultipleStateLayout.Builder mMultiStatusBuilder;

    private ViewGroup mContentLayout;
    /**
     * The same list is handed to the adapter at construction, and removeDeviceSucessed searches it
     * to find the row to delete.
     */
    private List<DeviceSignBean.DeviceListBean> loginListBeans = new ArrayList<>();
    private PadOnlineAdapter padOnlineAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page of the device list. Refresh and retry reset it to 1, and load-more raises it
     * by one.
     */
    private int currentPage = 1;
    @InjectPresenter
    public PadOnlinePresenterImp padOnlinePresenter;
    private Boolean isPadLockChecked = false;//是否打开了设备锁。

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_pad_lock;
    }

    @Override
    public void loadDataforMvp() {
        // The first load asks for page 1, because currentPage still holds its initial value here.
        padOnlinePresenter.getDeviceList(this, currentPage);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.device_lock_title))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fast repeated taps on back are ignored, so only a spaced click closes
                        // the screen.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).create();

        mRv_pad_online = findViewById(R.id.rv_pad_online);
        mLl_verify_pad_area = findViewById(R.id.ll_verify_pad_area);
        mSw_verify_pad = findViewById(R.id.sw_verify_pad);
        smartRefreshLayout = findViewById(R.id.layout_refresh);
        multipleStateLayout = findViewById(R.id.layout_status);
        mMultiStatusBuilder = new MultipleStateLayout.Builder(this);
        // Tapping the empty or error view restarts from page 1 through beginRequset.
        mMultiStatusBuilder.setImage(R.id.empty_image, R.drawable.order_history_empty)
                .setText(R.id.empty_text, getResources().getString(R.string.have_not_grant_record))
                .setClick(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        beginRequset();
                    }
                });
        multipleStateLayout.setBuilder(mMultiStatusBuilder);

        padOnlineAdapter = new PadOnlineAdapter(this, loginListBeans, R.layout.user_item_pad_online);
        padOnlineAdapter.setOnRecordClickListener(new PadOnlineAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(DeviceSignBean.DeviceListBean record, int pos) {
                //回调出删除设备的弹窗
                removeTrustDeviceDialog(record);
            }
        });
        // Vertical list, not reversed, so the rows appear in the order the adapter holds them.
        layoutManager = new LinearLayoutManager(PadLockActivity.this, RecyclerView.VERTICAL, false);
        mRv_pad_online.setLayoutManager(layoutManager);
        mRv_pad_online.setAdapter(padOnlineAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                beginRequset();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. The success and failure callbacks lower
                // it again when the page brings no rows, so a later load-more asks for the same
                // page again.
                currentPage++;
                padOnlinePresenter.getDeviceList(PadLockActivity.this, currentPage);
            }
        });
    }

    @Override
    public void initData() {
        // Starts from the local flag, which is false at this point. The server config callback
        // below may overwrite it once it arrives.
        mSw_verify_pad.setChecked(isPadLockChecked);
        mLl_verify_pad_area.setVisibility(isPadLockChecked ? View.VISIBLE : View.GONE);
        mSw_verify_pad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes made by setChecked in code (config, rollback, cancel) are not pressed,
                // so they return here and send no request and no tracking event.
                if (!buttonView.isPressed()) return;
                if (isChecked) {
                    mLl_verify_pad_area.setVisibility(View.VISIBLE);
                    isPadLockChecked = true;
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("flag", "1");
                    //设备锁打开
                    padOnlinePresenter.setDeviceLock(PadLockActivity.this, 1);
                } else {
                    //设备锁关闭
                    showTipDialog();
                }
                // The off event is recorded as soon as the dialog opens, even if the user then
                // cancels.
                if (isChecked) {
                    buiredLockOn();
                } else {
                    buiredLockOff();
                }
            }
        });
        GlobalSettingConfigManager.getInstance().getServerConfig(new GlobalSettingConfigManager.ServiceConfoigListener() {
            @Override
            public void onConfigSuccessed(GlobalSettingBean globalSettingBean) {
                try {
                    String deviceLockSwitch = globalSettingBean.getDeviceLockSwitch();
                    // Only the exact string "1" means on. Null or any other value shows the switch
                    // off and hides the area.
                    Boolean switchFlag = deviceLockSwitch != null && deviceLockSwitch.equals("1");
                    mSw_verify_pad.setChecked(switchFlag);
                    mLl_verify_pad_area.setVisibility(switchFlag ? View.VISIBLE : View.GONE);
                } catch (Exception e) {

                }
            }

            // On a config failure the switch keeps the state set from the local flag.
            @Override
            public void onCinfigFail(int code, String message) {

            }

        });
    }

    @BuriedTrace(action = "settings", category = "app", label = "device_lock_on", scrren = "PadLockActivity")
    public void buiredLockOn() {
        //开关开启埋点上报
    }

    @BuriedTrace(action = "settings", category = "app", label = "device_lock_off", scrren = "PadLockActivity")
    public void buiredLockOff() {
        //开关关闭埋点上报
    }


    private void beginRequset() {
        // Resets paging, so the next success callback treats the reply as page 1 and clears the
        // old rows first.
        currentPage = 1;
        padOnlinePresenter.getDeviceList(this, currentPage);
    }

    /**
     * Ends both indicators, whichever one started the request. The null check covers calls made
     * before initView has found the layout.
     */
    public void stopRefreshMore() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    private void showTipDialog() {
        if (isFinishing()) return;
        // Any earlier dialog is dismissed before a new one replaces the field, so at most one
        // dialog stays on screen.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        mTipDialog = new CommonDialog.Builder(PadLockActivity.this).setContentView(R.layout.basecomp_diallog_normal_default)
                .setText(R.id.tv_title, getResources().getString(R.string.close_device_lock_title))
                .setText(R.id.tv_content, getResources().getString(R.string.close_device_lock_content))
                .setCancelable(false)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTipDialog != null) {
                            mTipDialog.dismiss();
                        }
                        // Sends 0 to turn the lock off. The switch already shows off, and
                        // setDeviceLockFail puts it back if the server refuses.
                        padOnlinePresenter.setDeviceLock(PadLockActivity.this, 0);
                    }
                }).setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTipDialog != null) {
                            mTipDialog.dismiss();
                        }
                        // Cancel restores the on state. The switch is not pressed here, so the
                        // listener skips the change and sends nothing.
                        mSw_verify_pad.setChecked(true);
                    }
                }).show();
    }

    private void removeTrustDeviceDialog(DeviceSignBean.DeviceListBean record) {
        if (isFinishing()) return;
        if (record == null) {
            return;
        }
        if (mRemoveDialog != null) {
            mRemoveDialog.dismiss();
        }
        String deviceName = record.getDeviceName();
        String deviceModel = record.getDeviceModel();
        // A device with no name is shown by its model instead. The text is content1, a space, the
        // name, then content2.
        if (deviceName == null) {
            deviceName = deviceModel;
        }
        mRemoveDialog = new CommonDialog.Builder(PadLockActivity.this).setContentView(R.layout.basecomp_diallog_normal_default)
                .setCancelable(false)
                .setText(R.id.tv_title, getResources().getString(R.string.remove_device_lock_title))
                .setText(R.id.tv_content, getResources().getString(R.string.remove_device_lock_content1) + " " + deviceName + getResources().getString(R.string.remove_device_lock_content2))
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRemoveDialog != null) {
                            mRemoveDialog.dismiss();
                        }
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRemoveDialog != null) {
                            mRemoveDialog.dismiss();
                        }
                        // The record is captured from the row click. The presenter returns its id
                        // in removeDeviceSucessed, which finds the row to delete.
                        padOnlinePresenter.removeDevice(PadLockActivity.this, record.getUserDeviceid());
                    }
                }).show();
    }


    @Override
    public void setDeviceLockSucessed(HttpMsgBean httpmsgBean) {

    }

    @Override
    public void setDeviceLockFail(int code, String errorMsg) {
        // The server did not change the lock, so the switch and the area go back.
        if (mSw_verify_pad.isChecked()) {
            // Example: the user turned the lock on and the request failed. The switch is still
            // checked, so lockDeviceOff unchecks it and hides the area.
            lockDeviceOff();
        } else {
            lockDeviceOn();
        }
        longToast(errorMsg);
    }

    @Override
    public void lockDeviceOn() {
        // Called without a press, so the listener ignores it and sends no new request.
        mSw_verify_pad.setChecked(true);
        mLl_verify_pad_area.setVisibility(View.VISIBLE);
    }

    @Override
    public void lockDeviceOff() {
        mSw_verify_pad.setChecked(false);
        mLl_verify_pad_area.setVisibility(View.GONE);
    }

    //请求网络成功，有可能没有数据导致该方法调用
    @Override
    public void getDeviceListSucessed(List<DeviceSignBean.DeviceListBean> deviceListBeans) {
        // The indicator is stopped first, so it ends on every branch below. showSuccess clears any
        // earlier empty or error view before a branch may show one again.
        stopRefreshMore();
        multipleStateLayout.showSuccess();
        if (deviceListBeans != null) {
            if (deviceListBeans.size() > 0) {
                // A first page replaces the rows, while later pages are appended.
                if (currentPage == 1) {
                    padOnlineAdapter.deleteAllData();
                }
                padOnlineAdapter.addData(deviceListBeans);
            } else {
                // An empty page with rows already shown just means the end was reached. Nothing at
                // all shows the empty state. An empty refresh clears the old rows.
                if (currentPage == 1) {
                    padOnlineAdapter.deleteAllData();
                }
                // Example: page 1 comes back empty, so the rows are cleared and the empty view
                // shows. Page 3 comes back empty with rows still shown, so currentPage drops to 2
                // and the no-more-data toast appears.
                if (padOnlineAdapter.getDatas() != null && padOnlineAdapter.getDatas().size() > 0) {
                    if (currentPage != 1) {
                        currentPage = currentPage - 1;
                    }
                    longToast(getResources().getString(R.string.no_more_data));
                } else {
                    multipleStateLayout.showEmpty();
                }
            }
        } else {
            // A null reply is handled like an empty page. Page 1 clears the list, while a later
            // page only rolls the counter back.
            if (currentPage != 1) {
                currentPage = currentPage - 1;
            } else {
                padOnlineAdapter.deleteAllData();
            }
            if (padOnlineAdapter.getDatas() != null && padOnlineAdapter.getDatas().size() > 0) {
                longToast(getResources().getString(R.string.no_more_data));
            } else {
                multipleStateLayout.showEmpty();
            }
        }
    }

    //请求失败。
    @Override
    public void getDeviceListFail(int code, String errorMsg) {
        stopRefreshMore();
        multipleStateLayout.showSuccess();
        // A failed load-more gives its page number back, so the next attempt asks for it again.
        // Example: page 2 fails, currentPage goes from 2 to 1, and the rows already shown stay.
        if (currentPage != 1) {
            currentPage = currentPage - 1;
        }
        // A toast is enough while rows are shown. With no rows, the full-screen network error view
        // is used, and its click retries through beginRequset.
        if (padOnlineAdapter.getDatas() != null && padOnlineAdapter.getDatas().size() > 0) {
            longToast(errorMsg);
        } else {
            multipleStateLayout.showNetworkError();
        }
    }

    @Override
    public void removeDeviceSucessed(String messageToast, String userDeviceId) {
        List<DeviceSignBean.DeviceListBean> datas = loginListBeans;
        // Entries that are null are skipped. The loop stops at the first matching id, so each
        // reply removes at most one row.
        for (DeviceSignBean.DeviceListBean deviceListBean : datas) {
            if (deviceListBean != null) {
                if (deviceListBean.getUserDeviceid().equals(userDeviceId)) {
                    padOnlineAdapter.deleteData(deviceListBean);
                    break;
                }
            }
        }
    }

    @Override
    public void removeDeviceFail(int code, String errorMsg) {
        // A null message gets no toast, and the list is left unchanged.
        if (errorMsg != null) {
            longToast(errorMsg);
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before the base class tears down, so neither stays open after
        // the activity closes.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        if (mRemoveDialog != null) {
            mRemoveDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onError(int code, String errorMsg) {

    }

    @Override
    public void onRequestFail(int code, String errorMsg) {

    }


}
