package com.brivitor.report.presenter;

public abstract class ReportNetDelayPresenter {

    public abstract void getServiceRoom();

    /**
     * Posts an (encrypted) network delay body to the gathers host.
     */
    public abstract void postNetDelayInfo(String body);
}
