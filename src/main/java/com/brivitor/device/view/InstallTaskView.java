package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callback for the check whether a batch install task is running.
 */
public interface InstallTaskView extends BaseView {

    void onCheckInstall(boolean isInstallTask);
}
