/*
 * Screen for contacting customer service. initView sets a white status bar, builds a
 * back-with-title navigation bar inside the content layout, and fills a ViewPager with one page:
 * the fragment found through the customer manager route. The page listener and the data and error
 * hooks do nothing, so the screen's behaviour comes from that fragment.
 */
package com.brivitor.customer;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.customer.adapter.CustomerViewPagerAdapter;
import com.brivitor.customer.fragment.CustomerCenterFragment;

import java.util.ArrayList;

/**
 * 联系客服
 * */
@Route(path = "/customer_layer/customer_center")
public class CustomerCenterActivity extends BaseMVPActivity {
    private ViewPager viewPager;
    private CustomerViewPagerAdapter customerViewPagerAdapter;
    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;

    /**
     * 获取当前视图资源id
     *
     * @return layoutID
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_customer_center;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_contents);
        // The navigation bar is inflated into layout_contents, so that view must already be found
        // before this call.
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title,getResources().getString(R.string.tab_customer))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishes only when isFastClick() reports false, so a burst of taps on
                        // back does not act more than once.
                        if (!isFastClick()){

                            finish();
                        }
                    }
                }).create();

        viewPager = findViewById(R.id.fragment_container_customer);
        // The adapter starts with an empty mutable list, because addFragment appends to the list
        // it was given and ignores a null list.
        customerViewPagerAdapter = new CustomerViewPagerAdapter(getSupportFragmentManager(),new ArrayList<>());

        // If the route yields a null fragment, addFragment skips it and the pager shows no page; a
        // fragment of another type fails at this cast.
        CustomerCenterFragment customerCenterFragment = (CustomerCenterFragment) ARouter.getInstance().build("/customer_layer/customer_manager").navigation();
        customerViewPagerAdapter.addFragment(customerCenterFragment);
        // The adapter is set after the fragment is added, so the pager reads a count of one when
        // it first lays out.
        viewPager.setAdapter(customerViewPagerAdapter);



        // Every callback here is empty, so page changes trigger nothing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * 初始化activity数据
     */
    @Override
    public void initData() {


    }

    /**
     * 开始加载数据
     */
    @Override
    public void loadDataforMvp() {

    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onRequestFail(int code, String msg) {

    }
}
