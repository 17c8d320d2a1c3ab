package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface PadPresenter extends BasePresenter {
    void getPadforRestarts(int pageNum);
}
