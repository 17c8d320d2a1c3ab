package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Result of the account cancellation request: success, refused by the server, or failed.
 */
public interface AccountCancellationView extends BaseView {
    void onCancellationSuccess(String msg);

    void onCancellationFail(int code, String msg);

    void onCancellationError(int code, String msg);
}
