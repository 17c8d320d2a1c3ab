/*
 * Runs the pad screen as a parent fragment that hosts a pager with three child pages: multi-pad
 * preview at index 0, single-pad preview at 1 and list at 2. It swaps between three toolbar
 * layouts to match the page and the total pad count. loadDataMVP shows the loading state, builds
 * the pages once, reads cached groups from the local database and then asks the presenter for
 * fresh groups. Both results end in setPadGroupData, which rebuilds the group list, resets the
 * selected group and calls toggleModel to pick the page and toolbar. The selected group id and
 * name live in mCurrentPadGroudIdStr and are pushed to all three child pages whenever they change.
 */
package com.brivitor.device.fragment;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseFragment;
import com.android.baselibrary.utils.LifeCycleChecker;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.widget.TounchScrollViewPager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupWithItem;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadGroupPopAdapter;
import com.brivitor.device.adapter.PadListModelAdapter;
import com.brivitor.device.helper.BatchOperatorHelper;
import com.brivitor.device.helper.DevicePostionHelper;
import com.brivitor.device.helper.PadGroupHelper;
import com.brivitor.device.listener.OnPadChangeListener;
import com.brivitor.device.presenter.imp.PadGroupPresenterImp;
import com.brivitor.device.view.PadGroupView;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.helper.PadDataConversionHelper;
import com.brivitor.deviceapi.listener.OnPadGroupListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the container and as a PadParentFragment itself. Most child-page overrides below
 * are empty here, because this class only forwards work to its children and receives pad-change
 * and group-popup callbacks.
 */
public class PadListModelFragment extends PadParentFragment implements View.OnClickListener, OnPadChangeListener, PadGroupView, PadGroupPopAdapter.OnPadGroupListener {
    private static final String TAG = "PadListModelFragment";
    private DefaultNavigationBar mToolBar;
    private ViewGroup mMainContentView;
    //fragment集合
    private List<Fragment> mFragments = new ArrayList<>();
    private PadListModelAdapter mModelAdapter;
    /**
     * Reloaded in toggleModel from the "device_load_model" preference, with true as the default.
     * True means a preview page; false means the list page.
     */
    private boolean mIsPreModel = true; // 是否为预览模式
    @InjectPresenter
    public PadGroupPresenterImp mPadGroupPresenterImp;

    private Handler mHandler = new BaseFragment.MyHanlder(this);
    private TounchScrollViewPager mViewPager;
    /**
     * Entries shown in the group popup. When it is non-empty, loadingStatus keeps the content
     * instead of showing loading, and getPadGroupFail shows a toast instead of the network error
     * view.
     */
    private List<PadGroupBean.GroupListBean> groupListBeans = new ArrayList<>();
    private PadListFragment padListFragment; // 一键多控列表模式
    private PadParentFragment padPreMuiltFragment; // 一键多控标准模式
    private PadParentFragment padPreSingleFragment; // 一键多控标准模式单服模式
    /**
     * Follows the selected page; it is set by toggleModel and onPageSelected. The switch, renew,
     * setting and refresh buttons act on whatever it holds.
     */
    private PadParentFragment mCurrentFragment; // 当前Fragment
    //多状态布局
    private MultipleStateLayout mMultipleStateLayout;
    private MultipleStateLayout.Builder mMuiltStateBuilder;
    /**
     * Set to true when the local cache read starts and false once the presenter returns groups.
     */
    private boolean mIsRunningLocalDatabase = true;
    private boolean isRefreshManual = false; // 是否点击了刷新按钮进来刷新
    /**
     * Total pad count from the last setPadGroupData. It picks the single or multi toolbar in
     * onReBack, is passed to the group popup, and hides single-page buttons on page 1 when it is
     * zero or less.
     */
    private long mPadSum;
    /**
     * True when the pad count is above 1. It is set both when pages are built and again in
     * toggleModel.
     */
    private boolean mIsMuiltPre = false;
    private String mCurrentUserId;
    /**
     * Time of the previous tap on layout_toolbar, used for double-tap detection in onClick.
     */
    private long mOriginClick = 0L;
    /**
     * Index 0 holds the selected group id and index 1 the group name. Both are reset to "" on
     * every setPadGroupData, so each reload starts with no group selected.
     */
    private String[] mCurrentPadGroudIdStr = new String[2]; // 当前的分组ID和分组名称

    @Override
    public int getLayoutID() {
        return R.layout.device_list_load_model_layout;
    }

    @Override
    public void initView() {
        // Must run before any loadingStatus or onLoadSuccessStatus call, since those use
        // mMultipleStateLayout.
        initMuiltStatus();
        mViewPager = findViewById(R.id.viewpager_pad_model);
        // Scrolling is switched off on the pager; this class changes pages only through
        // setCurrentItem.
        mViewPager.setScroll(false);
        // Keeps the pager out of its parent's saved state, so a recreated pager starts empty and
        // setViewPager builds fresh pages.
        mViewPager.setSaveFromParentEnabled(false);
    }

