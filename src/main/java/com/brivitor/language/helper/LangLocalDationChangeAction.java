package com.brivitor.language.helper;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.android.basecomp.cache.SPCacheManager;
import com.brivitor.databaseapi.lang.LanguageDataManager;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.databaseapi.lang.listener.OnLanguageListener;

import java.util.List;
import java.util.Locale;

/**
 * Makes the chosen language the app's: the stored language_key ("lang_country", as
 * LanguageDataManager reads it), the local flag of each stored language, and the locale of the
 * app's resources.
 */
public class LangLocalDationChangeAction {

    public void langAction(Activity activity, List<LangEntity> sysLangEntityList, LangEntity langEntity,
                           OnLanguageListener onLanguageListener) {
        SPCacheManager.getInstance().putString("language_key", langEntity.getLangCode() + "_" + langEntity.getCountryCode());
        if (sysLangEntityList != null) {
            for (LangEntity entity : sysLangEntityList) {
                entity.setLocalSet(entity == langEntity);
            }
        }
        LanguageDataManager.getInstance().saveLangs(activity, sysLangEntityList, onLanguageListener);

        Locale locale = new Locale(langEntity.getLangCode(), langEntity.getCountryCode());
        Locale.setDefault(locale);
        Resources resources = activity.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
