package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.device.activity.AuthorizationManagerActivity;
import com.brivitor.device.activity.AuthorizationRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 4.3: the authorization centre's record entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PadEntryJobsTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    private static Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        DeviceBackendRule.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void authorizationCentreOpensTheRecords() throws Exception {
        Activity centre = Robolectric.buildActivity(AuthorizationManagerActivity.class).setup().get();
        centre.findViewById(R.id.layput_grant_record).performClick();
        assertEquals(AuthorizationRecordActivity.class.getName(), next(centre).getComponent().getClassName());
    }
}
