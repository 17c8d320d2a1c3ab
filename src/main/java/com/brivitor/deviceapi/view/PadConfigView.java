package com.brivitor.deviceapi.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.PadConfigBean;

import java.util.List;

/**
 * Receives the grade icons from the server, or a failure with code and message.
 */
public interface PadConfigView extends BaseView {
    void onPadIcons(List<PadConfigBean.ResultInfoBean.PadClassifyIconDtoListBean> padClassifyIconDtoListBeans);

    void onPadIconsFail(int code, String message);
}
