/*
 * Declares one call, getSapphireSum, that takes no arguments and returns nothing.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface SapphirePresenter extends BasePresenter{
    void getSapphireSum();
}
