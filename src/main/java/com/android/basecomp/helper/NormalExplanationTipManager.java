/*
 * Shows a consent prompt once per business key, where the bean's screen string serves as the key
 * of a boolean flag kept by SPCacheManager. When tip finds the flag true, it reports agreement at
 * once and shows no dialog. Otherwise it shows a non-cancelable two-button dialog. Confirm stores
 * true and cancel stores false; each then closes the dialog and reports that same value. After one
 * confirm, later calls with the same screen skip the dialog.
 */
package com.android.basecomp.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.basecomp.R;
import com.android.basecomp.bean.NormalTipBean;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.listener.OnTipResultListener;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.UIUtils;

/**
 * 常规的业务弹窗提示
 */
public class NormalExplanationTipManager {
    private static NormalExplanationTipManager instance;
    /**
     * The latest dialog shown; showTipDialog closes it before building a replacement.
     */
    private CommonDialog dialog;

    private NormalExplanationTipManager() {

    }

    public static NormalExplanationTipManager getInstance() {
        if (instance == null) {
            synchronized (NormalExplanationTipManager.class) {
                if (instance == null) {
                    instance = new NormalExplanationTipManager();
                }
            }
        }
        return instance;
    }


    /**
     * @param context        当前的上下文
     * @param normalTipBean  当前的弹窗参数
     * @param tipResultlisen 当前的结果回调
     */
    public void tip(Context context, NormalTipBean normalTipBean, OnTipResultListener tipResultlisen) {
        // A null bean or an empty screen only logs and returns, and the listener is never called
        // in that case.
        if (normalTipBean == null || TextUtils.isEmpty(normalTipBean.getScreen())) {
            LoggUtils.e("normalTipBean is null or screen is empty");
            return;
        }
        //如果有同意过当前的业务就直接不在校验
        boolean agree = isAgreed(normalTipBean.getScreen());
        if (agree) {
            if (tipResultlisen != null) {
                tipResultlisen.onTipResult(true);
            }
        } else {
            showTipDialog(context, normalTipBean, tipResultlisen);
        }

    }

    /**
     * The flag is read with false as the default, so a key never written counts as not agreed; an
     * empty key is never looked up.
     */
    private boolean isAgreed(String screen) {
        if (!TextUtils.isEmpty(screen)) {
            return SPCacheManager.getInstance().get(screen, false);
        }
        return false;
    }

    /**
     * Empty cancel or confirm text in the bean falls back to the cancel_new and ok_new string
     * resources.
     */
    private void showTipDialog(Context context, NormalTipBean normalTipBean, OnTipResultListener listener) {
        closeTipDialog();
        dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.basecomp_dialog_botton_confirm_with_cancel_title_notify)
                .setText(R.id.tv_title, normalTipBean.getTitle())
                .setText(R.id.tv_content, normalTipBean.getContent())
                .setText(R.id.tv_cancel, TextUtils.isEmpty(normalTipBean.getCancelText()) ? context.getResources().getString(R.string.cancel_new) : normalTipBean.getCancelText())
                .setText(R.id.tv_confirm, TextUtils.isEmpty(normalTipBean.getConfirmText()) ? context.getResources().getString(R.string.ok_new) : normalTipBean.getConfirmText())
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog only appears when the flag is not yet true, so storing false
                        // keeps it unagreed and the dialog returns on the next tip call.
                        SPCacheManager.getInstance().putBoolean(normalTipBean.getScreen(), false);
                        closeTipDialog();
                        if (listener != null) {
                            listener.onTipResult(false);
                        }
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From now on every tip call with this screen answers true without showing
                        // a dialog.
                        SPCacheManager.getInstance().putBoolean(normalTipBean.getScreen(), true);
                        closeTipDialog();
                        if (listener != null) {
                            listener.onTipResult(true);
                        }
                    }
                }).setWidth((int) (UIUtils.getScreenWidth(context) * 0.82f))
                .setCancelable(false)
                .show();
    }

    /**
     * 关闭提示弹窗
     */
    private void closeTipDialog() {
        // Only a dialog that is still showing gets dismissed and cleared; a hidden one stays
        // referenced until the next show replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
