package com.brivitor.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelBean;
import com.android.basecomp.channel.ChannelManager;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.global.activity.OptionsActivity;
import com.brivitor.global.activity.SplashActivity;
import com.brivitor.global.fragment.UserFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Jobs 0.2-0.4: the splash screen picks the first screen; the main screen shows its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static void channelWithRegionChoice() throws Exception {
        ChannelBean bean = new ChannelBean();
        bean.setOptionIdc(true);
        Field field = ChannelManager.class.getDeclaredField("mCurrentChannelBean");
        field.setAccessible(true);
        field.set(ChannelManager.getInstance(), bean);
    }

    private static String skipSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_skip).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void newInstallSkipLeadsToRegionChoice() throws Exception {
        channelWithRegionChoice();
        UserCacheManager.getInstance().clearUserData();
        assertEquals(OptionsActivity.class.getName(), skipSplash());
    }

    @Test
    public void signedInUserSkipLeadsToMain() throws Exception {
        channelWithRegionChoice();
        UserCacheManager.getInstance().cacheUser("10001", "session-1", "user@example.com");
        assertEquals(MainActivity.class.getName(), skipSplash());
    }

    @Test
    public void mainShowsTabsWithUserTabLast() {
        UserCacheManager.getInstance().cacheUser("10001", "session-1", "user@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // no newsUrl in the config: pads, support, tools, user
        assertEquals(4, tabs.getTabCount());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(3) instanceof UserFragment);
        assertEquals("ASIA10001", ((android.widget.TextView) tabs.getTabAt(3).getCustomView().findViewById(R.id.tv_tab)).getText().toString());
    }
}
