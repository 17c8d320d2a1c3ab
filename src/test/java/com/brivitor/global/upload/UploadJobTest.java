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
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.BriviTor;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.R;
import com.brivitor.global.activity.UploadActivity;
import com.brivitor.global.activity.UploadHistoryActivity;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.message.MiscBackendRule;
import com.brivitor.stub.backend.MiscRoutes;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Random;

import brivitor.netlibrary.cache.SpCache;

/** Jobs 6.1 and 6.3: an installed app uploaded to the pad; the pad's upload history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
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

        Intent intent = new Intent(app, UploadActivity.class).putExtra("pad_code", "AC0001").putExtra("pad_name", "pad 1");
        Activity upload = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
        View[] row = new View[1];
        MiscBackendRule.await(() -> (row[0] = demoRow(upload)) != null);
        row[0].findViewById(R.id.tv_upload).performClick();

        Intent[] started = new Intent[1];
        MiscBackendRule.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent next = started[0];
        assertEquals(1, DbHelper.getInstance().getDbManager().loadAll().size());
        assertEquals(UploadHistoryActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(UploadHistoryActivity.class, next).setup();
        String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(apk)));
        MiscRoutes.MiscData misc = rule.misc;
        MiscBackendRule.await(() -> misc.filesByMd5.containsKey(md5));
        assertEquals("Demo.apk", misc.filesByMd5.get(md5));
        Map<String, Object> log = misc.uploadLogs.get(0);
        assertEquals("AC0001 Demo.apk " + md5, log.get("padCode") + " " + log.get("fileName") + " " + log.get("md5"));
    }

    private static View demoRow(Activity upload) {
        RecyclerView list = upload.findViewById(R.id.rv_app);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            android.widget.TextView name = child.findViewById(R.id.tv_apk_name);
            if (name != null && "Demo".contentEquals(name.getText())) {
                return child;
            }
        }
        return null;
    }
}
