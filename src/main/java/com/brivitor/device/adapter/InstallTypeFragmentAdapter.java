package com.brivitor.device.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager of fragments with no page titles. The pages are exactly the list passed in.
 */
public class InstallTypeFragmentAdapter extends FragmentStatePagerAdapter {

    private String [] tabs;

    private List<Fragment> fragments;

    public InstallTypeFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] tabs) {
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
        // A null list counts as zero pages, so getItem is never asked for a page.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // changes to the fragment list show up.
        return PagerAdapter.POSITION_NONE;
    }
}
