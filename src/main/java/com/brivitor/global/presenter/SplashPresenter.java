/*
 * Declares one action: fetching a splash picture using a parameter map.
 */
package com.brivitor.global.presenter;

import java.util.Map;

import brivitor.netlibrary.base.BasePresenter;

public interface SplashPresenter extends BasePresenter {
    void getPicture(Map<String, String> map);
}
