package brivitor.netlibrary.utils;

/**
 * Callers import this name; it is com.android.baselibrary.utils.MD5Util.
 */
public class MD5Util extends com.android.baselibrary.utils.MD5Util {
}
