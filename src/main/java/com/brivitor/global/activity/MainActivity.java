/*
 * Hosts the main tab screen: a view pager of fragments linked to a TabLayout whose tabs carry
 * custom icon-and-title views. initView builds the tabs through resetTab, then starts timers,
 * config and ad queries, update and permission checks, and registers for payment timer events.
 * onResume refreshes the user tab title and re-runs the config, purchase and ad refresh in
 * getDataRefresh. Tab styling reads two maps that setTabIcons fills, keyed by fragment class
 * names, so setTabIcons must run before any tab is styled. The back key, activity results and the
 * end of the payment timer are routed to the pad list fragment, the user fragment or the silent
 * purchase check.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.timer.PadScreenTimerManager;
import com.android.baselibrary.utils.HomeKeyDownUtil;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.UIUtils;
import com.android.baselibrary.widget.TounchScrollViewPager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.brivitor.ads.manager.AdsManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.compupdate.update.CheckAppUpdate;
import com.brivitor.databaseapi.upload.manager.BatchDaoManager;
import com.brivitor.device.fragment.PadListModelFragment;
import com.brivitor.device.helper.DeviceExpressHelper;
import com.brivitor.device.presenter.imp.FreePadPresenterImp;
import com.brivitor.device.timer.PadDateTimerManager;
import com.brivitor.deviceapi.listener.OnLayoutListener;
import com.brivitor.exchange.helper.AdsGlobalSettingConfig;
import com.brivitor.exchange.view.AdsGlobalSetView;
import com.brivitor.exchangeapi.bean.SapphireGlobalSetBean;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.adapter.MainAdapter;
import com.brivitor.global.fragment.NewsFragment;
import com.brivitor.global.fragment.UserFragment;
import com.brivitor.global.helper.PushNotificationHelper;
import com.brivitor.global.pay.GoogleComsumeSilentHelper;
import com.brivitor.global.sapphire.SnapphireSwitchHelper;
import com.brivitor.global.util.MainTabHelper;
import com.brivitor.global.util.ServerConfigHelper;
import com.brivitor.libgoogle.referrer.InstallReferrerUtil;
import com.brivitor.pay.timer.PaymentTimerManager;
import com.brivitor.report.log.ReportNetDelayInfoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ARouter can open this activity by the route path "/app/main", as well as through getStartIntent.
 */
@Route(path = "/app/main")
public class MainActivity extends BaseFirebaseActivity implements AdsGlobalSetView, ServerConfigHelper.ServiceConfoigListener, GlobalSettingConfigManager.ServiceConfoigListener, OnLayoutListener, PaymentTimerManager.onPayTimerListener {

