package com.brivitor.device.listener;

/**
 * A cloud store app was chosen for a batch install, or unchosen.
 */
public interface OnInstallationClickListener {
    void onInstallationClick(String gameId, int position);

    void onRemoveInstallationClick(String gameId, int position);
}
