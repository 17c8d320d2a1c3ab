package com.android.baselibrary.permission.callback;

import com.android.baselibrary.permission.OnPermissionCallback;

/**
 * OnPermissionCallback named for storage requests.
 */
public abstract class StoragePermissionCallback implements OnPermissionCallback {

    public abstract void storagePermissionAllow(String permission);

    public abstract void storagePermissionRefuse(String permission);

    public abstract void storagePermissionNoAsk(String permission);

    @Override
    public void onRequestAllow(String permissionName) {
        storagePermissionAllow(permissionName);
    }

    @Override
    public void onRequestRefuse(String permissionName) {
        storagePermissionRefuse(permissionName);
    }

    @Override
    public void onRequestNoAsk(String permissionName) {
        storagePermissionNoAsk(permissionName);
    }
}
