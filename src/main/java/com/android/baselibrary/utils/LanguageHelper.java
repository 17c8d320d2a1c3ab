package com.android.baselibrary.utils;

import android.content.Context;

import java.util.Locale;

/**
 * 系统语言
 */
public class LanguageHelper {

    /**
     * 系统语言，格式 语言_国家，如 zh_CN
     */
    public static String systemLang(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
