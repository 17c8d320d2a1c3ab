package com.android.baselibrary.permission;

/**
 * Answer of PermissionManager.request: allowed, refused, or refused with "don't ask again".
 */
public interface OnPermissionCallback {

    void onRequestAllow(String permissionName);

    void onRequestRefuse(String permissionName);

    void onRequestNoAsk(String permissionName);
}
