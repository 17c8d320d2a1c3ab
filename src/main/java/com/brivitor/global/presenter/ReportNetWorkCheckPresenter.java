/*
 * Presenter contract for submitting network check results as string pairs.
 */
package com.brivitor.global.presenter;

import java.util.Map;

import brivitor.netlibrary.base.BasePresenter;

public interface ReportNetWorkCheckPresenter extends BasePresenter {
    void reportResult(Map<String, String> map);
}
