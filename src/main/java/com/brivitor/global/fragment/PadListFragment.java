/*
 * Shows the user's devices as a paged list in a RecyclerView inside a pull-to-refresh layout, and
 * sends taps on rows to playback, renewal, purchase, expiry and replacement actions. refresh()
 * resets to page 1, and load-more advances mCurrentPage. Both ask the presenter for 10 rows and
 * pass mHanlder as the reply target; the handler then rebuilds or extends the adapter's rows. Each
 * row carries a type that picks its layout: 1 device status, 2 network error, 3 refresh, 4
 * add-device tile, 5 banner. The request side and the handler share mCurrentPage and
 * isRefreshHeard, so what the handler does depends on which path sent the request.
 */
package com.brivitor.global.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.widget.refresh.RefreshClassHeader;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.SmoothScrollLayoutManager;
import com.android.baselibrary.ui.BaseFragment;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.global.R;
import com.brivitor.global.adapter.PadListAdapter;
import com.brivitor.global.device.DeviceJumpPlayHelper;
import com.brivitor.global.device.DevicePostionHelper;
import com.brivitor.global.device.status.DeviceStatusListener;
import com.brivitor.global.helper.PayJumpManager;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.notification.NotificationListener;
import com.brivitor.global.presenter.PadExpirePresenter;
import com.brivitor.global.presenter.PadExpirePresenterImpl;
import com.brivitor.global.presenter.PadPresenterIIImpl;
import com.brivitor.global.presenter.ReplaceDevicePresenter;
import com.brivitor.global.presenter.ReplaceDevicePresenterImpl;
import com.brivitor.global.view.BannerAdsView;
import com.brivitor.global.view.PadExpireView;
import com.brivitor.global.view.ReplaceDeviceView;
import com.brivitor.global.widget.PadDataListFragmentLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.recycleview.OnItemClickListener;
import brivitor.netlibrary.utils.UIUtils;

public class PadListFragment extends BaseMVPFragment implements PadListAdapter.OnPadListener, BannerAdsView, OnItemClickListener, ReplaceDeviceView, DeviceStatusListener, PadExpireView, NotificationListener {
    private String TAG = "PadListFragment";
    /**
     * Empty list passed to the adapter when initView builds it; the handler afterwards changes
     * rows only through the adapter's own add and delete methods.
     */
    private List<DeviceBean.PadListBean> padListBeans = new ArrayList<>();
    private PadListAdapter mPadListAdapter;
    private RecyclerView mPadRec;
    private SmoothScrollLayoutManager mLayoutManager;
    private SmartRefreshLayout mRefreshLayout;
    private ClassicsFooter mLoadMoreFooter;
    private RefreshClassHeader mRefreshHeader;
    private PadPresenterIIImpl padFragmentPresenter;
    private int mCurrentPostison = 0;
    /**
     * True when the pending request came from refresh(), so a page-1 reply replaces the list;
     * load-more sets it false so replies are appended instead.
     */
    private boolean isRefreshHeard = false;

