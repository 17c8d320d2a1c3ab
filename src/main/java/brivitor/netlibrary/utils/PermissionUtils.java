package brivitor.netlibrary.utils;

/**
 * Callers import this name; it is com.android.baselibrary.utils.PermissionUtils.
 */
public class PermissionUtils extends com.android.baselibrary.utils.PermissionUtils {
}
