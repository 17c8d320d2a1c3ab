package com.brivitor.localshare.helper;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.brivitor.localshare.manager.ShareBuiredDataManager;

/**
 * The system share sheet tells the app which app the user picked through a broadcast; the pick
 * is reported like a direct app share.
 */
public class ShareBroadReceiverHelper {
    public static final String ACTION_SHARE_CHOSEN = "com.brivitor.localshare.SHARE_CHOSEN";

    private static BroadcastReceiver receiver;

    public static PendingIntent createPendingShareBR(Context context) {
        Context app = context.getApplicationContext();
        synchronized (ShareBroadReceiverHelper.class) {
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
                        if (chosen != null) {
                            ShareBuiredDataManager.getInstance().buired(chosen.getPackageName());
                        }
                    }
                };
                IntentFilter filter = new IntentFilter(ACTION_SHARE_CHOSEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    app.registerReceiver(receiver, filter);
                }
            }
        }
        Intent intent = new Intent(ACTION_SHARE_CHOSEN).setPackage(app.getPackageName());
        return PendingIntent.getBroadcast(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
