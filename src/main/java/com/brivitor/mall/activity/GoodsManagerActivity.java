/*
 * Runs the plan-selection page for buying, renewing or taking a free cloud phone, with one plan
 * page per device grade shown under a tab strip. In buy and free mode, loadDataforMvp asks for
 * recommended games and for the highest config those games need. When that config returns (or
 * fails) before any pages exist, the grade list is requested, and onClassifySuccess builds one
 * GoodsPlanFragment per grade and hands them to setViewPager. In renew mode, a single page is
 * built at once from payPropertyBean. mFragments, tabTitles and padGradeLevels are parallel by tab
 * position and must be filled before setViewPager, which reads them by index. payPropertyBean is
 * shared state: its grade levels and game ids are rewritten as recommendations arrive.
 */
package com.brivitor.mall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.RorateAnimationUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.UIUtils;
import com.android.baselibrary.widget.TounchScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.adsapi.manager.PadActivityConfigManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.RecommendSoftBean;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.basepay.helper.PadLevelHelper;
import com.brivitor.basepay.helper.SoftDataRecommendHelper;
import com.brivitor.basepay.manager.PayJumpManager;
import com.brivitor.basepay.presenter.imp.SoftRecommendPresenterImp;
import com.brivitor.basepay.view.SoftRecommendView;
import com.brivitor.basepay.widget.FixHeightExtendLayout;
import com.brivitor.deviceapi.helper.PadDataSetManager;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.PadGradeFragmentAdapter;
import com.brivitor.mall.bean.AutoPropertyByGamesBean;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.fragment.BasePropertyFragment;
import com.brivitor.mall.fragment.GoodsPlanFragment;
import com.brivitor.mall.helper.OnMallPadLevelHelper;
import com.brivitor.mall.helper.RecommendSoftHelper;
import com.brivitor.mall.presenter.imp.AutoPadPropertyByGamesPresenterImp;
import com.brivitor.mall.presenter.imp.PadGradePresenterImp;
import com.brivitor.mall.view.AutoPadPropertyByGamesView;
import com.brivitor.mall.view.PadGradeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opened through ARouter by this path. It acts as the callback target for three presenters, the
 * recommendation helper and every plan fragment, so all of their results come back to this one
 * object.
 */
