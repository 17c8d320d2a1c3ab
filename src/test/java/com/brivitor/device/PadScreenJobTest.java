package com.brivitor.device;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.helper.DeviceScreenHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job 2.2: a pad's preview shows its cached shot, and keeps it when the server refuses a new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PadScreenJobTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    @Test
    public void refusedScreenshotKeepsTheCachedShot() throws Exception {
        rule.store.addPad(rule.store.addUser("other@example.com", "pw").userId, "BX02", System.currentTimeMillis() + 1000000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        PadEntity pad = DeviceBackendRule.pad("BX02");
        pad.setScreenByte(png.toByteArray());
        List<String> shown = new CopyOnWriteArrayList<>();
        new DeviceScreenHelper().screen(pad, "BX02", (code, bitmap) -> shown.add(code + " " + bitmap.getWidth() + "x" + bitmap.getHeight()));
        DeviceBackendRule.await(() -> shown.size() == 2);
        assertEquals(DeviceBackendRule.list("BX02 4x8", "BX02 4x8"), shown);
    }
}
