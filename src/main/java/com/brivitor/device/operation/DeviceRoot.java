/*
 * Turns root access on one pad on or off after a warning dialog. operation saves the context and
 * listener and shows the warning. Confirming asks the root presenter to switch root off when the
 * pad's status is "1", and on otherwise. The presenter answers through the RootView callbacks:
 * success in either direction shows a tip dialog whose confirm button reports operation code 17
 * with result 0, and failure only shows a toast. The tip dialog uses the context saved by
 * operation, so operation must run before any callback arrives.
 */
package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.ToastHelper;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.presenter.imp.RootPresenterImp;
import com.brivitor.device.view.RootView;

import java.util.Collections;

public class DeviceRoot implements DeviceOperationInterface, RootView {

    private CommonDialog mWarnDialog;
    private DeviceOperationListener listener;
    /**
     * Created on first use with this object as its view, then reused.
     */
    public RootPresenterImp mRootPresenter;
    /**
     * At most one tip dialog is kept; a new success closes the earlier one first.
     */
    public CommonDialog rootTipDialog;

    @Override
    public void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener) {
        // The context is saved before the check, so even a call that returns early replaces it.
        this.context = context;
        // A null pad or an empty pad code shows nothing and does not save the listener.
        if (padBean == null || StringUtil.isEmpty(padBean.getPadCode())) {
            return;
        }
        this.listener = listener;
        warnDialog(context, padBean.getPadCode(), padBean.getRootStatus());
    }

    @Override
    public void onRootOnSuccess() {
        rootTipDialog(context);
    }

    @Override
    public void onRootOffSuccess() {
        rootTipDialog(context);
    }

    @Override
    public void onRootFail(int code, String msg) {
        ToastHelper.toastShort(msg);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    /**
     * Written by operation and read by both success callbacks.
     */
    private Context context;

    public void warnDialog(Context context, String padCode, String root) {
        // The content string may hold the two characters backslash and n; replace turns them into
        // real line breaks.
        mWarnDialog = new CommonDialog
                .Builder(context)
                .setContentView(R.layout.device_dialog_notification_defacult)
                .setText(R.id.tv_title, context.getResources().getString(R.string.pay_default_tip))
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.86))
                .setText(R.id.tv_content, context.getResources().getString(R.string.basecomp_root_warn_des).replace("\\n", "\n"))
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the warning: no request is sent and the listener is
                        // not called.
                        if (mWarnDialog != null) {
                            try {
                                mWarnDialog.dismiss();
                            } catch (Throwable e) {
                                LoggerDebug.e(e.toString());
                            }
                        }
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mWarnDialog != null) {
                            try {
                                mWarnDialog.dismiss();
                            } catch (Throwable e) {
                                LoggerDebug.e(e.toString());
                            }
                        }
                        // Status "1" maps to switching off (0); any other value, including null,
                        // maps to switching on (1).
                        if (String.valueOf(1).equals(root)) {
                            root(context, padCode, 0);
                        } else {
                            root(context, padCode, 1);
                        }

                    }
                })
                .show();
    }

    /**
     * onOff 0 switches root off and 1 switches it on; any other value sends no request.
     */
    public void root(Context context, String padCode, int onOff) {
        if (mRootPresenter == null) {
            mRootPresenter = new RootPresenterImp(this);
        }
        if (onOff == 0) {
            // The presenter takes a list of pad codes, so the single code is wrapped in a
            // one-element list.
            mRootPresenter.onRootOff(context, Collections.singletonList(padCode));
        } else if (onOff == 1) {
            mRootPresenter.onRootOn(context, Collections.singletonList(padCode));
        }
    }

    public void rootTipDialog(Context context) {
        if (rootTipDialog != null) {

            // Any earlier tip dialog is closed before a new one replaces it.
            rootTipDialog.dismiss();
            rootTipDialog = null;
        }
        rootTipDialog = new CommonDialog
                .Builder(context)
                .setContentView(R.layout.basecomp_dialog_single_default)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.80))
                .setText(R.id.tv_content, context.getResources().getString(R.string.basecomp_root_status_change_tip))
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The listener hears about the change only when the user confirms the
                            // tip, not when the request succeeds.
                            listener.onOperationResult(17, 0, "");
                        }
                        if (rootTipDialog != null) {
                            rootTipDialog.dismiss();
                            rootTipDialog = null;
                        }
                    }
                })
                .show();
    }
}
