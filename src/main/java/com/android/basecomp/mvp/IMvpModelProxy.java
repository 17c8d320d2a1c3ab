package com.android.basecomp.mvp;

public interface IMvpModelProxy {

    void bindAndCreateModel();

    void unbindModel();
}
