/*
 * Abstract presenter for VerCodeView with two operations, sending an email code and verifying one,
 * each taking a context and a string map.
 */
package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.VerCodeView;

import java.util.Map;

public abstract class VerCodePresenter extends BasePresenter<VerCodeView> {
    public abstract void sendEmailCode(Context context,Map<String, String> map);
    public abstract void verification(Context context,Map<String, String> map);
}
