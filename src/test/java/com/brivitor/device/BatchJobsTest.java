package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.activity.BatchControlActivity;
import com.brivitor.global.Press;
import com.brivitor.global.activity.UploadActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The batch screen as the tools tab opens it (/pad_layer/batch_control_pad_list with
 * ope_type): the whole group is chosen, then submit (or root on) and the warning's confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchJobsTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    @Before
    public void secondPad() {
        rule.store.addPad(rule.user.userId, "AC02", System.currentTimeMillis() + 1000000);
    }

    /** The batch screen for the operation, with the first group (both pads) chosen. */
    static BatchControlActivity chooseGroup(int opeType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchControlActivity.class).putExtra("ope_type", opeType);
        BatchControlActivity batch = Robolectric.buildActivity(BatchControlActivity.class, intent).setup().visible().get();
        RecyclerView groups = batch.findViewById(R.id.rv_pad_group);
        DeviceBackendRule.await(() -> groups.getChildCount() > 0);
        Press.tap(groups.getChildAt(0).findViewById(R.id.imv_group_check));
        TextView count = batch.findViewById(R.id.tv_pad_number_checked);
        DeviceBackendRule.await(() -> count.getText().toString().contains("2"));
        assertEquals("Chosen: 2 pads", count.getText().toString());
        return batch;
    }

    private static Dialog confirmShown() {
        Dialog warn = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) warn.findViewById(R.id.tv_content)).getText().toString().contains("2"));
        return warn;
    }

    @Test
    public void rebootReachesEveryChosenPad() throws Exception {
        BatchControlActivity batch = chooseGroup(1);
        Press.tap(batch, R.id.tv_type_submit);
        Press.tap(confirmShown(), R.id.tv_confirm);
        DeviceBackendRule.await(batch::isFinishing);
        assertEquals(DeviceBackendRule.list("reboot AC01", "reboot AC02"), rule.store.padCommands);
        assertEquals(batch.getString(R.string.basecomp_batch_reboot_success), ShadowToast.getTextOfLatestToast());
    }

    /** A pad the server refuses keeps its own row, so the batch is reported failed. */
    @Test
    public void aRefusedPadMakesTheRebootFail() throws Exception {
        BatchControlActivity batch = chooseGroup(1);
        rule.store.removePad("AC01");
        Press.tap(batch, R.id.tv_type_submit);
        Press.tap(confirmShown(), R.id.tv_confirm);
        DeviceBackendRule.await(batch::isFinishing);
        assertEquals(DeviceBackendRule.list("reboot AC02"), rule.store.padCommands);
        assertEquals(batch.getString(R.string.basecomp_batch_reboot_fail), ShadowToast.getTextOfLatestToast());
    }

    /** Reset's confirm counts down six seconds before it can be pressed. */
    @Test
    public void resetAfterTheCountdown() throws Exception {
        BatchControlActivity batch = chooseGroup(2);
        Press.tap(batch, R.id.tv_type_submit);
        Dialog warn = confirmShown();
        assertTrue(((TextView) warn.findViewById(R.id.tv_confirm)).getText().toString().endsWith(")"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Press.tap(warn, R.id.tv_confirm);
        DeviceBackendRule.await(batch::isFinishing);
        assertEquals(DeviceBackendRule.list("reset AC01", "reset AC02"), rule.store.padCommands);
    }

    @Test
    public void rootOnForTheChosenPads() throws Exception {
        BatchControlActivity batch = chooseGroup(6);
        Press.tap(batch, R.id.tv_root_on);
        Press.tap(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        DeviceBackendRule.await(batch::isFinishing);
        assertEquals("1 1", rule.store.pad("AC01").get("rootStatus") + " " + rule.store.pad("AC02").get("rootStatus"));
    }

    @Test
    public void uploadOpensTheUploadScreenForTheBatch() throws Exception {
        Activity batch = chooseGroup(3);
        Press.tap(batch, R.id.tv_type_submit);
        Intent[] next = new Intent[1];
        DeviceBackendRule.await(() -> (next[0] = shadowOf(batch).getNextStartedActivity()) != null);
        assertEquals(UploadActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("batch_upload", false));
    }

    @Test
    public void padListAnswerWithoutVideoAndMaintainArraysStillParses() {
        com.alibaba.fastjson.JSONObject info = com.alibaba.fastjson.JSON.parseObject(
                "{\"padList\":[{\"padCode\":\"P1\",\"videoCode\":\"V1\"}],\"controlList\":[]}");
        assertEquals(1, com.brivitor.deviceapi.data.DeviceDataManager.devicePares(info).size());
        assertEquals(null, com.brivitor.deviceapi.data.DeviceDataManager.padMainainsPares(info));
    }
}
