package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.device.batch.operator.PadBatchResultListener;
import com.brivitor.device.helper.BatchOperatorHelper;
import com.brivitor.deviceapi.bean.PadGroupBean.GroupListBean.PadListBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Jobs 5.2, 5.3, 5.5: what the batch screen starts for the chosen pads (reboot, reset, upload). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BatchJobsTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    private List<PadListBean> chosen(String... codes) {
        List<PadListBean> pads = new ArrayList<>();
        for (String code : codes) {
            PadListBean pad = new PadListBean();
            pad.setPadCode(code);
            pad.setUserPadName(code);
            pads.add(pad);
        }
        return pads;
    }

    @Test
    public void rebootThenResetReachEveryChosenPad() throws Exception {
        rule.store.addPad(rule.user.userId, "AC02", System.currentTimeMillis() + 1000000);
        PadBatchResultListener listener = rule.view(PadBatchResultListener.class);
        BatchOperatorHelper.batchOpe(rule.activity, rule.activity, 1, chosen("AC01", "AC02"), 1, listener);
        DeviceBackendRule.await(() -> rule.store.padCommands.size() == 2);
        BatchOperatorHelper.batchOpe(rule.activity, rule.activity, 2, chosen("AC02"), 1, listener);
        DeviceBackendRule.await(() -> rule.store.padCommands.size() == 3);
        assertEquals(DeviceBackendRule.list("reboot AC01", "reboot AC02", "reset AC02"), rule.store.padCommands);
    }

    @Test
    public void batchUploadOpensTheUploadScreenForTheBatch() throws Exception {
        BatchOperatorHelper.batchOpe(rule.activity, rule.activity, 3, chosen("AC01"), 1, rule.view(PadBatchResultListener.class));
        Intent[] next = new Intent[1];
        DeviceBackendRule.await(() -> (next[0] = shadowOf(rule.activity).getNextStartedActivity()) != null);
        assertTrue(next[0].getBooleanExtra("batch_upload", false));
        assertEquals("AC01", next[0].getStringExtra("pad_code"));
    }

    @Test
    public void aPadOfAnotherAccountIsNotRebooted() throws Exception {
        rule.store.addPad(rule.store.addUser("other@example.com", "pw").userId, "BX02", System.currentTimeMillis() + 1000000);
        BatchOperatorHelper.batchOpe(rule.activity, rule.activity, 1, chosen("BX02"), 1, rule.view(PadBatchResultListener.class));
        rule.awaitCalls(1);
        assertTrue(rule.store.padCommands.isEmpty());
    }
}
