package com.brivitor.device.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.brivitor.device.adapter.InstallTypeFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The inner tabs of a batch install page (e.g. games, software); the adapter has no page
 * titles, so the tabs are labelled here.
 */
public class BatchInstallTabHelper {

    public void setTab(TabLayout tabLayout, ViewPager viewPager, FragmentManager fm, List<Fragment> fragments, String[] titles) {
        viewPager.setAdapter(new InstallTypeFragmentAdapter(fm, fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < titles.length && i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }
}
