package com.brivitor.global.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pages of a tabbed screen, one fragment a tab (as {@link MPagerAdapter}).
 */
public class TabFragmentAdapter extends MPagerAdapter {

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
