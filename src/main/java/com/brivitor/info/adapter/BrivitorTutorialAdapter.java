/*
 * Pager adapter that serves fragments from the list supplied by the caller, without copying it. A
 * null list gives zero pages. Because getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged makes the pager rebuild every page.
 */
package com.brivitor.info.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BrivitorTutorialAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public BrivitorTutorialAdapter(@NonNull FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0:fragments.size();
    }

    /**
     * 返回 POSITION_NONE，数据刷新时重新创建页面
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
