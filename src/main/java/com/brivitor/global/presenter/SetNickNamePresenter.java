/*
 * Declares one call that submits a new nickname.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface SetNickNamePresenter extends BasePresenter {
    void setNickName(String nickname);
}
