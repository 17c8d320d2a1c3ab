/*
 * Declares the request that claims the reward for agreeing to crash uploads.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface CrashGrantPresenter extends BasePresenter {
    void grantCrash();
}
