package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.helper.DeviceJumpPlayHelper;
import com.brivitor.global.activity.PlayActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job 2.4: opening a pad leads to the play screen only for a normal pad with control time left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OpenPadJobTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    @Before
    public void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) rule.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static PadEntity pad(String controlTime) {
        PadEntity pad = DeviceBackendRule.pad("AC01");
        pad.setPadStatus("1");
        pad.setIsTooLate("0");
        pad.setMaintStatus("0");
        pad.setFaultStatus("0");
        pad.setLeftControlTime(controlTime);
        return pad;
    }

    @Test
    public void normalPadOpensThePlayScreen() throws Exception {
        new DeviceJumpPlayHelper().toPlay(rule.activity, rule.activity, pad("30"));
        Intent[] next = new Intent[1];
        DeviceBackendRule.await(() -> (next[0] = shadowOf(rule.activity).getNextStartedActivity()) != null);
        assertEquals(PlayActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("AC01", next[0].getStringExtra("padCode"));
    }

    @Test
    public void usedUpControlTimeOffersRenewalInstead() {
        new DeviceJumpPlayHelper().toPlay(rule.activity, rule.activity, pad("0"));
        assertNull(shadowOf(rule.activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void faultyPadIsNotOpened() {
        PadEntity faulty = pad("30");
        faulty.setFaultStatus("1");
        new DeviceJumpPlayHelper().toPlay(rule.activity, rule.activity, faulty);
        assertNull(shadowOf(rule.activity).getNextStartedActivity());
    }
}
