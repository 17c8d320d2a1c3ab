/*
 * Shows an explore screen with a banner strip and its indicator, a row of tabs over a ViewPager of
 * child pages, a community entry and a floating contact button. loadDataMVP asks one presenter for
 * banner and tab data and a CommunityUIManager for community info. discoverInfoSuccess then binds
 * the banner, sets the status bar and header height from whether banners exist, and builds the
 * pages and custom tab views. Tab styling, red dots and read logging look up tabTitles by
 * position, so its order must match the tabs. Visibility changes store a time and, once data has
 * loaded, report a stay time to the tracking manager.
 */
package com.brivitor.info.fragment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseStatusFragment;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.fragment.BaseMainFragment;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.widget.RecycleViewWithScrollStatus;
import com.android.basecomp.widget.XIndicator;
import com.android.baselibrary.ui.BaseActivity;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.info.R;
import com.brivitor.info.adapter.BrivitorTutorialAdapter;
import com.brivitor.info.bean.CommuntiyInfoBean;
import com.brivitor.info.bean.DiscoverInfoBean;
import com.brivitor.info.helper.CommunityUIManager;
import com.brivitor.info.helper.DiscoverBannerHelper;
import com.brivitor.info.helper.DiscoverTabHelper;
import com.brivitor.info.listener.OnDiscoverBannerListener;
import com.brivitor.info.listener.OnGetCommuntifyInfoListener;
import com.brivitor.info.presenter.imp.DiscoverInfoPresenterImp;
import com.brivitor.info.presenter.imp.UpdateDiscoverLogPresenterImp;
import com.brivitor.info.view.DiscoverInfoView;
import com.brivitor.info.view.UpdateDiscoverLogView;
import com.brivitor.webview.helper.WebJumpManager;
import com.brivitor.webviewapi.bean.WebRequestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other modules can open it by route instead of by
 * class.
 */
@Route(path = "/info_layer/info_tuorial")
public class DiscoverTutorialFragment extends BaseMainFragment implements DiscoverInfoView, View.OnClickListener, UpdateDiscoverLogView {

    private RecycleViewWithScrollStatus bannerRv;
    private XIndicator xIndicator;
    private TabLayout mTabLayout;
    private Toolbar toolbar;//标题
    private View contactFaq;//右下角浮标
    private ViewGroup collapsingLayout;
    private ViewPager viewPager;
    private BrivitorTutorialAdapter brivitorTutorialAdapter;
    /**
     * Pages handed to the adapter; cleared and refilled before each new adapter is set in
     * discoverInfoSuccess and onTabEmpty.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * 数据源
     */
    private List<DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean> tabTitles = new ArrayList<>();

    private DiscoverBannerHelper discoverBannerHelper = new DiscoverBannerHelper();

    /**
     * Position of the last selected page, set in onPageSelected and starting at 0 to match the
     * first tab styled by setTabView.
     */
    private int index = 0;

    @Override
    public int getLayoutID() {
        return R.layout.info_fragemnt_discover;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When shown, the full-screen state is reapplied from the stored banner result only after
        // data has loaded, because isBannerEmpty is still its default before that. The current
        // time is stored for the stay-time report.
        if (isVisibleToUser) {
            if (isDataLoadedMVP()){
                onBannerStatusBar(isBannerEmpty);
            }

            setRemaidTime(System.currentTimeMillis());
        } else {
            // On hiding, the value from getRemaidTime is reported as the stay time, again only
            // once data has loaded.
            if (isDataLoadedMVP()){
                onStayTimeBuired(getRemaidTime());
            }
        }
    }

