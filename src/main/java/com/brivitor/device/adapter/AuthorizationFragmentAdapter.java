package com.brivitor.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivitor.device.R;

import java.util.List;

/**
 * 授权记录页（授权 / 被授权）的页面适配器，标题按下标取自 titles
 */
public class AuthorizationFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private Context context;
    private List<String> titles;

    public AuthorizationFragmentAdapter(FragmentManager fm, List<Fragment> fragments, Context context, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.authori_manager_tab, null);
        TextView tvTab = view.findViewById(R.id.tv_tab);
        tvTab.setText(titles.get(position));
        return view;
    }
}
