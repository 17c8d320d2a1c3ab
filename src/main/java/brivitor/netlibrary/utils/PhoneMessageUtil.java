package brivitor.netlibrary.utils;

/**
 * Callers import this name; it is com.android.baselibrary.utils.PhoneMessageUtil.
 */
public class PhoneMessageUtil extends com.android.baselibrary.utils.PhoneMessageUtil {
}