    private View communtifyTab;
    private CommunityUIManager communityUIManager;
    private TextView communtifyTitleTv;

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.info_tabs);
        bannerRv = (RecycleViewWithScrollStatus) findViewById(R.id.banner_rv);
        xIndicator = (XIndicator) findViewById(R.id.indicator);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        contactFaq = findViewById(R.id.contact_fab);
        collapsingLayout = (ViewGroup) findViewById(R.id.collapsing_layout);
        communtifyTab = findViewById(R.id.communtify_tab);
        communtifyTitleTv = (TextView) findViewById(R.id.communtify_title);

        setClickListener(communtifyTab,this);

        //工具栏高度设为状态栏高度
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        // The toolbar then reserves exactly the status bar area above the content.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        toolbar.setLayoutParams(layoutParams);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LoggerDebug.i("Tab", "onPageScrolled:" + position);
            }

            @Override
            public void onPageSelected(int position) {
                // Logged before index is updated below, so it still holds the previous position.
                LoggerDebug.i("Tab", "上一个Tab:" + getTabSelectedIndex());
                DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean bean = null;
                // The bean stays null when the position is past the known tab data.
                if (tabTitles.size() > position){
                    bean = tabTitles.get(position);
                }
                // Runs before the restyle and red-dot check below, which read the unread flags in
                // tabTitles.
                DiscoverTabHelper.setTabReadStatus(bean);

                LoggerDebug.i("Tab", "onPageSelected:" + position);
                index = position;
                // Restyles every tab with the new position as the selected one.
                tabStstusReset(mTabLayout, mTabLayout.getTabAt(position));
                checkMainTabRedDot();

                updateTabReadLog(bean.getDiscoveryTypeId());

                // Tab-click tracking is sent only when tab data exists for this position.
                if (bean != null){
                    onTabClickBuired(bean.getDiscoveryTypeId(),bean.getTypeName());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setClickListener(contactFaq, this);
    }

    @BuriedTrace(action = "view", category = "page", label = "Explore", scrren = "Explore")//页面浏览
    @Override
    protected void loadDataMVP() {
        discoverInfoPresenterImp.getDiscoverInfo(getContext(), false);
        setmCommuntifyInfo();
    }

    /**
     * The manager is created on first use and reused after that. The request uses type "4"; the
     * tab is shown only for a non-empty community list, and its title is replaced only when the
     * returned title is non-empty. A null result or an empty list hides the tab.
     */
    private void setmCommuntifyInfo() {
        if (communityUIManager == null){
            communityUIManager = new CommunityUIManager();
        }
        communityUIManager.getInfo(getContext(), "4", false, new OnGetCommuntifyInfoListener() {
            @Override
            public void onGetInfo(CommuntiyInfoBean.ResultInfoBean info) {
                if (info != null && info.getCommunityList() != null && info.getCommunityList().size() > 0) {
                    communtifyTab.setVisibility(View.VISIBLE);
                    if (info != null && !TextUtils.isEmpty(info.getTitle())){
                        communtifyTitleTv.setText(info.getTitle());
                    }
                } else {
                    communtifyTab.setVisibility(View.GONE);
                }
            }
        });
    }

    public int getTabSelectedIndex() {
        return index;
    }

    /**
     * Must run after setupWithViewPager has created the tabs, since each existing tab gets its own
     * inflated custom view. tabStstusReset then needs these views to style the tabs.
     */
    public void setTabView(TabLayout mTabLayout) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.info_home_tab, null);
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
        tabStstusReset(mTabLayout);
    }

    /**
     * Styles all tabs with the first tab as the selected one.
     */
    public void tabStstusReset(TabLayout mTabLayout) {
        tabStstusReset(mTabLayout, mTabLayout.getTabAt(0));
    }

    /**
     * For each tab, the unread dot shows only when that tab's data has flag "1", and the title
     * comes from tabTitles at the same index. For example, with three tabs and tab 1 selected, tab
     * 1 gets 18sp bold in color_1E222B and tabs 0 and 2 get 14sp regular in n_black. tabTitles
     * needs at least as many entries as there are tabs.
     */
    public void tabStstusReset(TabLayout mTabLayout, TabLayout.Tab tabAt) {
        int currentItem = tabAt.getPosition();
        // Built only for the log line below.
        String stutasedTxt = (String) tabAt.getTag() + "ed";
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            String tabTag = (String) tab.getTag();
            View tabView = tab.getCustomView();
            TextView title = (TextView) tabView.findViewById(R.id.tab_title);
            View unreadDot = tabView.findViewById(R.id.unread_dot);
            DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean tabTitleBean = tabTitles.get(i);
            LoggUtils.i("tab_log", "tab:" + stutasedTxt + "   " + tabTag);
            unreadDot.setVisibility("1".equals(tabTitleBean.getUnreadFlag()) ? View.VISIBLE : View.GONE);
            if (currentItem == i) {
                LoggUtils.i("tab_log", "选中的tab:" + i);
                title.setText(tabTitleBean.getTypeName());
                title.setTextColor(getResources().getColor(R.color.color_1E222B));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                title.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                LoggUtils.i("tab_log", "没选中的tab:" + i);
                title.setText(tabTitleBean.getTypeName());
                title.setTextColor(getResources().getColor(R.color.n_black));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    @Override
    public int getPadPreViewMode() {
        return 0;
    }

    @Override
    public void discoverInfoSuccess(List<DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean> discoveryBannerList, final List<DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean> discoveryTypeList) {

        // NATIVE banners do nothing on click here. Any other link type opens its redirect URL
        // through WebJumpManager. The request's last flag is true only for "WEBVIEW", and the UTM
        // args carry explore, banner and the banner's activity code.
        discoverBannerHelper.bindData(bannerRv, discoveryBannerList, new OnDiscoverBannerListener() {
            @Override
            public void onBannerClick(DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean bannerBean) {
                String linkType = bannerBean.getLinkType();
                if (!"NATIVE".equals(linkType)){
                    WebJumpManager.jumpUrl(getActivity(), new WebRequestBean("", bannerBean.getRedirectUrl(), true, "WEBVIEW".equals(linkType)), new PageUtmArgBean("explore", "banner", bannerBean.getActivityCode()));
                }
            }
        });
        // Kept in a field so setUserVisibleHint can reapply the status bar state later.
        isBannerEmpty = checkBannerIsEmpty(discoveryBannerList);
        // The count is 0 for a null or empty list, so size() is never called on null; three
        // banners give a count of 3.
        discoverBannerHelper.bindIndicator(xIndicator, isBannerEmpty ? 0 : discoveryBannerList.size(), 0);
        LoggerDebug.i("banner_log", "banner 是否为空：" + isBannerEmpty);

        if (isBannerEmpty) {
            // With no banners, the header collapses to the status bar height under a white status
            // bar.
            onBannerEmpty();
        }

        // Full mode is requested when banners exist and turned off when they don't.
        onBannerStatusBar(isBannerEmpty);

        //去除之前的
        fragments.clear();
        // With a null or empty type list the pager keeps its current adapter, even though
        // fragments was just cleared.
        if(discoveryTypeList != null && discoveryTypeList.size() > 0) {
            DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean defaultBean = discoveryTypeList.get(0);
            // The first tab is selected at first, so it is marked read locally and logged as read
            // right away.
            defaultBean.setUnreadFlag("0");
            updateTabReadLog(defaultBean.getDiscoveryTypeId());
            tabTitles.addAll(discoveryTypeList);
            // One page is created per type from the type list.
            List<BrivitorTutorialFragmeng> instance = DiscoverTabHelper.createFragments(discoveryTypeList);
            if (instance != null && instance.size() > 0) {
                fragments.addAll(instance);
            }
            brivitorTutorialAdapter = new BrivitorTutorialAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(brivitorTutorialAdapter);
            // setupWithViewPager creates tabs from the adapter's pages; setTabView then replaces
            // their views and styles them.
            mTabLayout.setupWithViewPager(viewPager);
            setTabView(mTabLayout);
            checkMainTabRedDot();
        }
    }

    @Override
    public void discoverInfoFail(int code, String errorMsg) {
        // Shows the failure message as a short toast.
        toastShort(errorMsg);
    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onEnd() {

    }

    /**
     * Sends a log update for the given tab id through the injected presenter, with an empty second
     * argument and false.
     */
    public void updateTabReadLog(String tabId) {
        updateDiscoverLogPresenterImp.updateLog(this.getContext(), tabId, "", false);
    }

    @Override
    public void onClick(View view) {
        // Both clickable views skip the action when isFastClick reports a repeated tap.
        int id = view.getId();
        if (id == R.id.contact_fab) {
            if (!isFastClick()) {
                contactUs();
            }
        } else if (id == R.id.communtify_tab){
            if (!isFastClick()){
                    // Uses a new CommunityUIManager on each click, not the one held in the field,
                    // again with type "4".
                    new CommunityUIManager().show(getContext(),"4", true,true);
            }
        }
    }

    /**
     * The annotation records a support-button click on the explore screen; the method opens the
     * customer center route.
     */
    @BuriedTrace(action = "click", category = "support_floating", label = "explore", scrren = "Explore")
    public void contactUs() {
        ARouter.getInstance().build("/customer_layer/customer_center").navigation();
    }

    /**
     * tab 之间的切换
     *
     * @param tabId
     * @param tabName
     */
    public void onTabClickBuired(String tabId, String tabName) {
        // The tab id goes as the event label and the tab name as a parameter.
        Map<String, String> params = new HashMap<>();
        params.put("tabName", tabName);
        BidDataBuiredManager.buired("explore", "tab_click", tabId, "Explore", params);
    }

    /**
     * The activity is notified about tab 2 only when no tab is unread, and then it is passed true.
     * If any tab is still unread, nothing is sent from here.
     */
    public void checkMainTabRedDot() {
        boolean unRead = DiscoverTabHelper.isUnRead(tabTitles);
        LoggerDebug.i("Tab", "是否存在未读的：" + unRead);
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            if (!unRead) {
                activity.notifyTabChanged(2, !unRead);
            }
        }
    }

    /**
     * True for a null list or one with no entries.
     */
    public boolean checkBannerIsEmpty(List<DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean> discoveryBannerList) {
        return discoveryBannerList == null || discoveryBannerList.size() <= 0;
    }

    @InjectPresenter
    public DiscoverInfoPresenterImp discoverInfoPresenterImp;
    @InjectPresenter
    public UpdateDiscoverLogPresenterImp updateDiscoverLogPresenterImp;
    /**
     * Starts false, so before any data arrives the banner counts as present.
     */
    private boolean isBannerEmpty = false;

    /**
     * Sets the status bar color to white and shrinks the collapsing header to the status bar
     * height, so no space remains for banners.
     */
    public void onBannerEmpty() {
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = collapsingLayout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        collapsingLayout.setLayoutParams(layoutParams);
    }

    /**
     * Requests full mode from the hosting activity when banners exist and turns it off when they
     * don't. Nothing happens when the fragment is detached.
     */
    public void onBannerStatusBar(boolean isBannerEmpty) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            if (isBannerEmpty) {
                activity.notifyFull(false);
            } else {
                activity.notifyFull(true);
            }
        }
    }

    /**
     * Replaces all pages with one status page from the router and shows its empty state. The cast
     * requires that route to give a BaseStatusFragment.
     */
    public void onTabEmpty() {
        fragments.clear();
        Fragment fragment = (Fragment) ARouter.getInstance().build("/basecomp_layer/page_status_ui").navigation();
        fragments.add(fragment);
        brivitorTutorialAdapter = new BrivitorTutorialAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(brivitorTutorialAdapter);
        mTabLayout.setupWithViewPager(viewPager);
        BaseStatusFragment statusFragment = (BaseStatusFragment) fragment;
        statusFragment.showEmpty();
    }

    /**
     * 页面停留时间
     */
    public void onStayTimeBuired(long remaidTime){
        // The time is sent as a decimal string under stay_time, with Explore as both label and
        // screen.
        Map<String, String> params = new HashMap<>();
        params.put("stay_time",String.valueOf(remaidTime));
        BidDataBuiredManager.buired("page","stay_time", "Explore","Explore",params);
    }
}
