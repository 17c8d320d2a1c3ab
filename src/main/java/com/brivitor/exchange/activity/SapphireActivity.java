/*
 * Shows the user's sapphire balance, a paged list of reward transactions with pull-to-refresh and
 * load-more, and a rewarded-video ad button. Record pages come back from recordPresenter into
 * getRewardRecordSuccessed or getRewardRecordFali, and both share currentPageNum with the refresh
 * listener. The ad-settings query decides whether the ad area is shown at all, while the
 * GoogleAdsHelper listener callbacks retry failed loads and preload the next ad. After an ad
 * closes, the history is reloaded from page 1 three seconds later. A reward event is sent to the
 * server through rewardVideoPresenter, and the ad settings are queried again.
 */
package com.brivitor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.channel.AppTypeConfig;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.google.android.gms.ads.reward.RewardItem;
import com.brivitor.exchange.R;
import com.brivitor.exchange.adapter.SapphireRecordAdapter;
import com.brivitor.global.bean.RewardRecordBean;
import com.brivitor.exchange.helper.AdsGlobalSettingConfig;
import com.brivitor.exchange.helper.AdsSettingHelper;
import com.brivitor.global.advertising.GoogleAdsHelper;
import com.brivitor.exchange.presenter.imp.RewardRecordPresenterImpl;
import com.brivitor.exchange.presenter.imp.RewardVideoPresenterImpl;
import com.brivitor.exchange.view.AdsGlobalSetView;
import com.brivitor.exchange.view.RewardRecordView;
import com.brivitor.exchange.view.RewardView;
import com.brivitor.exchangeapi.bean.SapphireGlobalSetBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The route path is what ARouter callers use to open this screen. It sits alongside the exchange
 * screen's route opened from the nav bar.
 */
@Route(path = "/sapphire_layer/manager")

public class SapphireActivity extends BaseMVPActivity implements RewardRecordView, AdsGlobalSetView, RewardView, GoogleAdsHelper.RewardVideoListener, View.OnClickListener {
    GoogleAdsHelper googleAdsHelper;
    private RecyclerView mSapphireRec;
    private TextView sapphireTotal, mtv_exchangeDaysTip;
    private DefaultNavigationBar mToolBar;
    private SmartRefreshLayout refreshView;
    private SapphireRecordAdapter recordAdapter;
    /**
     * The backing list handed to SapphireRecordAdapter in initRecord. Later pages reach the list
     * through the adapter's addRecord and clearRecord.
     */
    List<RewardRecordBean.ResultInfoBean.TransactionsBean> sapphireRecords = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private ViewGroup mContentLayout;
    @InjectPresenter
    public RewardRecordPresenterImpl recordPresenter;
    /**
     * The 1-based page last requested. It is stepped back on failed or empty load-more results so
     * the same page is asked for again.
     */
    private int currentPageNum = 1;
    private ImageView adsImv;
    private View adsVideoLayout;
    private TextView adsTipTv;
    @InjectPresenter
    public RewardVideoPresenterImpl rewardVideoPresenter;
    private View statusLayout;
    private View adsStatusLayout;
    /**
     * Set when the user taps the ad before it has loaded. While set, load failures below three no
     * longer re-show the ad skeleton.
     */
    boolean isWatchAds = false;
    /**
     * Used for the delayed record reload after an ad closes. Its pending callbacks are removed in
     * onDestroy.
     */
    private Handler handler = new Handler();
    private View bgAdsLayout;
    /**
     * Counts ad load failures. It caps how many times onRewardedVideoAdFailedToLoad asks for
     * another load.
     */
    int loadAdsSum = 0;
    /**
     * Makes the ad check in onSkeletonHideo run only once per activity instance.
     */
    boolean isLoadingBySkeleton = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity reports
        // result 9 and closes instead of staying as a second entry.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            setResult(9);
            finish();

        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_sapphire;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadDataforMvp() {
        // Relies on initView having already assigned refreshView and the ad views, since all of
        // them are used here without null checks.
        AdsGlobalSettingConfig.queryAdsGlobalSetting(this, this);
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A fast repeat gesture does not fetch anything, but it still has to end the
                // loading indicator, or the footer would keep spinning.
                if (!isFastClick()) {
                    currentPageNum++;
                    recordPresenter.getRewardRecord(SapphireActivity.this, currentPageNum);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!isFastClick()) {
                    // A refresh restarts at page 1. getRewardRecordSuccessed then clears the old
                    // rows before adding the new ones.
                    currentPageNum = 1;
                    recordPresenter.getRewardRecord(SapphireActivity.this, currentPageNum);
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });

