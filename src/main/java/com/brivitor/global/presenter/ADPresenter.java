/*
 * Declares the presenter contract for requesting the currently valid activity picture.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface ADPresenter extends BasePresenter {
    void getAdPic();
}
