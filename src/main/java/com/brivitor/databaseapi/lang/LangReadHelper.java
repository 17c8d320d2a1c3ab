package com.brivitor.databaseapi.lang;

import android.content.Context;

import com.brivitor.databaseapi.lang.entity.LangEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the languages the app's resources offer ("zh-TW" gives langCode "zh", countryCode "TW").
 */
public class LangReadHelper {

    public static List<LangEntity> read(Context context) {
        String[] locales = context.getResources().getAssets().getLocales();
        List<LangEntity> langEntities = new ArrayList<>();
        for (String locale : locales) {
            String[] parts = locale.split("-");
            // Only language + country pairs are offered; the stored key is "lang_country".
            if (parts.length == 2) {
                LangEntity langEntity = new LangEntity();
                langEntity.setLangCode(parts[0]);
                langEntity.setCountryCode(parts[1]);
                langEntities.add(langEntity);
            }
        }
        return langEntities;
    }
}