        // Initial load of page 1. It is made after the listener is set, so a pull done while this
        // is in flight follows the same paging rules.
        recordPresenter.getRewardRecord(this, currentPageNum);
        if (googleAdsHelper == null) {
            googleAdsHelper = new GoogleAdsHelper();
        }
        googleAdsHelper.setRewardVideoListener(this);
        // A helper kept from earlier may already hold a loaded ad. In that case the ad button is
        // shown at once; otherwise a skeleton covers the status area until loading ends.
        if (googleAdsHelper.isLoadAdsSuccess()) {
            adsVideoLayout.setVisibility(View.VISIBLE);
            bgAdsLayout.setVisibility(View.VISIBLE);
        } else {
            showLoadingBySkeleton(statusLayout, R.layout.sapphire_skeleton_status_layout, false);
            adsVideoLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.sapphire))
                .setText(R.id.tv_nav_right, getResources().getString(R.string.exchange_immediately))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).setOnClickListener(R.id.tv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            ARouter.getInstance().build("/sapphire_layer/exchange").navigation(SapphireActivity.this, 0);
                        }
                    }
                })
                .create();

        refreshView = findViewById(R.id.refresh_layout);
        mSapphireRec = findViewById(R.id.rv_sapphire_record);
        sapphireTotal = findViewById(R.id.tv_sapphire_total);
        mtv_exchangeDaysTip = findViewById(R.id.tv_exchangeDaysTip);
        adsImv = findViewById(R.id.imv_ads);
        adsVideoLayout = findViewById(R.id.layout_ads_video);
        adsTipTv = findViewById(R.id.tv_reward_tip);
        initRecord();
        statusLayout = findViewById(R.id.status_layout);
        adsStatusLayout = findViewById(R.id.skeleton_status);
        bgAdsLayout = findViewById(R.id.bg_ads_layout);
        setClickListener(adsImv, this);
    }

    /**
     * Wires the adapter to the shared sapphireRecords list with a vertical, non-reversed layout.
     */
    private void initRecord() {
        recordAdapter = new SapphireRecordAdapter(this, sapphireRecords);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSapphireRec.setLayoutManager(layoutManager);
        mSapphireRec.setAdapter(recordAdapter);
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imv_ads) {
            // With no ad ready, the button area is swapped for a skeleton and a reload is started.
            // isWatchAds records that the user asked for the ad.
            if (googleAdsHelper.isLoadAdsSuccess()) {
                googleAdsHelper.showAds();
            } else {
                adsVideoLayout.setVisibility(View.GONE);
                bgAdsLayout.setVisibility(View.VISIBLE);
                showLoadingBySkeleton(adsStatusLayout, R.layout.ads_video_skeleton_status_layout, false);
                googleAdsHelper.reLoadAds(this);
                isWatchAds = true;
            }
        }
    }

    @Override
    public void getRewardRecordSuccessed(RewardRecordBean data) {
        // Hides the ad skeleton as well, since the record reply is used as the point where page
        // loading ends.
        loadingBySkeletonHide(adsStatusLayout);
        finishRefreshLoadmore();
        List<RewardRecordBean.ResultInfoBean.TransactionsBean> datas = data.getResultInfo().getTransactoins();
        long sapphieNum = data.getResultInfo().getSapphireNum();

        // A zero or negative balance is shown as "0" rather than the raw value.
        if (sapphieNum <= 0) {
            sapphireTotal.setText("0");
        } else {
            sapphireTotal.setText(sapphieNum + "");
        }
        long exchageRate = data.getResultInfo().getExchageRate();
        // Checking for a zero rate before the division avoids an infinite or NaN result in the day
        // estimate.
        if (sapphieNum == 0 || exchageRate == 0) {
            mtv_exchangeDaysTip.setVisibility(View.GONE);
        } else {
            mtv_exchangeDaysTip.setVisibility(View.VISIBLE);
            // Multiplying by 1.00 forces floating-point division. For example, 15 sapphires at a
            // rate of 10 gives 1.5, shown as "(≈1.5 DAY)".
            double days = sapphieNum / (exchageRate * 1.00);
            String str = String.format("(≈%.1f DAY)", days);
            mtv_exchangeDaysTip.setText(str);
        }


        if (datas == null || datas.size() <= 0) {
            // An empty page steps the page number back, so the next load-more asks for the same
            // page again. On a refresh the page stays at 1 and the rows already in the list are
            // cleared. The toast only appears when some rows are already shown.
            if (currentPageNum == 1) {
                recordAdapter.clearRecord();
            } else {
                currentPageNum--;
            }
            if (recordAdapter.getRecords().size() > 0) {
                longToast(getResources().getString(R.string.no_more_data));
            }

        } else {
            // A page-1 result replaces the list; later pages are appended after the rows already
            // shown.
            if (currentPageNum == 1) {
                recordAdapter.clearRecord();

            }
            recordAdapter.addRecord(datas);
        }
    }

    @Override
    public void getRewardRecordFali(int code, String msg) {
        loadingBySkeletonHide(adsStatusLayout);
        finishRefreshLoadmore();
        // Undoes the increment made by onLoadMore, so the failed page is retried next time. Page 1
        // is never stepped below 1.
        if (currentPageNum > 1) {
            currentPageNum--;
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, because a reply does not say which
     * gesture started it. Calling this before initView has run does nothing, thanks to the null
     * check.
     */
    public void finishRefreshLoadmore() {
        if (refreshView != null) {
            refreshView.finishRefresh();
            refreshView.finishLoadMore();
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    @Override
    public void getAdsGlobalSettingSuccessed(SapphireGlobalSetBean data) {
        // The ad area is only considered when the channel code matches the Google app channel and
        // AdsSettingHelper allows ads. Every other case hides both ad layouts and the skeleton.
        if (AppTypeConfig.GOOGLE_APP.getChanned_id().equals(ChannelManager.getInstance().getChannelCode())) {
            if (AdsSettingHelper.isShowAds(this)) {
                if (googleAdsHelper.isLoadAdsSuccess()) {
                    LoggUtils.i("ads_log", "加载广告成功 需要显示");


                    bgAdsLayout.setVisibility(View.VISIBLE);
                    adsVideoLayout.setVisibility(View.VISIBLE);
                    loadingBySkeletonHide(adsStatusLayout);
                } else {
                    // No ad is ready yet, so the views are left as they are. The load result then
                    // arrives through the RewardVideoListener callbacks.
                    googleAdsHelper.reLoadAds(this);
                    LoggUtils.i("ads_log", "再次加载广告");
                }
            } else {
                LoggUtils.i("ads_log", "设置不可加载广告成功 需要隐藏");
                bgAdsLayout.setVisibility(View.GONE);
                adsVideoLayout.setVisibility(View.GONE);
                loadingBySkeletonHide(adsStatusLayout);
            }
        } else {
            LoggUtils.i("ads_log", "非谷歌包 设置不可加载广告成功 需要隐藏");
            bgAdsLayout.setVisibility(View.GONE);
            adsVideoLayout.setVisibility(View.GONE);
            loadingBySkeletonHide(adsStatusLayout);
        }
    }

    /**
     * A failed settings request hides the ad area entirely instead of showing a button that may
     * not be backed by an ad.
     */
    @Override
    public void getAdsGlobalSettingFail(int code, String msg) {
        bgAdsLayout.setVisibility(View.GONE);
        adsVideoLayout.setVisibility(View.GONE);
        loadingBySkeletonHide(adsStatusLayout);
        LoggUtils.i("ads_log", "配置请求失败 需要隐藏");
    }

    @Override
    public void rewardSuccess() {
        // The reward toast is optional per settings. The per-ad amount from AdsSettingHelper is
        // formatted into the reward_tip string.
        if (AdsSettingHelper.isShowRewardResultTip(this)) {
            longToast(String.format(getResources().getString(R.string.reward_tip), AdsSettingHelper.getRewardNumPer(this)));
        }

    }

    @Override
    public void rewardFail(int code, String msg) {
        longToast(msg);
    }

    @Override
    public void rewardError(int code, String msg) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {
        LoggUtils.i("ads_log", "广告视频已打开");
    }

    @Override
    public void onRewardedVideoStarted() {
        LoggUtils.i("ads_log", "广告视频已开始");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        LoggUtils.i("ads_log", "广告视频已关闭");
        // Preloads the next ad right away so the button can be used again.
        googleAdsHelper.loadAds(this);
        // Waits three seconds before reloading page 1 of the records, so the balance and list pick
        // up the reward. onDestroy removes this callback if the screen closes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPageNum = 1;
                recordPresenter.getRewardRecord(SapphireActivity.this, currentPageNum);
            }
        }, 3000);


    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewarded(RewardItem rewardItem, String extra) {
        // The extra string from the helper is sent as is to the reward callback service. The
        // settings are then queried again so the ad area reflects the server's current state.
        LoggUtils.i("ads_log", "开始回调服务：" + extra);
        rewardVideoPresenter.rewardCallbackService(this, extra);
        AdsGlobalSettingConfig.queryAdsGlobalSetting(this, this);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        LoggUtils.i("ads_log", "广告视频：onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errCode, int failCount) {
        LoggUtils.i("ads_log", "广告视频加载失败:" + errCode);
        // After three failed loads, as counted by the helper, the ad area is hidden. Before that,
        // the skeleton is shown unless the user already tapped the ad.
        if (failCount >= 3) {
            bgAdsLayout.setVisibility(View.GONE);
            adsVideoLayout.setVisibility(View.GONE);
            LoggUtils.i("ads_log", "隐藏了广告加载:" + errCode);
            loadingBySkeletonHide(adsStatusLayout);
        } else {
            if (!isWatchAds) {
                showLoadingBySkeleton(adsStatusLayout, R.layout.ads_video_skeleton_status_layout, false);
            }
        }
        // loadAdsSum starts at 0 and is increased after the check. Failures seen at counts 0, 1, 2
        // and 3 each start a new load, which makes four retries from this method.
        if (loadAdsSum <= 3) {
            googleAdsHelper.loadAds(this);
        }
        loadAdsSum++;


    }

    @Override
    public void onRewardedVideoCompleted() {
        LoggUtils.i("ads_log", "广告视频播放完成");
    }

    /**
     * Runs when the base class hides a skeleton. If no ad is loaded on the first such call, the ad
     * skeleton is shown and the settings query is repeated so that branch can decide visibility.
     */
    @Override
    public void onSkeletonHideo(int status) {
        super.onSkeletonHideo(status);
        LoggUtils.i("ads_log", "广告帮助类googleAdsHelper ：" + googleAdsHelper);
        if (!googleAdsHelper.isLoadAdsSuccess() && !isLoadingBySkeleton) {
            LoggUtils.i("ads_log", "加载了啊啊啊啊啊：" + googleAdsHelper.isLoadAdsSuccess());
            if (googleAdsHelper.isLoadAdsSuccess()) {
                LoggUtils.i("ads_log", "显示");
                adsVideoLayout.setVisibility(View.VISIBLE);
                bgAdsLayout.setVisibility(View.VISIBLE);
            } else {
                LoggUtils.i("ads_log", "隐藏");
                adsVideoLayout.setVisibility(View.GONE);
                bgAdsLayout.setVisibility(View.VISIBLE);
                showLoadingBySkeleton(adsStatusLayout, R.layout.ads_video_skeleton_status_layout, false);
                adsVideoLayout.setVisibility(View.GONE);
                AdsGlobalSettingConfig.queryAdsGlobalSetting(this, this);
            }
            // Set whichever branch ran, so later skeleton hides do not query the settings again.
            isLoadingBySkeleton = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending record reload so it cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoggUtils.i("回调的状态码：" + resultCode);
        // Pass the back result from the opened page on to the caller and close
        if (resultCode == 20003 && getBaseContext() != null) {
            setResult(20003);
            finish();

        }
    }
}
