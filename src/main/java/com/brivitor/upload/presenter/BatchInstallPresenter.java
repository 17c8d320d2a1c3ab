package com.brivitor.upload.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.upload.view.BatchInstallView;

import java.util.List;

/**
 * Contract for installing apps on pads in one go: store games (gameIds) or uploaded files.
 */
public abstract class BatchInstallPresenter extends BasePresenter<BatchInstallView> {
    public abstract void install(Context context, List<String> padCodes, List<String> gameIds);

    public abstract void installLocal(Context context, List<String> padCodes, List<String> packageIds);
}
