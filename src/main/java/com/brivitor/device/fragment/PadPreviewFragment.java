/*
 * Hosts the cloud-device preview as a two-page pager. Page 0 is a multi-screen list built by
 * PadPreMuiltFragment, and page 1 is a single-device view built by PadFragmentII. initView finds
 * the pager and clears the page list, then loadDataMVP reads the pad count from the arguments and
 * setViewPager builds both pages and the adapter. mCurrentFragment tracks the page on screen, and
 * getPads, toggleForPre, toRenewal and refresh are passed on to it, while the other callbacks are
 * empty here. setViewPagerCurrent switches between the two pages.
 */
package com.brivitor.device.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.baselibrary.ui.BaseFragment;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadListModelAdapter;
import com.brivitor.device.listener.OnPadChangeListener;
import com.brivitor.device.widget.MainTabViewPager;
import com.brivitor.deviceapi.bean.DeviceBean;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description：云机预览的fragment
 */
public class PadPreviewFragment extends PadParentFragment {

    private MainTabViewPager mViewPager;
    /**
     * Child pages in pager order; the list is cleared in initView and filled in setViewPager.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private PadParentFragment mPadPreSingeFragment;
    private PadParentFragment mCurrentFragment;
    private PadListModelAdapter mModelAdapter;
    /**
     * Pad count read from ARG_PARAM2 and handed to the multi-screen page when it is built.
     */
    private int mPadSum = 0;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private PadParentFragment mPadPreMuiltFragment;
    private BaseFragment.MyHanlder myHanlder = new BaseFragment.MyHanlder(this) {
    };


    public PadPreviewFragment() {
    }


    /**
     * Builds the fragment with its arguments. loadDataMVP reads the pad count from ARG_PARAM2, so
     * create it through this method rather than the bare constructor.
     */
    public static com.brivitor.device.fragment.PadPreviewFragment newInstance(String param1, int param2) {
        com.brivitor.device.fragment.PadPreviewFragment fragment = new com.brivitor.device.fragment.PadPreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * mCurrentFragment is set to the pager's current page when the pages are built and updated in
     * onPageSelected, so this stays null until setViewPager has run. Until then the forwarding
     * methods below do nothing.
     */
    public PadParentFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pad_preview;
    }

    @Override
    public void getPads(int page, int size) {

    }

    @Override
    public void onPenPadGroupByGroupId(PadGroupBean.GroupListBean group) {

    }


    /**
     * Forwards the request to the page being shown. It is dropped without notice when the pages
     * have not been built yet.
     */
    @Override
    public void getPads(String tagUUID, int status, int page) {
        PadParentFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.getPads(tagUUID, status, page);
        }
    }

    /**
     * Returns null in every case; the page on screen is not asked for its pad.
     */
    @Override
    public PadEntity getCurrentPad() {
        return null;
    }

    @Override
    public void toggleForPre() {
        if (getCurrentFragment() != null) {
            getCurrentFragment().toggleForPre();
        }

    }

    @Override
    public void toRenewal() {
        if (getCurrentFragment() != null) {
            getCurrentFragment().toRenewal();
        }
    }

    @Override
    public void setListener(OnPadChangeListener listener) {

    }

    @Override
    public void refresh(boolean bySwipe) {
        if (getCurrentFragment() != null) {
            getCurrentFragment().refresh(bySwipe);
        }
    }

    @Override
    public void initView() {
        mViewPager = (MainTabViewPager) findViewById(R.id.viewpager_pad_preview);
        mViewPager.setScroll(false);
        // Stops the parent view hierarchy from saving and restoring this pager and its children,
        // so a recreated screen does not bring back an old page position from saved state.
        mViewPager.setSaveFromParentEnabled(false);
        // setViewPager appends to this list rather than replacing it, so pages left from an
        // earlier view are dropped here first.
        mFragments.clear();
    }

    @Override
    protected void loadDataMVP() {
        // Bundle.getInt gives 0 when the key is absent, so the multi-screen page would then get a
        // count of 0.
        mPadSum = getArguments().getInt(ARG_PARAM2);
        setViewPager(mPadSum);
    }

    /**
     * 设置viewpager使用的fragment
     *
     * @param size
     */
    public void setViewPager(int size) {
        // getChildFragmentManager below needs the fragment to be attached, so a detached fragment
        // builds nothing and mCurrentFragment keeps its old value.
        if (!isAdded()) {
            return;
        }
        mPadPreSingeFragment = PadFragmentII.newInstance("", "");
        // The multi-screen page is built from mPadSum, the count read in loadDataMVP.
        mPadPreMuiltFragment = PadPreMuiltFragment.newInstance("", mPadSum);
        // The add order fixes the indexes used by setViewPagerCurrent: multi-screen at 0,
        // single-device at 1.
        mFragments.add(mPadPreMuiltFragment);
        mFragments.add(mPadPreSingeFragment);
        // Tells any adapter already on the pager that the data changed before a new adapter
        // replaces it.
        if (null != mViewPager && null != mViewPager.getAdapter()) {
            mViewPager.getAdapter().notifyDataSetChanged();
        }
        mModelAdapter = new PadListModelAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mModelAdapter);
        // Seeds the forwarding target from the pager's position right after the adapter is set,
        // which is normally index 0, the multi-screen page. This lets forwarding work before any
        // page change event arrives.
        mCurrentFragment = (PadParentFragment) mModelAdapter.getItem(mViewPager.getCurrentItem());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Keeps the forwarding target in step with the pager; for example, selecting index
                // 1 makes later refresh calls go to the single-device page.
                mCurrentFragment = (PadParentFragment) mModelAdapter.getItem(index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 对于手动改变云机列表显示单一或者是多屏的时候自动改变Fragment
     *
     * @param index 显示第几个Fragment ,current index:0 mulit|list pad    index:1 single|preview pad
     */
    public void setViewPagerCurrent(int index) {
        if (null != mViewPager) {
            // When the index differs from the current one, the pager fires onPageSelected, which
            // updates mCurrentFragment.
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mViewPager && null != mViewPager.getAdapter()) {
            mViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int errorCode, String errMsg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int errorCode, String errMsg) {

    }
}
