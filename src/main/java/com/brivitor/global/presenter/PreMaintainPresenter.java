/*
 * Declares one call taking a task id, on top of BasePresenter.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface PreMaintainPresenter extends BasePresenter {
    void readMaintainLog(String task_id);
}