    @Override
    protected void loadDataMVP() {
        mCurrentUserId = UserCacheManager.getInstance().getUserId();
        // findViewById and getChildFragmentManager need the fragment attached, so nothing loads
        // otherwise.
        if (isAdded()) {
            loadingStatus(1);
            // Passes a count of 0 before any data is known. On later reloads the pager already has
            // an adapter and this call leaves the pages untouched.
            setViewPager(0);
            // Looked up before any toolbar is built, because every toolbar builder attaches its
            // bar to this view.
            mMainContentView = findViewById(R.id.main_content);
            getPadGroupFromDatabase();
        }
    }

    /**
     * Sets the manual flag so toggleModel calls onFragmentShow on all three children once data
     * arrives. getPadGroupSuccess or getPadGroupFail clears it again.
     */
    public void reLoadPadGrouds() {
        LoggerDebug.i(TAG, "reLoadPadGrouds");
        setRefreshManual(true);
        loadDataMVP();
    }

    /**
     * Loads cached groups for the current user id and idc. On success or on failure, the presenter
     * is then asked for fresh groups, so a server request follows the cache read in both cases.
     */
    public void getPadGroupFromDatabase() {
        mIsRunningLocalDatabase = true;
        PadDataManager.getInstance().getPadGroupWithItem(new OnPadGroupListener() {
            @Override
            public void onPadGroupChangeSuccess(List<PadGroupEntity> padGroupEntities) {
            }

            @Override
            public void onPadGroupChangeFail(int code, String message) {
            }

            @Override
            public void onPadGroupWithItemChangeSuccess(List<PadGroupWithItem> entitys) {
                onLoadSuccessStatus();
                LoggerDebug.i(TAG, "本地缓存的分组数据:" + entitys.size());
                PadGroupBean padGroupBean = new PadGroupBean();
                PadDataConversionHelper.localConversionPadGroupItem(entitys, padGroupBean);
                // A cached total of zero or less keeps the loading view (when no groups are held
                // yet) rather than showing an empty screen. A positive total shows the cached
                // groups at once.
                if (padGroupBean.getTotalPadCount() <= 0) {
                    loadingStatus(1);
                } else {
                    setPadGroupData(padGroupBean);
                }
                getPadGroups(1);
            }

            @Override
            public void onPadGroupWithItemChangeFail(int code, String message) {
                getPadGroups(1);
            }
        }, UserCacheManager.getInstance().getUserId(), IdcCacheManager.getInstance().getIdc(), false);
    }

