package com.brivitor.device.listener;

import com.android.baselibrary.bean.AppInfoBean;

/**
 * A local app was chosen for upload and batch install, or unchosen.
 */
public interface OnUploadFileClickListener {
    void onInstallationClick(AppInfoBean apkInfo, int position);

    void onRemoveInstallationClick(AppInfoBean apkInfo, int position);
}
