package com.brivitor.global.presenter;

import com.brivitor.databaseapi.pad.entity.PadEntity;

/**
 * Suspension window data of the pad being played.
 */
public interface PlayPresenter {
    void getSuspensionWindows(PadEntity padEntity);

    void destroy();
}
