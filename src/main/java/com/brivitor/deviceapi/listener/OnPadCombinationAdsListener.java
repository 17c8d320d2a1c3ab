package com.brivitor.deviceapi.listener;

import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.List;

/**
 * Receives the pads once their ad tip and ad flags have been set from the ad config.
 */
public interface OnPadCombinationAdsListener {
    void onPadCombinationAds(List<PadEntity> padEntities);
}
