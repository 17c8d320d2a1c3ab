package com.brivitor.upload.view;

import com.android.basecomp.mvp.BaseView;

import java.util.List;

public interface BatchInstallView extends BaseView {
    void onBatchInstallSuccess(List<String> recordIds);

    void onBatchInstallFail(int code, String msg);
}
