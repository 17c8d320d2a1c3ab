package com.brivitor.device;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.device.activity.DeviceReplaceHistoryActivity;
import com.brivitor.device.activity.UpdateHistoryActivity;
import com.brivitor.device.activity.UpdatePadOrderDetailActivity;
import com.brivitor.device.bean.PadUpdateGradeParam;
import com.brivitor.device.presenter.imp.PadUpdateGradePresenterImp;
import com.brivitor.device.presenter.imp.ReplaceDevicePresenterImpl;
import com.brivitor.device.view.ReplaceDeviceView;
import com.brivitor.device.view.UpdatePadView;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean;
import com.brivitor.deviceapi.bean.UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Jobs 2.16 and 2.17: a finished replacement shows in the replace history, the upgrade history and its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RenewalHistoryTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    @Before
    public void replaceFaultyPad() throws Exception {
        rule.store.pad("AC01").put("faultStatus", "1");
        new ReplaceDevicePresenterImpl(rule.view(ReplaceDeviceView.class)).replaceDevice(rule.activity, DeviceBackendRule.pad("AC01"), "AC01");
        rule.awaitCalls(1);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(android.app.Activity screen, int rvId) throws Exception {
        RecyclerView rv = screen.findViewById(rvId);
        DeviceBackendRule.await(() -> rv.getAdapter().getItemCount() > 0);
        return ((com.android.baselibrary.recycleview.CommonRecyclerAdapter<T>) rv.getAdapter()).getDatas();
    }

    @Test
    public void replaceHistoryListsTheReplacement() throws Exception {
        Intent intent = new Intent().putExtra("replace_userPadId", (String) rule.store.pad("AC01").get("userPadId"));
        DeviceReplaceHistoryActivity screen = Robolectric.buildActivity(DeviceReplaceHistoryActivity.class, intent).setup().get();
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
        UpdateHistoryActivity history = Robolectric.buildActivity(UpdateHistoryActivity.class).setup().get();
        List<RenewalTaskListBean> tasks = rows(history, R.id.update_rv);
        assertEquals(taskId, tasks.get(0).getUserPadRenewalTaskId());
        Intent intent = new Intent().putExtra("userPadRenewalTaskId", taskId);
        UpdatePadOrderDetailActivity detail = Robolectric.buildActivity(UpdatePadOrderDetailActivity.class, intent).setup().get();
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
