package brivitor.netlibrary.permission;

/**
 * Callers import this name; it is com.android.baselibrary.permission.PermissionManager
 * (instance(), request, isGrant are reached through this subclass).
 */
public class PermissionManager extends com.android.baselibrary.permission.PermissionManager {

    private PermissionManager() {
    }
}