    @SuppressLint("HandlerLeak")
    private BaseFragment.MyHanlder mHanlder = new BaseFragment.MyHanlder(this) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    // Ends both the refresh and load-more animations first, whatever the outcome
                    // below.
                    stopRefresh();
                    int currentpage = msg.arg1;
                    List<DeviceBean.PadListBean> datas = (List<DeviceBean.PadListBean>) msg.obj;
                    // A result whose page number differs from mCurrentPage leaves the counter as it
                    // is, drops the rows and only stops the header spinner.
                    if (mCurrentPage != currentpage) {
                        //不属于当前页
                        if (mRefreshHeader != null) {
                            mRefreshHeader.setRefreshing(false);
                        }
                        return;
                    }
                    mCurrentPage = currentpage;
                    if (mPadListAdapter == null) {
                        longToast(getResources().getString(R.string.try_again));
                        return;
                    }
                    // A pull-to-refresh first page clears every row and marks the banner for
                    // reloading. Any other reply removes the last row, which is the add-device
                    // tile appended after the previous page, so new rows can go on and the tile
                    // can be re-added at the end.
                    if (currentpage == 1 && isRefreshHeard) {
                        //下拉刷新
                        mPadListAdapter.deleteAllData();
                        mPadListAdapter.setAdsNeeRefres();
                    } else {
                        // Example: rows are [banner, A, B, add] and page 2 returns [C]. The tile
                        // is removed here, values becomes [C, add] because row 0 is already a
                        // banner, and the result is [banner, A, B, C, add].
                        mPadListAdapter.deleteData(mPadListAdapter.getDatas().size() - 1);
                    }
                    // values collects the rows to append: an optional banner, this page's devices,
                    // then one add-device tile.
                    List<DeviceBean.PadListBean> values = new ArrayList<>();
                    // A banner row (type 5) is prepended only when the list is empty or does not
                    // already start with one, so later pages do not add a second banner at the
                    // top.
                    if (mPadListAdapter.getDatas().size() > 0) {
                        if (5 != mPadListAdapter.getDatas().get(0).getType()) {
                            DeviceBean.PadListBean padListBean = new DeviceBean.PadListBean();
                            padListBean.setType(5);
                            values.add(padListBean);
                        }
                    } else {
                        DeviceBean.PadListBean padListBean = new DeviceBean.PadListBean();
                        padListBean.setType(5);
                        values.add(padListBean);
                    }
                    DeviceBean.PadListBean addDevice = new DeviceBean.PadListBean();
                    addDevice.setType(4);
                    if (datas == null) {
                        LoggUtils.i("refresh_log", "获取的设备列表为null:");
                        datas = new ArrayList<>();
                    }
                    // Page-1 replies play the layout entry animation; change animations are turned
                    // off so rows updated in place are not cross-faded.
                    if (currentpage == 1) {
                        //下拉刷新动画
                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.default_layout_animation);
                        mPadRec.setLayoutAnimation(controller);
                        ((DefaultItemAnimator) mPadRec.getItemAnimator()).setSupportsChangeAnimations(false);
                    }
                    // An empty page turns off load-more for later pages but not for page 1. It
                    // also steps mCurrentPage back, so the next pull asks for the same page again;
                    // for example, an empty page 3 leaves mCurrentPage at 2, and the next
                    // load-more requests 3.
                    if (datas != null && datas.size() <= 0) {
                        if (currentpage == 1) {
                            mRefreshLayout.setNoMoreData(false);
                        } else {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        LoggUtils.i("已经到底了");
                        //没数据了
                        mCurrentPage--;
                    } else {
                        //有数据
                        LoggUtils.i("没到底");
                    }
                    // The add-device tile is appended to the received list itself, so it ends the
                    // list even when the page was empty.
                    datas.add(addDevice);
                    values.addAll(datas);
                    mCurrentPostison = DevicePostionHelper.computerPostion(getContext(), values);
                    mPadListAdapter.addData(values);
                    mRefreshHeader.setRefreshing(false);
                    break;
                case 34:
                    // Undoes the page step of the failed request. For example, a failed load-more
                    // of page 3 leaves mCurrentPage at 2, and a failed refresh leaves it at 0.
                    mCurrentPage--;
                    stopRefresh();
                    if (mPadListAdapter != null) {
                        // With at most one row on screen, the whole list is replaced by a single
                        // network-error row (type 2).
                        if (mPadListAdapter.getDatas().size() <= 1) {
                            List<DeviceBean.PadListBean> errors = new ArrayList<>();
                            DeviceBean.PadListBean error = new DeviceBean.PadListBean();
                            error.setType(2);
                            errors.add(error);
                            mPadListAdapter.deleteAllData();
                            mPadListAdapter.addData(errors);
                        } else {
                            // A failed later page keeps the loaded rows and only shows a toast; a
                            // failed refresh, with mCurrentPage now 0, replaces the whole list
                            // with the error row.
                            if (mCurrentPage > 0) {
                                longToast(getResources().getString(R.string.net_work_error));
                            } else {
                                List<DeviceBean.PadListBean> errors = new ArrayList<>();
                                DeviceBean.PadListBean error = new DeviceBean.PadListBean();
                                error.setType(2);
                                errors.add(error);
                                mPadListAdapter.deleteAllData();
                                mPadListAdapter.addData(errors);
                            }
                        }
                    }
                    mRefreshHeader.setRefreshing(false);
                    break;
                default:
                    break;
            }
        }
    };
    private boolean isFirst = true;
    private boolean isRefresh = false;

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static PadListFragment newInstance() {
        PadListFragment fragment = new PadListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    PadExpirePresenter padExpirePresenter;

    @Override
    public void deviceOnClick(String padCode, int type) {
        switch (type) {
            case 6:
                try {
                    refresh();
                } catch (Exception e) {
                }
                break;
            case 3:
                if (padExpirePresenter == null) {
                    padExpirePresenter = new PadExpirePresenterImpl(this);
                }
                padExpirePresenter.postExpire(padCode);
                BrivitorAnalyticsManager.logEvent(getActivity(), "order", "expire_tip", "later", "MainActivity");
                break;
        }
    }

    @Override
    public void initView() {
        RichText.initCacheDir(getContext());
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.layout_refresh);
        mRefreshHeader = (RefreshClassHeader) findViewById(R.id.layout_refresh_heard);
        mPadRec = (RecyclerView) findViewById(R.id.pad_list_rec);
        mLayoutManager = new SmoothScrollLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        mPadListAdapter = new PadListAdapter(getActivity(), getContext(), this, padListBeans, R.layout.device_list_real_status, new MultiTypeSupport<DeviceBean.PadListBean>() {
            @Override
            public int getLayoutId(DeviceBean.PadListBean padListBean, int position) {
                // Unknown types fall back to the device status layout, the same as type 1.
                switch (padListBean.getType()) {
                    case 3:
                        return R.layout.device_item_pad_refresh;
                    case 4:
                        return R.layout.device_list_add_pad;
                    case 2:
                        return R.layout.device_pa_net_work_error;
                    case 1:
                        return R.layout.device_list_real_status;
                    case 5:
                        return R.layout.device_list_banner;
                }
                return R.layout.device_list_real_status;
            }
        }, this, this, this);
        mPadRec.setLayoutManager(mLayoutManager);
        mPadRec.setAdapter(mPadListAdapter);
        mPadRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state other than idle (0) calls closeOperator on the adapter.
                if (newState != 0) {
                    if (mPadListAdapter != null) {
                        mPadListAdapter.closeOperator();
                    }
                }
            }
        });
        // Load-more runs only on an explicit pull at the bottom, not automatically when scrolling
        // reaches the end.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull during a running load-more ends both animations instead of starting a
                // second request.
                if (!mRefreshLayout.isLoading()) {
                    refresh();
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
                // Load-more is refused while either the layout or the header is refreshing, so
                // these listeners do not request a later page during a page-1 reload.
                if (!mRefreshLayout.isRefreshing() && !mRefreshHeader.isRefreshing()) {
                    //加载更多
                    isRefreshHeard = false;
                    // Advances the page before the request; the handler steps it back if the page
                    // comes back empty or the request fails.
                    mCurrentPage += 1;
                    LoggUtils.i("refresh_log", "onLoadMore " + mCurrentPage);
                    padFragmentPresenter.getPads(mCurrentPage, 10, mHanlder);
                } else {
                    stopRefresh();
                }
            }
        });
    }

    @Override
    public void onAddNewPad() {
        // Skips opening the purchase screen when isFastClick reports a repeated tap.
        if (!isFastClick()) {
            PayJumpManager.jumpShopBuy(getActivity());
        }
    }

    @Override
    public void onCloseExpansion(PadDataListFragmentLayout padView) {
        if (padView != null) {
            if (mPadListAdapter != null) {
                int position = padView.getPosition();
                // The position is checked against the row count before the row is read, and the
                // row is animated closed only when it is currently expanded.
                if (position < mPadListAdapter.getDatas().size()) {
                    DeviceBean.PadListBean listBean = mPadListAdapter.getDatas().get(position);
                    if (listBean != null) {
                        if (listBean.isExpansion()) {
                            padView.closeAnimate();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (replaceDialog != null) {
            replaceDialog.dismiss();
        }
        if (maintainDialog != null) {
            maintainDialog.dismiss();
        }
        RichText.recycle();
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onExpansion(DeviceBean.PadListBean padListBean, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onNoticationResult(String vmCode, int after) {
        if (after == 17) {
            refresh();
        }
    }

    @Override
    public void onOperationResult(int operationType, int resultCode, String msg) {
        switch (operationType) {
            case 1://重启
                try {
                    BrivitorAnalyticsManager.logEvent(getActivity(), "cloud_phone", "manage", "reboot", getActivity().getClass().getSimpleName());
                } catch (Exception e) {
                }
                break;
            case 2:
                try {
                    BrivitorAnalyticsManager.logEvent(getActivity(), "cloud_phone", "manage", "reset", getActivity().getClass().getSimpleName());
                } catch (Exception e) {
                }
                break;
            case 3:
                if (resultCode == 0) {
                    refresh();
                }
                break;
            case 8:
                refresh();
                break;
        }
    }

    @Override
    protected void a() {
        setDataLoadedMVP(false);
        refresh();
        isRefresh = true;
    }

    @Override
    public void onPadClick(DeviceBean.PadListBean padBean) {
        //串流
        if (padBean != null && !StringUtil.isEmpty(padBean.getPadCode())) {
            toPlay(padBean);
        }
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (replaceDialog != null) {
            replaceDialog.dismiss();
        }
        if (maintainDialog != null) {
            maintainDialog.dismiss();
        }
    }

    @Override
    public void bannerAdsDataFail(int code, String msg) {

    }

    @Override
    public void bannerAdsDataError(JSONObject object) {

    }

    @Override
    public void bannerAdsDataSuccess(JSONObject object) {

    }

    @Override
    public void onRefresh() {
        if (!isFastClick()) {
            refresh();
        }
    }

    @Override
    public void onRenewal(DeviceBean.PadListBean padListBean) {
        if (padListBean != null) {
            PayJumpManager.jumpShopRenew(getActivity(), padListBean.getPadCode());
        }

    }

    @Override
    public void postExpirePadError(JSONObject object) {

    }

    @Override
    public void postExpirePadFail(int code, String msg) {

    }

    CommonDialog replaceDialog;
    ReplaceDevicePresenter replaceDevicePresenter;

    /**
     * Shows a non-cancelable confirmation for a faulted device, dismissing any earlier one first
     * so the field holds only the dialog on screen. Confirm dismisses it and asks the presenter,
     * created on first use, to replace the device by its pad code; the result arrives in the
     * replaceDevice callbacks below.
     */
    public void showRepleaceDialog(DeviceBean.PadListBean bean) {
        if (bean == null) {
            return;
        }
        if (replaceDialog != null) {
            replaceDialog.dismiss();
        }
        replaceDialog = new CommonDialog.Builder(getContext())
                .setContentView(R.layout.device_dialog_repleace)
                .setText(R.id.tv_title, getResources().getString(R.string.pad_list_replace_dialog_title))
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (replaceDialog != null) {
                            replaceDialog.dismiss();
                        }
                        if (replaceDevicePresenter == null) {
                            replaceDevicePresenter = new ReplaceDevicePresenterImpl(PadListFragment.this);
                        }
                        replaceDevicePresenter.replaceDevice(bean.getPadCode());
                    }
                })
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (replaceDialog != null) {
                            replaceDialog.dismiss();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    CommonDialog maintainDialog;

    /**
     * Shows a non-cancelable single-button notice for a device under maintenance, 80% of the
     * screen width wide. For example, a 1080-pixel-wide screen gives an 864-pixel dialog after the
     * int cast.
     */
    public void showMaintainDialog(DeviceBean.PadListBean bean) {
        if (bean == null) {
            return;
        }
        String content = "";
        try {
            content = getResources().getString(R.string.device_maintaining_tip);
        } catch (Exception e) {

        }
        // If the string lookup throws or yields empty text, the literal "error" is shown instead.
        if (StringUtil.isEmpty(content)) {
            content = "error";
        }
        if (maintainDialog != null) {
            maintainDialog.dismiss();
        }
        maintainDialog = new CommonDialog.Builder(getContext())
                .setContentView(R.layout.dialog_single_default)
                .setText(R.id.tv_content, content)
                .setWidth((int) (UIUtils.getScreenWidth(getContext()) * 0.8))
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (maintainDialog != null) {
                            maintainDialog.dismiss();
                        }
                    }
                })
                .setCancelable(false)
                .show();

    }

    @Override
    public void replaceDeviceError(JSONObject object) {
        Toast.makeText(getContext(), object.getString("resultMsg"), Toast.LENGTH_LONG).show();
    }

    @Override
    public void replaceDeviceFail(int code, String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void replaceDeviceSuccess(JSONObject object) {
        Toast.makeText(getContext(), object.getString("resultMsg"), Toast.LENGTH_LONG).show();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pad_list;
    }


    /**
     * Ends the header refresh after a 500 ms delay and the footer load-more at once. It does
     * nothing before initView has found the refresh layout.
     */
    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(500);
            mRefreshLayout.finishLoadMore();
        }
    }

    DeviceJumpPlayHelper jumpPlayHelper;

    /**
     * Ignores rapid repeated taps. A fault status of "1" opens the replacement dialog and is
     * checked before a maintenance status of "1", which opens the maintenance notice. Only a
     * device with neither status goes to playback, followed by an analytics event whose exceptions
     * are ignored.
     */
    public void toPlay(DeviceBean.PadListBean padBean) {
        if (isFastClick()) {
            return;
        }
        if (jumpPlayHelper == null) {
            jumpPlayHelper = new DeviceJumpPlayHelper();
        }
        String fault = padBean.getFaultStatus();
        String main = padBean.getMaintStatus();
        if ("1".equals(fault)) {
            showRepleaceDialog(padBean);
            return;
        }
        if ("1".equals(main)) {
            showMaintainDialog(padBean);
            return;
        }
        jumpPlayHelper.toPlay(getActivity(), getContext(), padBean);
        try {
            BrivitorAnalyticsManager.logEvent(getActivity(), "control", "enter_click", "", getActivity().getClass().getSimpleName());
        } catch (Exception e) {

        }
    }

    /**
     * Page of the latest request, starting at 1. refresh() resets it, load-more increments it, and
     * the handler decrements it on empty or failed pages and drops replies for any other page.
     */
    private int mCurrentPage = 1;

    /**
     * Starts a reload from page 1: spins the header and marks the request as a pull-to-refresh so
     * the handler clears the list. It then ends running animations, creates the presenter on first
     * use and asks for 10 rows with mHanlder as the reply target. Without an adapter it only shows
     * a retry toast and sends no request.
     */
    public void refresh() {
        if (mRefreshHeader != null) {
            mRefreshHeader.setRefreshing(true);
        }
        isRefreshHeard = true;
        stopRefresh();
        if (padFragmentPresenter == null) {
            padFragmentPresenter = new PadPresenterIIImpl(null);
        }
        if (mPadListAdapter == null) {
            ToastLong(getResources().getString(R.string.try_again));
        } else {
            mRefreshLayout.autoRefresh(0);
            mCurrentPage = 1;
            padFragmentPresenter.getPads(mCurrentPage, 10, mHanlder);
        }
    }

    /**
     * Scrolls to the first row and reloads. Any exception is swallowed, including the one a call
     * before initView would raise on the missing layout manager.
     */
    public void toTop() {
        try {
            mLayoutManager.scrollToPosition(0);
            mRefreshLayout.autoRefresh(0);
            refresh();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            if (isViewCreatedMVP() && !isRefresh) {
                mRefreshLayout.autoRefresh(0);
                refresh();
            }
        }
        isRefresh = false;
    }
}
