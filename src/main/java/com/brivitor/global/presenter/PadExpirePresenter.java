/*
 * Contract for telling the server that a pad has expired.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface PadExpirePresenter extends BasePresenter {
    void postExpire(String padCode);
}
