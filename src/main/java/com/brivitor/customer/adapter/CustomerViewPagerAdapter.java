/*
 * Pager adapter over a caller-supplied list of fragments, which it appends to in place. It reports
 * every item as changed, so the pager rebuilds its pages whenever it is notified of a data change.
 */
package com.brivitor.customer.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 客服VP
 * */
public class CustomerViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public CustomerViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Both overloads do nothing if either list is null, and they do not notify the pager
     * themselves.
     */
    public void addFragment(List<Fragment> fragments) {
        if (this.fragments != null && fragments != null) {
            this.fragments.addAll(fragments);
        }

    }

    public void addFragment(Fragment fragment) {
        if (this.fragments != null && fragment != null) {
            this.fragments.add(fragment);
        }

    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        // An index outside the list makes this throw; the pager only asks for indices below
        // getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as no longer present, so on a data change the pager removes and
        // re-adds them all.
        return POSITION_NONE;
    }
}
