/*
 * Abstract presenter bound to a PadGroupView, declaring getGroups with a Context and an
 * isNeedLoginExpired flag.
 */
package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadGroupView;

public abstract class PadGroupPresenter extends BasePresenter<PadGroupView> {

    public abstract void getGroups(Context context, boolean isNeedLoginExpired);
}
