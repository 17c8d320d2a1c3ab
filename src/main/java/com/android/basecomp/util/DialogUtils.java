/*
 * Shows and dismisses app-wide progress dialogs built with CommonDialog, keeping each kind in its
 * own static slot. The slots are a GIF spinner, a full-width system progress bar (with an optional
 * cancel listener) and a "low" variant with another layout. Each show method first dismisses and
 * clears the dialog already in its slot, then shows a new one from a fresh builder, so each slot
 * tracks one dialog. dismiss() closes the circle, GIF and both system slots. Because the slots are
 * static, each keeps the dialog of the last context used until it is cleared.
 */
package com.android.basecomp.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.android.basecomp.R;
import com.android.baselibrary.dialog.CommonDialog;
import com.bumptech.glide.Glide;

public class DialogUtils {

    /**
     * These are builder/dialog pairs, one pair per slot; each show method replaces the pair of its
     * own slot.
     */
    private static CommonDialog.Builder mGifProcessDialog;
    private static CommonDialog mGifDialog;
    private static CommonDialog.Builder mCircleProcessDialog;
    private static CommonDialog mCircleDialog;
    private static CommonDialog.Builder mSyctemProcessDialog;
    private static CommonDialog mSyctemDialog;
    private static CommonDialog.Builder mSyctemProcessDialogLow;
    private static CommonDialog mSyctemDialogLow;


    /**
     * 全局dimiss弹窗
     */
    public static void dismiss() {
        // Each dismiss runs in a try that ignores errors, and the finally clears the reference
        // even when dismiss throws.
        if (mCircleDialog != null) {
            try {
                mCircleDialog.dismiss();
            } catch (Exception e) {
            } finally {
                mCircleDialog = null;
            }
        }
        if (mGifDialog != null) {
            try {
                mGifDialog.dismiss();
            } catch (Exception e) {
            } finally {
                mGifDialog = null;
            }
        }
        if (mSyctemDialog != null) {
            try {
                mSyctemDialog.dismiss();
            } catch (Exception e) {
            } finally {
                mSyctemDialog = null;
            }
        }
        if (mSyctemDialogLow != null) {
            try {
                mSyctemDialogLow.dismiss();
            } catch (Exception e) {
            } finally {
                mSyctemDialogLow = null;
            }
        }
        // Builders for the GIF and both system slots are released as well; the circle builder
        // field is left as it is.
        mGifProcessDialog = null;
        mSyctemProcessDialog = null;
        mSyctemProcessDialogLow = null;
    }

