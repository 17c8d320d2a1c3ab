/*
 * Shows a goods plan description in a dialog and keeps at most one such dialog open from this
 * helper. onDesTip closes any dialog it opened before and then builds a new one. The close icon
 * and the confirm button both go through dimiss, which also drops the stored reference.
 */
package com.brivitor.mall.helper;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;
import com.zzhoujay.richtext.RichText;

public class GoodsPlanDesHelper {

    private CommonDialog commonDialog;

    /**
     * 商品简视描述提示
     *
     * @param context 上下文
     * @param title   标题
     * @param content 介绍
     */
    public void onDesTip(Context context, String title, String content) {
        // Empty or null content shows nothing and leaves any dialog already open in place.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        dimiss();
        // Dialog width is 82% of the screen width truncated to int; for example, a 1080 px screen
        // gives 885 px.
        commonDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.basecomp_single_notify_auto_dialog)
                .setWidth((int) (0.82 * (UIUtils.getScreenWidth(context))))
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_confirm, context.getResources().getString(R.string.pad_list_warn_ok))
                .setDefaultAnimation()
                .setOnClick(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dimiss();
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dimiss();
                    }
                }).show();
        // The content view is filled after show, with the content rendered as rich text in a fixed
        // dark color.
        TextView tv_content = commonDialog.getView(R.id.tv_content);
        tv_content.setTextColor(context.getResources().getColor(R.color.color_1C222C));
        RichText.from(content).into(tv_content);
    }


    public void dimiss() {
        Dialog dialog = commonDialog;
        if (dialog != null) {
            // A failure while dismissing is only logged, and commonDialog then keeps the old
            // reference.
            try {
                dialog.dismiss();
                commonDialog = null;
            } catch (Throwable e) {
                LoggerDebug.i(e.getMessage());
            }
        }
    }
}
