/*
 * Pages a fixed list of fragments through a state-saving pager adapter. A null list counts as zero
 * pages.
 */
package com.brivitor.device.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PadListModelAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public PadListModelAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        fragments = fragmentList;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as gone on notifyDataSetChanged, so all pages are rebuilt
        // from the current list.
        return POSITION_NONE;
    }
}