    private TounchScrollViewPager mViewPager;
    private TabLayout mTabLayout;
    private MainAdapter mMainAdapter;
    /**
     * Handed to MainAdapter as its fragment list; setTabView reads it by tab index to tag each tab
     * with the fragment's simple class name.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    private List<String> mTabs = new ArrayList<>();
    /**
     * Icon resources keyed by fragment simple name for the unselected state and by that name plus
     * "ed" for the selected state.
     */
    private Map<String, Integer> tabIcons = new HashMap<>();
    /**
     * Tab titles keyed only by fragment simple name, since a tab's title is the same whether or
     * not it is selected.
     */
    private Map<String, String> tabTitles = new HashMap<>();
    private String TAG = "MainActivity";
    private View mContentViewLayer;
    private Handler handler = new Handler();
    ReportNetDelayInfoHelper helper;
    /**
     * Annotated for injection and never assigned in this class; onResume calls check on it inside
     * a try block.
     */
    @InjectPresenter
    public FreePadPresenterImp mFreePadPresenterImp;
    /**
     * Kept so that onActivityResult can ask the pad list to reload; resetTab replaces it on every
     * call.
     */
    PadListModelFragment padFragment;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ii);
        RewardedVideoAd rewardedVideoAdInstance = MobileAds.getRewardedVideoAdInstance(this);
        String userId = rewardedVideoAdInstance.getUserId();
    }

    @BuriedTrace(action = "view", category = "page", label = "AppMainScreen", scrren = "AppMainScreen")
    @Override
    protected void initView() {
        // The views are looked up before resetTab runs, because resetTab attaches the adapter and
        // listeners to them.
        mViewPager = (TounchScrollViewPager) F(R.id.view_pager);
        mTabLayout = (TabLayout) F(R.id.tab_layout);
        mContentViewLayer = findViewById(R.id.view_main_layer);//触摸层
        resetTab(MainTabHelper.isShowNesTab(this));
        mViewPager.setScroll(false);
        PadDateTimerManager.getInstance().startTimer();
        AdsGlobalSettingConfig.queryAdsGlobalSetting(this, this);
        helper = new ReportNetDelayInfoHelper();
        CheckAppUpdate.getInstance().checkUpdate(this, false);
        FirebaseApp.initializeApp(this);
        PushNotificationHelper.getCloudMessageTocken(this, getIntent());
        // Only one permission check runs: channels that are not the Google app check the SD
        // permission, and the Google app checks the phone state permission.
        if (!ChannelManager.getInstance().isGoogleApp()) {
            checkSDPermission();
        } else {
            checkPhoneStatePermission();
        }
        BatchDaoManager.getInstance().deleteAllBatch(this);
        SPCacheManager.getInstance().putBoolean("login_record", true);
        InstallReferrerUtil.getInstance().start(this);
        // Registers this activity for payment timer callbacks; onDestroy removes it again.
        startPayTimer();
    }

    public void startPayTimer() {
        PaymentTimerManager.getInstance().addObservable(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushNotificationHelper.dealPushLogic(this, intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * The keys must equal the simple class names of the fragments that resetTab creates, because
     * each tab is tagged with getSimpleName and tabStstusReset looks its icon and title up by that
     * tag. Only tabIcons is cleared, so titles from an earlier call stay unless they are put
     * again.
     */
    public void setTabIcons() {
        tabIcons.clear();
        tabIcons.put("PadListModelFragment", R.drawable.icon_tab_pad_unselected);
        tabIcons.put("PadListModelFragmented", R.drawable.icon_tab_pad_selected);
        tabTitles.put("PadListModelFragment", getResources().getString(R.string.tab_pad));

        tabIcons.put("NewsFragment", R.drawable.icon_tab_news_unselected);
        tabIcons.put("NewsFragmented", R.drawable.icon_tab_news_selected);
        tabTitles.put("NewsFragment", getResources().getString(R.string.tab_new));

        tabIcons.put("CustomerCenterFragment", R.drawable.icon_tab_customer_unselected);
        tabIcons.put("CustomerCenterFragmented", R.drawable.icon_tab_customer_selected);
        tabTitles.put("CustomerCenterFragment", getResources().getString(R.string.tab_customer));

        tabIcons.put("ToolHomeFragment", R.drawable.icon_batch_ope_unselected);
        tabIcons.put("ToolHomeFragmented", R.drawable.icon_batch_ope);
        tabTitles.put("ToolHomeFragment", getResources().getString(R.string.basecomp_tool_home));

        tabIcons.put("UserFragment", R.drawable.icon_user_center_tab_unselect);
        tabIcons.put("UserFragmented", R.drawable.icon_user_center_tab_selected);

        String usercenter = getResources().getString(R.string.user_center);
        // The user tab title is a region prefix plus the cached user id, for example "US" followed
        // by the id when isLosIdc is true, and "ASIA" followed by the id otherwise.
        if (IdcCacheManager.getInstance().isLosIdc()) {
            usercenter = "US" + UserCacheManager.getInstance().getUserId();

        } else {
            usercenter = "ASIA" + UserCacheManager.getInstance().getUserId();

        }
        tabTitles.put("UserFragment", usercenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // All three calls share one try block, so if resetUserId throws, getDataRefresh and
            // the presenter check are skipped for this resume.
            resetUserId(mTabLayout);
            getDataRefresh();
            mFreePadPresenterImp.check(MainActivity.this);
        } catch (Exception e) {

        }
        if (BriviTor.isHotLanuch) {
            hotLaunchBired();
        }
    }

    @BuriedTrace(action = "launch", category = "app", label = "hot", scrren = "Start")
    public void hotLaunchBired() {//热启动埋点
    }

    /**
     * With the news tab shown the pager holds five pages (pad list, news, customer, tool home,
     * user) and an offscreen limit of 4; without it, four pages and a limit of 3. From page 0
     * either limit covers every other page, so every fragment stays alive. The user fragment is
     * always last, which resetUserId and onActivityResult rely on.
     */
    public void resetTab(boolean showNesTab) {
        setTabIcons();
        mMainAdapter = new MainAdapter(getSupportFragmentManager(), mFragment, mTabs);
        List<Fragment> fragmentList = new ArrayList<>();
        if (showNesTab) {
            padFragment = new PadListModelFragment();
            LoggerDebug.i(TAG, "加载的Fragment：" + padFragment.toString());
            fragmentList.add(padFragment);
            fragmentList.add(NewsFragment.newInstance("", ""));
            fragmentList.add((Fragment) ARouter.getInstance().build("/customer_layer/customer_manager").navigation());
            fragmentList.add((Fragment) ARouter.getInstance().build("/app/tool_home").navigation());
            fragmentList.add(UserFragment.newInstance());
            mViewPager.setOffscreenPageLimit(4);
        } else {
            padFragment = new PadListModelFragment();
            LoggerDebug.i(TAG, "加载的Fragment：" + padFragment.toString());

            fragmentList.add(padFragment);
            fragmentList.add((Fragment) ARouter.getInstance().build("/customer_layer/customer_manager").navigation());
            fragmentList.add((Fragment) ARouter.getInstance().build("/app/tool_home").navigation());
            fragmentList.add(UserFragment.newInstance());
            mViewPager.setOffscreenPageLimit(3);
        }
        mMainAdapter.addFragment(fragmentList);
        // The adapter is attached only when the pager has none, so a later call fills the new
        // MainAdapter but leaves the pager bound to the first one.
        if (mViewPager.getAdapter() == null) {
            mViewPager.setAdapter(mMainAdapter);
        }
        // Each call adds one more page listener and one more tab listener; none of them are
        // removed.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                LoggerDebug.i(TAG, "选择的Fragmengt +" + i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // setupWithViewPager creates the tabs from the adapter's pages, so the custom views in
        // setTabView must be set after it.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LoggUtils.i("tab_log", "我没点击啊");
                tabStstusReset(mTabLayout, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setTabView(mTabLayout);
    }

    /**
     * Inflates one tab_item_layout per tab and tags it with the class name of the fragment at the
     * same index, then styles tab 0 as selected to match setCurrentItem(0).
     */
    public void setTabView(TabLayout tabLayout) {
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout.tab_item_layout, null);
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(tabView);
            tabAt.setTag(mFragment.get(i).getClass().getSimpleName());
        }
        tabStstusReset(mTabLayout);
    }

    public void tabStstusReset(TabLayout tabLayout) {
        TabLayout.Tab tabAt = tabLayout.getTabAt(0);
        tabStstusReset(tabLayout, tabAt);
    }

    /**
     * Only the selected tab uses the "ed" key. For example, if the selected tag is "NewsFragment",
     * its icon comes from "NewsFragmented" (icon_tab_news_selected) with color_434343 text, while
     * every other tab uses its plain tag for the icon and color_d8d8d8 text. The title lookup is
     * the same in both branches.
     */
    public void tabStstusReset(TabLayout tabLayout, TabLayout.Tab selectTable) {
        int currentPosition = selectTable.getPosition();
        String s = (String) selectTable.getTag() + "ed";
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            String tag = (String) tabAt.getTag();
            ImageView imageView = tabAt.getCustomView().findViewById(R.id.imv_tab);
            TextView tabName = tabAt.getCustomView().findViewById(R.id.tv_tab);
            LoggUtils.i("tab_log", "tab:" + s + "   " + tag);
            if (currentPosition == i) {
                LoggUtils.i("tab_log", "选中的tab:" + i);
                imageView.setImageDrawable(getResources().getDrawable(tabIcons.get(s)));
                String title = tabTitles.get(tag);
                tabName.setText(title);
                tabName.setTextColor(getResources().getColor(R.color.color_434343));
            } else {
                LoggUtils.i("tab_log", "没选中的tab:" + i);
                imageView.setImageDrawable(getResources().getDrawable(tabIcons.get(tag)));
                String title = tabTitles.get(tag);
                tabName.setText(title);
                tabName.setTextColor(getResources().getColor(R.color.color_d8d8d8));

            }
        }
    }

    /**
     * Rebuilds the user title from the current idc and user id, and writes it to the last tab,
     * which resetTab always fills with UserFragment.
     */
    public void resetUserId(TabLayout tabLayout) {
        String usercenter = getResources().getString(R.string.user_center);
        if (IdcCacheManager.getInstance().isLosIdc()) {
            usercenter = "US" + UserCacheManager.getInstance().getUserId();
        } else {
            usercenter = "ASIA" + UserCacheManager.getInstance().getUserId();
        }
        tabTitles.put("UserFragment", usercenter);
        TextView tabName = tabLayout.getTabAt(tabLayout.getTabCount() - 1).getCustomView().findViewById(R.id.tv_tab);
        // Longer titles get a smaller size. "ASIA" plus a 10-character id is 14 characters, more
        // than 13, so 24px is used; "US" plus an 11-character id is exactly 13, so 26px is used.
        // Both are converted with px2dip before setTextSize.
        if (usercenter.length() > 13) {
            tabName.setTextSize(UIUtils.px2dip(this, 24.0F));
        } else {
            tabName.setTextSize(UIUtils.px2dip(this, 26.0F));
        }
        tabName.setText(usercenter);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs on every resume, so each of these requests and the net delay report starts again each
     * time the screen returns to the foreground.
     */
    public void getDataRefresh() {
        GoogleComsumeSilentHelper.getInstance().checkUnConsumeAsy(MainActivity.this);//处理谷歌补单
        ServerConfigHelper.getInstance().getMainServerConfig(MainActivity.this, MainActivity.this);
        GlobalSettingConfigManager.getInstance().getServerConfig(MainActivity.this);

        helper.startNetDelay();
        AdsManager.getInstance().loadAdsService(this, null);
    }


    @Override
    protected void onDestroy() {
        // Stops the pad screen timer and unregisters from the payment timer, undoing the
        // registration made in startPayTimer.
        super.onDestroy();
        LoggUtils.i("退出了MainActivity");
        PadScreenTimerManager.getInstance().stop();
        PaymentTimerManager.getInstance().removeObservable(this);
    }

    /**
     * The server config JSON is passed first to the sapphire switch helper and then to the device
     * express helper; the other config, ads and error callbacks in this class do nothing.
     */
    @Override
    public void onConfigSuccessed(JSONObject jsonObject) {
        SnapphireSwitchHelper.handleSapphireShow(jsonObject, null);
        DeviceExpressHelper.getInstance().handle(jsonObject);
    }

    @Override
    public void onConfigSuccessed(GlobalSettingBean globalSettingBean) {

    }

    @Override
    public void onConfigFali(JSONObject jsonObject) {

    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onCinfigFail(int code, String message) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onConfigFinish(JSONObject jsonObject) {

    }

    @Override
    public void onConfigError(int errorCode, String errorMsg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void getAdsGlobalSettingSuccessed(SapphireGlobalSetBean bean) {

    }

    @Override
    public void getAdsGlobalSettingFail(int code, String message) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This log line is outside the try block, so a failure getting the current page here is
        // not caught.
        LoggUtils.i("返回键：" + mMainAdapter.getItem(mViewPager.getCurrentItem()).toString());
        try {
            Fragment item = mMainAdapter.getItem(mViewPager.getCurrentItem());
            if (item instanceof PadListModelFragment && keyCode == KeyEvent.KEYCODE_BACK) {
                // The pad list gets the first chance at the back key. If it handles it, the method
                // returns before any exit prompt or default handling.
                boolean reback = ((PadListModelFragment) item).setReback();
                if (reback) {
                    return false;
                } else {
                    // If the home key util returns true, a "press again to exit" toast is shown
                    // and the method falls through to return false. Only when it returns false
                    // does default activity handling run.
                    boolean b = HomeKeyDownUtil.onKeyDown(this, keyCode, event);
                    if (b) {
                        showLongToast(getResources().getString(R.string.press_the_exit_procedure_again));
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                }
            } else {
                boolean b = HomeKeyDownUtil.onKeyDown(this, keyCode, event);
                if (b) {
                    showLongToast(getResources().getString(R.string.press_the_exit_procedure_again));
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        } catch (Throwable e) {

        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on raw result codes: 103 only clears stored batches. Otherwise, 405 or 535
        // reloads the pad groups, and 405 or 30292 reloads the user from local storage, so 405
        // triggers both.
        if (resultCode == 103) {
            LoggUtils.i("回调了onActivityResult111111111");
            BatchDaoManager.getInstance().deleteAllBatch(this);
        } else {
            if (resultCode == 405 || resultCode == 535) {//刷新界面
                LoggerDebug.i(TAG, "支付回调：MainActivity");
                try {
                    if (padFragment != null) {
                        LoggerDebug.i(TAG, "请求了啦啊啦啦啦啦");
                        padFragment.reLoadPadGrouds();
                    }
                } catch (Exception e) {

                }
            }
            if (resultCode == 405 || resultCode == 30292) {
                try {
                    ((UserFragment) mMainAdapter.getItem(mMainAdapter.getCount() - 1)).getUserFromLocal();
                } catch (Exception e) {

                }
            }
        }
    }


    @Override
    public void onPopShow(int height) {
        LoggUtils.i("layout_log", "显示");
    }

    @Override
    public void onPopHide(int v) {
        LoggUtils.i("layout_log", "隐藏");
    }


    @Override
    public void onPayTimerFinish() {
        GoogleComsumeSilentHelper.getInstance().checkUnConsumeAsy(MainActivity.this);
        LoggerDebug.i(TAG, "开始检查谷歌消耗 onPayTimerFinish");
    }

    @Override
    public void onPaylonTick(long millisUntilFinished) {
    }
}
