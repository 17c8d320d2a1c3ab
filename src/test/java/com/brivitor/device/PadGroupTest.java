package com.brivitor.device;

import static org.junit.Assert.assertEquals;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.device.presenter.imp.PadGroupOperatorPresenterImp;
import com.brivitor.device.view.PadGroupOperatorView;
import com.brivitor.stub.backend.BackendStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Jobs 5.7-5.8: create, rename, move pads into and remove a group. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PadGroupTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    @Test
    public void groupLifecycle() throws Exception {
        PadGroupOperatorPresenterImp presenter = new PadGroupOperatorPresenterImp();
        presenter.attach(rule.view(PadGroupOperatorView.class));
        presenter.addGroup(rule.activity, "Work");
        rule.awaitCalls(1);
        BackendStore.Group work = rule.store.groupsOf(rule.user.userId).get(1);
        assertEquals("Work", work.groupName);
        assertEquals("addGroupSuccess  success", rule.last());

        presenter.renameGroup(rule.activity, work.userPadGroupId, "Office");
        rule.awaitCalls(2);
        assertEquals("Office", work.groupName);

        presenter.moveGroup(rule.activity, work.userPadGroupId, Collections.singletonList("AC01"));
        rule.awaitCalls(3);
        assertEquals(work.userPadGroupId, rule.store.pad("AC01").get("userPadGroupId"));

        presenter.removeGroup(rule.activity, work.userPadGroupId);
        rule.awaitCalls(4);
        assertEquals(1, rule.store.groupsOf(rule.user.userId).size());
        assertEquals(BackendStore.DEFAULT_GROUP_ID, rule.store.pad("AC01").get("userPadGroupId"));
    }

    @Test
    public void defaultGroupCannotBeRemoved() throws Exception {
        PadGroupOperatorPresenterImp presenter = new PadGroupOperatorPresenterImp();
        presenter.attach(rule.view(PadGroupOperatorView.class));
        presenter.removeGroup(rule.activity, BackendStore.DEFAULT_GROUP_ID);
        rule.awaitCalls(1);
        assertEquals("removeGroupFail 1 no such group", rule.last());
    }
}
