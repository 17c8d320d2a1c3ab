package brivitor.netlibrary.permission;

/**
 * Callers import this name; it is com.android.baselibrary.permission.OnPermissionCallback.
 */
public interface OnPermissionCallback extends com.android.baselibrary.permission.OnPermissionCallback {
}