    /**
     * Unlike the system variants, this has no null or finishing-activity check; an already-showing
     * GIF dialog is dismissed first.
     */
    public static void showProcessGif(Context context) {
        if (mGifDialog != null) {
            if (mGifDialog.isShowing()) {
                mGifDialog.dismiss();
            }
            mGifDialog = null;
        }
        mGifProcessDialog = new CommonDialog.Builder(context, R.style.dialog_waiting);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gif_process, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imv_gif_process);
        // Glide decodes the drawable as an animated GIF into the inflated image view, with the
        // request bound to the given context's lifecycle.
        Glide.with(context)
                .asGif()
                .load(R.drawable.default_process)
                .into(imageView);
        // Passes false to setCancelable, so it stays up until dismiss() or the next showProcessGif
        // call.
        mGifDialog = mGifProcessDialog.setContentView(view).setFullWidth().setCancelable(false).setGravity(Gravity.CENTER).show();
    }

    /**
     * 自定义系统背景弹窗
     *
     * @param context  需为Activity
     * @param isCancel 是否可取消
     */
    public static void systemProcessBarDialog(Context context, boolean isCancel) {
        // Returns without showing when context is null or its activity is finishing; a
        // non-Activity context fails the cast below with ClassCastException.
        if (context == null) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }
        if (mSyctemDialog != null) {
            if (mSyctemDialog.isShowing()) {
                // 因为context有很多种类型，所以需要对当前的dialog的context类型做些判断，
                ContextWrapper contextWrapper = (ContextWrapper) mSyctemDialog.getContext();
                // 如果Context是Activity
                Context baseContext = contextWrapper.getBaseContext();
                // The old dialog's context is unwrapped one level to reach its Activity. Dismiss
                // is skipped if that Activity is finishing or destroyed, but the reference is
                // still cleared below.
                if (baseContext instanceof Activity) {//需要判断一下Activity 的状态
                    Activity dialogActivity = (Activity) baseContext;
                    if (!dialogActivity.isFinishing() && !dialogActivity.isDestroyed()) {
                        try {
                            mSyctemDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    try {
                        mSyctemDialog.dismiss();
                    } catch (Exception e) {
                    }
                }

            }
            // This is cleared whether dismiss ran, was skipped or threw, so the slot stops
            // referring to the old dialog before the new one is built.
            mSyctemDialog = null;

        }
        // isCancel goes straight to setCancelable on the new dialog.
        mSyctemProcessDialog = new CommonDialog.Builder(context, R.style.dialog_waiting);
        mSyctemDialog = mSyctemProcessDialog.setContentView(R.layout.system_processbar).setFullWidth().setCancelable(isCancel).show();
    }

    /**
     * Same flow and same slot as the two-argument overload, but it also registers cancelListener
     * on the new dialog, so replacing either one replaces the other's dialog.
     */
    public static void systemProcessBarDialog(Context context, boolean isCancel, DialogInterface.OnCancelListener cancelListener) {
        if (context == null) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }
        if (mSyctemDialog != null) {
            if (mSyctemDialog.isShowing()) {
                // 因为context有很多种类型，所以需要对当前的dialog的context类型做些判断，
                ContextWrapper contextWrapper = (ContextWrapper) mSyctemDialog.getContext();
                // 如果Context是Activity
                Context baseContext = contextWrapper.getBaseContext();
                if (baseContext instanceof Activity) {//需要判断一下Activity 的状态
                    Activity dialogActivity = (Activity) baseContext;
                    if (!dialogActivity.isFinishing() && !dialogActivity.isDestroyed()) {
                        try {
                            mSyctemDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    try {
                        mSyctemDialog.dismiss();
                    } catch (Exception e) {
                    }
                }

            }
            mSyctemDialog = null;

        }
        mSyctemProcessDialog = new CommonDialog.Builder(context, R.style.dialog_waiting);
        mSyctemDialog = mSyctemProcessDialog.setContentView(R.layout.system_processbar).setFullWidth().setCancelListener(cancelListener).setCancelable(isCancel).show();
    }

    /**
     * 自定义系统背景弹窗
     *
     * @param context  需为Activity
     * @param isCancel 是否可取消
     */
    public static void systemProcessBarDialogLow(Context context, boolean isCancel) {
        // Has its own slot, so it can be shown alongside the regular system progress dialog, and
        // replacing one does not dismiss the other.
        if (context == null) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }
        if (mSyctemDialogLow != null) {
            if (mSyctemDialogLow.isShowing()) {
                // 因为context有很多种类型，所以需要对当前的dialog的context类型做些判断，
                ContextWrapper contextWrapper = (ContextWrapper) mSyctemDialogLow.getContext();
                // 如果Context是Activity
                Context baseContext = contextWrapper.getBaseContext();
                if (baseContext instanceof Activity) {//需要判断一下Activity 的状态
                    Activity dialogActivity = (Activity) baseContext;
                    if (!dialogActivity.isFinishing() && !dialogActivity.isDestroyed()) {
                        try {

                            mSyctemDialogLow.dismiss();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    try {
                        mSyctemDialogLow.dismiss();
                    } catch (Exception e) {
                    }
                }

            }
            mSyctemDialogLow = null;

        }
        mSyctemProcessDialogLow = new CommonDialog.Builder(context, R.style.dialog_waiting);
        // Uses the low layout and, unlike the other system variant, does not call setFullWidth.
        mSyctemDialogLow = mSyctemProcessDialogLow.setContentView(R.layout.system_processbar_low).setCancelable(isCancel).show();
    }
}
