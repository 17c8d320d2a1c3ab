/*
 * Holds one registration dialog and its countdown, reached through getInstance. startRegister
 * closes any previous dialog, builds a non-cancelable CommonDialog, and keeps references to its
 * RegisterProcessLayout and remember-password CheckBox. startCountDown runs CountDownTimeUtill
 * with this object as the listener. The countdown callbacks and registerState are forwarded to the
 * layout only while it is set. onDestory dismisses the dialog, stops the countdown and drops the
 * layout, so later callbacks do nothing.
 */
package com.brivitor.user.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.android.basecomp.helper.TermProxyHelper;
import com.android.baselibrary.timer.CountDownTimeUtill;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.user.R;
import com.brivitor.user.widge.RegisterProcessLayout;

import io.reactivex.disposables.Disposable;

public class UserRegisterProcessManager implements CountDownTimeUtill.CountDowmListener {
    private RegisterProcessLayout registerProcessLayout;
    /**
     * Created lazily in getInstance; the second null check inside the lock stops a thread that
     * waited on the lock from creating another instance.
     */
    private static UserRegisterProcessManager instance;
    private CommonDialog mRegisterDialog;
    private CheckBox mPWCB;

    private UserRegisterProcessManager() {
    }

    public static UserRegisterProcessManager getInstance() {
        if (instance == null) {
            synchronized (UserRegisterProcessManager.class) {
                if (instance == null) {
                    instance = new UserRegisterProcessManager();
                }
            }
        }
        return instance;
    }

    /**
     * The dialog cannot be cancelled, so it stays open until onDimiss or onDestory closes it;
     * tapping the terms text passes the given activity to TermProxyHelper.jumpTerm.
     */
    public void startRegister(final Activity activity, Context context, RegisterProcessLayout.OnRegisterProcessOpeListener listener) {
        onDimiss();
        mRegisterDialog = new CommonDialog.Builder(context, R.style.UserRegisterDialogStyle)
                .setContentView(R.layout.user_register_process_dialog)
                .setWidth(UIUtils.getScreenWidth(context))
                .setAnimation(R.style.dialog_scale_anim)
                .setOnClick(R.id.tv_user_terms, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TermProxyHelper.jumpTerm(activity);
                    }
                })
                .setCancelable(false)
                .show();
        // Attaches the caller's listener to the layout inside this dialog.
        registerProcessLayout = (RegisterProcessLayout) mRegisterDialog.getView(R.id.layout_user_register_process);
        registerProcessLayout.setListener(listener);
        mPWCB = (CheckBox) mRegisterDialog.getView(R.id.remember_pw_cb);
    }

    /**
     * Returns false before the first startRegister. After that it reads the last dialog's
     * checkbox, even once that dialog is dismissed, because onDimiss and onDestory leave mPWCB
     * set.
     */
    public boolean isRemberPW(){
        return mPWCB==null?false:mPWCB.isChecked();
    }

    public void onDimiss() {
        if (mRegisterDialog != null) {
            // Any Throwable from dismiss is ignored so teardown can continue, and the dialog
            // reference is kept.
            try {
                mRegisterDialog.dismiss();
            } catch (Throwable throwable) {
            }
        }
    }

    public void onDestory() {
        onDimiss();
        stopCountDown();
        registerProcessLayout = null;
    }

    /**
     * Handle of the running countdown; stopCountDown cancels it but leaves the field set.
     */
    Disposable observable;

    /**
     * Calling this again stops the countdown already running before starting a new one.
     */
    public void startCountDown() {
        stopCountDown();
        // This manager is the countdown listener, so progress, completion and failure all arrive
        // in the callbacks below.
        observable = CountDownTimeUtill.countdown(60L, this);
    }

    public void stopCountDown() {
        if (observable != null) {
            CountDownTimeUtill.stopCountDown(observable);
        }
    }

    /**
     * Ignored when no layout is attached, which is the case before startRegister or after
     * onDestory.
     */
    public void registerState(int processState) {
        if (registerProcessLayout != null) {
            registerProcessLayout.processState(processState);
        }
    }

    @Override
    public void countdownCompile() {
        if (registerProcessLayout != null) {
            registerProcessLayout.countdownCompile();
        }
    }

    @Override
    public void countdownFail(String throwable) {
        if (registerProcessLayout != null) {
            registerProcessLayout.countdownFail(throwable);
        }
    }

    @Override
    public void countdownProcess(Long aLong) {
        if (registerProcessLayout != null) {
            registerProcessLayout.countdownProcess(aLong);
        }
    }
}
