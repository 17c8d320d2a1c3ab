/*
 * Supplies a fixed, caller-owned list of fragments to a ViewPager, one page per fragment. With
 * BEHAVIOR_SET_USER_VISIBLE_HINT, pages get visibility through setUserVisibleHint. A null list
 * gives zero pages, so getItem is never reached.
 */
package com.brivitor.global.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PadListModelAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    public PadListModelAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm,FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return null == fragments ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
