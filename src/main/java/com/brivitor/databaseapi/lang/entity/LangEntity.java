package com.brivitor.databaseapi.lang.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * A language the app offers, as langCode + countryCode ("zh" + "CN"); localSet marks the one in use.
 */
@Entity(primaryKeys = {"langCode", "countryCode"})
public class LangEntity {
    @NonNull
    private String langCode = "";
    @NonNull
    private String countryCode = "";
    private boolean localSet;

    @NonNull
    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(@NonNull String langCode) {
        this.langCode = langCode;
    }

    @NonNull
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(@NonNull String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isLocalSet() {
        return localSet;
    }

    public void setLocalSet(boolean localSet) {
        this.localSet = localSet;
    }
}
