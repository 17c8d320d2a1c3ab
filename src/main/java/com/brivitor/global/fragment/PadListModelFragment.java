/*
 * Hosts two pad pages in a pager that cannot be swiped: page 0 is the pre mode and page 1 is the
 * list mode. One shared toolbar follows whichever page is showing. initData restores the last mode
 * from the cache, selects its page and sets the toolbar. After that, page changes go through
 * onPageSelected, which stores the mode and updates the icons. Toolbar clicks are sent to one of
 * the two child fragments by view id.
 */
package com.brivitor.global.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.global.R;
import com.brivitor.global.adapter.PadListModelAdapter;
import com.brivitor.global.device.OnPadChangeListener;
import com.brivitor.global.widget.MainTabViewPager;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.bean.DeviceBean;

public class PadListModelFragment extends BaseMVPFragment implements View.OnClickListener, OnPadChangeListener {
    private List<Fragment> mFragments = new ArrayList<>();
    private ViewGroup mMainContentView;
    private DefaultNavigationBar mToolBar;
    private PadListModelAdapter mModelAdapter;
    private MainTabViewPager mViewPager;

    /**
     * True while page 0 is showing. It decides which child gets a refresh, and whether pad changes
     * and title double taps are acted on.
     */
    private boolean mIsPreModel = true;//判断是哪种模式


    private PadFragmentII padPreFragment;
    private PadListFragment padListFragment;

