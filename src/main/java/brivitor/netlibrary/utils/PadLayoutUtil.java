package brivitor.netlibrary.utils;

/**
 * Callers import this name; it is com.brivitor.device.util.PadLayoutUtil.
 */
public class PadLayoutUtil extends com.brivitor.device.util.PadLayoutUtil {
}
