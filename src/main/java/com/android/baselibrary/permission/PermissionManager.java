package com.android.baselibrary.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. Ordinary permissions go through the system dialog (a headless
 * fragment takes the answer); MANAGE_EXTERNAL_STORAGE on Android 11+ can only be granted on the
 * system settings page, which is opened for result with getPermissionRequestCode() - the calling
 * Activity re-checks isGrant in its onActivityResult.
 */
public class PermissionManager {

    private static final int PERMISSION_REQUEST_CODE = 1024;

    private static volatile PermissionManager instance;

    protected PermissionManager() {
    }

    public static PermissionManager instance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public int getPermissionRequestCode() {
        return PERMISSION_REQUEST_CODE;
    }

    public boolean isGrant(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Same check as Environment.isExternalStorageManager(), for this context's package.
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            return appOps.unsafeCheckOpNoThrow("android:manage_external_storage", Process.myUid(),
                    context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The callback is answered once: allow when every permission is granted, otherwise refuse or
     * no-ask for the first permission that was denied.
     */
    public void request(Activity activity, final OnPermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGrant(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onRequestAllow(permissions.length > 0 ? permissions[0] : null);
            return;
        }
        if (missing.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, getPermissionRequestCode());
            return;
        }
        PermissionFragment.request(activity, missing.toArray(new String[0]), new PermissionFragment.OnResultListener() {
            @Override
            public void onResult(Permission[] results) {
                for (Permission result : results) {
                    if (!result.granted) {
                        if (result.shouldShowRequestPermissionRationale) {
                            callback.onRequestRefuse(result.name);
                        } else {
                            callback.onRequestNoAsk(result.name);
                        }
                        return;
                    }
                }
                callback.onRequestAllow(results.length > 0 ? results[0].name : null);
            }
        });
    }
}
