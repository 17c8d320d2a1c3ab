package com.brivitor.fcm.view;

import com.android.basecomp.mvp.BaseView;

public interface UpdateFcmTokenView extends BaseView {
    void updateFcmTokenSuccess();

    void updateFcmTokenFail(int code, String message);
}
