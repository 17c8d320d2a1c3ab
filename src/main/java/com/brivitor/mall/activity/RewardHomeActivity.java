/*
 * Hosts a reward screen with a back-and-title navigation bar and a tab strip over a swipeable
 * pager of four reward fragments obtained by ARouter path. initView builds the bar and fills two
 * parallel lists, fragments and tab titles, in the same order. It hands the fragments to
 * RewardFragmentAdapter and binds the tab strip to the pager. Each tab then gets an inflated
 * custom view whose title text and colour tabStstusReset rewrites on every selection, with the
 * first tab styled as selected at start. The two lists must keep matching indexes, because tab
 * position i reads tabTitles.get(i).
 */
package com.brivitor.mall.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseLayoutActivity;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.RewardFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mall_layer/reward_home")
public class RewardHomeActivity extends BaseLayoutActivity {
    private DefaultNavigationBar mToolBar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewGroup mContentLayout;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private RewardFragmentAdapter mRewardFragmentAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.mall_activity_reward_manager;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        // The bar is inflated into layout_content. The back area calls finish only when
        // isFastClick returns false, so taps it flags as too quick are ignored.
        mToolBar = new DefaultNavigationBar
                .Builder(RewardHomeActivity.this,
                R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_reward_title))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            RewardHomeActivity.this.finish();
                        }
                    }
                }).create();
        mViewPager = findViewById(R.id.viewpager_reward);
        mTabLayout = findViewById(R.id.tab_layout);
        // Each ARouter navigation result is cast to Fragment, so these four paths must be
        // registered as Fragment routes. Their order here sets the page order of the pager.
        Fragment allFragment = (Fragment) ARouter.getInstance().build("/mall_layer/reward_all").navigation();
        Fragment padFragment = (Fragment) ARouter.getInstance().build("/mall_layer/reward_pad").navigation();
        Fragment couponFragment = (Fragment) ARouter.getInstance().build("/mall_layer/reward_coupon").navigation();
        Fragment sapphirecurrencyFragment = (Fragment) ARouter.getInstance().build("/mall_layer/reward_sapphire").navigation();
        // A language type containing "zh_" gets fixed tabs that split the strip's width. Every
        // other language gets a scrollable strip, where tabs keep their natural width and the
        // strip scrolls.
        String languageType = DeviceUtils.getLanguageType();
        if(languageType.contains("zh_")){
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        mFragments.add(allFragment);
        mFragments.add(padFragment);
        mFragments.add(couponFragment);
        mFragments.add(sapphirecurrencyFragment);
        // Titles are added in the same order as the fragments, so index i here must describe page
        // i.
        tabTitles.add(getResources().getString(R.string.basecomp_reward_all));
        tabTitles.add(getResources().getString(R.string.basecomp_reward_pad));
        tabTitles.add(getResources().getString(R.string.basecomp_reward_coupon));
        tabTitles.add(getResources().getString(R.string.basecomp_reward_sapphire));

        mRewardFragmentAdapter = new RewardFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mRewardFragmentAdapter);
        //绑定ViewPager到TabLayout上，可左右滑动
        mTabLayout.setupWithViewPager(mViewPager);
        // Every selection restyles all custom views from scratch, so nothing is needed on unselect
        // or reselect.
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LoggUtils.i("tab_log", "我没点击啊");
                tabStstusReset(mTabLayout,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This must run after setupWithViewPager, which creates one tab per adapter page. Earlier,
        // getTabCount would be zero and tabStstusReset would find no custom views.
        setTabView(mTabLayout);
    }

    public void setTabView(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // A fresh view is inflated for each tab with no parent. Its tab_title view is what
            // tabStstusReset later writes.
            View customView = LayoutInflater.from(this).inflate(R.layout.mall_reward_tab, null);
            tabLayout.getTabAt(i).setCustomView(customView);
        }
        // Styles the starting state with tab 0 as the selected one.
        tabStstusReset(mTabLayout);
    }

    public void tabStstusReset(TabLayout tabLayout) {
        tabStstusReset(tabLayout,tabLayout.getTabAt(0));
    }

    /**
     * Rewrites the title of every tab, not just the two that changed. The tab at eTab's position
     * gets the dark colour and all others the light one, and each text is taken from tabTitles by
     * index. Example: selecting position 2 makes tabs 0, 1 and 3 light and tab 2 dark. Every tab
     * must already carry a custom view from setTabView.
     */
    public void tabStstusReset(TabLayout tabLayout, TabLayout.Tab eTab) {
        int tabCount = tabLayout.getTabCount();
        int position = eTab.getPosition();
        String tag = (String) eTab.getTag();
        String selectTag = tag + "ed";
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            String tabTag = (String) tab.getTag();
            TextView title = tab.getCustomView().findViewById(R.id.tab_title);
            LoggUtils.i("tab_log", "tab:"+selectTag +"   "+tabTag);
            if (position==i) {
                LoggUtils.i("tab_log", "选中的tab:"+i);
                title.setText(tabTitles.get(i));
                title.setTextColor(getResources().getColor(R.color.color_434343));
            } else {
                LoggUtils.i("tab_log", "没选中的tab:"+i);
                title .setText(tabTitles.get(i));
                title.setTextColor(getResources().getColor(R.color.color_d8d8d8));
            }
        }
    }

    @Override
    public void initData() {


    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }


}
