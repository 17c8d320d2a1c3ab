package com.brivitor.global.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.BriviTor;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.activity.UploadActivity;
import com.brivitor.global.activity.UploadHistoryActivity;
import com.brivitor.global.activity.WebActivity;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.message.MiscBackendRule;
import com.brivitor.stub.backend.MiscRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Random;

import brivitor.netlibrary.cache.SpCache;

/** The upload screen as the pad menu opens it (pad_code, pad_name): an app, the file page's help, the history. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobTest {
    public MiscBackendRule rule = new MiscBackendRule();
    @Rule
    public RuleChain order = RuleChain.outerRule(new FreshProcess()).around(rule);
    private Application app;

    @Before
    public void pointGlobalStack() {
        app = RuntimeEnvironment.getApplication();
        BrivitorApi.init(app);
        SpCache.getInstance(app).put("userId", rule.user.userId);
        SpCache.getInstance(app).put("userSession", rule.session);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The upload queue and its database are process-wide: a new process starts without them. */
    @After
    public void noUploadLeft() throws Exception {
        MiscBackendRule.await(() -> !UploadAppManager.mIsUploadLiveThread);
        UploadAppManager.mIsUploadLiveThread = false;
        for (Class<?> single : new Class<?>[]{UploadAppManager.class, DbHelper.class}) {
            Field f = single.getDeclaredField(single == DbHelper.class ? "instance" : "uploadAppManager");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private Activity uploadScreen() {
        Intent intent = new Intent(app, UploadActivity.class).putExtra("pad_code", "AC0001").putExtra("pad_name", "pad 1");
        return Robolectric.buildActivity(UploadActivity.class, intent).setup().visible().get();
    }

    @Test
    public void installedApkReachesResumeUploadWithItsMd5() throws Exception {
        byte[] apk = new byte[3000];
        new Random(7).nextBytes(apk);
        File file = new File(app.getCacheDir(), "demo.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(apk);
        }
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.demo";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.nonLocalizedLabel = "Demo";
        pi.applicationInfo.sourceDir = file.getPath();
        shadowOf(app.getPackageManager()).installPackage(pi);

        Activity upload = uploadScreen();
        View[] row = new View[1];
        MiscBackendRule.await(() -> (row[0] = rowNamed(upload.findViewById(R.id.rv_app), R.id.tv_apk_name, "Demo")) != null);
        Press.tap(row[0].findViewById(R.id.tv_upload));

        Intent[] started = new Intent[1];
        MiscBackendRule.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(UploadHistoryActivity.class.getName(), started[0].getComponent().getClassName());
        Robolectric.buildActivity(UploadHistoryActivity.class, started[0]).setup();
        String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(apk)));
        MiscRoutes.MiscData misc = rule.misc;
        MiscBackendRule.await(() -> misc.filesByMd5.containsKey(md5));
        assertEquals("Demo.apk", misc.filesByMd5.get(md5));
        Map<String, Object> log = misc.uploadLogs.get(0);
        assertEquals("AC0001 Demo.apk " + md5, log.get("padCode") + " " + log.get("fileName") + " " + log.get("md5"));
    }

    /** An APK of exactly one 512000-byte block completes, and the queue ends. */
    @Test
    public void apkOfOneWholeBlockCompletesAndTheQueueEnds() throws Exception {
        byte[] apk = new byte[512000];
        new Random(11).nextBytes(apk);
        File file = new File(app.getCacheDir(), "block.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(apk);
        }
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.block";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.nonLocalizedLabel = "Block";
        pi.applicationInfo.sourceDir = file.getPath();
        shadowOf(app.getPackageManager()).installPackage(pi);

        Activity upload = uploadScreen();
        View[] row = new View[1];
        MiscBackendRule.await(() -> (row[0] = rowNamed(upload.findViewById(R.id.rv_app), R.id.tv_apk_name, "Block")) != null);
        Press.tap(row[0].findViewById(R.id.tv_upload));

        Intent[] started = new Intent[1];
        MiscBackendRule.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Robolectric.buildActivity(UploadHistoryActivity.class, started[0]).setup();
        String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(apk)));
        MiscBackendRule.await(() -> rule.misc.filesByMd5.containsKey(md5));
        assertEquals("Block.apk", rule.misc.filesByMd5.get(md5));
        MiscBackendRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the queue looks for a next file 700 ms after one ends
            return !UploadAppManager.mIsUploadLiveThread;
        });
        assertTrue("the upload queue still runs", !UploadAppManager.mIsUploadLiveThread);
    }

    /** The Google build's file page tells where files go and links to the official page. */
    @Test
    public void filePageLinksToTheOfficialPage() throws Exception {
        Activity upload = uploadScreen();
        Press.tap(upload, R.id.tab_file);
        View pager = upload.findViewById(R.id.view_pager);
        for (int frame = 0; frame < 60; frame++) { // the frames of the pager's scroll to the tab
            pager.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        Press.tap(upload, R.id.tv_direct_offical);
        Intent next = shadowOf(upload).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://web.example/", next.getStringExtra("urlStr"));
    }

    /** The history, opened from the upload screen's title bar, lists the pad's uploads; chosen ones are deleted. */
    @Test
    public void historyListsAndDeletesThePadsUploads() throws Exception {
        Map<String, Object> done = MiscBackendRule.m("uploadId", "501", "ownerUserId", rule.user.userId, "padCode", "AC0001",
                "fileName", "notes.txt", "uploadStatus", "1", "createTimeStr", "2026-12-01 10:00:00");
        rule.misc.uploadLogs.add(done);
        Activity upload = uploadScreen();
        Press.tap(((ViewGroup) upload.findViewById(brivitor.netlibrary.R.id.main_tool_bar)).getChildAt(2));
        Intent open = shadowOf(app).getNextStartedActivity();
        Activity history = Robolectric.buildActivity(UploadHistoryActivity.class, open).setup().visible().get();
        View[] row = new View[1];
        MiscBackendRule.await(() -> (row[0] = rowNamed(history.findViewById(R.id.rv_history), R.id.upload_apk_name, "notes.txt")) != null);
        assertEquals("2026-12-01 10:00:00", ((TextView) row[0].findViewById(R.id.upload_apk_time)).getText().toString());

        Press.tap(((ViewGroup) history.findViewById(brivitor.netlibrary.R.id.main_tool_bar)).getChildAt(2));
        Press.tap(row[0]);
        Press.tap(history, R.id.tv_del);
        MiscBackendRule.await(() -> ShadowDialog.getLatestDialog() != null);
        Press.tap(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        MiscBackendRule.await(() -> rule.misc.uploadLogs.isEmpty());
        assertTrue(rule.misc.uploadLogs.isEmpty());
    }

    private static View rowNamed(RecyclerView list, int nameId, String name) {
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(nameId);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
