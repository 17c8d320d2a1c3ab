package com.android.basecomp.activity;

/**
 * An MVP fragment whose page shows one of the states loading, network error, content or empty.
 */
public abstract class BaseStatusFragment extends BaseMVPFragment {

    public abstract void shownLoading();

    public abstract void showNetworkError();

    public abstract void showSuccess();

    public abstract void showEmpty();
}
