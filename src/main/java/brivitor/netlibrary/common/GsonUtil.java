package brivitor.netlibrary.common;

/**
 * Callers import this name; it is com.android.baselibrary.utils.GsonUtil.
 */
public class GsonUtil extends com.android.baselibrary.utils.GsonUtil {
}
