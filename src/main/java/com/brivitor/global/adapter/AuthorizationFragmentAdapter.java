/*
 * Pages a list of fragments with FragmentPagerAdapter and builds a custom tab view for each page
 * from a title list. The two lists must match by position, because getTabView reads the title at
 * the same index as the page.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivitor.global.R;

import java.util.List;

public class AuthorizationFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private Context context;
    private List<String> mTitles;

    public AuthorizationFragmentAdapter(FragmentManager fm, List<Fragment> fragments, Context context,List<String> mTitles) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
        this.mTitles = mTitles;
    }


    @Override
    public int getCount() {
        if (fragments != null) {
            return fragments.size();
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Unlike getCount, this has no null check; it relies on being asked only for positions
        // below getCount.
        return fragments.get(position);
    }

    public View getTabView(int position) {
        // Inflated without a parent, so the caller has to attach the view, for example as a tab's
        // custom view.
        View view = LayoutInflater.from(context).inflate(R.layout.authori_manager_tab, null);
        TextView tvTab = view.findViewById(R.id.tv_tab);
        // The title list needs an entry at every page position or this throws.
        tvTab.setText(mTitles.get(position));
        return view;
    }
}
