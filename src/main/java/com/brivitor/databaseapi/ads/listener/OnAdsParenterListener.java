package com.brivitor.databaseapi.ads.listener;

/**
 * Parent type of the cached-ad listeners; AdsDatabaseHelper reports to the sub-type the caller implements.
 */
public interface OnAdsParenterListener {
}
