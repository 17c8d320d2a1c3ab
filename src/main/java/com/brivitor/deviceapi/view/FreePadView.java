package com.brivitor.deviceapi.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Receives the free trial check: whether a trial pad can be had (with the server message), the
 * failure code of a refused request, or a request error.
 */
public interface FreePadView extends BaseView {
    void onCheckPadProbation(boolean isCan, String msg);

    void onCheckPadProbation(int code);

    void onCheckPadProbationFail(int code, String msg);
}
