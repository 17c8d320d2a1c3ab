/*
 * Fixed lookup from locale strings such as zh_TW to shorter language codes, filled once by a
 * static block. Three Chinese regions share zh-hant, and locales that are not listed have no
 * entry.
 */
package com.android.basecomp.helper;

import java.util.HashMap;
import java.util.Map;

public class PayWebLangParmars {
    public static final Map<String, String> LANG_MAP = new HashMap<>();

    static {
        LANG_MAP.put("zh_CN", "zh");
        LANG_MAP.put("zh_TW", "zh-hant");
        LANG_MAP.put("zh_HK", "zh-hant");
        LANG_MAP.put("zh_MO", "zh-hant");
        LANG_MAP.put("ms_MY", "ms");
        LANG_MAP.put("in_ID", "in");
        LANG_MAP.put("th_TH", "th");
        LANG_MAP.put("fil_PH", "fil");
        LANG_MAP.put("vi_VN", "vi");

    }
}
