package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.AutoPropertyByGamesBean;

public interface AutoPadPropertyByGamesView extends BaseView {
    void onAutoPropertySuccess(AutoPropertyByGamesBean.ResultInfoBean item);

    void onAutoPropertyFail(int code, String errMsg);
}
