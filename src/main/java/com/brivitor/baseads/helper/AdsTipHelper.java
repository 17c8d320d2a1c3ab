/*
 * Shows a single-button error dialog when an ad video fails to load. The dialog is kept in
 * mAdsVideoDialog. Every new show first closes the dialog already held, and adsDismiss clears the
 * field, both from the confirm button and from outside callers.
 */
package com.brivitor.baseads.helper;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.baseads.R;

public class AdsTipHelper {

    /**
     * Volatile, so a thread calling adsDismiss sees the newest dialog reference. The field is null
     * when no dialog is held.
     */
    private volatile CommonDialog mAdsVideoDialog;

    //广告加载失败提示弹窗
    @MainThreadRun
    public void adsVideoloadFailDialog(final Context context, boolean isAdsRead) {
        LoggerDebug.i("UnityAdsPlayManager", "adsVideoloadFailDialog:" + context+Thread.currentThread().getName());
        // Closes any earlier dialog before the field is overwritten, so the old one is not left
        // showing with no reference to it.
        adsDismiss();
        LoggerDebug.i("UnityAdsPlayManager", "adsVideoloadFailDialog  1111   :" + context);
        mAdsVideoDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.basecomp_dialog_single_default)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.8))
                .setText(R.id.tv_title, context.getResources().getString(R.string.error))
                .setText(R.id.tv_content, context.getResources().getString(R.string.basecomp_ads_play_fail))
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adsDismiss();
                    }
                })
                .setCancelable(false)
                .show();
        LoggerDebug.i("UnityAdsPlayManager", "adsVideoloadFailDialog:  2222 " + context);
    }

    /**
     * The field is set to null only after dismiss returns normally. If dismiss throws, the error
     * is logged and the reference stays in place.
     */
    public void adsDismiss() {
        if (mAdsVideoDialog != null) {
            try {
                mAdsVideoDialog.dismiss();
                mAdsVideoDialog = null;
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }
    }

}
