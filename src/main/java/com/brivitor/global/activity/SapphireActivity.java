/*
 * Shows the user's sapphire balance and a paged list of reward transactions, and offers a rewarded
 * video ad that earns more sapphires. Record pages come from RewardRecordPresenter: the refresh
 * layout moves currentPageNum, and the success, error and fail callbacks step it back when a page
 * brings nothing. Ad visibility follows a chain. On the first skeleton hide the ad settings are
 * queried, their reply decides whether to load or show the ad, and GoogleAdsHelper's listener
 * callbacks then toggle the ad layouts and skeleton. An earned reward is reported through
 * RewardVideoPresenter, and closing the ad preloads the next one and refetches page 1 three
 * seconds later.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.LoggUtils;
import com.google.android.gms.ads.reward.RewardItem;
import com.brivitor.global.R;
import com.brivitor.global.adapter.SapphireRecordAdapter;
import com.brivitor.global.advertising.AdsGlobalSettingConfig;
import com.brivitor.global.advertising.AdsSettingHelper;
import com.brivitor.global.advertising.GoogleAdsHelper;
import com.brivitor.global.bean.RewardRecordBean;
import com.brivitor.global.presenter.RewardRecordPresenter;
import com.brivitor.global.presenter.RewardRecordPresenterImpl;
import com.brivitor.global.presenter.RewardVideoPresenter;
import com.brivitor.global.presenter.RewardVideoPresenterImpl;
import com.brivitor.global.util.AppTypeConfig;
import com.brivitor.global.util.ChannelUtil;
import com.brivitor.global.view.AdsGlobalSetView;
import com.brivitor.global.view.RewardRecordView;
import com.brivitor.global.view.RewardView;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.refreshlayout.DefaultFooter;
import brivitor.netlibrary.widget.refreshlayout.RefreshView;

/**
 * Registered under this route path so the router library can open the screen by path.
 */
@Route(path = "/sapphire/manager")
public class SapphireActivity extends BaseFirebaseActivity implements RewardRecordView, AdsGlobalSetView, RewardView, GoogleAdsHelper.RewardVideoListener {

    private RewardRecordPresenter recordPresenter;
    private RecyclerView mSapphireRec;
    private SapphireRecordAdapter recordAdapter;
    /**
     * Handed to the adapter once in initRecord; afterwards rows change only through the adapter's
     * clearRecord and addRecord.
     */
    List<RewardRecordBean.ResultInfoBean.TransactionsBean> recordList = new ArrayList<>();
    private TextView sapphireTotal;
    private TextView mtv_exchangeDaysTip;
    private RefreshView refreshView;
    private LinearLayoutManager layoutManager;
    /**
     * One-based number of the last requested record page. Load-more raises it before requesting,
     * refresh resets it to 1, and the record callbacks lower it again when that page fails or is
     * empty.
     */
    private int currentPageNum = 1;
    private RewardVideoPresenter rewardVideoPresenter;
    private ImageView adsImv;
    private View adsVideoLayout;
    private TextView adsTipTv;
    private View statusLayout;
    private View adsStatusLayout;
    private View bgAdsLayout;
    /**
     * Set when the ad image is tapped before an ad is ready, so onRewardedVideoAdLoaded plays the
     * ad as soon as it arrives.
     */
    boolean waitingForAds = false;

    @Override
    public void startLoad() {
        // The full-screen skeleton appears only on the very first load of page 1, because
        // firstLoad starts true and is cleared right after; later loads, pull-to-refresh included,
        // show only the progress dialog.
        if (currentPageNum == 1 && firstLoad) {
            showLoadingBySkeleton(statusLayout, R.layout.sapphire_skeleton_status_layout, false);
        }
        firstLoad = false;
        DialogUtils.systemProcessBarDialog(this, false);
    }

