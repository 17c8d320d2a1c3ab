package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.device.presenter.imp.PadExpirePresenterImpl;
import com.brivitor.device.presenter.imp.PadRebootPresenterImpl;
import com.brivitor.device.presenter.imp.PadRenamePresenterImpl;
import com.brivitor.device.presenter.imp.PadResetPresenterImpl;
import com.brivitor.device.presenter.imp.ReplaceDevicePresenterImpl;
import com.brivitor.device.view.PadExpireView;
import com.brivitor.device.view.PadRebootView;
import com.brivitor.device.view.PadRenameView;
import com.brivitor.device.view.PadResetView;
import com.brivitor.device.view.ReplaceDeviceView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 2.3, 2.5, 2.7-2.9: per-pad operations through the app's presenters against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PadOperationsTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    @Test
    public void renameChangesThePadNameOnTheServer() throws Exception {
        new PadRenamePresenterImpl(rule.view(PadRenameView.class)).rename(rule.activity, DeviceBackendRule.pad("AC01"), "Office");
        rule.awaitCalls(1);
        assertEquals("renameSuccess 0 success", rule.last());
        assertEquals("Office", rule.store.pad("AC01").get("userPadName"));
    }

    @Test
    public void renameOfAPadOfAnotherAccountIsRefused() throws Exception {
        rule.store.addPad(rule.store.addUser("other@example.com", "pw").userId, "BX02", System.currentTimeMillis() + 1000000);
        new PadRenamePresenterImpl(rule.view(PadRenameView.class)).rename(rule.activity, DeviceBackendRule.pad("BX02"), "Mine");
        rule.awaitCalls(1);
        assertEquals("renameFail 1 no such pad", rule.last());
        assertEquals("BX02", rule.store.pad("BX02").get("userPadName"));
    }

    @Test
    public void rebootAndResetSendThePadCode() throws Exception {
        new PadRebootPresenterImpl(rule.view(PadRebootView.class)).reboot(rule.activity, DeviceBackendRule.pad("AC01"));
        rule.awaitCalls(1);
        new PadResetPresenterImpl(rule.view(PadResetView.class)).reset(rule.activity, DeviceBackendRule.pad("AC01"));
        rule.awaitCalls(2);
        assertEquals(DeviceBackendRule.list("rebootSuccess 0 reboot AC01", "resetSuccess 0 reset AC01"), rule.seen);
        assertEquals(DeviceBackendRule.list("reboot AC01", "reset AC01"), rule.store.padCommands);
    }

    @Test
    public void onlyAnExpiredPadIsAcknowledged() throws Exception {
        rule.store.addPad(rule.user.userId, "OLD1", System.currentTimeMillis() - 1000);
        PadExpirePresenterImpl presenter = new PadExpirePresenterImpl();
        presenter.attach(rule.view(PadExpireView.class));
        presenter.postExpire(rule.activity, "AC01");
        rule.awaitCalls(1);
        presenter.postExpire(rule.activity, "OLD1");
        rule.awaitCalls(2);
        assertEquals(DeviceBackendRule.list("postExpirePadFail 1 pad has not expired", "postExpirePadSuccess"), rule.seen);
        assertNotNull(rule.store.pad("AC01"));
        assertNull(rule.store.pad("OLD1"));
    }

    @Test
    public void faultyPadIsReplaced() throws Exception {
        rule.store.pad("AC01").put("faultStatus", "1");
        new ReplaceDevicePresenterImpl(rule.view(ReplaceDeviceView.class)).replaceDevice(rule.activity, DeviceBackendRule.pad("AC01"), "AC01");
        rule.awaitCalls(1);
        assertEquals("0", rule.store.pad("AC01").get("faultStatus"));
    }
}
