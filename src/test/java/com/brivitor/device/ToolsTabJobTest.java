package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.activity.BatchControlActivity;
import com.brivitor.global.Press;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.global.activity.RestartTimingManagerActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The main screen's tools tab shows its tiles; reboot opens the batch screen, restart time its tasks. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabJobTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    @Test
    public void toolsTabTilesOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TabLayout tabs = main.findViewById(com.brivitor.global.R.id.tab_layout);
        TabLayout.Tab tools = tabs.getTabAt(tabs.getTabCount() - 2);
        Press.tap(tools.view);
        View pager = main.findViewById(com.brivitor.global.R.id.view_pager);
        for (int frame = 0; frame < 60; frame++) { // the frames of the pager's scroll to the tab
            pager.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        RecyclerView tiles = main.findViewById(com.brivitor.global.R.id.tool_rv);
        DeviceBackendRule.await(() -> tiles.isShown() && tiles.getChildCount() == 5);
        assertEquals(5, tiles.getChildCount());

        Press.tap(tiles.getChildAt(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BatchControlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("ope_type", 0));

        SystemClock.sleep(1000); // the tiles drop a second tap within a moment
        Thread.sleep(1000);
        Press.tap(tiles.getChildAt(2));
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RestartTimingManagerActivity.class.getName(), next.getComponent().getClassName());
    }
}
