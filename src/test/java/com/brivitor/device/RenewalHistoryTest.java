package com.brivitor.device;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.device.activity.DeviceReplaceHistoryActivity;
import com.brivitor.device.activity.UpdateHistoryActivity;
import com.brivitor.device.activity.UpdatePadOrderDetailActivity;
import com.brivitor.device.bean.PadUpdateGradeParam;
import com.brivitor.device.presenter.imp.PadUpdateGradePresenterImp;
import com.brivitor.device.view.UpdatePadView;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean;
import com.brivitor.deviceapi.bean.UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean;
import com.brivitor.global.FreshProcess;
import com.brivitor.stub.backend.DeviceRoutes;

import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 2.16 and 2.17: a finished replacement shows in the replace history, the upgrade history and its detail. */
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
        DeviceRoutes.renewalLog(rule.store.pad("AC01"), "41", "");
        DeviceReplaceHistoryActivity screen = DeviceBackendRule.open(ARouter.getInstance().build("/pad_layer/device_replace_history_record")
                .withString("replace_userPadId", (String) rule.store.pad("AC01").get("userPadId")));
        List<RenewalLogListBean> rows = rows(screen, R.id.discover_content_rv);
        assertEquals(1, rows.size());
        assertEquals("AC01", rows.get(0).getUserPadName());
        assertEquals("2", rows.get(0).getRenewalFlag());
    }

    @Test
    public void upgradeShowsInTheHistoryWithItsDetail() throws Exception {
        String padId = (String) rule.store.pad("AC01").get("padId");
        PadUpdateGradePresenterImp upgrade = new PadUpdateGradePresenterImp();
        upgrade.attach(rule.view(UpdatePadView.class));
        upgrade.update(rule.activity, new PadUpdateGradeParam("3", padId, "{}", "9"));
        rule.awaitCalls(2);
        String taskId = rule.last().split(" ")[1];
        UpdateHistoryActivity history = DeviceBackendRule.open(ARouter.getInstance().build("/pad_layer/update_pad_history"));
        List<RenewalTaskListBean> tasks = rows(history, R.id.update_rv);
        assertEquals(taskId, tasks.get(0).getUserPadRenewalTaskId());
        UpdatePadOrderDetailActivity detail = DeviceBackendRule.open(ARouter.getInstance().build("/pad_layer/update_pad_ordertail")
                .withString("userPadRenewalTaskId", taskId));
        List<RenewalLogListBean> lines = rows(detail, R.id.update_pad_detail_rv);
        assertEquals("3", lines.get(0).getNewPadClassifyName());
    }

    @Test
    public void upgradeOfAnUnknownPadIsRefused() throws Exception {
        PadUpdateGradePresenterImp upgrade = new PadUpdateGradePresenterImp();
        upgrade.attach(rule.view(UpdatePadView.class));
        upgrade.update(rule.activity, new PadUpdateGradeParam("3", "999", "{}", "9"));
        rule.awaitCalls(2);
        assertEquals("padUpdateGradeFail 1 no such pad", rule.last());
    }
}
