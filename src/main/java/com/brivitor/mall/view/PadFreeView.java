package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.PadFreeConfigBean;

/**
 * 免费体验设备配置
 */
public interface PadFreeView extends BaseView {
    void getPadFreeViewSuccess(PadFreeConfigBean bean);

    void getPadFreeViewFail(int code, String msg);
}
