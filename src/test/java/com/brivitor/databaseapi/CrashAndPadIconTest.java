package com.brivitor.databaseapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.databaseapi.crash.CrashDatabaseHelper;
import com.brivitor.databaseapi.crash.entity.CrashEntity;
import com.brivitor.databaseapi.pad.entity.PadIconEntity;
import com.brivitor.deviceapi.config.PadConfigManager;
import com.brivitor.deviceapi.helper.PadDataSetManager;
import com.brivitor.deviceapi.manager.PadDaoManager;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CrashAndPadIconTest {

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void savedCrashIsReadBackAndDeletedById() {
        BaseApplication app = BaseApplication.getInstance();
        boolean[] finished = new boolean[1];
        CrashDatabaseHelper.insert(app, new CrashEntity(0, "NPE", "body", "trace", 42L), () -> finished[0] = true);
        assertTrue(finished[0]);
        List<CrashEntity> crashes = CrashDatabaseHelper.getDao(app).getCrashs().blockingGet();
        assertEquals(1, crashes.size());
        assertEquals("trace", crashes.get(0).getCrashInfo());
        assertEquals(42L, crashes.get(0).getCrashTimestamp());

        CrashDatabaseHelper.deleteCrash(String.valueOf(crashes.get(0).getId()));
        assertTrue(CrashDatabaseHelper.getDao(app).getCrashs().blockingGet().isEmpty());
    }

    @Test
    public void storedPadIconsFillTheIconCache() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        PadDaoManager.getInstance().insertPadIconConfig(Arrays.asList(
                new PadIconEntity("5", "http://127.0.0.1/g.png", "http://127.0.0.1/t.png", png.toByteArray(), png.toByteArray())));

        PadIconEntity stored = PadDaoManager.getInstance().getPadIcon("5");
        assertEquals("http://127.0.0.1/t.png", stored.getClassifyTasteIcon());
        assertNull(PadDaoManager.getInstance().getPadIcon("9"));

        PadConfigManager.getCachePadIconEntities().clear();
        // With an empty cache the manager reloads the icons from the database on pool threads.
        PadConfigManager.getInstance().updatePadIconsFromLocal();
        for (int i = 0; i < 100 && PadConfigManager.getCachePadIconEntities().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertNotNull(PadDataSetManager.getPadIconBitmap("2", "5"));
        assertNotNull(PadDataSetManager.getPadIconBitmap("1", "5"));
    }
}
