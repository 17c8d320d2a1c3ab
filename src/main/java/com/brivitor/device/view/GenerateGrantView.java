package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.device.bean.AuthorizationCode;

/**
 * 生成授权码 / 按账号授权结果
 */
public interface GenerateGrantView extends BaseView {
    void generateGrantByCodeSuccess(AuthorizationCode code);

    void generateGrantByCodeFail(int code, String msg);

    void applyAuthoriAccountSuccess(String msg);

    void applyAuthoriAccountFail(int code, String msg);
}
