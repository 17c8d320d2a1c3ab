package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.activity.AuthorizationManagerActivity;
import com.brivitor.device.activity.AuthorizationRecordActivity;
import com.brivitor.device.operation.DeviceOperationCopy;
import com.brivitor.device.operation.DeviceRenew;
import com.brivitor.mall.activity.PadPrppertyActivity;
import com.brivitor.pay.manager.PayJumpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 2.10-2.12 and 4.3: copy a pad code, renew or buy a pad, the authorization centre's record entry. */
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
    public void copyPutsThePadCodeOnTheClipboard() {
        new DeviceOperationCopy().copy(rule.activity, DeviceBackendRule.pad("AC01"), null);
        ClipboardManager cm = (ClipboardManager) rule.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AC01", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void renewOpensTheShopForThisPad() throws Exception {
        PadEntity pad = DeviceBackendRule.pad("AC01");
        pad.setPadClassify("1");
        new DeviceRenew().operation(rule.activity, rule.activity, pad, null);
        Intent shop = next(rule.activity);
        assertEquals(PadPrppertyActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("buy_type"));
        assertEquals("AC01", shop.getStringExtra("pad_code"));
    }

    @Test
    public void buyOpensTheShopWithoutAPad() throws Exception {
        PayJumpManager.jumpShopBuy(rule.activity);
        Intent shop = next(rule.activity);
        assertEquals(PadPrppertyActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("0", shop.getStringExtra("buy_type"));
        assertEquals("", shop.getStringExtra("pad_code"));
    }

    @Test
    public void authorizationCentreOpensTheRecords() throws Exception {
        Activity centre = Robolectric.buildActivity(AuthorizationManagerActivity.class).setup().get();
        centre.findViewById(R.id.layput_grant_record).performClick();
        assertEquals(AuthorizationRecordActivity.class.getName(), next(centre).getComponent().getClassName());
    }
}
