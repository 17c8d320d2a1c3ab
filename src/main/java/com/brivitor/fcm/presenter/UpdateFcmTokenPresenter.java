package com.brivitor.fcm.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.fcm.view.UpdateFcmTokenView;

/**
 * Contract for sending the push token (type "3" removes it) to the server.
 */
public abstract class UpdateFcmTokenPresenter extends BasePresenter<UpdateFcmTokenView> {

    public abstract void updateFcmToken(Context context, String token, String type, boolean dialog);
}
