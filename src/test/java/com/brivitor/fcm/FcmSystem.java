package com.brivitor.fcm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.brivitor.fcm.service.BrivitorFirebaseMessagingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the system does for firebase-messaging here: binds the manifest's messaging service when the library asks for it. */
public final class FcmSystem {
    private FcmSystem() {
    }

    public static void bindsTheMessagingService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        BrivitorFirebaseMessagingService service = Robolectric.buildService(BrivitorFirebaseMessagingService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BrivitorFirebaseMessagingService.class), service.onBind(bind));
    }
}
