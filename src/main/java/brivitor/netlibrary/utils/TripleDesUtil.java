package brivitor.netlibrary.utils;

/**
 * Callers import this name; it is com.android.basecomp.util.TripleDesUtil.
 */
public class TripleDesUtil extends com.android.basecomp.util.TripleDesUtil {
}
