/*
 * Shows and hides loading dialogs built with CommonDialog.Builder: a circle progress, a GIF
 * progress and two system progress-bar variants. Each kind keeps its dialog and builder in static
 * fields, so one dialog per kind is tracked, and showing a kind again first dismisses and forgets
 * its earlier instance. dismiss() closes all four tracked dialogs at once and clears every
 * builder, so a later dismiss with nothing shown does nothing. The system variants need an
 * Activity and return early when it is null or finishing.
 */
package brivitor.netlibrary.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import brivitor.netlibrary.R;
import brivitor.netlibrary.dialog.CommonDialog;

public class DialogUtils {
    /**
     * Each dialog and builder pair is written by one show method and cleared by dismiss(): the
     * circle pair by circledialog, the GIF pair by showProcessGif, the Syctem pair by both
     * systemProcessBarDialog overloads, and the Low pair by systemProcessBarDialogLow.
     */
    private static CommonDialog mCircleDialog;
    private static CommonDialog.Builder mCircleProcessDialog;
    private static CommonDialog mGifDialog;
    private static CommonDialog.Builder mGifProcessDialog;
    private static CommonDialog.Builder mSyctemProcessDialog;
    private static CommonDialog mSyctemDialogLow;
    private static CommonDialog.Builder mSyctemProcessDialogLow;
    private static CommonDialog mSyctemDialog;

    /**
     * 圆形进度
     * @param context
     */
    public static void circledialog(Context context) {
        // An earlier circle dialog is dismissed only if it is still showing, but its reference is
        // dropped either way so the new one takes the slot.
        if (mCircleDialog != null) {
            if (mCircleDialog.isShowing()) {
                mCircleDialog.dismiss();
            }
            mCircleDialog = null;
        }
        mCircleProcessDialog=new CommonDialog.Builder(context);
        mCircleDialog = mCircleProcessDialog.setContentView(R.layout.dialog_circle_process)
                .show();
    }
    /**
     * Closes every tracked dialog, no matter which show method opened it.
     */
    public static void dismiss(){
        if (mCircleDialog != null) {
            // Each dismiss is wrapped so an exception from one dialog cannot skip the others, and
            // finally clears the field even when dismiss throws.
            try {
                mCircleDialog.dismiss();
            }catch (Exception e){

            }finally {
                mCircleDialog = null;
            }
        }
        if (mGifDialog != null) {
            try {
                mGifDialog.dismiss();
            }catch (Exception e){

            }finally {
                mGifDialog = null;
            }
        }
        if (mSyctemDialog != null) {
            try {
                mSyctemDialog.dismiss();
            }catch (Exception e){

            }finally {
                mSyctemDialog = null;
            }
        }
        if (mSyctemDialogLow != null) {
            try {
                mSyctemDialogLow.dismiss();
            }catch (Exception e){

            }finally {
                mSyctemDialogLow = null;
            }
        }
        // Builders are cleared as well, leaving every static field null after this call.
        mCircleProcessDialog = null;
        mGifProcessDialog = null;
        mSyctemProcessDialog = null;
        mSyctemProcessDialogLow = null;

    }