    @Override
    public void onSkeletonHideo(int type) {
        super.onSkeletonHideo(type);

        // Query the ad settings once if no ad has been loaded yet
        if(!googleAdsHelper.isLoadAdsSuccess() && !adsSettingQueried){
            LoggUtils.i("ads_log","\u52a0\u8f7d\u4e86\u554a\u554a\u554a\u554a\u554a");
            if(googleAdsHelper.isLoadAdsSuccess()){
                adsVideoLayout.setVisibility(View.VISIBLE);
                bgAdsLayout.setVisibility(View.VISIBLE);
            }else {
                // Keeps the background visible with the ad skeleton in it while the settings reply
                // is pending; each getAdsGlobalSetting callback hides that skeleton again.
                adsVideoLayout.setVisibility(View.GONE);
                bgAdsLayout.setVisibility(View.VISIBLE);
                showLoadingBySkeleton(adsStatusLayout, R.layout.ads_video_skeleton_status_layout, false);
                adsVideoLayout.setVisibility(View.GONE);
                AdsGlobalSettingConfig.queryAdsGlobalSetting(this, this);
            }
            adsSettingQueried = true;
        }
    }

    @Override
    public void endLoad() {
        // Also stops the refresh or load-more animation, so a page request that finishes with any
        // outcome releases the list.
        loadingBySkeletonHide(statusLayout);
        refreshView.onFinishFreshAndLoad();
        DialogUtils.dismiss();
    }

    @Override
    protected void processClick(View v) {
        // A ready ad plays at once; otherwise a reload starts with the skeleton shown, and
        // waitingForAds makes the ad play when loading finishes.
        if(v.getId() == R.id.imv_ads){
            DialogUtils.dismiss();
            if(googleAdsHelper.isLoadAdsSuccess()){
                DialogUtils.dismiss();
                googleAdsHelper.showAds();
            }else {
                adsVideoLayout.setVisibility(View.GONE);
                bgAdsLayout.setVisibility(View.VISIBLE);
                showLoadingBySkeleton(adsStatusLayout, R.layout.ads_video_skeleton_status_layout, false);
                googleAdsHelper.reLoadAds(SapphireActivity.this);
                waitingForAds = true;
            }
        }
    }

    @Override
    public void getRewardRecordSuccessed(JSONObject jsonObject) {
        RewardRecordBean recordBean = GsonUtil.gson().fromJson(jsonObject.toString(), RewardRecordBean.class);
        // The accessor name getTransactoins is used as the bean declares it.
        List<RewardRecordBean.ResultInfoBean.TransactionsBean> transactions = recordBean.getResultInfo().getTransactoins();
        long sapphireNum = recordBean.getResultInfo().getSapphireNum();
        // A zero or negative balance is shown as "0".
        if (sapphireNum <= 0) {
            sapphireTotal.setText("0");
        } else {
            sapphireTotal.setText(sapphireNum + "");
        }

        long exchangeRate = recordBean.getResultInfo().getExchageRate();
        // Days are balance divided by rate in floating point: 250 sapphires at a rate of 100 give
        // 250 / 100.0 = 2.5, shown as "(≈2.5 DAY)". Without the 1.0 factor the long division would
        // give 2. A zero rate hides the tip instead of dividing by zero.
        if(sapphireNum == 0 || exchangeRate == 0){
            mtv_exchangeDaysTip.setVisibility(View.GONE);
        }else{
            mtv_exchangeDaysTip.setVisibility(View.VISIBLE);
            String days = String.format("(\u2248%.1f DAY)",sapphireNum/(1.0*exchangeRate));
            mtv_exchangeDaysTip.setText(days);
        }

        // A non-empty page 1 replaces the list, and any later page is appended.
        if (transactions != null && transactions.size() > 0) {
            if (currentPageNum == 1) {
                recordAdapter.clearRecord();
            }
            recordAdapter.addRecord(transactions);
        } else {
            // An empty page undoes the increment from load-more, so the next pull asks for the
            // same page again instead of skipping one. An empty page 1 clears the list.
            if (currentPageNum == 1) {
                recordAdapter.clearRecord();
            } else {
                currentPageNum--;
            }
            // The toast appears only when rows are already listed, so an empty first page shows no
            // message.
            if (recordAdapter.getRecords().size() > 0)
                showLongToast(getResources().getString(R.string.no_more_data));
        }

    }

