package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.fragment.PadListModelFragment;
import com.brivitor.device.fragment.PadPreMuiltFragment;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;
import com.brivitor.global.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

/**
 * Jobs 2.1-2.14 from the main screen's pad tab, as the app opens it after sign-in: an account with a
 * normal pad (AC01), an expired one (EX02) and one with a maintenance notice (MT03).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PadTabJobsTest {
    private final DeviceBackendRule rule = new DeviceBackendRule();
    @Rule
    public RuleChain chain = RuleChain.outerRule(new FreshProcess()).around(rule);
    private String maintenanceTask;

    @Before
    public void threePads() {
        rule.store.addPad(rule.user.userId, "EX02", System.currentTimeMillis() - 1000);
        rule.store.addPad(rule.user.userId, "MT03", System.currentTimeMillis() + 5L * 24 * 3600 * 1000);
        maintenanceTask = rule.store.announceMaintenance("MT03", System.currentTimeMillis() + 2L * 24 * 3600 * 1000, "Disk upgrade");
    }

    private MainActivity main() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeviceBackendRule.await(() -> grid(main) != null && grid(main).getAdapter() != null && cards(grid(main)) == 3);
        return main;
    }

    /** The view of the pad tab's page (grid, single or list) of the given class. */
    private static View page(MainActivity main, Class<?> type) {
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof PadListModelFragment) {
                for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null) {
                        return f.getView();
                    }
                }
            }
        }
        return null;
    }

    private static RecyclerView grid(MainActivity main) {
        View page = page(main, PadPreMuiltFragment.class);
        return page == null ? null : page.findViewById(R.id.pad_list_rec);
    }

    /** Pad cards shown (the adapter's rows with a pad code). */
    private static int cards(RecyclerView rv) {
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            n += rv.getChildAt(i).findViewById(R.id.layout_pad_data) != null
                    || rv.getChildAt(i).findViewById(R.id.layout_list_pad_item) != null ? 1 : 0;
        }
        return n;
    }

    /** The first shown view under root with this id whose text or tag matches. */
    private static View find(View root, int id, Predicate<View> where) {
        if (root.getId() == id && root.isShown() && where.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id, where);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void padTabShowsTheThreePadsInTheGrid() throws Exception {
        MainActivity main = main();
        assertEquals(3, cards(grid(main)));
    }
}