    /**
     * Gif进度
     * @param context
     */
    public static void showProcessGif(Context context) {
        if (mGifDialog != null) {
            if (mGifDialog.isShowing()) {
                mGifDialog.dismiss();
            }
            mGifDialog = null;
        }

        // The view is inflated with a null parent because the dialog supplies its own window; the
        // waiting style is applied through the builder.
        mGifProcessDialog = new CommonDialog.Builder(context, R.style.dialog_waiting);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gif_process, null);
        ImageView imv_gif_process = (ImageView) view.findViewById(R.id.imv_gif_process);
        // The drawable must be decoded as an animated GIF for the ImageView to animate, and Glide
        // ties the load to the given context.
        Glide.with(context).asGif() //切记是asGif
                .load(R.drawable.default_process)
                .into(imv_gif_process);
        // A full-width, centered, non-cancelable dialog that stays until dismiss() or a later
        // showProcessGif call replaces it.
        mGifDialog = mGifProcessDialog.setContentView(view)
                .setFullWidth()
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .show();
    }

    /**
     * 系统ProgressBar
     */
    public static void systemProcessBarDialog(Context context,boolean isCancelnable) {
        // The context must be an Activity, because the cast below throws ClassCastException for
        // any other Context; a null context or a finishing Activity shows nothing.
        if (context == null) return;
        Activity activity = (Activity) context;
        if(activity.isFinishing())return;

        if (mSyctemDialog != null) {
            if (mSyctemDialog.isShowing()) {
                // When the old dialog's base context is an Activity, it is dismissed only while
                // the passed activity is neither finishing nor destroyed; otherwise it is
                // dismissed directly, and exceptions from dismiss are swallowed in both paths.
                if(((ContextWrapper)mSyctemDialog.getContext()).getBaseContext() instanceof Activity){
                    if(!activity.isFinishing()&& !activity.isDestroyed() ){
                        try {
                            mSyctemDialog.dismiss();
                        }catch (Exception e){

                        }
                    }
                }else {
                    try {
                        mSyctemDialog.dismiss();
                    }catch (Exception e){

                    }
                }

            }
            // The reference is dropped whether or not dismiss ran, so the new dialog always takes
            // the slot.
            mSyctemDialog = null;
        }

        // Cancelable according to isCancelnable, with no cancel listener, unlike the overload
        // below.
        mSyctemProcessDialog = new CommonDialog.Builder(context, R.style.dialog_waiting);
        mSyctemDialog = mSyctemProcessDialog.setContentView(R.layout.system_processbar)
                .setFullWidth()
                .setCancelable(isCancelnable)

                .show();
    }
    /**
     * 系统ProgressBar
     */
    public static void systemProcessBarDialog(Context context,boolean isCancelnable, DialogInterface.OnCancelListener listener) {
        // Follows the same replacement steps as the two-argument overload; the only difference is
        // the listener passed to setCancelListener when the dialog is built.
        if (context == null) return;
        Activity activity = (Activity) context;
        if(activity.isFinishing())return;

        if (mSyctemDialog != null) {
            if (mSyctemDialog.isShowing()) {
                if(((ContextWrapper)mSyctemDialog.getContext()).getBaseContext() instanceof Activity){
                    if(!activity.isFinishing()&& !activity.isDestroyed() ){
                        try {
                            mSyctemDialog.dismiss();
                        }catch (Exception e){

                        }
                    }
                }else {
                    try {
                        mSyctemDialog.dismiss();
                    }catch (Exception e){

                    }
                }

            }
            mSyctemDialog = null;
        }

        mSyctemProcessDialog = new CommonDialog.Builder(context, R.style.dialog_waiting);
        mSyctemDialog = mSyctemProcessDialog.setContentView(R.layout.system_processbar)
                .setFullWidth()
                .setCancelListener(listener)
                .setCancelable(isCancelnable)
                .show();
    }
    /**
     * 系统ProgressBar
     */
    public static void systemProcessBarDialogLow(Context context,boolean isCancelnable) {
        // Runs the same checks as systemProcessBarDialog but on the separate Low slot, so a Low
        // dialog and a regular system dialog can be shown together.
        if (context == null) return;
        Activity activity = (Activity) context;
        if(activity.isFinishing())return;

        if (mSyctemDialogLow != null) {
            if (mSyctemDialogLow.isShowing()) {
                if(((ContextWrapper)mSyctemDialogLow.getContext()).getBaseContext() instanceof Activity){
                    if(!activity.isFinishing()&& !activity.isDestroyed() ){
                        try {
                            mSyctemDialogLow.dismiss();
                        }catch (Exception e){

                        }
                    }
                }else {
                    try {
                        mSyctemDialogLow.dismiss();
                    }catch (Exception e){

                    }
                }

            }
            mSyctemDialogLow = null;
        }

        mSyctemProcessDialogLow = new CommonDialog.Builder(context, R.style.dialog_waiting);
        // Uses the system_processbar_low layout and, unlike the other system variant, sets neither
        // full width nor a cancel listener.
        mSyctemDialogLow = mSyctemProcessDialogLow.setContentView(R.layout.system_processbar_low)
                .setCancelable(isCancelnable)
                .show();
    }
}
