/*
 * Screen that shows grant records in two tabs, one fragment per tab, held in a ViewPager linked to
 * a TabLayout. initData builds the fragment and title lists, binds the adapter, then gives each
 * tab a custom view whose text alpha and underline mark the selected tab. It also passes result
 * 535 from a screen it started back to its own caller without closing.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.adapter.AuthorizationFragmentAdapter;
import com.brivitor.device.fragment.AuthoriFragment;
import com.brivitor.device.fragment.IsAuthoriedFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pad_layer/authorization/record")
public class AuthorizationRecordActivity extends BaseMVPActivity {
    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    private AuthorizationFragmentAdapter fragmentAdapter;
    /**
     * Both lists are cleared and refilled in initData, so a repeat call does not duplicate tabs;
     * the titles line up by index with the fragments, AuthoriFragment first.
     */
    private List<Fragment> fragment = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_authorization_record;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar,
                mContentLayout).setText(R.id.tv_title, getResources().getString(R.string.grant_record))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).create();
        mViewPager = (ViewPager) findViewById(R.id.authori_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tab_authori);
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }

    @Override
    public void initData() {
        fragment.clear();
        fragment.add(new AuthoriFragment());
        fragment.add(new IsAuthoriedFragment());
        titles.clear();
        titles.add(getResources().getString(R.string.authori_apply_tab));
        titles.add(getResources().getString(R.string.is_authoried_tab));
        fragmentAdapter = new AuthorizationFragmentAdapter(getSupportFragmentManager(), fragment, this, titles);
        mViewPager.setAdapter(fragmentAdapter);
        // setupWithViewPager builds one tab per adapter page, so the custom views can only be set
        // after it.
        tabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The underline width is set later because the label has no measured width before
                // the first layout pass.
                tab.setCustomView(fragmentAdapter.getTabView(i));
                final View tabLineView = tab.getCustomView().findViewById(R.id.tab_line);
                final TextView tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
                // post defers until the label is measured; the underline takes the label's width,
                // e.g. 84 stays 84, and a width of 0 falls back to 100 pixels.
                tv_tab.post(new Runnable() {
                    @Override
                    public void run() {
                        LoggUtils.d("tab_log","tab宽度:"+tv_tab.getMeasuredWidth());
                        int width = tv_tab.getMeasuredWidth();
                        int widthReal = width > 0 ? width : 100;
                        ViewGroup.LayoutParams layoutParams = tabLineView.getLayoutParams();
                        layoutParams.width = widthReal;
                        tabLineView.setLayoutParams(layoutParams);
                    }
                });
            }
        }
        mViewPager.setCurrentItem(0);
        // The selection listener is added after tab 0 is already selected, so its selected look is
        // applied by hand here; this relies on the custom view set in the loop above.
        final View tabView = tabLayout.getTabAt(0).getCustomView();
        TextView textView = (TextView) tabView.findViewById(R.id.tv_tab);
        textView.setAlpha(1.0f);
        View view = tabView.findViewById(R.id.tab_line);
        view.setVisibility(View.VISIBLE);
        // Selected tabs get full-opacity text and a visible underline; unselected ones drop to 0.4
        // alpha and hide the underline with INVISIBLE, which keeps its space so labels do not
        // shift.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView textView = (TextView) tabView.findViewById(R.id.tv_tab);
                textView.setAlpha(1.0f);
                View view = tabView.findViewById(R.id.tab_line);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView textView = (TextView) tabView.findViewById(R.id.tv_tab);
                textView.setAlpha(0.4f);
                View view = tabView.findViewById(R.id.tab_line);
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result 535 is recorded as this screen's result but the screen stays open, so the caller
        // receives it only when the user leaves.
        super.onActivityResult(requestCode, resultCode, data);
        //535：授权成功的结果码
        if (resultCode == 535) {
            LoggerDebug.i("设置onActivityResult");
            setResult(535);
        } else {
            LoggerDebug.i("没有设置onActivityResult");
        }
    }

    @Override
    protected boolean customLayout() {
        return true;
    }
}