@Route(path = "/mall_layer/pad_grade_home")
public class GoodsManagerActivity extends BasePageArgMVPActivity implements PadGradeView, SoftRecommendView,
        RecommendSoftHelper.OnRecommendSoftListener, BasePropertyFragment.OnDataLoadListener, BasePropertyFragment.OnPropertyListener, View.OnClickListener, AutoPadPropertyByGamesView {
    /**
     * The same text is also written inline in many log calls.
     */
    private static final String TAG = "PadPrppertyActivity";
    /**
     * Filled by ARouter from the "pay_property" extra. isBuy and isFreePadGrade read it without a
     * null check, so every mode decision in initView and loadDataforMvp expects it to be present.
     */
    @Autowired(name = "pay_property")
    public PayPropertyBean payPropertyBean;
    /**
     * Never assigned in this class. The code calls the presenters directly and relies on the
     * injection named by the annotation.
     */
    @InjectPresenter
    public SoftRecommendPresenterImp softRecommendPresenterImp;
    @InjectPresenter
    public PadGradePresenterImp mPadGradePresenterImp;
    @InjectPresenter
    public AutoPadPropertyByGamesPresenterImp autoPadPropertyByGamesPresenterImp;
    /**
     * Holds the tab titles by position. tabStstusReset reads tabTitles.get(i) for each tab, so it
     * needs at least as many entries as there are tabs.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Holds each tab's grade level by position. setTabView tags tab i with padGradeLevels.get(i),
     * and the tab listener reads it back to record the current level.
     */
    public List<Integer> padGradeLevels = new ArrayList<>();
    private boolean isAudoSelect = false;
    /**
     * Stays false until the user toggles a game. From then on, every highest-config request
     * carries true.
     */
    private boolean isGamePropertyProcess = false;
    /**
     * Pages in tab order. Once it is non-empty, onClassifySuccess ignores later grade lists.
     * loadDataforMvp clears it so that a refresh can build the pages again.
     */
    private List<BasePropertyFragment> mFragments = new ArrayList<>();
    private TabLayout mTabLayout;
    private TextView mTabSingleTitle;
    private ViewGroup mRecommendLayout;
    private RecommendSoftHelper mRecommendSoftHelper;
    private FixHeightExtendLayout mRecommendRvLayout;
    private View mExpendImv;
    private ViewGroup mParentRecommendLayout;
    /**
     * The position tabStstusReset last decorated as selected. onAutoPropertySuccess redraws it
     * when no page matches the recommended grade.
     */
    private int currentTabPosition = 0;
    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    /**
     * The page that receives notifyPropertyChange(item). It is set when the pages are built and
     * again on every page selection.
     */
    private BasePropertyFragment mCurrentFragment;
    private PadGradeFragmentAdapter mPadGradeFragmentAdapter;
    /**
     * The last non-empty grade list. onPadGradeBuired uses it to turn a level into a grade name.
     */
    private List<PadClassifyBean.ResultInfo> mPadGrades = new ArrayList<>();
    private int mLastPosition = 0;
    private TounchScrollViewPager mViewPager;
    private MultipleStateLayout mMultipleStateLayout;
    private MultipleStateLayout.Builder mMuiltStateBuilder;
    private RecommendSoftBean.ResultInfoBean.GameInfoListBean mRecommendItem;

    @Override
    public int getContentLayoutId() {
        return R.layout.pay_activity_pad_prpperty;
    }

    /**
     * Builds the views once. initMuiltStatus must run before any show* call can reach the state
     * layout, and initRecommendState must run after mRecommendRvLayout is found.
     */
    @Override
    public void initView() {

        StatusBarUtil.setStatusBarColor(this, R.color.white);
        LoggerDebug.i("PadPrppertyActivity", "payRequestInfo ：" + payPropertyBean);

        // Free mode takes precedence over buy. For example, a free bean whose order type is BUY
        // gets the free title, and no page-view event is fired. Anything that is neither free nor
        // buy is treated as renew.
        String pageTitle = "";
        if (isFreePadGrade()) {
            pageTitle = getResources().getString(R.string.free);
        } else if (isBuy()) {
            pageTitle = getResources().getString(R.string.new_cloud_phone);
            buyBuired();
        } else {
            pageTitle = getResources().getString(R.string.renew_cloud_phone);
            renewBuired();
        }

        mContentLayout = findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.
                Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, mContentLayout).
                setText(R.id.tv_title, pageTitle).
                setViewVisvable(R.id.tv_nav_right, isBuy() ? View.VISIBLE : View.GONE).
                setText(R.id.tv_nav_right, isFreePadGrade() ? getResources().getString(R.string.basecomp_buy_pad) : getResources().getString(R.string.renewal)).
                setTextColor(R.id.tv_nav_right, getResources().getColor(R.color.color_237aff)).
                setOnClickListener(R.id.tv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated taps inside the fast-click window are dropped, so the route is
                        // not opened twice.
                        if (isFastClick()) {
                            return;
                        }

                        if (isFreePadGrade()) {
                            jumpBuy();
                        } else {
                            jumpRenewal();
                        }
                    }
                }).
                setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick())
                            exit();
                    }
                }).
                create();
        mViewPager = (TounchScrollViewPager) findViewById(R.id.viewpager_pad_grade);
        // Swiping is turned off. Pages change only through the tab strip or setCurrentItem.
        mViewPager.setScroll(false);

        mTabLayout = findViewById(R.id.tab_layout);
        mTabSingleTitle = findViewById(R.id.tab_single);
        mRecommendLayout = findViewById(R.id.recommend_layout);

        initMuiltStatus();
        mRecommendSoftHelper = new RecommendSoftHelper();
        // The recommendation list is the RecyclerView inside mRecommendLayout. The helper reports
        // selections back through the OnRecommendSoftListener callbacks.
        mRecommendSoftHelper.init(this, (RecyclerView) mRecommendLayout.findViewById(R.id.recommend_rv));

        mExpendImv = findViewById(R.id.expand_imv);
        mParentRecommendLayout = findViewById(R.id.recomment_title_layout);
        mRecommendRvLayout = findViewById(R.id.soft_rv_layout);
        mRecommendRvLayout.init(UIUtils.dip2px(this, 104));
        // Each expand or collapse of the panel refreshes the recommendation adapter so its rows
        // match the new height.
        mRecommendRvLayout.setListener(new FixHeightExtendLayout.OnExtendChange() {
            @Override
            public void onExtend(boolean expansion) {
                mRecommendSoftHelper.notifyData();
            }
        });
        // Flips the layout's initial expansion flag and rotates the arrow to match.
        initRecommendState();
        setClickListener(mExpendImv, this);
        setClickListener(mParentRecommendLayout, this);
    }

    /**
     * Request code 17. Whatever the renewal screen returns is handled in onActivityResult, which
     * looks only at the result code.
     */
    @BuriedTrace(category = "goods", label = "go-renew", action = "link_click", scrren = "PlanList")
    public void jumpRenewal() {
        ARouter.getInstance().build("/app/renewal")
                .navigation(this, 17);
    }

    @BuriedTrace(category = "goods", label = "go-buy", action = "link_click", scrren = "PlanList")
    public void jumpBuy() {
        PayJumpManager.jumpShopBuy(this);
    }

    /**
     * A back-click event is logged only when the bean exists. The label is "renew" when the order
     * type is non-empty and not BUY; otherwise it is "buy", so an empty type counts as buy. The
     * page closes either way.
     */
    public void exit() {
        if (payPropertyBean != null)
            BuiredLogUploadHelper.logEvent("order",
                    payPropertyBean != null && !TextUtils.isEmpty(payPropertyBean.getOrderBizType()) && !PayType.BUY.getType().equals(payPropertyBean.getOrderBizType()) ? "renew" : "buy",
                    "click_back", isBuy() ? "PlanList" : "Renew", getRemaidTime());
        finish();
    }

    /**
     * The entry point for data, and it runs again from the refresh button. Buy and free mode go
     * through the asynchronous game and config requests. Renew mode builds its single page right
     * here.
     */
    @Override
    public void loadDataforMvp() {
        mFragments.clear();
        // The single-title label starts hidden. setViewPager shows it again only for a lone page
        // in buy mode.
        mTabSingleTitle.setVisibility(View.GONE);
        if (isBuy() || isFreePadGrade()) {
            getGames();
        } else {
            //续费云手机机型
            padGradeLevels.add(payPropertyBean.getLowClassifyValueGradeLevel());
            mRecommendLayout.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            // Unlike the buy pages, the renewal request carries the device's own classify value,
            // grade, name and time.
            PayRequestInfo payRequestInfo = new PayRequestInfo();
            payRequestInfo.setFree(payPropertyBean.isFree());
            payRequestInfo.setEnterType(payPropertyBean.getEnterType());
            payRequestInfo.setOrderBizType(payPropertyBean.getOrderBizType());
            payRequestInfo.setPadCode(payPropertyBean.getPadCode());
            payRequestInfo.setClassifyValue(payPropertyBean.getClassifyValue());
            payRequestInfo.setPadGrade(payPropertyBean.getPadGrade());
            payRequestInfo.setPadName(payPropertyBean.getPadName());
            payRequestInfo.setPadTime(payPropertyBean.getPadTime());
            payRequestInfo.setCouponId(payPropertyBean.getCouponId());
            BasePropertyFragment goodsPlanFragment = GoodsPlanFragment.newInstance(payRequestInfo);
            int level = padGradeLevels.get(0);
            goodsPlanFragment.setOnDataLoadListener(this);
            goodsPlanFragment.setOnPropertyListener(this);
            mCurrentFragment = goodsPlanFragment;
            mFragments.add(goodsPlanFragment);
            // An empty title keeps tabTitles aligned with the single page, so tabStstusReset can
            // read index 0.
            tabTitles.add("");
            setViewPager();

        }
    }

    /**
     * Wires the refresh button of the error and empty views to loadDataforMvp. Fast clicks are
     * ignored.
     */
    public void initMuiltStatus() {
        mMultipleStateLayout = findViewById(R.id.layout_status);
        mMuiltStateBuilder = new MultipleStateLayout.Builder(this);
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);
        mMuiltStateBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                loadDataforMvp();
            }
        });
    }

    /**
     * Each state switch is skipped when the state layout was not found.
     */
    public void showSuccess() {
        if (mMultipleStateLayout != null)
            mMultipleStateLayout.showSuccess();
    }


    public void showNetFail() {
        if (mMultipleStateLayout != null)
            mMultipleStateLayout.showNetworkError();
    }


    public void showEmpty() {
        if (mMultipleStateLayout != null)
            mMultipleStateLayout.showEmpty();
    }


    public void showLoading() {
        if (mMultipleStateLayout != null)
            mMultipleStateLayout.showLoading();
    }

    /**
     * 自定义tab
     */
    public void setTabView(TabLayout tabLayout) {
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.pay_pa_grade_tab, null);
            if (tabCount > 5) {
                TextView mTabTitleTxt = view.findViewById(R.id.tab_title);
                int padding = UIUtils.dip2px(this, 10);
                mTabTitleTxt.setPadding(padding, 0, padding, 0);
            }
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setTag(padGradeLevels.get(i));
            tab.setCustomView(view);
        }
        tabStstusReset(tabLayout, 0);

        if (padGradeLevels.size() > 0)
            PadLevelHelper.setCurrentPadGradeLevel(padGradeLevels.get(0));
    }

    /**
     * 重置tab装饰
     */
    public void tabStstusReset(TabLayout tabLayout) {
        // Decorates the strip with tab 0 as the selected tab.
        tabStstusReset(tabLayout, tabLayout.getTabAt(0));
    }


    public void tabStstusReset(TabLayout tabLayout, int index) {
        // An index outside the tab range falls back to tab 0. For example, with 3 tabs, both -1
        // and 3 decorate tab 0.
        if (index < 0 || index > tabLayout.getTabCount() - 1) {
            tabStstusReset(tabLayout);
        } else {
            tabStstusReset(tabLayout, tabLayout.getTabAt(index));
        }

    }


    /**
     * 重置tab装饰
     */
    public void tabStstusReset(TabLayout tabLayout, TabLayout.Tab selectedTab) {

        int index = selectedTab.getPosition();
        currentTabPosition = index;
        // The selected tab uses 24 dp padding and the others use 10 dp. The 14 dp difference per
        // side is what selectedAnimScroll adds to the width.
        int lastPadding = UIUtils.dip2px(this, 24);
        int firstPadding = UIUtils.dip2px(this, 10);

        int itemWdith = 0;

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            Integer level = (Integer) tab.getTag();
            View onClickViews = tab.getCustomView();

            TextView mTextView = onClickViews.findViewById(R.id.tab_title);
            TextView mTabTag = onClickViews.findViewById(R.id.pad_grade_tag_tv);

            if (index == i) {
                // With more than five tabs, width comes from padding. With five or fewer, the
                // width from getItemWidth is used, and padding is the fallback when it returns 0
                // (strip not yet measured, or only one tab).
                if (tabLayout.getTabCount() > 5) {
                    mTextView.setPadding(lastPadding, 0, lastPadding, 0);
                    selectedAnimScroll(onClickViews, lastPadding - firstPadding);
                } else {
                    itemWdith = getItemWidth(tabLayout, true);
                    if (itemWdith != 0) {
                        mTextView.setWidth(itemWdith);
                        selectedAnim(onClickViews, itemWdith);
                    } else {
                        mTextView.setPadding(lastPadding, 0, lastPadding, 0);
                        selectedAnimScroll(onClickViews, lastPadding - firstPadding);
                    }
                }
                //设置选中的层级权重
                setTabTag(mTabTag, level);
                LoggUtils.i("tab_log", "选中的tab:" + i);
                mTextView.setText(tabTitles.get(i));
                mTextView.setTextColor(getResources().getColor(R.color.color_276DFF));

                if (i == 0) {
                    mTextView.setBackground(getResources().getDrawable(R.drawable.mall_pad_grade_first_tab));
                } else if (i == tabLayout.getTabCount() - 1) {
                    mTextView.setBackground(getResources().getDrawable(R.drawable.mall_pad_grade_last_tab));
                } else {
                    mTextView.setBackground(getResources().getDrawable(R.drawable.mall_pad_grade_tab_bg));
                }

            } else {
                mTabTag.setVisibility(View.INVISIBLE);
                if (tabLayout.getTabCount() > 5) {
                    mTextView.setPadding(firstPadding, 0, firstPadding, 0);
                } else {
                    itemWdith = getItemWidth(tabLayout, false);
                    if (itemWdith != 0) {
                        mTextView.setWidth(itemWdith);
                    } else {
                        mTextView.setPadding(firstPadding, 0, firstPadding, 0);
                    }
                }

                LoggerDebug.i("PadPrppertyActivity", "没被选中的：" + i);
                // A tab before the selected one gets the right-adjacent background. A tab after
                // it, handled below, gets the left-adjacent one. The first and last tabs keep
                // their end backgrounds on either side.
                if (index > i) {
                    LoggUtils.i("PadPrppertyActivity", "右侧的时候：" + i);
                    LoggUtils.i("PadPrppertyActivity", "相邻：" + i);
                    if (i == 0) {
                        LoggerDebug.i("PadPrppertyActivity", "第一个tab");
                        mTextView.setBackground(getResources().getDrawable(R.drawable.mall_pad_grade_first_untab));
                    } else if (i == tabLayout.getTabCount() - 1) {
                        LoggerDebug.i("PadPrppertyActivity", "最后一个tab");
                        mTextView.setBackground(getResources().getDrawable(R.drawable.mall_pad_grade_last_untab));
                    } else {
                        LoggerDebug.i("PadPrppertyActivity", "不是最后/第一个tab");
                        mTextView.setBackground(getResources().getDrawable(R.drawable.mall_pad_grade_right_adjacent_untab_bg));
                    }

                } else {
                    LoggUtils.i("PadPrppertyActivity", "左侧的时候：" + i);
                    if (i == 0) {
                        mTextView.setBackground(getResources().getDrawable(R.drawable.mall_pad_grade_first_untab));
                    } else if (i == tabLayout.getTabCount() - 1) {
                        LoggerDebug.i("PadPrppertyActivity", "最后一个tab");
                        mTextView.setBackground(getResources().getDrawable(R.drawable.mall_pad_grade_last_untab));
                    } else {
                        LoggerDebug.i("PadPrppertyActivity", "不是最后一个tab");
                        mTextView.setBackground(getResources().getDrawable(R.drawable.mall_pad_grade_left_adjacent_untab_bg));
                    }
                }

                mTextView.setText(tabTitles.get(i));
                mTextView.setTextColor(getResources().getColor(R.color.color_929292));
            }
        }

    }

    /**
     * 滑动时效
     */
    private void selectedAnimScroll(@NonNull View view, int lastPadding) {
        int lastWidth = view.getWidth();
        if (lastWidth != 0)
            selectedAnim(view, lastWidth + lastPadding * 2);
    }

    /**
     * 伸缩动画
     */
    private void selectedAnim(@NonNull View view, int selectedWidth) {
        int lastWidth = view.getWidth();
        if (lastWidth != 0 && Math.abs(lastWidth - selectedWidth) > 5) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(lastWidth * 1.0F / selectedWidth, 1, 1, 1,
                    0.5F, 0.5F);
            scaleAnimation.setDuration(150);
            view.startAnimation(scaleAnimation);
        }
    }


    /**
     * 获取item宽度
     *
     * @param tabLayout 父布局
     */
    private int getItemWidth(@NonNull TabLayout tabLayout, boolean selected) {
        int itemCount = tabLayout.getTabCount();
        if (itemCount <= 0) {
            return 0;
        }
        int tabLayoutWidth = tabLayout.getMeasuredWidth();
        if (tabLayoutWidth == 0) {
            return 0;
        }

        if (itemCount == 1) {
            return 0;
        }
        tabLayoutWidth -= 3;

        int lastPadding = UIUtils.dip2px(this, 28);
        int selectedOffset = lastPadding / itemCount;
        int itemWidth = selected ? (tabLayoutWidth / itemCount + lastPadding) : tabLayoutWidth / itemCount;
        return itemWidth - selectedOffset;
    }

    /**
     * 设置tab标签
     *
     * @param mTabTag 控件
     */
    public void setTabTag(TextView mTabTag, int currentLevelWeight) {

        LoggerDebug.i(TAG, "当前等级权重：" + currentLevelWeight);
        PadLevelHelper.PadLevelTag padLevelTag = PadLevelHelper.getPadLevelTag(this, payPropertyBean.getHighClassifyValueGradeLevel(), payPropertyBean.getLowClassifyValueGradeLevel(),
                currentLevelWeight);
        //设置文案
        String tagTxt = padLevelTag.getTagContent();
        if (!TextUtils.isEmpty(tagTxt)) {
            mTabTag.setVisibility(View.VISIBLE);
            mTabTag.setText(tagTxt);
        } else {
            mTabTag.setVisibility(View.INVISIBLE);
        }
        //设置颜色
        if (padLevelTag.isLight()) {
            mTabTag.setBackgroundResource(R.drawable.mall_pad_grade_high_tag);
        } else {
            mTabTag.setBackgroundResource(R.drawable.mall_pad_grade_gray_tag);
        }
    }


    public List<PadClassifyBean.ResultInfo> getPadGrades() {
        return mPadGrades;
    }

    @Override
    public void onClassifySuccess(PadClassifyBean bean) {
        List<PadClassifyBean.ResultInfo> padGrades = bean.getResultInfo();
        if (padGrades != null && padGrades.size() > 0) {
            mPadGrades.clear();
            mPadGrades.addAll(padGrades);
            showSuccess();
            // The list is requested again when a game is toggled before it arrives or when an
            // auto-config fails. Pages are built once: the pager finds its fragments by position,
            // so rebuilt ones would never be shown. A later delivery is therefore ignored.
            if (!mFragments.isEmpty()) {
                return;
            }
            padGradeLevels.clear();
            tabTitles.clear();
            // Holds a page position, not a list position, because skipped entries shift later
            // pages. For example, [A, "2", B recommended] gives pages A and B, and index 1. A
            // value of -1 leaves the pager on page 0.
            int index = -1;
            for (int i = 0; i < padGrades.size(); i++) {
                PadClassifyBean.ResultInfo info = padGrades.get(i);
                //跳过分类值为2的机型
                if ("2".equals(info.getClassifyValue())) {
                    continue;
                }
                String classifyValue = info.getClassifyValue();

                if (TextUtils.isEmpty(payPropertyBean.getClassifyValue())) {
                    if (info.getRecommend() == 1) {
                        index = mFragments.size();
                    }
                } else {
                    if (payPropertyBean.getClassifyValue().equals(classifyValue)) {
                        index = mFragments.size();
                    }
                }
                // All pages share the order fields but carry their own classify value.
                // GoodsPlanFragment also receives the grade entry itself, which setCurrentFragment
                // later matches against.
                PayRequestInfo payRequestInfo = new PayRequestInfo();
                payRequestInfo.setFree(payPropertyBean.isFree());
                payRequestInfo.setEnterType(payPropertyBean.getEnterType());
                payRequestInfo.setOrderBizType(payPropertyBean.getOrderBizType());
                payRequestInfo.setPadCode(payPropertyBean.getPadCode());
                payRequestInfo.setClassifyValue(classifyValue);
                payRequestInfo.setPadTime(payPropertyBean.getPadTime());
                payRequestInfo.setCouponId(payPropertyBean.getCouponId());
                BasePropertyFragment baseFragment = GoodsPlanFragment.newInstance(payRequestInfo, info);
                int level = info.getGradeLevel();
                padGradeLevels.add(level);
                if (baseFragment != null) {
                    baseFragment.setOnDataLoadListener(this);
                    baseFragment.setOnPropertyListener(this);
                    mFragments.add(baseFragment);
                    tabTitles.add(info.getClassifyName());
                }

                // Makes the first page current by default. The matched index below replaces it
                // once the pager exists.
                if (i == 0) {
                    mCurrentFragment = mFragments.get(i);
                }
            }

            //对ViewPagerFragment的适配器进行初始化
            setViewPager();
            LoggerDebug.i(TAG, "mViewPager.getChildCount():" + mViewPager.getChildCount() + "  index:" + index);
            // The initial selection is applied only after the adapter is set, and only when the
            // index is inside the pager's current child count.
            if (index >= 0 && index <= mViewPager.getChildCount() - 1) {
                mCurrentFragment = mFragments.get(index);
                mViewPager.setCurrentItem(index);
            }
        } else {
            showEmpty();
        }
    }

    /**
     * 是否设置viewpager
     *
     * @return true已经被设置 false 没有
     */
    public boolean isSetViewPager() {
        return mViewPager != null && mViewPager.getAdapter() != null;
    }


    /**
     * 对ViewPager填充Fragment，并进行联动
     */
    public void setViewPager() {
        LoggerDebug.i(TAG, "加载ViewPager：" + mFragments.size());
        mPadGradeFragmentAdapter = new PadGradeFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setOffscreenPageLimit(mFragments.size());
        //将适配器设置给ViewPager
        mViewPager.setAdapter(mPadGradeFragmentAdapter);
        //添加ViewPager页面变化监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {
                LoggerDebug.i("跳转加1：" + i + " " + String.valueOf(mRecommendItem));
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps mCurrentFragment pointing at the visible page, so
                // notifyPropertyChange(item) reaches it.
                mCurrentFragment = (BasePropertyFragment) mPadGradeFragmentAdapter.getItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LoggerDebug.i("正在跳转：" + state);
            }
        });
        // A lone page hides the tab strip. In buy mode, its title is shown instead as a single
        // label. Any error while reading the title is logged, and the page still loads.
        if (mFragments.size() == 1) {
            try {
                if (isBuy()) {
                    mTabSingleTitle.setText(tabTitles.get(0));
                    mTabSingleTitle.setVisibility(View.VISIBLE);
                }
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
            mTabLayout.setVisibility(View.GONE);
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        } else if (mFragments.size() > 1 && mFragments.size() <= 5) {
            mTabSingleTitle.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else if (mFragments.size() > 5) {
            mTabSingleTitle.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // Recreates the tabs from the adapter, so the custom views in setTabView must be applied
        // after this call.
        mTabLayout.setupWithViewPager(mViewPager);

        //添加TabLayout切换时候的内容区域切换监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (padGradeLevels.size() > tab.getPosition()) {
                    PadLevelHelper.setCurrentPadGradeLevel(padGradeLevels.get(tab.getPosition()));
                }
                tabStstusReset(mTabLayout, tab);
                onPadGradeBuired((Integer) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        setTabView(mTabLayout);

        LoggerDebug.i("PadPrppertyActivity", "包含了多少个Fragment：" + mPadGradeFragmentAdapter.getCount());
    }

    /**
     * 当前机型品质
     */
    public void onPadGradeBuired(int tag) {
        String padGradeValue = OnMallPadLevelHelper.getPadGradeNameByLevel(getPadGrades(), tag);
        LoggerDebug.i("tab_log", "设备等级：" + tag + " " + padGradeValue);
        Map<String, String> ext = new HashMap<>();
        if (!TextUtils.isEmpty(PadLevelHelper.getLevelBadge())) {
            ext.put("levelBadge", PadLevelHelper.getLevelBadge());
        }
        BuiredLogUploadHelper.logEvent("goods", "vip_level_click",
                padGradeValue, isBuy() ? "PlanList" : "Renew", ext);
    }

    @Override
    public void onClassifyFail(int resultCode, String resultMsg) {
        showNetFail();
    }

    @Override
    public void onError(int resultCode, String resultMsg) {
    }

    @Override
    public void onRequestFail(int type, String msg) {
    }


    @Override
    public void onFreeDataload(List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes) {

    }

    /**
     * Result codes 405 and 1000001 are passed back unchanged and close the page, and the ad video
     * view is turned off for a free pad. Code 531 is passed back as 405 without that change. Any
     * other code leaves the page open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 405) {
            if (PadDataSetManager.isFreePad(payPropertyBean.getPadGrade())) {
                PadActivityConfigManager.getInstance().setAdvVideoView(false);
            }
            setResult(405);
            finish();
        } else if (resultCode == 531) {
            setResult(405);
            finish();
        } else if (resultCode == 1000001) {
            if (PadDataSetManager.isFreePad(payPropertyBean.getPadGrade())) {
                PadActivityConfigManager.getInstance().setAdvVideoView(false);
            }
            setResult(1000001);
            finish();
        }
    }

    /**
     * True only when the order type equals the BUY type. A null type gives false, which selects
     * renew mode unless the bean is free.
     */
    public boolean isBuy() {
        return PayType.BUY.getType().equals(payPropertyBean.getOrderBizType());
    }

    @Override
    public void onRecommendSoftTitle(String title) {
        TextView tv_recommend_title = mRecommendLayout.findViewById(R.id.tv_recommend_title);
        tv_recommend_title.setText(title);
    }

    /**
     * On failure, the whole recommendation area and its loading skeleton are removed.
     */
    @Override
    public void onRecommendSoftFail(int resultCode, String resultMsg) {
        mRecommendLayout.setVisibility(View.GONE);
        loadingBySkeletonHide(mRecommendLayout);
    }

    @Override
    public void onRecommendSoft(List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> items, boolean isAudoSelect) {
    }


    /**
     * Game ids already on the bean force isAudoSelect to true, and the helper preselects them.
     * When the panel's state differs from isAudoSelect, setExpansion first sets it to the opposite
     * of isAudoSelect, then the arrow rotates and toggle changes the panel from that state. An
     * empty list hides the area. The skeleton is removed in every case.
     */
    @Override
    public void onRecommendSoft(List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> items, String title, boolean isAudoSelect) {
        if (items != null && items.size() > 0) {
            String gameIds = "";
            if (payPropertyBean != null)
                gameIds = payPropertyBean.getGameIds();
            if (!TextUtils.isEmpty(gameIds)) {
                isAudoSelect = true;
            }
            mRecommendSoftHelper.setRecommendData(items, gameIds, this);
            mRecommendRvLayout.setVisibility(View.VISIBLE);

            if (mRecommendRvLayout.isExpansion() != isAudoSelect) {
                mRecommendRvLayout.setExpansion(!isAudoSelect);
                RorateAnimationUtils.startAnimation(mExpendImv, !mRecommendRvLayout.isExpansion());
                mRecommendRvLayout.toggle();
            }
        } else {
            mRecommendLayout.setVisibility(View.GONE);
        }
        loadingBySkeletonHide(mRecommendLayout);
    }

    /**
     * A game toggle pushes the checked ids to every page and to the bean, then asks again for the
     * highest config. The result moves the selection through onAutoPropertySuccess. A click event
     * is logged only when the game became checked.
     */
    @Override
    public void onRecommendSoft(int position, RecommendSoftBean.ResultInfoBean.GameInfoListBean item) {
        isGamePropertyProcess = true;
        if (payPropertyBean != null) {
            String gameIds = mRecommendSoftHelper.getGameIds();
            LoggerDebug.i(TAG, "选中的游戏：" + gameIds);
            setGameIds(gameIds);
            payPropertyBean.setGameIds(gameIds);
            //更新推荐等级
            autoPadPropertyByGamesPresenterImp.getHighestConfigs(this, payPropertyBean != null ? payPropertyBean.getGameIds() : "", isGamePropertyProcess);
        }
        if (item.isCheck()) {

            onGameSelectClickBuired(item);
        }
    }

    /**
     * Sends the bean's coupon id, or an empty string when there is none or no bean.
     */
    public void getPadClassify() {
        mTabLayout.setVisibility(View.VISIBLE);
        if (payPropertyBean != null) {
            mPadGradePresenterImp.getPadGradeByCoupon(this, payPropertyBean != null && !TextUtils.isEmpty(payPropertyBean.getCouponId()) ? payPropertyBean.getCouponId() : "");
        } else {
            mPadGradePresenterImp.getPadGradeByCoupon(this, "");
        }
    }


    /**
     * A skeleton covers the recommendation area until onRecommendSoft or onRecommendSoftFail
     * removes it. The grade list is not requested here. It follows only after the config request
     * returns without a pager, or fails.
     */
    public void getGames() {
        showLoadingBySkeleton(mRecommendLayout, R.layout.mall_property_skeleton, false);
        softRecommendPresenterImp.getRecommendSofts(this);
        autoPadPropertyByGamesPresenterImp.getHighestConfigs(this, payPropertyBean != null ? payPropertyBean.getGameIds() : "", isGamePropertyProcess);
    }

    public void onGameSelectClickBuired(RecommendSoftBean.ResultInfoBean.GameInfoListBean item) {
        Map<String, String> ext = new HashMap<>();
        ext.put("gameId", String.valueOf(item.getGameId()));
        BuiredLogUploadHelper.logEvent("goods", "game_click",
                item.getGameName(), isBuy() ? "PlanList" : "Renew", ext);
    }

    @Override
    public void onDataLoadCompile() {
        LoggerDebug.i("数据加载完成");
    }

    /**
     * When a page reports that a property was chosen, all game checks in the recommendation list
     * are cleared.
     */
    @Override
    public void onPropertyChange(String tag, boolean isProperty) {

        if (isProperty) {
            if (mRecommendSoftHelper != null)
                mRecommendSoftHelper.resetSoftUncheck();
        }
    }

    public boolean isFreePadGrade() {
        return payPropertyBean.isFree();
    }


    public void notifyPropertyChange(AutoPropertyByGamesBean.ResultInfoBean item, int selectedIndex) {
        // Only indexes the adapter actually holds are used, so -1 from setCurrentFragment never
        // reaches getItem.
        if (selectedIndex >= 0 && selectedIndex < mPadGradeFragmentAdapter.getCount()) {
            BasePropertyFragment baseFragment = (BasePropertyFragment) mPadGradeFragmentAdapter.getItem(selectedIndex);
            if (baseFragment != null) {
                baseFragment.onAutoMatchProperty(item);
            }
        }
    }


    public void notifyPropertyChange(AutoPropertyByGamesBean.ResultInfoBean item) {
        if (mCurrentFragment != null)
            mCurrentFragment.onAutoMatchProperty(item);
    }


    /**
     * Returns the first page whose grade entry has this classify value, after moving the pager to
     * it. Pages without a grade entry are skipped, and -1 means no page matched. The caller must
     * pass a non-null value.
     */
    public int setCurrentFragment(String highClassifyValue) {
        int selectedIndex = -1;
        for (int i = 0; i < mFragments.size(); i++) {
            BasePropertyFragment baseFragment = mFragments.get(i);
            if (baseFragment.getPadClassily() != null && highClassifyValue.equals(baseFragment.getPadClassily().getClassifyValue())) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex >= 0 && selectedIndex < mPadGradeFragmentAdapter.getCount()) {
            mViewPager.setCurrentItem(selectedIndex);
        }
        return selectedIndex;
    }

    /**
     * Before the pager exists this does nothing. The ids still reach the bean through the caller.
     */
    public void setGameIds(String gameIds) {
        if (mPadGradeFragmentAdapter != null) {
            for (int i = 0; i < mPadGradeFragmentAdapter.getCount(); i++) {
                BasePropertyFragment baseFragment = (BasePropertyFragment) mPadGradeFragmentAdapter.getItem(i);
                baseFragment.setGameId(gameIds);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Clears the shared recommendation cache after the base teardown, so the next page starts
        // without it.
        needResetUTM();
        super.onDestroy();
        SoftDataRecommendHelper.getInstance().setRecommendSoft(null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The arrow and the title row both expand or collapse the list. The arrow turns according
        // to the state before the toggle.
        if (id == R.id.expand_imv || id == R.id.recomment_title_layout) {
            if (mRecommendRvLayout != null) {
                RorateAnimationUtils.startAnimation(mExpendImv, !mRecommendRvLayout.isExpansion());
                mRecommendRvLayout.toggle();
            }
        }
    }

    /**
     * Inverts the stored expansion flag and rotates the arrow to match it.
     */
    public void initRecommendState() {
        RorateAnimationUtils.startAnimation(mExpendImv, !mRecommendRvLayout.isExpansion());
        mRecommendRvLayout.setExpansion(!mRecommendRvLayout.isExpansion());
    }


    /**
     * The body is empty. Only its trace annotation describes the PlanList view event.
     */
    @BuriedTrace(scrren = "PlanList", category = "page", label = "PlanList", action = "view")
    public void buyBuired() {
    }

    /**
     * The body is empty. Only its trace annotation describes the Renew view event.
     */
    @BuriedTrace(scrren = "Renew", category = "page", label = "Renew", action = "view")
    public void renewBuired() {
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


    /**
     * Stores the recommended grades on the bean, then, if the pages exist, moves to the high
     * grade's page when that value is set, or otherwise to the low grade's page. For example, high
     * "" with classify "x" searches "x". When both are empty, or no page matches, only the current
     * page is told. Without pages, the grade list is requested.
     */
    @Override
    public void onAutoPropertySuccess(AutoPropertyByGamesBean.ResultInfoBean item) {

        LoggerDebug.i(TAG, "新的推荐属性：" + item);
        setAutoPropertyByGame(item);
        String highClassifyValue = item.getHighClassifyValue();
        String classifyValue = item.getClassifyValue();
        int highLevel = item.getHighClassifyValueGradeLevel();
        int lowLevel = item.getClassifyValueGradeLevel();
        setPadClassValue(classifyValue, lowLevel, highClassifyValue, highLevel);
        if (isSetViewPager()) {
            String level = highClassifyValue;
            if (TextUtils.isEmpty(level))
                level = null;
            String targetClassifyValue = classifyValue;
            if (TextUtils.isEmpty(targetClassifyValue))
                targetClassifyValue = level;

            PadLevelHelper.setHightPadLevelGrade(item.getHighClassifyValueGradeLevel());
            PadLevelHelper.setLowPadLevelGrade(item.getClassifyValueGradeLevel());
            if (!TextUtils.isEmpty(targetClassifyValue)) {
                int index = setCurrentFragment(TextUtils.isEmpty(highClassifyValue) ? targetClassifyValue : highClassifyValue);
                // On a match, that tab is redrawn as selected and the config goes to that page by
                // index.
                if (index >= 0) {
                    if (index < mTabLayout.getTabCount())
                        tabStstusReset(mTabLayout, index);
                    notifyPropertyChange(item, index);
                } else {
                    // With no match, the current tab is redrawn as it was and the config goes to
                    // the visible page.
                    if (currentTabPosition < mTabLayout.getTabCount())
                        tabStstusReset(mTabLayout, currentTabPosition);
                    notifyPropertyChange(item);
                }
            } else {
                notifyPropertyChange(item);
            }
        } else {
            getPadClassify();
        }
    }

    /**
     * 缓存自动配置机型
     */
    public void setAutoPropertyByGame(AutoPropertyByGamesBean.ResultInfoBean item) {
        autoPropertyByGamesBean = item;
    }

    public AutoPropertyByGamesBean.ResultInfoBean getAutoPropertyByGames() {
        return autoPropertyByGamesBean;
    }

    /**
     * The last successful auto-config. It stays null until the first success.
     */
    private AutoPropertyByGamesBean.ResultInfoBean autoPropertyByGamesBean;

    /**
     * On failure, the grade list is still requested, so the plan pages get built without a
     * recommendation.
     */
    @Override
    public void onAutoPropertyFail(int resultCode, String resultMsg) {
        getPadClassify();
    }

    /**
     * Copies both recommended levels and values onto the bean. The general classify value is
     * replaced only when the high value is non-empty, so an empty high value keeps the previous
     * selection.
     */
    public void setPadClassValue(String classifyValue, int lowLevel, String highClassifyValue, int hightLevel) {
        if (payPropertyBean != null) {
            payPropertyBean.setLowClassifyValueGradeLevel(lowLevel);
            payPropertyBean.setLowClassifyValue(classifyValue);
            payPropertyBean.setHighClassifyValueGradeLevel(hightLevel);
            payPropertyBean.setHighClassifyValue(highClassifyValue);

            if (!TextUtils.isEmpty(highClassifyValue)) {
                if (!TextUtils.isEmpty(highClassifyValue)) {
                    payPropertyBean.setClassifyValue(highClassifyValue);
                } else if (!TextUtils.isEmpty(classifyValue)) {
                    payPropertyBean.setClassifyValue(classifyValue);
                }
            }

        }
    }
}
