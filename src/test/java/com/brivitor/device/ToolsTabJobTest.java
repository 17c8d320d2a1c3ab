package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.BaseApplication;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.brivitor.device.activity.BatchControlActivity;
import com.brivitor.global.bean.ToolTypeBean;
import com.brivitor.global.fragment.ToolHomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 5.1: the tools tab's first tile opens batch reboot, which lists the account's pad groups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ToolsTabJobTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    @Test
    @SuppressWarnings("unchecked")
    public void rebootTileOpensBatchRebootWithTheGroups() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToolHomeFragment tools = new ToolHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tools).commitNow();
        tools.setUserVisibleHint(true);
        RecyclerView tiles = tools.getView().findViewById(com.brivitor.global.R.id.tool_rv);
        ToolTypeBean first = ((CommonRecyclerAdapter<ToolTypeBean>) tiles.getAdapter()).getDatas().get(0);
        tools.onToolItem(first, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BatchControlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("ope_type", 0));

        BatchControlActivity batch = Robolectric.buildActivity(BatchControlActivity.class, next).setup().get();
        RecyclerView groups = batch.findViewById(R.id.rv_pad_group);
        DeviceBackendRule.await(() -> groups.getAdapter().getItemCount() > 0);
        assertEquals(1, groups.getAdapter().getItemCount());
    }
}
