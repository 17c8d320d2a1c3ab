package com.brivitor.global.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.global.util.MainTabHelper;
import com.brivitor.message.MiscBackendRule;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** With a news page in the server config, the main screen gets a news tab that shows that page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    @Test
    public void newsTabShowsTheConfiguredPage() throws Exception {
        rule.backend.store().config.put("newsUrl", "http://localhost/news");
        // the main screen keeps the config's news setting; the app's next start shows the tab
        Robolectric.buildActivity(MainActivity.class).setup();
        MiscBackendRule.await(() -> MainTabHelper.isShowNesTab(RuntimeEnvironment.getApplication()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());

        Press.tap(tabs.getTabAt(1).view);
        WebView news = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            news = f instanceof NewsFragment ? (WebView) f.getView() : news;
        }
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("http://localhost/news", shadowOf(news).getLastLoadedUrl());
    }
}
