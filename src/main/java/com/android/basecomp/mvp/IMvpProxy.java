package com.android.basecomp.mvp;

public interface IMvpProxy {

    void bindAndCreatePresenter();

    void unbindPresenter();
}
