/*
 * Contract for renaming a pad: takes the pad item and its new name.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;
import brivitor.netlibrary.bean.DeviceBean;

/**
 * @description：云机重命名
 */

public interface PadRenamePresenter extends BasePresenter {
    void rename(DeviceBean.PadListBean item, String newName);
}
