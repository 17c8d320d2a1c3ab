package com.android.baselibrary.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PermissionManagerTest {

    private final StringBuilder answers = new StringBuilder();
    private final OnPermissionCallback callback = new OnPermissionCallback() {
        public void onRequestAllow(String p) { answers.append("allow:").append(p); }
        public void onRequestRefuse(String p) { answers.append("refuse:").append(p); }
        public void onRequestNoAsk(String p) { answers.append("noask:").append(p); }
    };

    @Test
    public void grantedAnswersAllowAtOnceAndDenialAnswersTheDeniedPermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionManager.instance().request(activity, callback, Manifest.permission.CAMERA);
        assertEquals("allow:" + Manifest.permission.CAMERA, answers.toString());

        answers.setLength(0);
        PermissionManager.instance().request(activity, callback, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PermissionFragment fragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("baselibrary_permission_fragment");
        fragment.onRequestPermissionsResult(42, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("noask:" + Manifest.permission.RECORD_AUDIO, answers.toString());
    }

    @Test
    public void allFilesAccessOpensTheSettingsPageForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode("android:manage_external_storage", Process.myUid(),
                activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        PermissionManager.instance().request(activity, callback, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, started.intent.getAction());
        assertEquals(PermissionManager.instance().getPermissionRequestCode(), started.requestCode);
        assertEquals("", answers.toString());
    }
}
