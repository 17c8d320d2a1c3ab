/*
 * Shows the user's cloud phone list in a pull-to-refresh, paged RecyclerView. Data first comes
 * from the local database through PadDataManager, then from the server through
 * PadDataPresenterImp, which reports back through mHanlder with message 17 for data and 34 for
 * errors. onloadPadToAdapter puts a banner item (type 5) at the head of the list and an add-device
 * item (type 4) at its tail, and mCurrentPage tracks which page to request next. Taps on items
 * lead to play, maintenance or replace dialogs, renewal and purchase screens. Replace and expiry
 * results come back through their own presenters and trigger a fresh page-1 load.
 */
package com.brivitor.device.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.widget.refresh.RefreshClassHeader;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.android.baselibrary.recycleview.SmoothScrollLayoutManager;
import com.android.baselibrary.ui.BaseFragment;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadWithScreenEntity;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadListAdapter;
import com.brivitor.device.bean.BannerAdsBean;
import com.brivitor.device.helper.DeviceJumpPlayHelper;
import com.brivitor.device.helper.DevicePostionHelper;
import com.brivitor.device.helper.PadDataCompareHelper;
import com.brivitor.device.listener.OnPadChangeListener;
import com.brivitor.device.notification.NotificationListener;
import com.brivitor.device.presenter.imp.PadDataPresenterImp;
import com.brivitor.device.presenter.imp.PadExpirePresenterImpl;
import com.brivitor.device.presenter.imp.ReplaceDevicePresenterImpl;
import com.brivitor.device.status.DeviceStatusListener;
import com.brivitor.device.view.BannerAdsView;
import com.brivitor.device.view.PadExpireView;
import com.brivitor.device.view.ReplaceDeviceView;
import com.brivitor.device.widget.PadDataListFragmentLayout;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.listener.OnPadWithScreenListener;
import com.brivitor.deviceapi.listener.ParentPadDataListener;
import com.brivitor.pay.manager.PayJumpManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/***
 *
 *  设备列表
 */
