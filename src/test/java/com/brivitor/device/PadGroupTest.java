package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.activity.PadGroupListActivity;
import com.brivitor.device.activity.PadGroupManagerActivity;
import com.brivitor.device.activity.PadGroupMoveActivity;
import com.brivitor.global.Press;
import com.brivitor.stub.backend.BackendStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The group manager (/pad_layer/pad_group_manager) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class PadGroupTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    private static View row(Activity a, int list, int i, int count) throws InterruptedException {
        RecyclerView rv = a.findViewById(list);
        DeviceBackendRule.await(() -> rv.getChildCount() == count);
        assertEquals(count, rv.getChildCount());
        return rv.getChildAt(i);
    }

    private static void typeAndConfirm(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_group_name)).setText(name);
        Press.tap(dialog, R.id.tv_ok);
    }

    private static PadGroupManagerActivity manager() {
        return Robolectric.buildActivity(PadGroupManagerActivity.class).setup().visible().get();
    }

    @Test
    public void groupIsCreatedRenamedAndRemoved() throws Exception {
        PadGroupManagerActivity manager = manager();
        Press.tap(row(manager, R.id.rv_pad_group, 1, 2)); // the "new group" row after Default
        typeAndConfirm("Work");
        DeviceBackendRule.await(() -> rule.store.groupsOf(rule.user.userId).size() == 2);
        BackendStore.Group work = rule.store.groupsOf(rule.user.userId).get(1);
        assertEquals("Work", work.groupName);

        Thread.sleep(600); // the screen drops a second tap within half a second
        Press.tap(row(manager, R.id.rv_pad_group, 1, 3).findViewById(R.id.imv_rename));
        typeAndConfirm("Office");
        DeviceBackendRule.await(() -> "Office".equals(work.groupName));
        assertEquals("Office", work.groupName);

        Thread.sleep(600);
        Press.tap(row(manager, R.id.rv_pad_group, 1, 3).findViewById(R.id.imv_remove));
        Press.tap(ShadowDialog.getLatestDialog(), R.id.tv_ok);
        DeviceBackendRule.await(() -> rule.store.groupsOf(rule.user.userId).size() == 1);
        assertEquals(1, rule.store.groupsOf(rule.user.userId).size());
    }

    @Test
    public void padIsMovedIntoAnotherGroup() throws Exception {
        BackendStore.Group work = rule.store.addGroup(rule.user.userId, "Work");
        PadGroupManagerActivity manager = manager();
        Press.tap(row(manager, R.id.rv_pad_group, 0, 3).findViewById(R.id.imv_move)); // Default's pads
        Intent open = shadowOf(manager).getNextStartedActivity();
        PadGroupListActivity pads = Robolectric.buildActivity(PadGroupListActivity.class, open).setup().visible().get();
        Press.tap(row(pads, R.id.rv_pad, 0, 1));
        Press.tap(pads, R.id.tv_pad_move);

        open = shadowOf(pads).getNextStartedActivity();
        PadGroupMoveActivity move = Robolectric.buildActivity(PadGroupMoveActivity.class, open).setup().visible().get();
        Press.tap(row(move, R.id.rv_pad_group, 1, 2).findViewById(R.id.tv_move_group));
        DeviceBackendRule.await(() -> work.userPadGroupId.equals(rule.store.pad("AC01").get("userPadGroupId")));
        assertEquals(work.userPadGroupId, rule.store.pad("AC01").get("userPadGroupId"));
    }
}
