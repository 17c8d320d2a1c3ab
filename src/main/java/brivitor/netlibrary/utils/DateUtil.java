package brivitor.netlibrary.utils;

/**
 * Callers import this name; it is com.android.baselibrary.utils.DateUtil.
 */
public class DateUtil extends com.android.baselibrary.utils.DateUtil {
}
