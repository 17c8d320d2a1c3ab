package com.brivitor.deviceapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.List;

import com.brivitor.deviceapi.broadcast.PadDataBroadcastReceiverManager;
import com.brivitor.deviceapi.broadcast.PadDataChangeBroadcastReceiver;
import com.brivitor.global.FreshProcess;
import com.du.fsec.x0.receiver.ReceiverWork;
import com.du.xclient.gdid.reciver.FingerReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 11.5 and 11.6: the pad-data and fingerprint receivers are declared and reached as the system reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversJobTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void padDataChangeReachesTheRegisteredReceiver() {
        PadDataBroadcastReceiverManager.getInstance().regist(app);
        Intent change = new Intent(PadDataChangeBroadcastReceiver.PAD_NOTIFY);
        assertEquals(1, shadowOf(app).getReceiversForIntent(change).stream().filter(r -> r instanceof PadDataChangeBroadcastReceiver).count());
        PadDataBroadcastReceiverManager.getInstance().notifyPadDataChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PadDataChangeBroadcastReceiver.PAD_NOTIFY, shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void fingerprintReceiversTakeTheSystemsBroadcasts() {
        for (String action : new String[]{FingerReceiver.fingerAction, ConnectivityManager.CONNECTIVITY_ACTION}) {
            List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(new Intent(action));
            assertEquals(action, 1, receivers.stream().filter(r -> r instanceof FingerReceiver).count());
            app.sendBroadcast(new Intent(action));
        }
        Intent alarm = new Intent(app, ReceiverWork.class).setAction(ReceiverWork.ACTION_SEC_ALARM);
        assertFalse(app.getPackageManager().queryBroadcastReceivers(alarm, 0).isEmpty());
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
