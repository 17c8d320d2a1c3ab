/*
 * Supplies ViewPager pages from a list of Fragments held by reference, page i being element i. The
 * wildcard type accepts a list of any Fragment subclass.
 */
package com.brivitor.mall.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PadGradeFragmentAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mFragments;

    public PadGradeFragmentAdapter(@NonNull FragmentManager fm,List<? extends Fragment> mFragments) {
        super(fm);
        this.mFragments = mFragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * A null list gives zero pages instead of throwing.
     */
    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
