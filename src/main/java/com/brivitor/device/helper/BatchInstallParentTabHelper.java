package com.brivitor.device.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.brivitor.device.adapter.InstallationFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The top tabs of the batch install screen (cloud store, local upload): titles come from the adapter.
 */
public class BatchInstallParentTabHelper {

    public void setTab(TabLayout tabLayout, ViewPager viewPager, FragmentManager fm, List<Fragment> fragments, String[] titles) {
        viewPager.setAdapter(new InstallationFragmentAdapter(fm, fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }
}
