package com.brivitor.device.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager of fragments with tab titles. tabs must have an entry for every fragment index.
 */
public class InstallationFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private String[] tabs;

    public InstallationFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if tabs is shorter than the fragment list.
        return tabs[position];
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE forces all pages to be recreated on notifyDataSetChanged, so a replaced
        // fragment list is picked up.
        return PagerAdapter.POSITION_NONE;
    }
}
