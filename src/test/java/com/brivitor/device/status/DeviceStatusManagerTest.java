package com.brivitor.device.status;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brivitor.databaseapi.pad.entity.PadEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceStatusManagerTest {

    private static PadEntity pad() {
        PadEntity pad = new PadEntity();
        pad.setPadCode("AC0001");
        pad.setPadStatus("1");
        pad.setIsTooLate("0");
        pad.setMaintStatus("0");
        pad.setFaultStatus("0");
        return pad;
    }

    @Test
    public void onlinePadWithCodeIsNormal() {
        assertTrue(DeviceStatusManager.isNormal(pad()));
    }

    @Test
    public void expiredPadIsNotNormalUnlessGrantedToMe() {
        PadEntity pad = pad();
        pad.setIsTooLate("1");
        assertFalse(DeviceStatusManager.isNormal(pad));
        pad.setPadGrantStatus("2");
        assertTrue(DeviceStatusManager.isNormal(pad));
    }

    @Test
    public void maintenanceFaultOfflineOrNoCodeAreNotNormal() {
        PadEntity maintained = pad();
        maintained.setMaintStatus("1");
        assertFalse(DeviceStatusManager.isNormal(maintained));

        PadEntity faulty = pad();
        faulty.setFaultStatus("1");
        assertFalse(DeviceStatusManager.isNormal(faulty));

        PadEntity offline = pad();
        offline.setPadStatus("0");
        assertFalse(DeviceStatusManager.isNormal(offline));

        PadEntity noCode = pad();
        noCode.setPadCode("");
        assertFalse(DeviceStatusManager.isNormal(noCode));
    }

    @Test
    public void faultAndMaintainChecks() {
        PadEntity offline = pad();
        offline.setPadStatus("0");
        assertTrue(DeviceStatusManager.isFault(offline));
        assertFalse(DeviceStatusManager.isFault(pad()));
        assertFalse(DeviceStatusManager.isMaintain((PadEntity) null));
    }
}
