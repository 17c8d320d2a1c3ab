/*
 * Shows the device plan screen as a tab strip over a ViewPager of pages obtained through ARouter,
 * one page per device class. Route extras decide the flow: for buy type "0", loadDataforMvp asks
 * the presenter for the class list and onClassifySuccess builds one page per entry, while any
 * other buy type yields a single page with the tabs hidden. setViewPager binds the pages, picks
 * the tab mode by page count and swaps in custom tab views, and tabStstusReset keeps their colours
 * in step with the selection. A multi-state layout shows success, empty or network-error states
 * and reloads on refresh.
 */
package com.brivitor.mall.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.widget.TounchScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.PadGradeFragmentAdapter;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.presenter.imp.PadGradePresenterImp;
import com.brivitor.mall.view.PadGradeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备配置界面
 */
@Route(path = "/mall_layer/pad_grade_home")
public class PadPrppertyActivity extends BaseMVPActivity implements PadGradeView {
    /**
     * Pages and titles are added together in list order. tabStstusReset reads tabTitles by tab
     * index, so both lists must stay aligned.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Set from the intent extra of the same name. A buy type of "0" means a new purchase; any
     * other value, null included, is treated as a renewal.
     */
    @Autowired(name = "buy_type")
    public String mBuyType;
    @Autowired(name = "pad_classify")
    public String mPadClassify;
    @Autowired(name = "pad_code")
    public String mPadCode;
    /**
     * Class value to preselect, compared against each entry's classify value in onClassifySuccess.
     */
    @Autowired(name = "self_apply_pad_classify")
    public String mSelfPadClassify;

    @Autowired(name = "pad_idc_room_name")
    public String mPadIdcRoomName;
    /**
     * Supplied through InjectPresenter; loadDataforMvp uses it to request the class list.
     */
    @InjectPresenter
    public PadGradePresenterImp mPadGradePresenterImp;
    private DefaultNavigationBar mToolBar;
    private PadGradeFragmentAdapter mPadGradeFragmentAdapter;
    private ViewGroup mContentLayout;
    private TounchScrollViewPager mViewPager;
    private TabLayout mTabLayout;
    private MultipleStateLayout mMultipleStateLayout;
    private MultipleStateLayout.Builder mMuiltStateBuilder;


    @Override
    public int getContentLayoutId() {
        return R.layout.pay_activity_pad_prpperty;
    }


    @Override
    public void initData() {

    }

