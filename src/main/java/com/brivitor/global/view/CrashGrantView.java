/*
 * Two parameterless callbacks report whether a crash grant succeeded or failed.
 */
package com.brivitor.global.view;

import brivitor.netlibrary.base.BaseView;

public interface CrashGrantView extends BaseView {
    void onCrashGrantSuccess();

    void onCrashGrantFail();
}
