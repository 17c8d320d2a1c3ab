/*
 * Abstract presenter bound to a RootView with paired onRootOn and onRootOff calls, each taking a
 * Context and a string list.
 */
package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.RootView;

import java.util.List;

public abstract class RootPresenter extends BasePresenter<RootView> {

    public abstract void onRootOn(Context context, List<String> list);

    public abstract void onRootOff(Context context, List<String> list);
}
