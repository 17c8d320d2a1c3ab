package brivitor.netlibrary.utils;

/**
 * 日志工具，同 com.android.baselibrary.utils.LoggUtils
 */
public class LoggUtils extends com.android.baselibrary.utils.LoggUtils {
}
