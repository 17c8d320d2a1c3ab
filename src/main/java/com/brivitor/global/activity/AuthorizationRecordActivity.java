/*
 * Shows grant records as two swipeable pages, AuthoriFragment and IsAuthoriedFragment, under a
 * TabLayout linked to a ViewPager. initData builds the fragment and title lists in matching order,
 * hands them to the adapter, then replaces each tab with the adapter's custom view. The selected
 * tab is drawn at full opacity with its underline visible, and others at 0.4 with the line hidden.
 * The first tab is styled by hand because the selection listener is added only after page 0 is
 * already selected.
 */
package com.brivitor.global.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivitor.global.R;
import com.brivitor.global.adapter.AuthorizationFragmentAdapter;
import com.brivitor.global.fragment.AuthoriFragment;
import com.brivitor.global.fragment.IsAuthoriedFragment;

import java.util.ArrayList;
import java.util.List;

import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.widget.SimpleToolbar;

/**
 * @Description授权记录
 */
public class AuthorizationRecordActivity extends BaseFirebaseActivity {

    private SimpleToolbar simpleToolbar;

    private ViewPager mViewPager;
    private TabLayout tabLayout;
    private AuthorizationFragmentAdapter fragmentAdapter;
    /**
     * Page fragments and tab titles are matched by index, so both lists must be filled in the same
     * order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_record);
    }

    @Override
    protected void initView() {
        simpleToolbar = (SimpleToolbar) F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    finish();
                }
            }
        });
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        simpleToolbar.setMainTitle(getResources().getString(R.string.grant_record));
        mViewPager = (ViewPager) F(R.id.authori_viewpager);
        tabLayout = (TabLayout) F(R.id.tab_authori);
    }

    @Override
    protected void initData() {
        // Cleared first so a second call does not append duplicate pages.
        fragments.clear();
        fragments.add(new AuthoriFragment());
        fragments.add(new IsAuthoriedFragment());
        titles.clear();
        titles.add(getResources().getString(R.string.authori_apply_tab));
        titles.add(getResources().getString(R.string.is_authoried_tab));
        fragmentAdapter = new AuthorizationFragmentAdapter(getSupportFragmentManager(), fragments, this, titles);
        mViewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        // Sizes each tab's underline to the width of its label.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(fragmentAdapter.getTabView(i));
                final View tabLine = tab.getCustomView().findViewById(R.id.tab_line);
                final TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                // Posted so it runs after the label has been measured; a width of 0 or less falls
                // back to 100 pixels.
                tabText.post(new Runnable() {
                    @Override
                    public void run() {
                        LoggUtils.d("tab_log", "tab宽度:" + tabText.getMeasuredWidth());
                        int textWidth = tabText.getMeasuredWidth();
                        textWidth = textWidth <= 0 ? 100 : textWidth;
                        ViewGroup.LayoutParams layoutParams = tabLine.getLayoutParams();
                        layoutParams.width = textWidth;
                        tabLine.setLayoutParams(layoutParams);
                    }
                });
            }
        }
        // Page 0 gets full opacity and a visible underline here, matching what onTabSelected does
        // for later picks.
        mViewPager.setCurrentItem(0);
        View customView = tabLayout.getTabAt(0).getCustomView();
        TextView tabText = (TextView) customView.findViewById(R.id.tv_tab);
        tabText.setAlpha(1.0f);
        customView.findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                final TextView tabText = (TextView) customView.findViewById(R.id.tv_tab);
                tabText.setAlpha(1.0f);
                customView.findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Deselected tabs dim to 0.4 and hide the underline with INVISIBLE, which keeps
                // its space so the tab does not shift.
                View customView = tab.getCustomView();
                final TextView tabText = (TextView) customView.findViewById(R.id.tv_tab);
                tabText.setAlpha(0.4f);
                customView.findViewById(R.id.tab_line).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * No clicks are registered here; the toolbar back button has its own listener.
     */
    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }
}