    @Override
    @BuriedTrace(action = "view", category = "page", label = "PlanList", scrren = "PlanList")
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        // The title falls back to the renewal text for every buy type except "0".
        String title_text = "";
        if ("0".equals(mBuyType)) {
            title_text = getResources().getString(R.string.new_cloud_phone);
        } else {
            title_text = getResources().getString(R.string.renew_cloud_phone);
        }
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this,
                R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, title_text)
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps for which isFastClick reports true are ignored, here and on the
                        // refresh button.
                        if (!isFastClick()) {
                            exit();
                        }
                    }
                })
                .create();
        mViewPager = (TounchScrollViewPager) findViewById(R.id.viewpager_pad_grade);
        mViewPager.setScroll(false);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        initMuiltStatus();
    }

    public void exit() {
        // Logs a back-click event labelled buy or renew, together with getRemaidTime, before
        // closing the screen.
        BuiredLogUploadHelper.logEvent("order", "0".equals(mBuyType) ? "buy" : "renew", "click_back", "PlanList", getRemaidTime());
        this.finish();
    }

    @Override
    public void onError(int type, String msg) {

    }


    /**
     * Attaches a builder to the status layout and binds its refresh button to loadDataforMvp, so a
     * retry rebuilds the pages after clearing mFragments.
     */
    public void initMuiltStatus() {
        mMultipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        mMuiltStateBuilder = new MultipleStateLayout.Builder(this);
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);
        mMuiltStateBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    loadDataforMvp();
                }
            }
        });
    }

    /**
     * Each state call is skipped until initMuiltStatus has found the status layout.
     */
    public void showSuccess() {
        if (null != mMultipleStateLayout) {
            mMultipleStateLayout.showSuccess();
        }
    }

    public void showNetFail() {
        if (null != mMultipleStateLayout) {
            mMultipleStateLayout.showNetworkError();
        }
    }

    public void showEmpty() {
        if (null != mMultipleStateLayout) {
            mMultipleStateLayout.showEmpty();
        }
    }

    /**
     * Clears the previous pages first. Then it either requests the class list (buy type "0") or
     * directly adds one page built from the route extras, with an empty title, and binds it.
     */
    @Override
    public void loadDataforMvp() {
        mFragments.clear();
        if ("0".equals(mBuyType)) {
            mTabLayout.setVisibility(View.VISIBLE);
            mPadGradePresenterImp.getPadGrade(this);
        } else {
            // A renewal shows only one page, so the tab strip is hidden, and mPadClassify is
            // passed on as pad_grade.
            mTabLayout.setVisibility(View.GONE);
            Fragment fragment = (Fragment) ARouter.getInstance().build("/mall_layer/pad_grade_vip").
                    withString("buy_type", mBuyType).
                    withString("pad_grade", mPadClassify).
                    withString("pad_code", mPadCode).
                    withString("pad_idc_room_name", mPadIdcRoomName).
                    navigation();
            mFragments.add(fragment);
            tabTitles.add("");
            setViewPager();
        }
    }


    @Override
    public void onRequestFail(int code, String message) {
    }

    @Override
    public void onClassifySuccess(PadClassifyBean bean) {
        List<PadClassifyBean.ResultInfo> data = bean.getResultInfo();
        // A null or empty list shows the empty state and leaves the pager untouched.
        if (data != null && data.size() > 0) {
            showSuccess();
            // Index of the page to open; if several entries match, the last one wins. For example,
            // values "1","2","5" with mSelfPadClassify "2" give target 1. It stays -1 when nothing
            // matches or no class was passed in.
            int target = -1;
            for (int i = 0; i < data.size(); i++) {
                PadClassifyBean.ResultInfo classifyBean = data.get(i);
                if (!StringUtil.isEmpty(mSelfPadClassify)) {
                    LoggerDebug.i("选取的设备等级：" + mSelfPadClassify);
                    if (mSelfPadClassify.equals(classifyBean.getClassifyValue())) {
                        target = i;
                    }
                }
                Fragment fragment = null;
                // Every branch, for "1", "5", "2" and any other value, builds the same route with
                // the same extras. So each entry yields one page and one title in list order, and
                // pad_grade_num carries the total entry count.
                if ("1".equals(classifyBean.getClassifyValue())) {
                    fragment = (Fragment) ARouter.getInstance().build("/mall_layer/pad_grade_vip").
                            withString("buy_type", mBuyType).
                            withString("pad_code", mPadCode).
                            withInt("pad_grade_num", data.size()).
                            withString("title", classifyBean.getClassifyName()).
                            withString("pad_grade", classifyBean.getClassifyValue()).
                            withString("pad_idc_room_name", mPadIdcRoomName).
                            navigation();
                    mFragments.add(fragment);
                    tabTitles.add(classifyBean.getClassifyName());
                } else if ("5".equals(classifyBean.getClassifyValue())) {
                    fragment = (Fragment) ARouter.getInstance().build("/mall_layer/pad_grade_vip").
                            withString("buy_type", mBuyType).
                            withString("pad_code", mPadCode).
                            withInt("pad_grade_num", data.size()).
                            withString("title", classifyBean.getClassifyName()).
                            withString("pad_grade", classifyBean.getClassifyValue()).
                            withString("pad_idc_room_name", mPadIdcRoomName).
                            navigation();
                    mFragments.add(fragment);
                    tabTitles.add(classifyBean.getClassifyName());
                } else if ("2".equals(classifyBean.getClassifyValue())) {
                    fragment = (Fragment) ARouter.getInstance().build("/mall_layer/pad_grade_vip").
                            withString("buy_type", mBuyType).
                            withString("pad_code", mPadCode).
                            withInt("pad_grade_num", data.size()).
                            withString("title", classifyBean.getClassifyName()).
                            withString("pad_grade", classifyBean.getClassifyValue()).
                            withString("pad_idc_room_name", mPadIdcRoomName).
                            navigation();
                    mFragments.add(fragment);
                    tabTitles.add(classifyBean.getClassifyName());
                } else {
                    fragment = (Fragment) ARouter.getInstance().build("/mall_layer/pad_grade_vip").
                            withString("buy_type", mBuyType).
                            withString("pad_code", mPadCode).
                            withInt("pad_grade_num", data.size()).
                            withString("title", classifyBean.getClassifyName()).
                            withString("pad_grade", classifyBean.getClassifyValue()).
                            withString("pad_idc_room_name", mPadIdcRoomName).
                            navigation();
                    mFragments.add(fragment);
                    tabTitles.add(classifyBean.getClassifyName());
                }

            }
            setViewPager();
            // Runs after setViewPager so the pager already has its pages. At -1 the pager stays on
            // its first page.
            if (target != -1) {
                mViewPager.setCurrentItem(target);
            }
        } else {
            showEmpty();
        }
    }

    /**
     * Creates a new adapter over mFragments on every call, then sizes the tab strip. One page
     * hides it, two to four use fixed tabs, and more than four scroll; for example, 6 pages give a
     * scrollable strip. With zero pages the visibility and mode are left as they were.
     */
    public void setViewPager() {
        mPadGradeFragmentAdapter = new PadGradeFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mPadGradeFragmentAdapter);
        if (mFragments.size() == 1) {
            mTabLayout.setVisibility(View.GONE);
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else if (mFragments.size() > 1 && mFragments.size() <= 4) {
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        if (mFragments.size() > 4) {
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // Linking creates the tabs from the adapter, so setTabView can only apply custom views
        // after this call.
        mTabLayout.setupWithViewPager(mViewPager);
        // Each selection restyles all tabs so that only the chosen one is highlighted.
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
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
     * Replaces each tab's content with an inflated view holding tab_title, then styles the strip
     * with tab 0 as the selected one.
     */
    public void setTabView(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.pay_pa_grade_tab, null);
            tabLayout.getTabAt(i).setCustomView(view);
        }
        tabStstusReset(mTabLayout);
    }

    public void tabStstusReset(TabLayout tabLayout) {
        tabStstusReset(tabLayout, tabLayout.getTabAt(0));
    }

    /**
     * Colours tabs by position. The target tab gets white text on the selected background, and
     * every other tab gets gray text on the unselected background. Each text is reset from
     * tabTitles at the same index, and each tab must already carry the custom view from
     * setTabView.
     */
    public void tabStstusReset(TabLayout tabLayout, TabLayout.Tab target_tab) {
        int target_postion = target_tab.getPosition();
        String tag1 = ((String) target_tab.getTag()) + "ed";
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            String tag = ((String) tab.getTag());
            View view = tab.getCustomView();
            TextView textView = (TextView) view.findViewById(R.id.tab_title);
            LoggUtils.i("tab_log", "tab:" + tag1 + "   " + tag);
            if (target_postion == i) {
                LoggUtils.i("tab_log", "选中的tab:" + i);
                textView.setText(tabTitles.get(i));
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackground(getResources().getDrawable(R.drawable.mall_pad_grade_tab_bg));
            } else {
                LoggUtils.i("tab_log", "没选中的tab:" + i);
                textView.setText(tabTitles.get(i));
                textView.setTextColor(getResources().getColor(R.color.gray_f));
                textView.setBackground(getResources().getDrawable(R.drawable.mall_pad_grade_untab_bg));
            }
        }
    }

    /**
     * A failed class request shows the network-error state, whose refresh button reloads.
     */
    @Override
    public void onClassifyFail(int code, String message) {
        showNetFail();
    }

    /**
     * Result codes 405 and 531 both close this screen and pass 405 back to the caller; all other
     * results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 405) {
            this.setResult(405);
            this.finish();
        } else if (resultCode == 531) {
            this.setResult(405);
            this.finish();
        }
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }
}
