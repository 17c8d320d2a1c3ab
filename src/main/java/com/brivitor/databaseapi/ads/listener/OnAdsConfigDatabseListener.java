package com.brivitor.databaseapi.ads.listener;

import com.brivitor.databaseapi.DatabaseListener;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

import java.util.List;

/**
 * Results of AdsDatabaseManager (ad placements config).
 */
public interface OnAdsConfigDatabseListener extends DatabaseListener<List<AdsConfigEntity>> {
}
