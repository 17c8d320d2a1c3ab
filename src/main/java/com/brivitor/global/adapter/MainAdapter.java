/*
 * Supplies the main screen's pages to a ViewPager from a caller-owned list of fragments, read by
 * position. A null list shows no pages. addFragment appends without refreshing, so a
 * notifyDataSetChanged call must follow it, while clearFragment empties the list and refreshes by
 * itself.
 */
package com.brivitor.global.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * APP主页面
 */
public class MainAdapter extends FragmentPagerAdapter {

    //Fragment数据源
    private List<Fragment> fragments;
    private List<String> tabs;

    /**
     * @param fm
     *            : Activity 或 Fragment中的getFragmentManager对象
     * */
    public MainAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    /** 添加Fragment
     * @param f
     * 			添加的 Fragment
     */
    public void addFragment(List<Fragment> f) {
        if (fragments != null && f != null) {
            fragments.addAll(f);
        }
    }

    public void clearFragment() {
        if (fragments != null) {
            fragments.clear();
            notifyDataSetChanged();
        }
    }

    /** 根据位置返回所对应的Fragment
     * @param position
     * 			需要返回的Fragment
     * 		*/
    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position comes from the pager and must be below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

}
