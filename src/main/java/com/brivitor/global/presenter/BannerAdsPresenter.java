/*
 * Contract for a presenter that requests banner advertisement data.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface BannerAdsPresenter extends BasePresenter{
    void getBannerAdsData();
}
