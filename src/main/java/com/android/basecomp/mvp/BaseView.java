package com.android.basecomp.mvp;

/**
 * View side of the MVP pair: BaseMVPActivity / BaseMVPFragment implement it, presenters reach it
 * through BasePresenter.getView().
 */
public interface BaseView {

    void onLoading();

    void onEnd();

    /** A request failed before an answer came (network error type and message). */
    void onError(int errorCode, String msg);

    /** The server answered with a failure code. */
    void onRequestFail(int errorCode, String msg);
}