    @Override
    public int getLayoutID() {
        return R.layout.device_list_load_model_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {
        // Swiping is turned off, so the page changes only through the two mode buttons or the
        // restore step below.
        mViewPager = (MainTabViewPager) findViewById(R.id.viewpager_pad_model);
        mViewPager.setScroll(false);
        mFragments.clear();
        padPreFragment = PadFragmentII.newInstance("", "");
        // Registers this fragment as the pre page's OnPadChangeListener, so that page's callbacks
        // reach the toolbar methods below.
        padPreFragment.setListener(this);
        padListFragment = PadListFragment.newInstance();
        // The list order fixes the page indexes that onPageSelected and onClick rely on: 0 is the
        // pre page and 1 is the list page.
        mFragments.add(padPreFragment);
        mFragments.add(padListFragment);
        mModelAdapter = new PadListModelAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mModelAdapter);
        //初始化toolbar
        mMainContentView = (ViewGroup) findViewById(R.id.main_content);
        // The toolbar is built once and kept. toggleModel, padLoadModel, toggleStatus and
        // onCurrentStatus all look up its views, so none of them may run before this block.
        if (mToolBar == null) {
            mToolBar = new DefaultNavigationBar.Builder(getContext(), R.layout.main_toolbar, mMainContentView)
                    .setOnClickListener(R.id.imv_pre_model, this)
                    .setOnClickListener(R.id.iv_refresh, this)
                    .setOnClickListener(R.id.imv_list_model, this)
                    .setOnClickListener(R.id.iv_setting, this)
                    .setOnClickListener(R.id.layout_toolbar,this)
                    .setOnClickListener(R.id.tv_renew, this)
                    .create();
        }

        // Registered before the saved page is selected, so restoring to page 1 also runs
        // padLoadModel and toggleModel through this listener.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LoggUtils.i("fragment_log", "显示：" + padPreFragment.getUserVisibleHint() + "   " + padListFragment.getUserVisibleHint());
                if (position == 0) {
                    padLoadModel(true);
                    toggleModel(true);
                } else if (position == 1) {
                    padLoadModel(false);
                    toggleModel(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


         // Defaults to pre mode when nothing was saved. The value goes straight into the field
         // without padLoadModel, so the toolbar is set directly below.
         mIsPreModel = SPCacheManager.getInstance().get("device_load_model",true);
        if (mIsPreModel == true){
            if (mViewPager != null) {
                mViewPager.setCurrentItem(0, true);
            }
            // Shows the renew and setting buttons at once. onPadChange hides them again if the pre
            // page reports no pad or an empty pad code.
            toggleStatus(true);
            toggleModel(true);
        }else {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(1, true);
            }
            toggleStatus(false);
            toggleModel(false);
        }
    }

    /**
     * Time in milliseconds of the previous toolbar tap, used to spot a double tap. It is 0 until
     * the first tap.
     */
    private long mOriginClick = 0;
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.imv_pre_model) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(0, true);
            }
        } else if (i == R.id.imv_list_model) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(1, true);
            }
        } else if (i == R.id.iv_refresh) {
            if (mIsPreModel) {
                padPreFragment.refresh();
            } else {
                padListFragment.refresh();
            }
        } else if (i == R.id.iv_setting) {
            if (padPreFragment.getUserVisibleHint()) {//是否显示当前
                padPreFragment.toggleForPre();
            }
        }else if (i == R.id.tv_renew) {
            padPreFragment.toRenewal();
        }else if (i == R.id.layout_toolbar) {
            //判断是否是双击
            long currentClick = System.currentTimeMillis();
            long toRealyClickTime = currentClick - mOriginClick;
            LoggUtils.i("双击："+mOriginClick+"   "+toRealyClickTime+"   "+currentClick);
            // A tap counts as the second of a double tap only if it comes more than 100 ms and
            // less than 300 ms after the previous one. Taps at 1000 and 1200 ms give 200 and
            // scroll the list to the top. Taps at 1000 and 1050 ms give 50 and do nothing.
            if(100 < toRealyClickTime && toRealyClickTime < 300){
                if (!mIsPreModel){//列表模式可用
                        if (padListFragment != null){
                            padListFragment.toTop();
                        }
                }
            }
            // Updated on every tap, hit or miss, so each tap is measured against the one just
            // before it.
            mOriginClick = currentClick;

        }
    }

    @Override
    public void onCurrentStatus(int current) {
        ImageView imageView = (ImageView) mToolBar.findViewById(R.id.iv_setting);
        if (current == 0) {
            imageView.setImageResource(R.drawable.icon_new_setting_selected);
        } else {
            imageView.setImageResource(R.drawable.icon_new_setting);
        }
    }

    @Override
    public void onPadChange(DeviceBean.PadListBean padListBean) {
        LoggUtils.i("tool_bar_log","居然回调了");
        // In list mode, pad changes are ignored and the renew and setting buttons stay hidden.
        if (!mIsPreModel){
            return;
        }
        // The buttons appear only for a pad with a non-empty pad code. A null pad or an empty code
        // hides them.
        if (padListBean != null) {
            if (!StringUtil.isEmpty(padListBean.getPadCode())) {
                toggleStatus(true);
            } else {
                toggleStatus(false);
            }
        } else {
            toggleStatus(false);
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    @Override
    public void onError(int code, String message) {

    }

    /**
     * 修改状态
     */
    public void toggleModel(boolean mIsLoadPreModel) {
        // Exactly one mode icon shows its selected image: true selects the pre icon and false
        // selects the list icon.
        final ImageView listModel = (ImageView) mToolBar.findViewById(R.id.imv_list_model);
        final ImageView preModel = (ImageView) mToolBar.findViewById(R.id.imv_pre_model);
        if (mIsLoadPreModel) {
            preModel.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_pre_model_selected));
            listModel.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_pad_list_model_unnselect));
        } else {
            preModel.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_pre_model_unselect));
            listModel.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_pad_list_model_selected));
        }
    }

    public void padLoadModel(boolean mIsLoadPreModel) {
        // Stores the mode under the key initData reads, so the next start opens on this page. It
        // also updates the field used by refresh, onPadChange and the double tap.
        SPCacheManager.getInstance().putBoolean("device_load_model", mIsLoadPreModel);
        this.mIsPreModel = mIsLoadPreModel;
        final View renewView = mToolBar.findViewById(R.id.tv_renew);
        final ImageView settingView = (ImageView) mToolBar.findViewById(R.id.iv_setting);
        // Applies the same rule as onPadChange to the pad the pre page holds now. A null pad or an
        // empty pad code hides both buttons.
        if (mIsLoadPreModel){
            DeviceBean.PadListBean padListBean = padPreFragment.getCurrentPad();
            if (padListBean != null){//页面已经显示出来了
                if (!StringUtil.isEmpty(padListBean.getPadCode())){//不是空的云机
                    renewView.setVisibility(View.VISIBLE);
                    settingView.setVisibility(View.VISIBLE);
                }else {
                    renewView.setVisibility(View.GONE);
                    settingView.setVisibility(View.GONE);
                }
            }else {
                renewView.setVisibility(View.GONE);
                settingView.setVisibility(View.GONE);
            }
        }else {
            renewView.setVisibility(View.GONE);
            settingView.setVisibility(View.GONE);
        }
    }

    public void toggleStatus(boolean isBuy) {
        final View renewView = mToolBar.findViewById(R.id.tv_renew);
        final ImageView settingView = (ImageView) mToolBar.findViewById(R.id.iv_setting);
        if (isBuy){
            LoggUtils.i("tool_bar_log","显示");
            renewView.setVisibility(View.VISIBLE);
            settingView.setVisibility(View.VISIBLE);
        }else {
            LoggUtils.i("tool_bar_log","都已经隐藏了啊");
            renewView.setVisibility(View.GONE);
            settingView.setVisibility(View.GONE);
        }
    }
}
