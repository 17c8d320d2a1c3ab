package com.brivitor.databaseapi.lang.listener;

import com.brivitor.databaseapi.DatabaseListener;
import com.brivitor.databaseapi.lang.entity.LangEntity;

import java.util.List;

/**
 * Results of LanguageDataManager.
 */
public interface OnLanguageListener extends DatabaseListener<List<LangEntity>> {
    /**
     * The languages were saved.
     */
    void onUpdateLang();
}
