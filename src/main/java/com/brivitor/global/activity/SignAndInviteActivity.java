/*
 * Hosts a sign-in page and an invitation page in a pager under a row of tab views, and lets the
 * "mode" extra decide which of them appear. initViews builds the fragment list and the tabs array
 * in the same order, so tab index and page index always match. A tab click moves the pager, and
 * the page-change listener then restyles every tab. A later intent delivered to the running
 * activity only changes the page, taken from its "index" extra.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitor.global.R;
import com.brivitor.global.adapter.MPagerAdapter;
import com.brivitor.global.fragment.InviteFragment;
import com.brivitor.global.fragment.SignInFragment;
import com.brivitor.global.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到与邀请
 */

public class SignAndInviteActivity extends BaseActivity {

    /**
     * Set from the "mode" extra of the starting intent in initViews. 0 shows both tabs, 2 shows
     * only sign-in, and any other value shows only invitation.
     */
    private static int mode ;
    //标题数组
    private String[] titles = {"Sign in", "Invitation"};
    //各tab对应的View
    private View[] tabViews;
    //表格对应的布局
    private LinearLayout tableLayout;
    //页面容器
    private MyViewPager viewPager;
    //当前的索引
    private int currentIndex = 0;
    //签到和邀请未读消息的图标
    private ImageView firstIndicator;
    /**
     * Looked up in initViews; only mode 0 sets this, from the second tab's indicator_unread view.
     */
    private ImageView secondIndicator;
    //返回按钮
    private ImageView backButton;
    //需要展示的fragment集合
    List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before any findViewById call below, or those calls return
        // null.
        setContentView(R.layout.activity_sign_invite);
        //初始化视图
        tableLayout = (LinearLayout) findViewById(R.id.ll_table);
        backButton = (ImageView) findViewById(R.id.iv_back);
        // Back closes this screen with no result set.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initViews();
    }

    private void initViews() {
        viewPager = (MyViewPager) findViewById(R.id.view_pager);
        viewPager.setScanScroll(false);
        // An intent without the extra falls back to the static value, which createIntent also
        // writes, so the last mode used in this process is reused.
        mode = getIntent().getIntExtra("mode", mode);
        fragments = new ArrayList<Fragment>();
        // In every branch, titles, fragments and tabViews get the same length and order, which the
        // tab loop and onPageSelected rely on.
        if(mode ==0){
            titles = new String[]{"Sign in", "Invitation"};
            fragments.add(new SignInFragment());
            fragments.add(new InviteFragment());
            // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
            // fragment.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(new MPagerAdapter(getSupportFragmentManager(), fragments));
            tabViews = new View[2];
            tabViews[0]  = findViewById(R.id.tab_sign);
            tabViews[1] = findViewById(R.id.tab_invite);
        }else if(mode ==2){
            titles = new String[]{"Sign in"};
            fragments.add(new SignInFragment());
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(new MPagerAdapter(getSupportFragmentManager(), fragments));
            tabViews = new View[1];
            tabViews[0]  = findViewById(R.id.tab_sign);
            // The unused tab is hidden so the header shows only the page that exists.
            findViewById(R.id.tab_invite).setVisibility(View.GONE);
        }else {
            titles = new String[]{"Invitation"};
            fragments.add(new InviteFragment());
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(new MPagerAdapter(getSupportFragmentManager(), fragments));
            tabViews = new View[1];
            tabViews[0] = findViewById(R.id.tab_invite);
            findViewById(R.id.tab_sign).setVisibility(View.GONE);
        }
        //设置文本内容，分别设置点击事件
        for (int index = 0; index < tabViews.length; index++) {
            // These lookups give the same views on every pass of the loop; only mode 0 has a
            // second tab to read from.
            if(mode ==0){
                firstIndicator = (ImageView) tabViews[0].findViewById(R.id.indicator_unread);
                secondIndicator = (ImageView) tabViews[1].findViewById(R.id.indicator_unread);
            }else if(mode ==2){
                firstIndicator = (ImageView) tabViews[0].findViewById(R.id.indicator_unread);
            }else{
                firstIndicator = (ImageView) tabViews[0].findViewById(R.id.indicator_unread);
            }
            // A per-pass copy lets the click listener capture the index, since the loop variable
            // keeps changing.
            final int finalIndex = index;
            TextView textView = (TextView) tabViews[index].findViewById(R.id.indicator_text);
            TextView indicator = (TextView) tabViews[index].findViewById(R.id.tab_underline);
            //设置文本内容
            textView.setText(titles[index]);
            // The pager starts on page 0, so only the first tab is marked selected at first.
            if (index == 0) {
                textView.setSelected(true);
                indicator.setSelected(true);
                updateTabStyle(textView, indicator);
            }
            tabViews[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moving the pager fires onPageSelected, which does the tab restyling, so the
                    // click handler does nothing else.
                    viewPager.setCurrentItem(finalIndex);
                }
            });
        }
        //为viewpager设置页面变化监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the tab at the new position is selected; for example, with two tabs and
                // position 1, tab 0 is deselected and tab 1 selected.
                for (int index = 0; index < tabViews.length; index++) {
                    TextView textView = (TextView) tabViews[index].findViewById(R.id.indicator_text);
                    TextView indicator = (TextView) tabViews[index].findViewById(R.id.tab_underline);
                    textView.setSelected(index == position);
                    indicator.setSelected(index == position);
                    updateTabStyle(textView, indicator);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent then returns this newer intent in place of the one that first started the
        // activity.
        setIntent(intent);
        // Mode is not read again here, so the tab set stays as built; ViewPager clamps an index
        // outside the page range to the nearest page.
        currentIndex = intent.getIntExtra("index", 0);
        viewPager.setCurrentItem(currentIndex);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //更新tab的样式
    private void updateTabStyle(TextView textView, TextView indicator) {
        // Only the underline changes: its background selector and a fixed size of 18.5 * 20 = 370
        // px wide by 7 px high.
        indicator.setBackgroundResource(R.drawable.selector_tab_underline);
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        params.width = (int) (18.5f * 20);
        params.height = 7;
        indicator.setLayoutParams(params);
    }


    /**
     * Writes the static mode as well as the extra, so initViews finds the same value either way.
     */
    public static Intent createIntent(Context context, int position) {
        Intent intent = new Intent(context, SignAndInviteActivity.class);
        // The position goes into the intent as the "mode" extra, so the activity reads its own
        // layout choice even after being recreated.
        mode = position;
        Bundle bundle = new Bundle();
        bundle.putInt("mode", position);
        intent.putExtras(bundle);
        return intent;
    }
}
