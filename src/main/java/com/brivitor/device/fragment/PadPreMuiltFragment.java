/*
 * Shows devices as a multi-column preview grid. Rows from the local database are shown first, then
 * server pages are fetched, merged with what the adapter already holds, and put back into the
 * grid. Requests go through padFragmentPresenter with mHanlder as the reply target. Message 17
 * passes the server list to handPads, which merges it on a worker thread and posts message 51 to
 * display the result, and message 34 reports a failed page. mCurrentPage is shared by refresh,
 * load-more, the failure path and the empty-page path, and it decides whether results replace the
 * grid or extend it.
 */
package com.brivitor.device.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.widget.refresh.RefreshClassHeader;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadWithScreenEntity;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadGridNineAdapter;
import com.brivitor.device.adapter.PadParentAdapter;
import com.brivitor.device.helper.DeviceJumpPlayHelper;
import com.brivitor.device.helper.DevicePostionHelper;
import com.brivitor.device.helper.PadDataCompareHelper;
import com.brivitor.device.listener.OnPadChangeListener;
import com.brivitor.device.manager.PadLayoutManager;
import com.brivitor.device.notification.NotificationListener;
import com.brivitor.device.presenter.imp.PadDataPresenterImp;
import com.brivitor.device.view.PadDataView;
import com.brivitor.device.widget.PadListBannerLayout;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.helper.DeviceScreenHelper;
import com.brivitor.deviceapi.listener.OnPadWithScreenListener;
import com.brivitor.pay.manager.PayJumpManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PadPreMuiltFragment extends PadParentFragment implements PadDataView, PadParentAdapter.PadListener, NotificationListener, DeviceScreenHelper.PadScreenListener {

    //作用：多行模式（n行n列），该模式多用于预览界面
    //思路：默认加载本地数据（制定查询条件才能查询到），网络数据进行预览列表刷新（刷新逻辑：加载网络数据后进行旧数据合并，最后合并数据进行预览列表刷新）。
    private int mPadSize;//预览模式下的显示类型，n行n列
    /**
     * Set in initView and loadDataMVP. onDestroy clears it only while it still points at the
     * instance being destroyed, so an older fragment being destroyed cannot wipe a newer one's
     * reference.
     */
    public static PadPreMuiltFragment mMuiltFragment;//静态单例
    private RecyclerView mPadRev;
    /**
     * Reset to 1 by refresh and raised by load-more. It is lowered again when a later page fails
     * (message 34) or comes back empty (onloadPadToAdapter).
     */
    private int mCurrentPage = 1;//记录请求数据网络最新的一页数据，默认从第一页开始加载
    private NestedScrollView nScrollView;//预览列表滚动布局
    private MultipleStateLayout.Builder mMultipleStateBuilder;
    private MultipleStateLayout mMultipleStateLayout;//状态加载，本类支持错误（加载失败，网络异常），完成（成功），加载中，空数据。
    private PadListBannerLayout mPadListBannerLayout;//预览界面banner
    private SmartRefreshLayout mRefreshLayout;//滑动刷新
    private RefreshClassHeader mRefreshHeader;//刷新头部view

    private PadParentAdapter mPadAdapter;//预览列表适配器

    private String TAG = "PadPreMuiltFragment";//TAG

    @InjectPresenter
    public PadDataPresenterImp padFragmentPresenter;//网络服务逻辑
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private boolean isHavdPadList;//本地数据库是否存在设备
    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that constructs
     * the fragment, and the cases below run there. Each case that touches the grid first checks
     * mPadAdapter and mMultipleStateLayout, because setPreRev leaves the adapter null for a column
     * count of 1 or less.
     */
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // No merging happens here: handPads starts it on a worker thread, and the result
                // returns as message 51.
                case 17://服务器设备列表返回，与旧数据合并
                    if (mPadAdapter != null && mMultipleStateLayout != null) {
                        List<PadEntity> resultPads = (List<PadEntity>) msg.obj;
                        handPads(resultPads);
                    }
                    break;
                case 51://合并完成，刷新列表
                    if (mPadAdapter != null && mMultipleStateLayout != null) {
                        stopRefresh();
                        List<PadEntity> resultPads = (List<PadEntity>) msg.obj;
                        // A first-page result replaces everything, while later pages skip this
                        // block and are appended by onloadPadToAdapter. For example, with 6 rows
                        // shown and a page-1 reply of 5, all 6 removals are notified, then the 5
                        // new rows plus one trailing type-4 entry are added.
                        if (mCurrentPage == 1 && mPadAdapter.getDatas() != null && mPadAdapter.getDatas().size() > 0) {
                            List<PadEntity> list = mPadAdapter.getDatas();
                            int oldSize = list.size();
                            list.clear();
                            mPadAdapter.notifyItemRangeRemoved(0, oldSize);
                        }
                        onloadPadToAdapter(resultPads);
                    }
                    break;
                case 34://请求失败
                    stopMulitState();//关闭请求动画
                    stopRefresh();
                    // arg1 is read as the page that failed. Only when it is past the first page
                    // and equals mCurrentPage does the counter step back, so the next load-more
                    // asks for it again: page 3 failing with mCurrentPage at 3 leaves mCurrentPage
                    // at 2.
                    int page = msg.arg1;
                    if (page > 1 && page == mCurrentPage) {
                        mCurrentPage--;//退回上一页
                    }
                    // Without an adapter or state layout, only a toast is shown. Otherwise the
                    // network error state replaces the grid only when page 1 failed and nothing is
                    // displayed, so rows already shown survive a failed pull-to-refresh.
                    if (mPadAdapter == null || mMultipleStateLayout == null) {

                        longToast(getResources().getString(R.string.net_work_error));//同步服务器数据失败，同步失败提醒

                    } else {
                        //并且我们没有查询到任何数据
                        if (mPadAdapter.getDatas().size() <= 0 && page == 1) {
                            mMultipleStateLayout.showNetworkError();
                            mPadAdapter.deleteAllData();
                        }

                    }
                    break;
            }
        }
    };
    private boolean isLoadFirst = true;
    public static PadFragmentII padFragment;


    public PadPreMuiltFragment() {
        // Required empty public constructor
    }

    public static PadPreMuiltFragment getMuiltFragment() {
        return mMuiltFragment;
    }

    /**
     * param2 is read back in initView as the column count that setPreRev turns into a grid layout.
     */
    public static PadPreMuiltFragment newInstance(String param1, int param2) {
        PadPreMuiltFragment fragment = new PadPreMuiltFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);


        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pad_pre;
    }

    /**
     * Binds all views and must run before the load paths, which use these fields without
     * re-finding them. The grid is built here from ARG_PARAM2, and the state layout starts in its
     * success state until a load shows loading.
     */
    @Override
    public void initView() {
        mMuiltFragment = PadPreMuiltFragment.this;//单例初始化
        mPadRev = (RecyclerView) findViewById(R.id.pad_list_rec);//预览列表
        mMultipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_pre_status);//状态显示
        mPadListBannerLayout = (PadListBannerLayout) findViewById(R.id.layout_pad_manager);//预览界面banner
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.layout_refresh);//预览界面刷新
        mRefreshHeader = (RefreshClassHeader) findViewById(R.id.layout_refresh_heard);//预览界面刷新头部
        nScrollView = (NestedScrollView) findViewById(R.id.layout_scroll);//预览列表滚动界面
        mRefreshLayout.setEnableAutoLoadMore(true);//加载更多监听
        mPadSize = getArguments().getInt(ARG_PARAM2);//预览界面正方格子显示列数
        mPadRev.setNestedScrollingEnabled(false);//关闭列表框内滚动响应
        setPreRev(mPadSize);//初始化预览界面
        initRefrshConfig();//初始化刷新配置项
        // Tapping the network error view reloads page 1 with the loading state. isFastClick drops
        // repeated taps so that only one request starts.
        mMultipleStateBuilder = new MultipleStateLayout.Builder(getContext())
                .setClick(R.id.tv_pad_status_network, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoggerDebug.i(TAG, "点击刷新了");
                        if (isFastClick()) {
                            return;
                        }
                        refreshBuired();
                        refresh(true);
                    }
                });

        mMultipleStateLayout.setBuilder(mMultipleStateBuilder);//多形态布局初始化
        mMultipleStateLayout.showSuccess();//初始化显示成功界面
    }

    /**
     * Pull-to-refresh and load-more exclude each other. Each listener checks whether the other
     * gesture is running and, if so, only closes the gestures through stopRefresh instead of
     * starting a request.
     */
    public void initRefrshConfig() {
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!mRefreshLayout.isLoading()) {
                    refreshByPullBuired();
                    refresh(false);
                } else {
                    stopRefresh();
                }
                LoggUtils.i("refresh_log", "onRefresh " + mCurrentPage);
            }

        });
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mRefreshLayout.isRefreshing() || mRefreshHeader.isRefreshing() || padFragmentPresenter == null) {
                    stopRefresh();
                    return;
                }
                // The page is advanced before the request is sent. If that page then fails or
                // returns no rows, the handler or onloadPadToAdapter steps the counter back.
                mCurrentPage += 1;
                LoggUtils.i("refresh_log", "onLoadMore " + mCurrentPage);
                if (StringUtil.isEmpty(getCurrentPadGroudId())) {
                    getPads(mCurrentPage, 0);//全部没有分组
                } else {
                    getPads(getCurrentPadGroudId(), mCurrentPage, 0);//当前分组
                }

            }
        });

    }

    /**
     * Closes both gestures at once, and the refresh header closes after a 500 ms delay. This is
     * called both after results arrive and when a gesture is rejected.
     */
    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(500);
            mRefreshLayout.finishLoadMore();
        }
    }


    /**
     * @param padSize
     */
    @Override
    public void resetPadSize(int padSize) {
        // The grid is rebuilt only when the column count really changes, because setPreRev creates
        // a new adapter through PadLayoutManager and also reports the style event.
        super.resetPadSize(padSize);
        if (mPadSize != padSize) {
            mPadSize = padSize;
            setPreRev(padSize);
        }
    }

    /**
     * First data load. The banner is bound to the activity, then local rows are shown, and that
     * load goes on to request the server.
     */
    @Override
    protected void loadDataMVP() {
        mMuiltFragment = PadPreMuiltFragment.this;//单例初始化
        mPadListBannerLayout.setActivity(getLifecycleActivity(), this);
        LoggerDebug.i(TAG, "数据加载");
        onloadPadEntityLocalDatabase(true);
    }

    /**
     * Reads cached devices for the current user and idc and shows them. When isGetService is true,
     * a server refresh follows. If local rows were found, they stay visible while page 1 loads
     * (refresh(false)); if none were found or the read failed, the loading state is shown and the
     * grid is cleared (refresh(true)).
     */
    public void onloadPadEntityLocalDatabase(boolean isGetService) {
        LoggerDebug.i(TAG, "开始加载本地数据库");
        mMultipleStateLayout.showLoading();
        PadDataManager.getInstance().getPadWithScreensLimit(UserCacheManager.getInstance().getUserId(), IdcCacheManager.getInstance().getIdc(), new OnPadWithScreenListener() {
            @Override
            public void onPadWithScreenSuccess(List<PadWithScreenEntity> padWithScreenEntities) {
                List<PadEntity> padEntities = new ArrayList<>();
                // padEntities starts empty and is filled by the merge, so its size afterwards
                // tells whether the database held any device.
                PadDataCompareHelper.padScreenDataMerge(padWithScreenEntities, padEntities);
                if (padEntities.size() > 0) {
                    isHavdPadList = true;
                    onloadPadToAdapter(padEntities);
                    if (isGetService) {
                        refreshBuired();
                        refresh(false);
                    }
                } else {
                    isHavdPadList = false;
                    if (isGetService) {
                        refreshBuired();
                        refresh(true);
                    }

                }
            }

            @Override
            public void onPadWithScreenFail(int code, String message) {
                isHavdPadList = false;
                if (isGetService) {
                    refreshBuired();
                    refresh(true);
                }
            }
        });
    }

    /**
     * 本地数据加载显示适配器，网络数据加入本地适配器
     *
     * @param padEntities
     */
    public void onloadPadToAdapter(List<PadEntity> padEntities) {
        // Called both with local database rows and with merged server results from message 51. The
        // behaviour depends on mCurrentPage: page 1 or below replaces the grid, higher pages
        // append.
        LoggerDebug.i(TAG, "加载次数：onloadPadToAdapter " + mCurrentPage);
        //隐藏加载中显示
        if (mPadAdapter != null && mMultipleStateLayout != null) {
            mMultipleStateLayout.showSuccess();
            // One type-4 entry with pad code "_" is kept as the last grid item. Page 1 gets one
            // appended unless its list already ends with one, and load-more moves it from the old
            // end to after the new rows. For example, a grid [A,B,T] plus page 2 [C,D] becomes
            // [A,B,C,D,T].
            PadEntity emptyPadEntity = new PadEntity();
            emptyPadEntity.setType(4);
            emptyPadEntity.setPadCode("_");
            if (padEntities == null) {
                padEntities = new ArrayList<>();
            }

            // On page 1, the server path has already emptied the adapter in message 51, so addData
            // here fills an empty grid. An empty list switches the state layout to its empty view
            // instead.
            if (mCurrentPage <= 1) {//第一次加载数据
                if (padEntities.size() <= 0) {
                    LoggerDebug.i(TAG, "空的");
                    mMultipleStateLayout.showEmpty();
                } else {
                    if (padEntities.get(padEntities.size() - 1).getType() != 4) {
                        padEntities.add(emptyPadEntity);
                    }
                    mPadAdapter.addData(padEntities);
                }
            } else {//加载更多
                if (padEntities.size() > 0) {//数据存在
                    List<PadEntity> listPad = mPadAdapter.getDatas();
                    if (listPad.size() > 0 && mPadAdapter.getDatas().get(listPad.size() - 1).getType() == 4) {
                        mPadAdapter.deleteData(listPad.size() - 1);
                        padEntities.add(emptyPadEntity);
                    }
                    // insertStart is taken after the old trailing entry is deleted, so the
                    // inserted range begins where that entry used to be. In the example above,
                    // insertion starts at 2 with a count of 3.
                    int insertStart = mPadAdapter.getDatas().size();
                    mPadAdapter.getDatas().addAll(padEntities);
                    mPadAdapter.notifyItemRangeInserted(insertStart, padEntities.size());
                } else {//服务器无数据
                    // An empty later page means no more data: the counter steps back and load-more
                    // stays off until refresh calls setNoMoreData(false).
                    mCurrentPage--;//退回上一页
                    mRefreshLayout.setNoMoreData(true);
                }
            }
        }
    }


    /**
     * Used by the failure path so that the loading animation does not stay on screen after a
     * failed request.
     */
    public void stopMulitState() {
        if (mMultipleStateLayout != null) {
            mMultipleStateLayout.showSuccess();
        }
    }

    /**
     * Picks the grid from the column count. Counts of 2 to 4 request layout code 34 and report
     * style 2, counts above 4 request code 51 and report style 3, and 1 or less keeps the current
     * adapter. Only a PadGridNineAdapter gets its free-device and add-device clicks routed to the
     * purchase screens.
     */
    public void setPreRev(int preSize) {
        if (preSize > 1 && preSize <= 4) {//4 x 4
            onNightModelBuired(2);

            mPadAdapter = PadLayoutManager.getInstance().setLayout(getLifecycleActivity(), getContext(), mPadRev, 34, this);//初始化布局显示模块
        } else if (preSize > 4) {//9 x 9
            onNightModelBuired(3);
            mPadAdapter = PadLayoutManager.getInstance().setLayout(getLifecycleActivity(), getContext(), mPadRev, 51, this);//初始化布局显示模块

        }
        if (mPadAdapter instanceof PadGridNineAdapter) {
            ((PadGridNineAdapter) mPadAdapter).setOnNewFreeListener(new PadGridNineAdapter.OnNewFreeListener() {
                @Override
                public void onApplyFreePad() {
                    PayJumpManager.jumpBuyClassisy(getLifecycleActivity(), "2");
                }

                @Override
                public void onAddPadOnClick(int position, PadEntity currentPad) {
                    PayJumpManager.jumpShopBuy(getLifecycleActivity());
                }
            });
        }

    }

    /**
     * 获取最新的数据进行对比,加载pad显示数据
     *
     * @param page
     * @param type
     */
    @Override
    public void getPads(int page, int type) {
        // Requests one page of 10 devices across all groups, and the reply goes to mHanlder. When
        // the fragment is detached, only a retry toast is shown.
        LoggerDebug.i(TAG, "开始请求列表数据1:" + mCurrentPage);
        if (isAdded()) {
            padFragmentPresenter.getPads(getContext(), page, 10, mHanlder, false);
        } else {
            ToastLong(getResources().getString(R.string.try_again));
        }

    }

    /**
     * Same request limited to group_id, also with a page size of 10 and the reply sent to
     * mHanlder.
     */
    @Override
    public void getPads(String group_id, int page, int type) {
        LoggerDebug.i(TAG, "开始请求列表数据2:" + mCurrentPage);
        padFragmentPresenter.getPads(getContext(), group_id, page, 10, mHanlder, false);
    }

    /**
     * Choosing a group empties the grid and reloads page 1 with the loading state. refresh reads
     * the group through getCurrentPadGroudId. A null listBean changes nothing.
     */
    @Override
    public void onPenPadGroupByGroupId(PadGroupBean.GroupListBean listBean) {
        if (listBean != null) {
            mPadAdapter.deleteAllData();
            refresh(true);
            refreshBuired();
        }

    }

    @Override
    public PadEntity getCurrentPad() {
        return null;
    }

    @Override
    public void setListener(OnPadChangeListener listener) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void toRenewal() {

    }

    @Override
    public void toggleForPre() {

    }

    /**
     * Shows or hides the grid and the banner together. It returns early if called before initView
     * has bound them.
     */
    public void padLayoutToggle(boolean isShow) {
        if (mPadRev == null || mPadListBannerLayout == null) {
            return;
        }
        if (isShow) {
            mPadRev.setVisibility(View.VISIBLE);
            mPadListBannerLayout.setVisibility(View.VISIBLE);
        } else {
            mPadRev.setVisibility(View.GONE);
            mPadListBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts paging at page 1, re-enables load-more, reloads the banner ads and registers this
     * fragment for banner notifications. It then requests either the current group or, when none
     * is selected, all devices. With isShowDialog, the loading state appears and the grid is
     * emptied first; without it, the old rows stay until message 51 replaces them.
     */
    @Override
    public void refresh(boolean isShowDialog) {
        //判断是否还在视图中
        if (!isAdded() || mMultipleStateLayout == null) {
            return;
        }
        LoggerDebug.i(TAG, "开始请求列表数据");
        mPadListBannerLayout.getBannerAdsData();
        mPadListBannerLayout.setNotificationListener(this);
        mCurrentPage = 1;
        mRefreshLayout.setNoMoreData(false);
        if (isShowDialog && mMultipleStateLayout != null) {
            mMultipleStateLayout.showLoading();
        }
        if (isShowDialog && mPadAdapter != null) {
            mPadAdapter.deleteAllData();
        }
        if (StringUtil.isEmpty(getCurrentPadGroudId())) {
            getPads(mCurrentPage, 0);//全部没有分组
        } else {
            getPads(getCurrentPadGroudId(), mCurrentPage, 0);//当前分组
        }

    }


    @Override
    public void onPadDataSuccess(List<PadEntity> list) {

    }

    @Override
    public void onPadDataFail(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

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

    /**
     * Remembers the tapped pad code through DevicePostionHelper before switching the parent
     * fragment to the single-device preview. Both the parent fragment and the entity must be
     * non-null for this to happen.
     */
    @Override
    public void onPadOnClick(int position, PadEntity padEntity) {
        if (getPadParentFragment() != null && padEntity != null) {
            DevicePostionHelper.saveLastShowPad(getContext(), padEntity.getPadCode());

            getPadParentFragment().onDirectSinglePreFragment();
        }
    }


    DeviceJumpPlayHelper playHelper;

    /**
     * Only code 4 is acted on, by opening the shop purchase screen. All other codes return without
     * effect.
     */
    @Override
    public void onPadOperator(PadEntity padEntity, String msg, int code) {
        if (4 == code) {

            PayJumpManager.jumpShopBuy(getLifecycleActivity());
            return;
        }
    }

    /**
     * isFastClick drops repeated taps. playHelper is created on first use and reused for later
     * plays.
     */
    @BuriedTrace(action = "enter_click", category = "control", label = "", scrren = "PadPreMuiltFragment")
    public void toPlay(PadEntity playPadBean) {
        if (!isFastClick()) {
            if (playHelper == null) {
                playHelper = new DeviceJumpPlayHelper();
            }
            playHelper.toPlay(getLifecycleActivity(), getContext(), playPadBean);
        }

    }

    /**
     * 当前界面显示
     */

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        LoggerDebug.i(TAG, "重新加载了onloadPadEntityLocalDatabase");

        // Every time the fragment becomes visible, the grid is cleared and page 1 is reloaded with
        // the loading state, replacing any rows the local database load had shown.
        refresh(true);
        refreshBuired();


    }

    /**
     * Reached through the banner's notification listener registered in refresh. Only what code 17
     * triggers a full reload from page 1, and other codes are ignored.
     */
    @Override
    public void onNoticationResult(String msg, int what) {
        switch (what) {
            case 17://设备数据更新
                refreshBuired();
                refresh(true);
                break;
        }
    }

    public void handPads(List<PadEntity> resultPads) {
        handPadsOnThread(null, resultPads);
    }

    /**
     * Runs on the handler's thread. resultPads must be non-null because its size is logged first.
     * The adapter list is copied there before the worker starts, and oldPads is null when no
     * adapter list exists. When the worker finds no adapter, no message 51 is posted.
     */
    public void handPadsOnThread(List<PadEntity> list, List<PadEntity> resultPads) {
        LoggerDebug.i(TAG, "服务设备列表：" + resultPads.size() + " " + mCurrentPage);
        final List<PadEntity> oldPads = (mPadAdapter != null && mPadAdapter.getDatas() != null)
                ? new ArrayList<>(mPadAdapter.getDatas()) : null;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (mPadAdapter != null) {
                    // The merge reads a copy of the adapter's list taken on the main thread. Only the
                    // merged result is handed back for display, with message 51.
                    PadDataCompareHelper.newOldPadDataMerge(oldPads, resultPads, true);
                    Message message = new Message();
                    message.what = 51;
                    message.obj = resultPads;
                    mHanlder.sendMessage(message);
                }
            }
        });
        thread.start();
    }

    @Override
    public void decodScrrenResult(String path, Bitmap bitmap) {

        LoggerDebug.i(TAG, "获取到截图：" + path + "  " + bitmap);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 405 is only logged here, and no reload follows.
        if (resultCode == 405) {
            LoggerDebug.i(TAG, "分组返回了：");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMuiltFragment == this) {
            mMuiltFragment = null;
        }
    }

    /**
     * 上报预览列表列数样式
     */

    public void onNightModelBuired(int columnType) {
        // Reports the grid style chosen in setPreRev as a list_style event, with the style number
        // under the key col.
        Map<String, String> map = new HashMap<>();
        map.put("col", String.valueOf(columnType));
        BuiredLogUploadHelper.logEvent("cloud_phone", "list_style", "preview", "PhoneList", map);
    }


}
