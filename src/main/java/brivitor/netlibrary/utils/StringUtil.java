package brivitor.netlibrary.utils;

import java.util.List;

/**
 * 字符串工具，同 com.android.baselibrary.utils.StringUtil
 */
public class StringUtil extends com.android.baselibrary.utils.StringUtil {

    public static String join(List<String> list, String separator) {
        return list == null ? "" : android.text.TextUtils.join(separator, list);
    }
}