public class PadListFragment extends PadParentFragment implements PadListAdapter.OnPadListener,
        BannerAdsView, OnItemClickListener, ReplaceDeviceView, DeviceStatusListener, PadExpireView,
        NotificationListener, ParentPadDataListener {
    
    /**
     * Log tag used by the LoggUtils and LoggerDebug calls in this class.
     */
    private String TAG = "PadListFragment";
    private RefreshClassHeader mRefreshHeader;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mPadRec;
    private PadListAdapter mPadListAdapter;
    /**
     * Initial backing list handed to the adapter. onloadPadToAdapter takes a parameter of the same
     * name, so inside that method the name refers to the incoming page, not this field.
     */
    private List<PadEntity> padListBeans = new ArrayList<>();
    private SmoothScrollLayoutManager mLayoutManager;
    /**
     * Result of DevicePostionHelper.computerPostion on the last batch added; it is only assigned
     * in the code shown here.
     */
    private int mCurrentPostison = 0;
    /**
     * Receives results from the presenter and from handPadsOnThread. What 17 carries a
     * List<PadEntity> in obj to display; what 34 signals a failed request.
     */
    @SuppressLint("HandlerLeak")
    private BaseFragment.MyHanlder mHanlder = new MyHanlder(this) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    if (mPadListAdapter != null) {
                        final List<PadEntity> newComputers = (List<PadEntity>) msg.obj;
                        // Runs on the handler's thread, so a background thread can hand over data
                        // safely and the adapter is still updated here.
                        onloadPadToAdapter(newComputers);
                    }
                    break;
                case 34:
                    LoggUtils.i("请求到设备列表数据了 error");
                    // Undoes the increment made by load-more, so the next attempt asks for the
                    // same page again.
                    mCurrentPage--;
                    //停止刷新
                    stopRefresh();
                    if (mPadListAdapter != null) {
                        // With at most one item on screen there is nothing useful to keep, so the
                        // list is replaced by a single network-error item (type 2). Otherwise the
                        // current list stays and the user only gets a network-error toast.
                        if (mPadListAdapter.getDatas().size() <= 1) {
                            List<PadEntity> datas = new ArrayList<>();
                            PadEntity padEntity = new PadEntity();
                            padEntity.setType(2);
                            datas.add(padEntity);
                            //刷新列表联网失败，只展示联网失败的提示
                            mPadListAdapter.deleteAllData();
                            mPadListAdapter.addData(datas);
                        } else {
                            if (mCurrentPage <= 1) {
                                if (mPadListAdapter.getDatas().size() <= 1) {
                                    List<PadEntity> datas = new ArrayList<>();
                                    PadEntity padEntity = new PadEntity();
                                    padEntity.setType(2);
                                    datas.add(padEntity);
                                    //刷新列表联网失败，只展示联网失败的提示
                                    mPadListAdapter.deleteAllData();
                                    mPadListAdapter.addData(datas);
                                } else {
                                    longToast(getResources().getString(R.string.net_work_error));
                                }
                            } else {
                                longToast(getResources().getString(R.string.net_work_error));
                            }
                        }
                    }
                    //隐藏下拉头部刷新效果
                    mRefreshHeader.setRefreshing(false);
                    break;
            }
        }
    };
    /**
     * Dialog offering to replace a faulty device; any older instance is dismissed before a new one
     * is built, and both are dismissed in onPause and onDestroy.
     */
    CommonDialog mFaultDialog;
    /**
     * Dialog telling the user a device is under maintenance; it follows the same dismiss rules as
     * mFaultDialog.
     */
    CommonDialog mMaintainDialog;
    /**
     * Created lazily on the first toPlay call that gets past the fast-click check.
     */
    DeviceJumpPlayHelper playHelper;
    /**
     * 1-based page number. Load-more raises it, and it is lowered again when a request fails or a
     * later page comes back empty, so it always points at the last page actually shown.
     */
    private int mCurrentPage = 1;//当前请求第几页数据
    @InjectPresenter
    public PadDataPresenterImp padFragmentPresenter;
    @InjectPresenter
    public ReplaceDevicePresenterImpl replaceDevicePresenter;
    @InjectPresenter
    public PadExpirePresenterImpl padExpirePresenter;

    public PadListFragment() {
    }

    /**
     * Factory used to create the fragment; it attaches an empty argument Bundle.
     */
    public static PadListFragment newInstance() {
        PadListFragment fragment = new PadListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pad_list;
    }

    @Override
    public void initView() {
        // Sets up RichText's cache; onDestroy releases it with RichText.recycle.
        RichText.initCacheDir(getContext());
        //下拉刷新
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.layout_refresh);
        mRefreshHeader = (RefreshClassHeader) findViewById(R.id.layout_refresh_heard);
        mPadRec = (RecyclerView) findViewById(R.id.pad_list_rec);

        mLayoutManager = new SmoothScrollLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // The MultiTypeSupport picks a row layout from PadEntity.getType(): 3 refresh, 4 add
        // device, 2 network error, 1 real status, 5 banner. Any other type falls back to the
        // real-status layout.
        mPadListAdapter = new PadListAdapter(getLifecycleActivity(), getContext(), this, padListBeans, R.layout.device_list_real_status, new MultiTypeSupport<PadEntity>() {
            @Override
            public int getLayoutId(PadEntity item, int viewType) {
                int type = item.getType();
                if (type == 3) {
                    return R.layout.device_item_pad_refresh;
                } else if (type == 4) {
                    return R.layout.device_list_add_pad;
                } else if (type == 2) {
                    return R.layout.device_pa_net_work_error;
                } else if (type == 1) {
                    return R.layout.device_list_real_status;
                } else if (type == 5) {
                    return R.layout.device_list_banner;
                } else {
                    return R.layout.device_list_real_status;
                }
            }
        }, PadListFragment.this, PadListFragment.this, this);
        // Both callbacks leave the list and open purchase screens; the free-device path passes "2"
        // to jumpBuyClassisy.
        mPadListAdapter.setOnNewFreeListener(new PadListAdapter.OnNewFreeListener() {
            @Override
            public void onApplyFreePad() {
                PayJumpManager.jumpBuyClassisy(getLifecycleActivity(),"2");
            }
            @Override
            public void onAddPadOnClick(int position, PadEntity padEntity) {
                PayJumpManager.jumpShopBuy(getLifecycleActivity());
            }
        });
        mPadRec.setLayoutManager(mLayoutManager);
        mPadRec.setAdapter(mPadListAdapter);
        mPadRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // As soon as the user starts dragging or the list is flinging, any open operation
                // panel in the adapter is closed.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (mPadListAdapter != null) {
                        mPadListAdapter.closeOperator();
                    }
                }
            }
        });

        // Load-more only runs when the user pulls up; it is not triggered by reaching the bottom.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        //下啦刷新，重新请求设备列表
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down while load-more is still running does not start a second request;
                // both animations are simply ended.
                if (!mRefreshLayout.isLoading()) {
                    refreshByPullBuired();
                    refresh(false);
                } else {
                    stopRefresh();
                }
            }
        });
        mRefreshLayout.setDisableContentWhenLoading(true);
        //上拉加载的功能
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is refused while either refresh indicator is active or while no
                // presenter is injected. Otherwise the page number goes up first, then that page
                // is requested in blocks of 10.
                if (mRefreshLayout.isRefreshing() || mRefreshHeader.isRefreshing()
                        || padFragmentPresenter == null) {
                    stopRefresh();
                } else {
                    mCurrentPage += 1;
                    getPads(mCurrentPage, 10);
                }
            }
        });
    }

    @Override
    protected void loadDataMVP() {
        LoggUtils.i(TAG, "pad_list_model_log可见了");
        // On first load the database is read and, because true is passed, a server refresh
        // follows.
        onloadPadEntityLocalDatabase(true);
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        LoggerDebug.i(TAG, "我加载了啊  ");
        // refresh(true) empties the adapter before page 1 is requested again, so each time the
        // fragment is shown it rebuilds its list from the server.
        refresh(true);
        refreshBuired();
        if (mPadListAdapter != null) {
            if (mPadListAdapter.getDatas().size() > 1) {
                mPadListAdapter.closeOperator();
            }
        }
    }

    @Override
    public PadEntity getCurrentPad() {
        // This list has no single selected device, so null is returned.
        return null;
    }

    public void stopRefresh() {
        if (mRefreshLayout != null) {
            // The refresh header ends after a 500 ms delay, while load-more ends at once.
            mRefreshLayout.finishRefresh(500);
            mRefreshLayout.finishLoadMore();
        }
    }
    /**
     * 先从数据库加载设备列表，需要时再从服务器请求
     */
    public void onloadPadEntityLocalDatabase(boolean isNeedGatPadService) {
        //从数据库查询
        PadDataManager.getInstance().getPadWithScreens(
                UserCacheManager.getInstance().getUserId(),
                IdcCacheManager.getInstance().getIdc(),
                new OnPadWithScreenListener() {
                    @Override
                    public void onPadWithScreenSuccess(List<PadWithScreenEntity> padListEntitys) {
                        LoggerDebug.i(TAG, "从数据库加载:" + padListEntitys.size());
                        List<PadEntity> datas = new ArrayList<>();
                        //填充数据
                        PadDataCompareHelper.padScreenDataMerge(padListEntitys, datas);
                        if (datas.size() > 0) {
                            //存在设备
                            onloadPadToAdapter(datas);
                        }
                        if (isNeedGatPadService) {
                            //从服务获取
                            refreshBuired();
                            refresh(false);
                        }
                    }

                    @Override
                    public void onPadWithScreenFail(int code, String msg) {
                        if (isNeedGatPadService) {
                            //从服务获取
                            refreshBuired();
                            refresh(false);
                        }
                    }
                });
    }

    /**
     * Adds one page of server or database results to the adapter and keeps the banner-first,
     * add-device-last layout. Example: page 1 with pads p1..p3 clears the adapter and adds [5, p1,
     * p2, p3, 4]. Page 2 with q1, q2 then removes the trailing 4, finds a banner already first,
     * and adds [q1, q2, 4], giving [5, p1, p2, p3, q1, q2, 4].
     */
    public void onloadPadToAdapter(List<PadEntity> padListBeans) {
        LoggerDebug.i(TAG, "请求回来的设备列表数据：" + (padListBeans == null ? 0 : padListBeans.size()));
        stopRefresh();
        //隐藏下拉头部刷新效果
        if (mRefreshHeader != null) {
            mRefreshHeader.setRefreshing(false);
        }
        if (mPadListAdapter == null) {
            longToast(getResources().getString(R.string.try_again));
            return;
        } else {
            // Page 1 replaces everything and flags the banner for reloading. Later pages keep the
            // list and drop only its last entry, which is the add-device item added by the
            // previous call.
            if (mCurrentPage == 1) {
                LoggUtils.i(TAG, "删除列表");
                //1、清除缓存数据
                mPadListAdapter.deleteAllData();
                //添加广告数据
                mPadListAdapter.setAdsNeeRefres();
            } else {
                LoggUtils.i(TAG, "继续添加");
                //非首次请求,移除加载item
                mPadListAdapter.deleteData(mPadListAdapter.getDatas().size() - 1);
            }
        }
        LoggerDebug.i(TAG, "显示的设备列表5：" + (padListBeans == null ? 0 : padListBeans.size()));
        //列表头部的广告item
        List<PadEntity> datas = new ArrayList<>();
        // A banner item is queued only when the adapter is empty or its first item is not already
        // a banner, so paging never adds a second banner.
        if (mPadListAdapter.getDatas().size() > 0) {
            //第一个不是广告的类型，那么就添加
            if (5 != mPadListAdapter.getDatas().get(0).getType()) {
                PadEntity padEntity = new PadEntity();
                padEntity.setType(5);
                datas.add(padEntity);
            }
        } else {
            PadEntity padEntity = new PadEntity();
            padEntity.setType(5);
            datas.add(padEntity);
        }
        //check null
        if (padListBeans == null) {
            LoggUtils.i("refresh_log", "获取的设备列表为null:");
            padListBeans = new ArrayList<>();
        }
        /**
         * 没有返回数据时，设置是否还能加载更多
         */
        if (padListBeans != null) {
            // An empty page keeps load-more enabled on page 1 but marks no more data on later
            // pages. The counter is stepped back because this page added no devices.
            if (padListBeans.size() <= 0) {
                if (mCurrentPage == 1) {
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    mRefreshLayout.setNoMoreData(true);
                }
                LoggUtils.i("已经到底了");
                mCurrentPage -= 1;
            }
        }
        //将设备数据加入到广告数据的后面
        datas.addAll(padListBeans);
        // The add-device item is appended whenever the batch doesn't already end with one. The
        // else branch covers an empty batch, where only the trailing item is put back.
        if (datas.size() > 0) {
            //最后一个不是添加设备的item时就添加上去
            if (4 != datas.get(datas.size() - 1).getType()) {
                LoggerDebug.i(TAG, "添加设备1");
                //添加设备
                PadEntity padEntity = new PadEntity();
                padEntity.setType(4);
                datas.add(padEntity);
            } else {
                LoggerDebug.i(TAG, "不添加添加设备");
            }
        } else {
            PadEntity padEntity = new PadEntity();
            padEntity.setType(4);
            datas.add(padEntity);
        }
        //获取最新的位置
        mCurrentPostison = DevicePostionHelper.computerPostion(getContext(), datas);
        mPadListAdapter.addData(datas);
        mRefreshHeader.setRefreshing(false);
    }

    /**
     * Restarts paging from page 1. The header spinner is shown only when more than one item is
     * already listed, and needRefreshHead first empties the adapter so the old rows vanish while
     * the request runs.
     */
    @Override
    public void refresh(boolean needRefreshHead) {
        //1、显示头部刷新控件
        if (mRefreshHeader != null && mPadListAdapter.getDatas().size() > 1) {
            mRefreshHeader.setRefreshing(true);
        }
        if (needRefreshHead) {
            mPadListAdapter.deleteAllData();
        }
        //打开没有更多数据
        mRefreshLayout.setNoMoreData(false);
        //停止刷新和加载更多
        stopRefresh();
        if (mPadListAdapter != null) {
            mCurrentPage = 1;
            //刷新设备列表
            getPads(mCurrentPage, 10);
        }
    }

    /**
     * Routes the request by navigation group: with no group id the whole list is fetched,
     * otherwise only that group's devices. The presenter always receives 10 as page size here,
     * whatever pageSize holds.
     */
    @Override
    public void getPads(int page, int pageSize) {
        LoggerDebug.i(TAG, "开始请求设备列表数据");
        if (padFragmentPresenter == null) {
            return;
        }
        //判断是否有导航 （分组信息）
        if (StringUtil.isEmpty(getCurrentPadGroudId())) {
            //没有分组信息，直接显示分组中的数据就可以了
            padFragmentPresenter.getPads(getContext(), page, 10, mHanlder, false);
        } else {
            //有分组信息，需要显示当前导航的设备数据
            getPads(getCurrentPadGroudId(), page, pageSize);
        }
    }

    @Override
    public void getPads(String padGroupId, int page, int pageSize) {
        // Group-filtered request; results come back through mHanlder just like the ungrouped one.
        padFragmentPresenter.getPads(getContext(), padGroupId, page, 10, mHanlder, false);
    }

    @Override
    public void onPenPadGroupByGroupId(PadGroupBean.GroupListBean groupId) {
        // Switching group clears the list and reloads page 1 under the new group id.
        refresh(true);
        refreshBuired();
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * 设备点击，有设备编码时进入播放
     */
    @Override
    public void onPadClick(PadEntity padListBean) {
        // Items without a device code, such as banner or placeholder rows, are ignored.
        if (padListBean != null && !StringUtil.isEmpty(padListBean.getPadCode())) {
            toPlay(padListBean);
        }
    }
    /**
     *  关闭功能列表
     * @param holderRec
     */
    @Override
    public void onCloseExpansion(PadDataListFragmentLayout holderRec) {
        // Closes the row's panel only when its position still lies inside the adapter's data and
        // that entity is marked expanded. This guards against stale positions after the list has
        // changed.
        if(holderRec != null){
            int position = holderRec.getPosition();
            if(null != mPadListAdapter){
                if(position < mPadListAdapter.getDatas().size()){
                    PadEntity padEntity = mPadListAdapter.getDatas().get(position);
                    if(padEntity != null){
                        if(padEntity.isExpansion()){
                            holderRec.closeAnimate();
                        }
                    }
                }
            }
        }
    }

    /**
     * 操作结果回掉
     *
     * @param actionType 3:重置操作 8:联网失败点击刷新
     * @param result     结果 0:成功
     * @param msg        信息
     */
    @Override
    public void onOperationResult(int actionType, int result, String msg) {
        // A reset reloads only if it succeeded (result 0), while a tap on the network-error item
        // always reloads. Other action types are ignored.
        switch (actionType) {
            case 3:
                //重置
                if (result == 0) {
                    refresh(true);
                    refreshBuired();
                }
                break;
            case 8:
                //联网失败点击刷新
                refresh(true);
                refreshBuired();
                break;
        }
    }

    @Override
    public void bannerAdsDataSuccess(BannerAdsBean bannerAdsBean) {

    }

    @Override
    public void bannerAdsDataFail(int code, String msg) {

    }
    /**
     *  需要构建对应的埋点，点击重启
     */
    @BuriedTrace(action = "click",category = "cloud_phone",label = "reboot",scrren = "PadListFragment")
    public void padRebootBuired(){

    }
    /**
     *  需要构建对应的埋点，点击重置
     */
    @BuriedTrace(action = "click",category = "cloud_phone",label = "reset",scrren = "PadListFragment")
    public void padResetBuired(){

    }
    @Override
    public void onRenewal(PadEntity padEntity) {
        // Opens the renewal shop with the device's code, classify and room name.
        if(padEntity != null){
            //添加续费购买界面
            PayJumpManager.jumpShopRenew(getLifecycleActivity(),padEntity.getPadCode(),padEntity.getPadClassify(),padEntity.getRoomName());
        }
    }

    /**
     * 添加真机
     */
    @Override
    public void onAddNewPad() {
        // Fast repeated taps are dropped so the shop screen isn't opened twice.
        if (!isFastClick())
            PayJumpManager.jumpShopBuy(getLifecycleActivity());
    }

    @Override
    public void onRefresh() {
        if (!isFastClick()) {
            refresh(true);
            refreshBuired();
        }
    }

    /***
     * 跳转到播放页面播放
     */
    @BuriedTrace(action = "enter_click",category = "control",label = "",scrren = "AppMainScreen")
    public void toPlay(PadEntity padListBean) {
        // Maintenance (maint status "1") is checked before faults: a device that is both under
        // maintenance and faulty gets only the maintenance dialog. A device with neither flag goes
        // to the play screen.
        if (isFastClick())
            return;
        if (playHelper == null)
            playHelper = new DeviceJumpPlayHelper();
        String faultStatus = padListBean.getFaultStatus();
        if ("1".equals(padListBean.getMaintStatus())) {
            //云机维护中
            showMaintainDialog(padListBean);
        } else {
            if ("1".equals(faultStatus)) {
                //需要将云手机替换
                showRepleaceDialog(padListBean);
            } else {
                playHelper.toPlay(getLifecycleActivity(),getContext(), padListBean);
            }
        }
    }



    @BuriedTrace(action = "error",category = "cloud_phone",label = "replace_click",scrren = "PhoneList")
    public void showRepleaceDialog(PadEntity padListBean) {
        if (padListBean != null) {
            if (mFaultDialog != null) {
                mFaultDialog.dismiss();
            }
            mFaultDialog = new CommonDialog.Builder(getContext())
                    .setContentView(R.layout.device_dialog_repleace)
                    .setText(R.id.tv_title, getResources().getString(R.string.pad_list_replace_dialog_title))
                    .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFaultDialog != null) {
                                mFaultDialog.dismiss();
                            }
                            //构建云手机替换presenter presenter
                            if (replaceDevicePresenter == null) {
                                replaceDevicePresenter = new ReplaceDevicePresenterImpl(PadListFragment.this);
                            }
                            replaceDevicePresenter.replaceDevice(
                                    getContext(),
                                    padListBean,
                                    padListBean.getPadCode());
                        }
                    })
                    .setOnClick(R.id.tv_cancel, new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (mFaultDialog != null) {
                                mFaultDialog.dismiss();
                            }
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    @BuriedTrace(action = "error",category = "cloud_phone",label = "replace_success",scrren = "PhoneList")
    public void padReplaceSuccessBuired(){
        try {
            refresh(false);
        } catch (Exception e) {
            LoggUtils.i("refresh_log", "刷新报错了：" + e.toString());
        }

    }

    public void showMaintainDialog(PadEntity padListBean) {
        if(padListBean == null){
            return;
        }
        // If the resource lookup throws or gives an empty text, the literal "error" is shown, so
        // the dialog never shows a blank message.
        String tips = "";
        try {
            tips = getResources().getString(R.string.device_maintaining_tip);
        }catch (Exception e){
        }
        if(StringUtil.isEmpty(tips)){
            tips = "error";
        }
        if(mMaintainDialog != null){
            mMaintainDialog.dismiss();
        }
        // The dialog is 80% of the screen width; on a 1080 px wide screen that is (int)(1080 *
        // 0.8) = 864 px.
        mMaintainDialog = new CommonDialog.Builder(getContext())
                .setContentView(R.layout.basecomp_dialog_single_default)
                .setText(R.id.tv_content,tips)
                .setWidth((int)(UIUtils.getScreenWidth(getContext())*0.8))
                .setOnClick(R.id.tv_confirm, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        if (mMaintainDialog != null) {
                            mMaintainDialog.dismiss();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mFaultDialog != null) {
            mFaultDialog.dismiss();
        }
        if(mMaintainDialog != null){
            mMaintainDialog.dismiss();
        }
    }


    @Override
    public void onDestroy() {
        // Dismisses both dialogs and then releases the RichText cache set up in initView.
        super.onDestroy();
        if (mFaultDialog != null) {
            mFaultDialog.dismiss();
        }
        if(mMaintainDialog != null){
            mMaintainDialog.dismiss();
        }
        RichText.recycle();
    }

    @Override
    @BuriedTrace(action = "error",category = "cloud_phone",label = "replace_success",scrren = "PhoneList")
    public void replaceDeviceSuccess(int code, String msg, PadEntity data) {
        // Shows the server message and reloads the list from scratch, so the new device replaces
        // the faulty one.
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        //重新刷新
        refresh(true);
    }

    @Override
    public void replaceDeviceFail(int code, String msg) {
        // Shows the failure and also logs it as a failed event with the same category, action and
        // label strings the success path uses.
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        BuiredLogUploadHelper.logEventFail("cloud_phone","error","replace_failed","PhoneList",code,msg);
    }

    @Override
    public void deviceOnClick(PadEntity padListBean, String url, int type) {
        // Type 6 (expired-device tip) reloads the list and swallows any error. Type 3 posts the
        // renewal url to PadExpirePresenterImpl. Other types do nothing.
        switch (type) {
            case 6://点击设备过期后提示
                try {
                    refresh(true);
                    refreshBuired();
                } catch (Exception e) {

                }
                break;
            case 3:
                //续费
                padExpirePresenter.postExpire(getContext(), url);
                expireTipBuired();
                break;
        }
    }

    @Override
    public void onPadDataChangeFali(int code, String msg) {
        // Sends the failure to mHanlder as what 34, so the error branch there runs on the
        // handler's thread. The shown handler never reads arg1.
        Message entity = mHanlder.obtainMessage();
        entity.obj = msg;
        entity.what = 34;
        entity.arg1 = 1;
        mHanlder.sendMessage(entity);
    }

    @BuriedTrace(action = "click",category = "cloud_phone",label = "reminder_renew",scrren = "PhoneList")
    public void expireTipBuired(){

    }

    @Override
    public void postExpirePadSuccess() {
        refresh(true);
        refreshBuired();
    }

    @Override
    public void postExpirePadFail(int code, String msg) {

    }

    @Override
    public void onNoticationResult(String groudId, int rec_code) {
        // Only code 17 reloads the list; every other notification code is ignored.
        switch (rec_code) {
            case 17:
                refresh(true);
                refreshBuired();
                break;
            default:
                break;
        }
    }

    /**
     * Scrolls to the first row, starts the header animation and reloads page 1. Any exception
     * along the way is swallowed.
     */
    public void toTop() {
        try {
            mLayoutManager.scrollToPosition(0);
            mRefreshLayout.autoRefresh(0);
            refresh(true);
            refreshBuired();
        }catch (Exception e){

        }
    }

    @Override
    public void onPadDataChangeReceiver(List<PadEntity> servicePadEntities) {
    }

    //在子线程处理服务器返回的设备数据，处理完后交给handler刷新列表
    public void handPadsOnThread(final List<PadEntity> servicePadEntities){
        // PadDataCompareHelper.newPadDataHandle runs off the main thread. The same list object is
        // then passed as what 17, and the handler hands it to onloadPadToAdapter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PadDataCompareHelper.newPadDataHandle(servicePadEntities);
                Message entity = new Message();
                entity.what = 17;
                entity.obj = servicePadEntities;
                mHanlder.sendMessage(entity);
            }
        }).start();
    }
    @Override
    public void setListener(OnPadChangeListener listener){
        //do nothing
    }
    @Override
    public void toggleForPre() {
        //do nothing
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onExpansion(PadEntity padListBean, int position) {

    }

    @Override
    public void toRenewal() {

    }

    @Override
    public void onRequestFail(int code,String msg) {

    }
}
