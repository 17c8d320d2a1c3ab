package com.brivitor.basepay.presenter;

import android.content.Context;

/** Reports what the user did with an expiry or activity pop-up; no view gets an answer. */
public abstract class PopLogReportPresenter {
    public abstract void reportPopExpire(Context context, String popType, String action);

    public abstract void reportPopExpire(Context context, String popType, String action, String pictureId);
}
