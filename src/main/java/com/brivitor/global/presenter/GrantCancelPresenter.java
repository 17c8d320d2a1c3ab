/*
 * Contract for revoking the grant on a pad, identified by its pad code.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

/**
 * @description：撤销授权
 */

public interface GrantCancelPresenter extends BasePresenter {
    void grantCancel(String padCode);
}
