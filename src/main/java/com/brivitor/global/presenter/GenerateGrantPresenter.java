package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

/**
 * @description：授权相关接口
 */

public interface GenerateGrantPresenter extends BasePresenter {
    /**
     * 生成授权码
     *
     * @param padCode
     * @param grantOperate
     * @param grantDays
     */
    void generateGrantCode(String padCode, String grantOperate, String grantDays);

    /**
     * 按照账户授权
     *
     * @param padCode
     * @param granteeAccount
     * @param grantOperate
     * @param grantDays
     */
    void grantByAccount(String padCode, String granteeAccount, String grantOperate, String grantDays);
}
