/*
 * Declares one call taking a pad code, extending BasePresenter.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface ReplaceDevicePresenter extends BasePresenter {
    void replaceDevice(String padCode);
}
