/*
 * Presenter contract for running an exchange for a pad and fetching exchange packs.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface ExchangeSapphirePresenter extends BasePresenter {
    void exchange(String padCode, String suites);
    void getExchangepacks();
}
