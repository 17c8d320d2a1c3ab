package com.brivitor.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.application.BaseApplication;
import com.android.baselibrary.ui.BaseActivity;
import com.brivitor.message.MiscBackendRule;
import com.brivitor.stub.backend.MiscRoutes;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Job 9.4: the discover page (/info_layer/info_tuorial) shows the server's tutorial types as tabs,
 * marks the first one read and lists its tutorials.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DiscoverTabJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    public static class Host extends BaseActivity {
        @Override
        public boolean isFull() {
            return false;
        }
    }

    @Test
    public void typesBecomeTabsAndFirstIsRead() throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("types", Arrays.asList(MiscBackendRule.m("discoveryTypeId", "T1", "typeName", "Guides"),
                MiscBackendRule.m("discoveryTypeId", "T2", "typeName", "News")));
        data.put("items", Arrays.asList(MiscBackendRule.m("discoveryId", "D1", "discoveryTypeId", "T1", "title", "Start", "url", "http://localhost/d1"),
                MiscBackendRule.m("discoveryId", "D2", "discoveryTypeId", "T1", "title", "Play", "url", "http://localhost/d2"),
                MiscBackendRule.m("discoveryId", "D3", "discoveryTypeId", "T2", "title", "Update", "url", "http://localhost/d3")));
        MiscRoutes.DISCOVER.put(rule.backend.store(), data);

        ARouter.init(RuntimeEnvironment.getApplication());
        Fragment fragment = (Fragment) ARouter.getInstance().build("/info_layer/info_tuorial").navigation();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);

        TabLayout tabs = host.findViewById(R.id.info_tabs);
        MiscBackendRule.await(() -> tabs.getTabCount() == 2);
        assertEquals(2, tabs.getTabCount());
        assertEquals("News", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        MiscBackendRule.await(() -> MiscRoutes.DISCOVER_READ.getOrDefault(rule.backend.store(), Arrays.asList()).contains(rule.user.userId + "/type/T1"));
        assertTrue(MiscRoutes.DISCOVER_READ.get(rule.backend.store()).contains(rule.user.userId + "/type/T1"));

        RecyclerView list = host.findViewById(R.id.discover_content_rv);
        MiscBackendRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