    /**
     * The refresh button inside the state layout reloads groups. isFastClick drops rapid repeat
     * taps.
     */
    public void initMuiltStatus() {
        mMultipleStateLayout = findViewById(R.id.layout_status);
        mMuiltStateBuilder = new MultipleStateLayout.Builder(getContext());
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);
        mMuiltStateBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    refresh(true);
                }
            }
        });
    }

    public void setRefreshManual(boolean refreshManual) {
        isRefreshManual = refreshManual;
    }

    public boolean isRefreshManual() {
        return isRefreshManual;
    }

    public void getPadGroups(int type) {
        loadingStatus(type);
        if (mPadGroupPresenterImp != null) {
            mPadGroupPresenterImp.getGroups(getContext(), false);
        }
    }

    public void loadingStatus(int code) {
        // Loading shows only for codes 0 or 1 and only while no groups are held. For example, code
        // 1 with four entries in groupListBeans leaves the content visible.
        if (code <= 1 && mMultipleStateLayout != null && groupListBeans.size() == 0) {
            mMultipleStateLayout.showLoading();
        }
    }

    /**
     * Detaches the current bar's view from mMainContentView. Each toolbar builder calls this
     * first, so at most one bar built here stays attached. mToolBar still points at the old bar
     * until it is reassigned.
     */
    public void clearToolBar() {
        if (mToolBar != null) {
            View layoutBar = mToolBar.getNavigationBar();
            if (layoutBar != null && mMainContentView != null) {
                mMainContentView.removeView(layoutBar);
            }
        }
    }

    public void setToolBar(long cloudPadSum) {
        // A count of 0 or 1 gives the single toolbar; 2 or more gives the multi toolbar.
        if (cloudPadSum <= 1) {
            setSingleToolbar();
        } else {
            setMuiltToolBar();
        }
    }

    /**
     * Single-pad toolbar with preview and list icons, refresh, setting and renew. All of its
     * clicks go to onClick.
     */
    public void setSingleToolbar() {
        LoggerDebug.i(TAG, "诶诶诶诶诶 添加了");
        clearToolBar();
        mToolBar = new DefaultNavigationBar.Builder(getContext(), R.layout.basecomp_main_toolbar, mMainContentView)
                .setOnClickListener(R.id.imv_pre_model, this)
                .setOnClickListener(R.id.iv_refresh, this)
                .setOnClickListener(R.id.imv_list_model, this)
                .setOnClickListener(R.id.iv_setting, this)
                .setOnClickListener(R.id.layout_toolbar, this)
                .setOnClickListener(R.id.tv_renew, this)
                .create();
    }

    /**
     * 完成本地缓存数据以后再加载ViewPager，以便传入正确的个数
     *
     * @param padNum
     */
    public void setViewPager(int padNum) {
        // Pages are built only while the pager has no adapter. The first build comes from
        // loadDataMVP with 0, so mIsMuiltPre starts false; toggleModel corrects it and calls
        // resetPadSize once the real count is known.
        if (isAdded() && mViewPager.getAdapter() == null) {
            LoggerDebug.i(TAG, "重新加载ViewPage Fragment");
            // Drops any fragments from an earlier build out of the child manager before new ones
            // are created.
            removeOldFragments();
            if (padNum <= 1) {
                mIsMuiltPre = false;
            } else {
                mIsMuiltPre = true;
            }
            padPreMuiltFragment = PadPreMuiltFragment.newInstance("", padNum);
            padPreSingleFragment = PadFragmentII.newInstance("", "");
            padPreSingleFragment.setListener(this);
            padListFragment = PadListFragment.newInstance();
            // The order of these adds fixes the page indexes that onPageSelected, toggleModel and
            // onClick rely on: 0 multi preview, 1 single preview, 2 list.
            mFragments.add(padPreMuiltFragment);
            mFragments.add(padPreSingleFragment);
            mFragments.add(padListFragment);
            mModelAdapter = new PadListModelAdapter(getChildFragmentManager(), mFragments);
            mViewPager.setAdapter(mModelAdapter);
            // A limit of 3 keeps all three pages alive, so hidden pages still receive group ids
            // and onFragmentShow calls.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Multi preview page. Shows the group selector, sets the multi switch icon to
                    // icon_pad_list_model_selected and saves preview as the preferred mode.
                    if (position == 0) {
                        groupViewToggle(true);
                        singlePreViewIconToggle(false);
                        setMuiltPreviewIconResource(false);
                        SPCacheManager.getInstance().putBoolean("device_load_model", true);
                    } else if (position == 1) {
                        onSingleModelBuired();
                        groupViewToggle(false);
                        LoggerDebug.i(TAG, "mIsMuiltPre:" + mIsMuiltPre);
                        if (mIsMuiltPre) {
                            singlePreViewIconToggle(false);
                        } else {
                            singlePreViewIconToggle(false);
                            if (mPadSum <= 0) {
                                singlePreViewIconToggleVisvable(false);
                            }
                        }
                        SPCacheManager.getInstance().putBoolean("device_load_model", true);
                        if (null != padPreSingleFragment) {
                            padPreSingleFragment.onPositionPad(DevicePostionHelper.getLastPad());
                        }
                    } else if (position == 2) {
                        // List page. Saves false, so the next toggleModel opens the list again.
                        onListModelBuired();
                        groupViewToggle(true);
                        singlePreViewIconToggle(true);
                        setMuiltPreviewIconResource(true);
                        SPCacheManager.getInstance().putBoolean("device_load_model", false);
                    }
                    // The adapter item is cast to PadParentFragment, so every page put in
                    // mFragments must be one.
                    mCurrentFragment = (PadParentFragment) mModelAdapter.getItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            LoggerDebug.i(TAG, "返回了 " + isAdded());
        }
    }

    /**
     * 根据云机个数和缓存的加载模式选择当前显示的模式
     */
    public void toggleModel(int cloudPadSum) {
        if (!isAdded()) {
            return;
        }
        boolean isListSelected = true;
        if (cloudPadSum <= 1) {
            mIsMuiltPre = false;
        } else {
            mIsMuiltPre = true;
        }
        // Defaults to true when nothing is saved, so a first launch opens a preview page.
        mIsPreModel = SPCacheManager.getInstance().get("device_load_model", true);
        if (mIsMuiltPre) {
            // 一键多控
            if (mIsPreModel) {
                mCurrentFragment = padPreMuiltFragment;
                setViewPagerCurrentItem(0);
                isListSelected = false;
            } else {
                mCurrentFragment = padListFragment;
                setViewPagerCurrentItem(2);
                onListModelBuired();
            }
        } else {
            if (!mIsPreModel) {
                mCurrentFragment = padListFragment;
                setViewPagerCurrentItem(2);
                onListModelBuired();
            } else {
                mCurrentFragment = padPreSingleFragment;
                setViewPagerCurrentItem(1);
                onSingleModelBuired();
                isListSelected = false;
            }
        }
        if (mCurrentFragment != null) {
            // After setPadGroupData this id is "", so each page shows all pads.
            mCurrentFragment.setCurrentPadGroudId(mCurrentPadGroudIdStr[0]);
        }
        // These calls assume setViewPager has already created the three pages. setPadGroupData
        // reaches here only after loadDataMVP has built them.
        padPreMuiltFragment.setCurrentPadGroudId(mCurrentPadGroudIdStr[0]);
        padPreSingleFragment.setCurrentPadGroudId(mCurrentPadGroudIdStr[0]);
        padListFragment.setCurrentPadGroudId(mCurrentPadGroudIdStr[0]);
        // isOmitPre is false, so this path picks a top-level bar and never the secondary bar.
        setToolBarState(mIsMuiltPre, false, isListSelected);
        // The children get onFragmentShow only when the load was started by a user refresh or
        // reload.
        if (mCurrentFragment != null && isRefreshManual()) {
            LoggerDebug.i(TAG, "回调onFragmentShow()：" + mCurrentFragment);
            padPreSingleFragment.onFragmentShow();
            padListFragment.onFragmentShow();
            padPreMuiltFragment.onFragmentShow();
        }
        if (null != padPreMuiltFragment) {
            // Gives the multi page the real count, since it was created with the count passed to
            // setViewPager (0 from loadDataMVP).
            padPreMuiltFragment.resetPadSize(cloudPadSum);
        }
    }

    /**
     * 根据不同状态设置不同的toolbar
     */
    public void setToolBarState(boolean isMulitPre, boolean isOmitPre, boolean isListSelected) {
        if (isMulitPre) {
            if (isListSelected) {
                setMuiltToolBar();
                setMuiltPreviewIconResource(true);
                groupViewToggle(true);
            } else {
                if (isOmitPre) {
                    onSetOmitPreToolbar();
                    groupViewToggle(false);
                } else {
                    setMuiltToolBar();
                    setMuiltPreviewIconResource(false);
                    groupViewToggle(true);
                }
            }
        } else {
            groupViewToggle(false);
            setSingleToolbar();
            if (isListSelected) {
                singlePreViewIconToggle(true);
            } else {
                singlePreViewIconToggle(false);
            }
        }
    }

    /**
     * 标准一键多控和单云机共有的状态判断
     *
     * @param isListSelected
     */
    public void singlePreViewIconToggle(boolean isListSelected) {
        // Sets both single-bar icons and the visibility of renew and setting for the chosen mode.
        setSingleIconResurce(isListSelected);
        singlePreIconShowToggle(isListSelected);
    }

    /**
     * singlePreViewIconToggle 和 onPadChangeListener()共同控制
     */
    public void singlePreViewIconToggleVisvable(boolean isListSelected) {
        // True shows renew and setting and false hides them. This is the opposite sense from
        // singlePreIconShowToggle, where true hides them.
        LoggerDebug.i(TAG, "singlePreViewIconToggleVisvable " + isListSelected);
        if (mToolBar != null) {
            View mRenewalTv = mToolBar.findViewById(R.id.tv_renew);
            ImageView mSettingImv = mToolBar.findViewById(R.id.iv_setting);
            if (isListSelected) {
                if (mRenewalTv != null) {
                    mRenewalTv.setVisibility(View.VISIBLE);
                }
                if (mSettingImv != null) {
                    mSettingImv.setVisibility(View.VISIBLE);
                }
                LoggerDebug.i(TAG, "显示了啊啊啊啊");
            } else {
                LoggerDebug.i(TAG, "隐藏了啊啊啊啊");
                if (mRenewalTv != null) {
                    mRenewalTv.setVisibility(View.GONE);
                }
                if (mSettingImv != null) {
                    mSettingImv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * mIsMuiltPre控制修改一键多控相关操作
     *
     * @param selected
     */
    public void setMuiltPreviewIconResource(boolean selected) {
        // Looks up imv_pre_switch on the current bar. When the bar has no such view, nothing
        // changes.
        if (mToolBar == null) {
            return;
        }
        ImageView imvSwitch = mToolBar.findViewById(R.id.imv_pre_switch);
        if (selected) {
            if (imvSwitch != null) {
                imvSwitch.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_pre_model_selected));
            }
        } else {
            if (imvSwitch != null) {
                imvSwitch.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_pad_list_model_selected));
            }
        }
    }

    /**
     * singlePreViewIconToggle 和 onPadChangeListener()共同控制
     *
     * @param isListSelected
     */
    public void singlePreIconShowToggle(boolean isListSelected) {
        // True hides renew and setting (the list is selected); false shows them (preview is
        // selected).
        if (mToolBar != null) {
            View mRenewalTv = mToolBar.findViewById(R.id.tv_renew);
            ImageView mSettingImv = mToolBar.findViewById(R.id.iv_setting);
            if (isListSelected) {
                if (mRenewalTv != null) {
                    mRenewalTv.setVisibility(View.GONE);
                }
                if (mSettingImv != null) {
                    mSettingImv.setVisibility(View.GONE);
                }
            } else {
                if (mRenewalTv != null) {
                    mRenewalTv.setVisibility(View.VISIBLE);
                }
                if (mSettingImv != null) {
                    mSettingImv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * mIsMuiltPre控制修改一键多控相关操作
     *
     * @param selected selected
     */
    public void setSingleIconResurce(boolean selected) {
        // True marks the list icon selected and the preview icon unselected; false does the
        // reverse.
        if (mToolBar == null) {
            return;
        }
        ImageView imvListModel = mToolBar.findViewById(R.id.imv_list_model);
        ImageView singlePreIv = mToolBar.findViewById(R.id.imv_pre_model);
        if (selected) {
            if (singlePreIv != null) {
                singlePreIv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_pre_model_unselect));
            }
            if (imvListModel != null) {
                imvListModel.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_pad_list_model_selected));
            }
        } else {
            if (singlePreIv != null) {
                singlePreIv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_pre_model_selected));
            }
            if (imvListModel != null) {
                imvListModel.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_pad_list_model_unnselect));
            }
        }
    }

    /**
     * Multi-pad toolbar with mode switch, refresh, group name and arrow. The last two both open
     * the group popup.
     */
    public void setMuiltToolBar() {
        clearToolBar();
        mToolBar = new DefaultNavigationBar.Builder(getContext(), R.layout.basecomp_main_pre_toolbar, mMainContentView)
                .setOnClickListener(R.id.imv_pre_switch, this)
                .setOnClickListener(R.id.iv_pre_refresh, this)
                .setOnClickListener(R.id.tv_pre_group, this)
                .setOnClickListener(R.id.imv_pre_arrow, this)
                .create();
    }

    /**
     * 清空分组数据后重新获取分组
     */
    @Override
    public void refresh(boolean needLoad) {
        if (isAdded()) {
            groupListBeans.clear();
            clearToolBar();
            LoggerDebug.i("refresh在调用getPadGroups");
            getPadGroups(1);
        }
    }

    /**
     * Rebuilds the top-level bar for mPadSum. If a group is selected, its name is written into
     * tv_pre_group; with no selection the field keeps its layout text.
     */
    protected void onReBack() {
        LoggerDebug.i(TAG, "返回操作");
        setToolBar(mPadSum);
        if (mToolBar != null && !StringUtil.isEmpty(mCurrentPadGroudIdStr[1])) {
            TextView mPreGroupTv = mToolBar.findViewById(R.id.tv_pre_group);
            if (mPreGroupTv != null) {
                mPreGroupTv.setText(mCurrentPadGroudIdStr[1] + "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imv_pre_model) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(1, true);
            }

        } else if (id == R.id.imv_list_model) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(2, true);
            }
        } else if (id == R.id.iv_refresh) {
            // isFastClick drops repeat taps that come too soon after the last one.
            if (!isFastClick()) {
                setRefreshManual(true);
                refresh(true);
            }
        } else if (id == R.id.iv_setting) {
            if (!isFastClick()) {
                // Setting acts only while the single preview page reports itself visible through
                // getUserVisibleHint.
                if (padPreSingleFragment != null && padPreSingleFragment.getUserVisibleHint()) {
                    padPreSingleFragment.toggleForPre();
                }
            }
        } else if (id == R.id.tv_renew) {
            if (!isFastClick()) {
                if (padPreSingleFragment != null) {
                    padPreSingleFragment.toRenewal();
                }
            }
        } else if (id == R.id.layout_toolbar) {
            // 列表模式下双击toolbar回到顶部
            long tiemTamp = System.currentTimeMillis();
            // A second tap 100 to 300 ms after the previous one counts as a double tap. Taps at
            // 1000 and 1200 give 200 and scroll the list; 1000 and 1050 give 50 and do nothing.
            long interTime = tiemTamp - mOriginClick;
            if (100 < interTime && interTime < 300) {
                // The check follows the page now shown, so only the list page scrolls to the top.
                if (mViewPager != null && mViewPager.getCurrentItem() == 2) {
                    if (padListFragment != null) {
                        padListFragment.toTop();
                    }
                }
            }
            // Updated on every tap, so a third tap is measured against the second.
            mOriginClick = tiemTamp;
        } else if (id == R.id.imv_pre_switch) {
            // Moves between the multi preview (0) and the list (2). Any current page other than
            // the multi preview leads to page 0.
            if (mCurrentFragment != null) {
                if (mCurrentFragment instanceof PadPreMuiltFragment) {
                    setViewPagerCurrentItem(2);
                } else {
                    setViewPagerCurrentItem(0);
                }
            }
        } else if (id == R.id.iv_pre_refresh) {
            if (!isFastClick()) {
                setRefreshManual(true);
                refresh(true);
            }
        } else if (id == R.id.imv_single_pre__back) {
            // Back on the secondary bar restores the top-level bar and the group name, passes the
            // selected group to the multi page and returns to page 0.
            if (!isFastClick()) {
                onReBack();
                if (padPreMuiltFragment != null) {
                    padPreMuiltFragment.setCurrentPadGroudId(mCurrentPadGroudIdStr[0]);
                }
                setViewPagerCurrentItem(0);
            }
        } else if (id == R.id.tv_single_pre_renew) {
            if (!isFastClick()) {
                if (mCurrentFragment != null) {
                    mCurrentFragment.toRenewal();
                }
            }
        } else if (id == R.id.iv_single_pre_setting) {
            if (!isFastClick()) {
                if (mCurrentFragment != null) {
                    mCurrentFragment.toggleForPre();
                    settingBuired();
                }
            }
        } else if (id == R.id.iv_single_pre_refresh) {
            if (!isFastClick()) {
                if (mCurrentFragment != null) {
                    mCurrentFragment.refresh(true);
                }
            }
        } else if (id == R.id.tv_pre_group || id == R.id.imv_pre_arrow) {
            if (!isFastClick()) {
                if (mToolBar != null) {
                    View layoutGroup = mToolBar.findViewById(R.id.layout_pad_group);
                    // The popup gets the live groupListBeans list and the pad total cast to int.
                    // Selections come back through onOpenGroup, onOpenAllPadGroup and
                    // onOpenGroupManager.
                    PadGroupHelper.showPadGroup(getLifecycleActivity(), layoutGroup, groupListBeans, PadListModelFragment.this, (int) mPadSum);
                }
            }
        }
    }

    /**
     * Empty method carrying a BuriedTrace annotation. It is called after the secondary setting
     * button toggles the current page.
     */
    @BuriedTrace(action = "click", category = "cloud_phone", label = "settings", scrren = "PhoneList")
    public void settingBuired() {

    }

    public void setViewPagerCurrentItem(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position, true);
        }
    }

    /**
     * Left empty because this class is the listener, not a source of pad changes.
     */
    @Override
    public void setListener(OnPadChangeListener listener) {
    }

    /**
     * Called by the single preview page, registered in setViewPager. A pad with a non-empty id
     * shows renew and setting on the top-level bar and the secondary bar; a null pad or empty id
     * hides them.
     */
    @Override
    public void onPadChange(PadEntity padEntity) {
        LoggUtils.i("pad_change_log", "当前设备：" + padEntity);
        if (padEntity != null) {
            if (!StringUtil.isEmpty(padEntity.getPadId())) {
                singlePreViewIconToggleVisvable(true);
                setOmitPreToolBarVisvable(true);
            } else {
                singlePreViewIconToggleVisvable(false);
                setOmitPreToolBarVisvable(false);
            }
        } else { // 无云机的时候
            singlePreViewIconToggleVisvable(false);
            setOmitPreToolBarVisvable(false);
        }
    }

    @Override
    public void onCurrentStatus(int type) {
        if (null != mToolBar) {
            ImageView imvSettingSingle = (ImageView) mToolBar.findViewById(R.id.iv_setting);
            ImageView imvOmitSettingSingle = (ImageView) mToolBar.findViewById(R.id.iv_single_pre_setting);
            if (null != imvSettingSingle) { // 第一层的设置状态
                if (type == 0) {
                    imvSettingSingle.setImageResource(R.drawable.icon_new_setting_selected);
                } else {
                    imvSettingSingle.setImageResource(R.drawable.icon_new_setting);
                }
            }
            if (null != imvOmitSettingSingle) { // 第二层的设置状态
                if (type == 0) {
                    imvOmitSettingSingle.setImageResource(R.drawable.icon_new_setting_selected);
                } else {
                    imvOmitSettingSingle.setImageResource(R.drawable.icon_new_setting);
                }
            }
        }
    }

    /**
     * 如果是单个的时候 且处在二级页面 直接跳转
     */
    public void onDirectSinglePreFragment() {
        if (padPreSingleFragment != null) {
            padPreSingleFragment.setCurrentPadGroudId(mCurrentPadGroudIdStr[0]);
            padPreSingleFragment.refresh(false);
        }
        setViewPagerCurrentItem(1);
        onSetOmitPreToolbar();
    }

    /**
     * 进入二级界面
     */
    public void onSetOmitPreToolbar() {
        LoggUtils.i(TAG, "我加了onSetOmitPreToolbar");
        clearToolBar();
        mToolBar = new DefaultNavigationBar.Builder(getContext(), R.layout.basecomp_single_pre_toolbar, mMainContentView)
                .setOnClickListener(R.id.imv_single_pre__back, this)
                .setOnClickListener(R.id.tv_single_pre_renew, this)
                .setOnClickListener(R.id.iv_single_pre_setting, this)
                .setOnClickListener(R.id.iv_single_pre_refresh, this)
                .create();
    }

    /**
     * 控制二级界面续费和设置按钮的显示
     *
     * @param isListSelected
     */
    public void setOmitPreToolBarVisvable(boolean isListSelected) {
        LoggUtils.i(TAG, "setOmitPreToolBarVisvable ：" + isListSelected);
        if (mToolBar != null) {
            View view1 = mToolBar.findViewById(R.id.tv_single_pre_renew);
            View view2 = mToolBar.findViewById(R.id.iv_single_pre_setting);
            if (isListSelected) {
                // Both views must be found; if only one exists, neither changes.
                if (view1 != null && view2 != null) {
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                }
            } else {
                if (view1 != null && view2 != null) {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void getPadGroupSuccess(PadGroupBean bean) {
        // Marks that the data now comes from the presenter rather than the local cache.
        mIsRunningLocalDatabase = false;
        setPadGroupData(bean);
        // Cleared after setPadGroupData, so toggleModel still sees the manual flag for this load.
        setRefreshManual(false);
    }

    public void onLoadSuccessStatus() {
        mMultipleStateLayout.showSuccess();
    }

    /**
     * A null bean only shows the success state and keeps the current groups and pad total.
     * getPadGroupFail relies on this.
     */
    public void setPadGroupData(PadGroupBean padGroupBean) {
        LoggerDebug.i(TAG, "当前页面2：" + this);
        onLoadSuccessStatus();
        if (padGroupBean != null) {
            LoggerDebug.i(TAG, "加载的fragment " + this.toString());
            if (groupListBeans.size() > 0) {
                groupListBeans.remove(groupListBeans.size() - 1);
            }
            groupListBeans.clear();
            // The "all" header is added only when the group list is non-null, and the manage entry
            // is appended in all cases. Two groups give [ALL, g1, g2, MANAGER]; a null list gives
            // [MANAGER].
            if (padGroupBean.getGroupList() != null) {
                PadGroupBean.GroupListBean groupListTitle = new PadGroupBean.GroupListBean();
                groupListTitle.setType(PadGroupBean.ALL_USER_GROUP_TYPE);
                groupListBeans.add(groupListTitle);
                groupListBeans.addAll(padGroupBean.getGroupList());
            }
            PadGroupBean.GroupListBean manageItem = new PadGroupBean.GroupListBean();
            manageItem.setType(PadGroupBean.PAD_MANAGER_GROUP_TYPE);
            groupListBeans.add(manageItem);
            long padSum = padGroupBean.getTotalPadCount();
            mCurrentPadGroudIdStr[0] = "";
            mCurrentPadGroudIdStr[1] = "";
            mPadSum = padSum;
            // The long total is narrowed to int for toggleModel.
            toggleModel((int) padSum);
        }
    }

    /**
     * Returns true only when both lists have the same size and each index matches on group name,
     * group id, pad count and pad ids in order. A null newGroups returns false. Same groups in a
     * different order count as different.
     */
    public static boolean compare(List<PadGroupBean.GroupListBean> oldGroups, List<PadGroupBean.GroupListBean> newGroups) {
        if (newGroups == null || oldGroups.size() != newGroups.size()) {
            LoggerDebug.i(TAG, "size不相等 直接返回false：");
            return false;
        }
        LoggerDebug.i(TAG, "重新对比1：" + oldGroups.toString());
        LoggerDebug.i(TAG, "重新对比2：" + newGroups.toString());
        for (int i = 0; i < oldGroups.size(); i++) {
            LoggerDebug.i(TAG, "开始对比：" + oldGroups.get(i).getGroupName() + "  " + newGroups.get(i).getGroupName());
            if (oldGroups.get(i).getGroupName().equals(newGroups.get(i).getGroupName()) && oldGroups.get(i).getUserPadGroupId().equals(newGroups.get(i).getUserPadGroupId())) {
                if (oldGroups.get(i).getPadList().size() == newGroups.get(i).getPadList().size()) {
                    for (int j = 0; j < oldGroups.get(i).getPadList().size(); j++) {
                        if (oldGroups.get(i).getPadList().get(j).getPadId().equals(newGroups.get(i).getPadList().get(j).getPadId())) {
                            LoggerDebug.i(TAG, "重新对比：相同同的" + i);
                        } else {
                            LoggerDebug.i(TAG, "重新对比：有不同的" + i);
                            return false;
                        }
                    }
                    LoggerDebug.i(TAG, "对比完成一项，该项默认相同：" + oldGroups.get(i).getGroupName() + "  " + newGroups.get(i).getGroupName());
                } else {
                    LoggerDebug.i(TAG, "重新对比：分组数量不同" + i);
                    return false;
                }
            } else {
                LoggerDebug.i(TAG, "重新对比：靠一直进来" + i);
                return false;
            }
        }
        return true;
    }

    @Override
    public PadEntity getCurrentPad() {
        return null;
    }

    @Override
    public void toggleForPre() {
    }

    @Override
    public void toRenewal() {
    }

    /**
     * The null bean only hides the loading view. With groups already held from the cache or an
     * earlier load, the message is toasted and content stays; otherwise the network error view
     * with its refresh button appears.
     */
    @Override
    public void getPadGroupFail(int code, String message) {
        setRefreshManual(false);
        setPadGroupData(null);
        if (groupListBeans != null && groupListBeans.size() > 0) {
            longToast(message);
        } else {
            mMultipleStateLayout.showNetworkError();
        }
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

    @Override
    public void onRequestFail(int code, String message) {
    }

    @Override
    public void getPads(int page, int pageSize) {
    }

    @Override
    public void getPads(String userPadGroupId, int page, int pageSize) {
    }

    //-------------------------------分组相关------------------
    @Override
    public void onOpenGroupManager() {
        // Opens the group manager route through ARouter with request code 405 on the hosting
        // activity.
        if (!isFastClick()) {
            ARouter.getInstance().build("/pad_layer/pad_group_manager")
                    .navigation(getLifecycleActivity(), 405);
        }
    }

    @Override
    public void onOpenAllPadGroup() {
        PadGroupHelper.dismiss();
        reLoadPadGrouds();
        if (mToolBar != null) {
            TextView mPreGroupTv = mToolBar.findViewById(R.id.tv_pre_group);
            if (mPreGroupTv != null) {
                mPreGroupTv.setText(getResources().getString(R.string.basecomp_all_pad));
            }
        }
    }

    @Override
    public void onOpenGroup(PadGroupBean.GroupListBean bean) {
        // A null bean is ignored. Otherwise the group is applied to the pages and its name shown
        // on the bar.
        if (bean != null) {
            onSelectGroupId(bean);
            if (mToolBar != null) {
                TextView mPreGroupTv = mToolBar.findViewById(R.id.tv_pre_group);
                if (mPreGroupTv != null) {
                    mPreGroupTv.setText(bean.getGroupName() + "");
                }
            }
        }
    }

    /**
     * The id and name are stored first. They reach the children only when mCurrentFragment is set,
     * which happens after toggleModel or a page selection.
     */
    public void onSelectGroupId(PadGroupBean.GroupListBean bean) {
        mCurrentPadGroudIdStr[0] = bean.getUserPadGroupId();
        mCurrentPadGroudIdStr[1] = bean.getGroupName();
        if (null != mCurrentFragment) {
            PadGroupHelper.dismiss();
            padPreMuiltFragment.setCurrentPadGroudId(mCurrentPadGroudIdStr[0]);
            padPreSingleFragment.setCurrentPadGroudId(mCurrentPadGroudIdStr[0]);
            padListFragment.setCurrentPadGroudId(mCurrentPadGroudIdStr[0]);
            padPreMuiltFragment.onPenPadGroupByGroupId(bean);
            padPreSingleFragment.onPenPadGroupByGroupId(bean);
            padListFragment.onPenPadGroupByGroupId(bean);
        }
    }

    @Override
    public void onPenPadGroupByGroupId(PadGroupBean.GroupListBean bean) {
    }

    /**
     * True shows the group selector and false hides it. Bars without layout_pad_group are left
     * alone.
     */
    public void groupViewToggle(boolean flag) {
        if (mToolBar != null) {
            View layoutGroup = mToolBar.findViewById(R.id.layout_pad_group);
            if (layoutGroup != null) {
                if (flag) {
                    layoutGroup.setVisibility(View.VISIBLE);
                } else {
                    layoutGroup.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onPause() {
        // Closes the group popup and the batch operation view so they do not stay open while the
        // fragment is paused.
        super.onPause();
        PadGroupHelper.dismiss();
        BatchOperatorHelper.onDismiss();
    }

    /**
     * 避免有部分fragment有缓存导致fragment错位，先移除旧的fragment
     */
    private void removeOldFragments() {
        if (!LifeCycleChecker.isActivitySurvival(getLifecycleActivity())) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft;
        if (fragmentManager != null && mFragments != null) {
            if (mFragments.size() != 0) {
                try {
                    ft = fragmentManager.beginTransaction();
                    for (Fragment fragment : mFragments) {
                        ft.remove(fragment);
                    }
                    ft.commit();
                } catch (Exception e) {
                    LoggUtils.i("fragment_log_log", "removeOldFragments: " + e.getMessage());
                } finally {
                    mFragments.clear();
                    if (mModelAdapter != null) {
                        try {
                            mModelAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LoggUtils.i("fragment_log_log", "removeOldFragments: " + e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when it handled back: the current page is PadFragmentII and its adapter holds
     * more than two items, so it returns to page 0 with the top-level bar. With two items or
     * fewer, or any other page, it returns false.
     */
    public boolean setReback() {
        if (mCurrentFragment instanceof PadFragmentII) {
            CommonRecyclerAdapter mPadAdapter = ((PadFragmentII) mCurrentFragment).getPadAdapter();
            if (mPadAdapter != null) {
                if (mPadAdapter.getDatas().size() > 2) {
                    onReBack();
                    if (padPreMuiltFragment != null) {
                        padPreMuiltFragment.setCurrentPadGroudId(mCurrentPadGroudIdStr[0]);
                    }
                    setViewPagerCurrentItem(0);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Empty method carrying a BuriedTrace annotation, called whenever the single preview page is
     * chosen or selected.
     */
    @BuriedTrace(action = "list_style", category = "cloud_phone", label = "preview_slide", scrren = "PhoneList")
    public void onSingleModelBuired() {

    }

    /**
     * Empty method carrying a BuriedTrace annotation, called whenever the list page is chosen or
     * selected.
     */
    @BuriedTrace(action = "list_style", category = "cloud_phone", label = "list", scrren = "PhoneList")
    public void onListModelBuired() {

    }
}