    @Override
    public void getRewardRecordError(int code, String message) {
        // Undoes the load-more increment so the failed page is asked for again. For example, a
        // failed load of page 3 leaves 2, and the next pull requests 3 once more. Page 1 is never
        // lowered.
        if (currentPageNum > 1) {
            currentPageNum--;
        }
    }

    @Override
    public void getRewardRecordFali(JSONObject jsonObject) {
        // Same rollback as for an error reply.
        if (currentPageNum > 1) {
            currentPageNum--;
        }
    }

    @Override
    protected void initData() {
        recordPresenter = new RewardRecordPresenterImpl(this);
        rewardVideoPresenter = new RewardVideoPresenterImpl(this);

        // Reads refreshView, which is assigned in initView, so initView has to run before this
        // method.
        refreshView.setEnable(true);
        refreshView.setType(RefreshView.Type.FOLLOW);
        refreshView.setFooter(new DefaultFooter(this));
        refreshView.setListener(new RefreshView.OnFreshListener() {
            @Override
            public void onLoadmore() {
                // Raised before the request; the callbacks lower it again if that page fails or is
                // empty.
                currentPageNum++;
                recordPresenter.getRewardRecord(currentPageNum);
            }

            @Override
            public void onRefresh() {
                currentPageNum = 1;
                recordPresenter.getRewardRecord(currentPageNum);
            }
        });
        // Initial load of page 1, which goes through startLoad and shows the skeleton.
        recordPresenter.getRewardRecord(currentPageNum);
        // A helper is created only when none exists yet; either way this activity becomes its
        // listener before its load state is checked.
        if(googleAdsHelper == null){
            googleAdsHelper = new GoogleAdsHelper();
        }
        googleAdsHelper.setRewardVideoListener(this);
        if(googleAdsHelper.isLoadAdsSuccess()){
            adsVideoLayout.setVisibility(View.VISIBLE);
            bgAdsLayout.setVisibility(View.VISIBLE);
        }else {
            adsVideoLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void bindEvent() {
        C(adsImv);
    }

    /**
     * Must run after mSapphireRec is assigned. The list scrolls vertically and is not reversed.
     */
    private void initRecord() {
        recordAdapter = new SapphireRecordAdapter(this, recordList);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mSapphireRec.setLayoutManager(layoutManager);
        mSapphireRec.setAdapter(recordAdapter);
    }

    @Override
    protected void initView() {

        SimpleToolbar simpleToolbar = initBack(R.id.simple_toolbar);
        Toolbar toolbar = simpleToolbar.findViewById(R.id.main_tool_bar);
        simpleToolbar.setMainTitle(getResources().getString(R.string.sapphire));
        // The right-side text opens the exchange screen with request code 0; its result code is
        // handled in onActivityResult.
        simpleToolbar.setRightTextVisible(getResources().getString(R.string.exchange_immediately));
        simpleToolbar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SapphireActivity.this, ExchangeVirtSapphireualActivity.class);
                launchActivityForResult(intent, 0);
            }
        });
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    finish();
                }
            }
        });
        // Fields used by initData and the callbacks are assigned here.
        refreshView = F(R.id.refresh_layout);
        mSapphireRec = F(R.id.rv_sapphire_record);
        sapphireTotal = F(R.id.tv_sapphire_total);
        mtv_exchangeDaysTip = F(R.id.tv_exchangeDaysTip);
        adsImv = F(R.id.imv_ads);
        adsVideoLayout = F(R.id.layout_ads_video);
        adsTipTv = F(R.id.tv_reward_tip);
        initRecord();
        statusLayout = F(R.id.status_layout);
        adsStatusLayout = F(R.id.skeleton_status);
        bgAdsLayout = F(R.id.bg_ads_layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoggUtils.i("\u56de\u8c03\u7684\u72b6\u6001\u7801\uff1a" + resultCode);
        // Result code 20003 from the exchange screen is passed on to this screen's caller, and
        // then this screen closes too.
        if (resultCode == 20003) {
            if (mContext != null) {
                setResult(20003);
                finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the screen sets result 9
        // and finishes, and the return skips inflating the layout.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {

            setResult(9);
            finish();
            return;
        }

        setContentView(R.layout.activity_sapphire_ii);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        loadingBySkeletonHide(adsStatusLayout);
        DialogUtils.dismiss();
        // On any channel other than the Google one the ad area stays hidden. On the Google channel
        // the settings decide visibility, a pending tap plays the ad, and the failure counter is
        // reset.
        if(AppTypeConfig.GOOGLE_APP != ChannelUtil.APP_TYPE_INSTANCE){
            adsVideoLayout.setVisibility(View.GONE);
        }else{
            if(AdsSettingHelper.isShowAds(SapphireActivity.this)){
                bgAdsLayout.setVisibility(View.VISIBLE);
                adsVideoLayout.setVisibility(View.VISIBLE);
            }else {
                bgAdsLayout.setVisibility(View.GONE);
                adsVideoLayout.setVisibility(View.GONE);
            }
            if(waitingForAds){
                googleAdsHelper.showAds();
            }
            waitingForAds = false;
            adsLoadFailCount = 0;
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        LoggUtils.i("ads_log","\u5e7f\u544a\u89c6\u9891\u5df2\u6253\u5f00");
    }

    @Override
    public void onRewardedVideoStarted() {
        LoggUtils.i("ads_log","\u5e7f\u544a\u89c6\u9891\u5df2\u5f00\u59cb");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        LoggUtils.i("ads_log","\u5e7f\u544a\u89c6\u9891\u5df2\u5173\u95ed");
        // Preload the next ad and refresh the record list shortly after
        googleAdsHelper.loadAds(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPageNum = 1;
                recordPresenter.getRewardRecord(currentPageNum);
            }
        },3000);
    }

    @Override
    public void onRewardedVideoCompleted() {
        LoggUtils.i("ads_log","\u5e7f\u544a\u89c6\u9891\u64ad\u653e\u5b8c\u6210");
        DialogUtils.dismiss();
    }

    /**
     * Counts failed ad loads since the last successful one; onRewardedVideoAdLoaded resets it to
     * 0.
     */
    int adsLoadFailCount = 0;
    @Override
    public void onRewardedVideoAdLeftApplication() {
        LoggUtils.i("ads_log","\u5e7f\u544a\u89c6\u9891\uff1aonRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i, int adLoadTypeStatus) {
        LoggUtils.i("ads_log","\u5e7f\u544a\u89c6\u9891\u52a0\u8f7d\u5931\u8d25:"+i);
        DialogUtils.dismiss();
        // A status of 3 or more hides the whole ad area. A lower status keeps the skeleton, unless
        // a tap is already waiting.
        if(adLoadTypeStatus >= 3){
            bgAdsLayout.setVisibility(View.GONE);
            adsVideoLayout.setVisibility(View.GONE);
            LoggUtils.i("ads_log","\u9690\u85cf\u4e86\u5e7f\u544a\u52a0\u8f7d:"+i);
            loadingBySkeletonHide(adsStatusLayout);
        }else {
            if(!waitingForAds)
                showLoadingBySkeleton(adsStatusLayout, R.layout.ads_video_skeleton_status_layout, false);
        }
        // The count is checked before it is incremented, so values 0 to 3 each retry. A run of
        // failures therefore triggers four reloads, and the fifth failure stops retrying until a
        // load succeeds.
        if(adsLoadFailCount <= 3){
            googleAdsHelper.loadAds(this);
        }
        adsLoadFailCount++;
    }

    /**
     * Left empty; the overload that also takes a String does the reporting.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

    }



    /**
     * Reports the reward to the server and queries the ad settings again.
     */
    @Override
    public void onRewarded(RewardItem rewardItem, String s) {
        LoggUtils.i("ads_log","\u5f00\u59cb\u56de\u8c03\u670d\u52a1\uff1a"+s);
        rewardVideoPresenter.rewardCallbackService(this,s);
        AdsGlobalSettingConfig.queryAdsGlobalSetting(SapphireActivity.this, SapphireActivity.this);
    }

    @Override
    public void rewardSuccess(JSONObject jsonObject) {

        // The toast appears only when the settings enable it, filled with the per-reward amount
        // the settings hold.
        if(AdsSettingHelper.isShowRewardResultTip(SapphireActivity.this)){
            showLongToast(String.format(getResources().getString(R.string.reward_tip),AdsSettingHelper.getRewardNumPer(SapphireActivity.this)));
        }
    }

    @Override
    public void rewardError(int i, String s) {
        showLongToast(s);
    }

    @Override
    public void rewardFail(JSONObject jsonObject) {
        // Any exception from reading resultMsg is swallowed, so a reply without it shows no toast.
        try {
            showLongToast(jsonObject.getString("resultMsg"));
        } catch (Exception e) {
        }
    }

    /**
     * Read and cleared by startLoad; true until the first record request starts.
     */
    boolean firstLoad = true;
    @Override
    public void getAdsGlobalSettingSuccessed(JSONObject jsonObject) {
        // The reply object is not read here; AdsSettingHelper decides. If no ad is ready, the
        // skeleton stays until a load callback replaces it.
        if(AppTypeConfig.GOOGLE_APP == ChannelUtil.APP_TYPE_INSTANCE) {
            if(AdsSettingHelper.isShowAds(SapphireActivity.this)){
                if(!googleAdsHelper.isLoadAdsSuccess()){
                    googleAdsHelper.reLoadAds(SapphireActivity.this);
                }else {
                    bgAdsLayout.setVisibility(View.VISIBLE);
                    adsVideoLayout.setVisibility(View.VISIBLE);
                    loadingBySkeletonHide(adsStatusLayout);
                }
            }else {
                bgAdsLayout.setVisibility(View.GONE);
                adsVideoLayout.setVisibility(View.GONE);
                loadingBySkeletonHide(adsStatusLayout);
            }
        }else {
            bgAdsLayout.setVisibility(View.GONE);
            adsVideoLayout.setVisibility(View.GONE);
            loadingBySkeletonHide(adsStatusLayout);
        }
    }

    @Override
    public void getAdsGlobalSettingError(int i, String s) {
        // Any settings error hides the ad area and its skeleton.
        bgAdsLayout.setVisibility(View.GONE);
        adsVideoLayout.setVisibility(View.GONE);
        loadingBySkeletonHide(adsStatusLayout);
    }

    @Override
    public void getAdsGlobalSettingFail(JSONObject jsonObject) {
        // A failed settings reply is handled like an error.
        bgAdsLayout.setVisibility(View.GONE);
        adsVideoLayout.setVisibility(View.GONE);
        loadingBySkeletonHide(adsStatusLayout);
    }

    /**
     * Created in initData when still null; every ad callback and click path reads it.
     */
    GoogleAdsHelper googleAdsHelper;

    /**
     * Created with the activity, so the delayed refresh posted in onRewardedVideoAdClosed runs on
     * the thread that built it.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops the pending delayed refresh before the presenters and view are torn down.
        handler.removeCallbacksAndMessages(null);
        if (rewardVideoPresenter != null) {
            rewardVideoPresenter.destroy();
        }
        super.onDestroy();
    }
    /**
     * Set after the first ad settings query in onSkeletonHideo.
     */
    boolean adsSettingQueried = false;
}
