package com.brivitor.mall.view;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.mvp.BaseView;

public interface ApplyExperView extends BaseView {
    void bindExpPadSuccess(JSONObject object);

    void bindExpPadFail(int code, String errMsg);

    void bindExpPadError(int errCode, String errMsg);
}
