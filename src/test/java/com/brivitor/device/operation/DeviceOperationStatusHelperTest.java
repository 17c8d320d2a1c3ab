package com.brivitor.device.operation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceOperationStatusHelperTest {

    private static FrameLayout panel() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout panel = new FrameLayout(context);
        for (int id : new int[]{R.id.rl_reboot, R.id.rl_reset, R.id.rl_rename, R.id.rl_upload,
                R.id.rl_authorization, R.id.rl_exchange_sapphire}) {
            FrameLayout item = new FrameLayout(context);
            item.setId(id);
            panel.addView(item);
        }
        for (int id : new int[]{R.id.tv_pad_name, R.id.tv_pad_idc, R.id.tv_pad_type}) {
            TextView text = new TextView(context);
            text.setId(id);
            panel.addView(text);
        }
        return panel;
    }

    private static PadEntity pad(String grade) {
        PadEntity pad = new PadEntity();
        pad.setPadId("1");
        pad.setPadCode("AC0001");
        pad.setPadGrade(grade);
        pad.setPadStatus("1");
        return pad;
    }

    @Test
    public void trialGradeCannotRenameOrAuthorizeButCanReboot() {
        FrameLayout panel = panel();
        DeviceOperationStatusHelper.getInstance().toggleStatus(pad("2"), panel);
        assertFalse(panel.findViewById(R.id.rl_rename).isClickable());
        assertFalse(panel.findViewById(R.id.rl_authorization).isClickable());
        assertTrue(panel.findViewById(R.id.rl_reboot).isClickable());
        assertTrue(panel.findViewById(R.id.rl_reset).isClickable());
    }

    @Test
    public void maintainedPadCannotRebootButCanRename() {
        FrameLayout panel = panel();
        PadEntity pad = pad("1");
        pad.setMaintStatus("1");
        DeviceOperationStatusHelper.getInstance().toggleStatus(pad, panel);
        assertFalse(panel.findViewById(R.id.rl_reboot).isClickable());
        assertTrue(panel.findViewById(R.id.rl_rename).isClickable());
    }

    @Test
    public void padWithoutIdHidesThePanel() {
        FrameLayout panel = panel();
        DeviceOperationStatusHelper.getInstance().toggleStatus(new PadEntity(), panel);
        assertTrue(panel.getVisibility() == View.GONE);
    }
}
