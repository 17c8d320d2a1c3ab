package com.android.baselibrary.permission.callback;

import com.android.baselibrary.permission.OnPermissionCallback;

/**
 * OnPermissionCallback named for phone-state (and annotation-driven) requests.
 */
public abstract class PhoneStatePermissionCallback implements OnPermissionCallback {

    public abstract void phoneStatePermissionAllow(String permission);

    public abstract void phoneStatePermissionRefuse(String permission);

    public abstract void phoneStatePermissionNoAsk(String permission);

    @Override
    public void onRequestAllow(String permissionName) {
        phoneStatePermissionAllow(permissionName);
    }

    @Override
    public void onRequestRefuse(String permissionName) {
        phoneStatePermissionRefuse(permissionName);
    }

    @Override
    public void onRequestNoAsk(String permissionName) {
        phoneStatePermissionNoAsk(permissionName);
    }
}
