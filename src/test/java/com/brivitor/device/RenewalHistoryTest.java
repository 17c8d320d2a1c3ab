package com.brivitor.device;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.device.activity.DeviceReplaceHistoryActivity;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean;
import com.brivitor.global.FreshProcess;
import com.brivitor.stub.backend.DeviceRoutes;

import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A finished replacement shows in the replace history. */
@RunWith(RobolectricTestRunner.class)
public class RenewalHistoryTest {
    private final DeviceBackendRule rule = new DeviceBackendRule();
    @Rule
    public RuleChain chain = RuleChain.outerRule(new FreshProcess()).around(rule);

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(android.app.Activity screen, int rvId) throws Exception {
        RecyclerView rv = screen.findViewById(rvId);
        DeviceBackendRule.await(() -> rv.getAdapter().getItemCount() > 0);
        return ((com.android.baselibrary.recycleview.CommonRecyclerAdapter<T>) rv.getAdapter()).getDatas();
    }

    @Test
    public void replaceHistoryListsTheReplacement() throws Exception {
        // a replacement the server finished for the pad
        DeviceRoutes.renewalLog(rule.store, rule.store.pad("AC01"), "41", "");
        DeviceReplaceHistoryActivity screen = DeviceBackendRule.open(ARouter.getInstance().build("/pad_layer/device_replace_history_record")
                .withString("replace_userPadId", (String) rule.store.pad("AC01").get("userPadId")));
        List<RenewalLogListBean> rows = rows(screen, R.id.discover_content_rv);
        assertEquals(1, rows.size());
        assertEquals("AC01", rows.get(0).getUserPadName());
        assertEquals("2", rows.get(0).getRenewalFlag());
    }
}
