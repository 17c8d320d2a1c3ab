/*
 * Supplies fragments and tab titles to a ViewPager from lists handed in by the caller. The page
 * count follows the fragment list, and titles are read from tabs at the same index, which only the
 * three-argument constructor sets. setFragments appends to the list and then notifies the pager.
 */
package com.brivitor.device.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.baselibrary.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class UpdateGradeFragmentPager extends FragmentPagerAdapter {
    private List<BaseFragment> mFragmens;
    private List<String> tabs;

    public UpdateGradeFragmentPager(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragmens = fragments;
    }

    public UpdateGradeFragmentPager(@NonNull FragmentManager fm, List<BaseFragment> fragments, List<String> tabs) {
        super(fm);
        mFragmens = fragments;
        this.tabs = tabs;
    }

    /**
     * This constructor leaves both lists unset, so the pager reports 0 pages until setFragments is
     * called.
     */
    public UpdateGradeFragmentPager(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmens != null ? mFragmens.get(position) : null;
    }

    @Override
    public int getCount() {
        // A missing fragment list counts as zero pages rather than failing.
        return mFragmens == null ? 0 : mFragmens.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }

    /**
     * 追加数据
     */
    public void setFragments(List<BaseFragment> padClassify) {
        // The list is created lazily for the behaviour-only constructor. The new fragments are
        // appended, not swapped in, so calling this twice with the same list doubles the pages.
        if (mFragmens == null) mFragmens = new ArrayList<>();
        mFragmens.addAll(padClassify);
        notifyDataSetChanged();
    }
}
