/*
 * Presenter contract for loading IDC lists, either in general or by redeem code.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface OptionsIdcPresenter extends BasePresenter {
    void getIdcs();
    void getIdcsByRedeemCode(String redeemCode);
}
