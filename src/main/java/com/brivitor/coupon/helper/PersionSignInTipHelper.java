/*
 * Shows a sign-in reminder dialog built from a CheckRemindDtoBean, whose buttons either close it
 * or open the check-in web page. When there is nothing to remind, onSignInDialog calls the dismiss
 * listener at once. Otherwise it replaces any open dialog with a new non-cancelable one.
 * onCloseAction and onJumpSignInAction both go through dimiss first. Each helper instance keeps
 * its own dialog in the dialog field.
 */
package com.brivitor.coupon.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.helper.DialogDismissListener;
import com.brivitor.coupon.R;
import com.brivitor.coupon.bean.CheckRemindDtoBean;
import com.brivitor.webview.helper.WebJumpManager;
import com.brivitor.webviewapi.bean.WebRequestBean;

public class PersionSignInTipHelper {

    /**
     * The dialog this instance is showing, or null; dimiss clears it.
     */
    private CommonDialog dialog;

    @BuriedTrace(label = "checkin", action = "show", category = "popup", scrren = "AppMainScreen")
    public void onSignInDialog(final Activity context, CheckRemindDtoBean checkRemindDtoBean, final DialogDismissListener dialogDismissListener) {
        LoggerDebug.i("PersionSignInTipHelper", "onSignInDialog:" + checkRemindDtoBean);
        if (checkRemindDtoBean == null) {//不用签到则直接回调关闭
            if (dialogDismissListener != null) {
                dialogDismissListener.onDialogDismiss();
            }
        } else {
            // Closes a dialog left from an earlier call, so this instance holds only one.
            dimiss();
            // Reward type "1" picks the sapphire icon and shows the bottom shape image; any other
            // value shows the coupon icon with the shape hidden.
            boolean isSapp = checkRemindDtoBean.getDesireRewardType().equals("1");
            // Set non-cancelable. The content string is formatted with the reward text and the
            // desired day count, then rendered as HTML so markup in the resource takes effect.
            dialog = new CommonDialog.Builder(context)
                    .setContentView(R.layout.coupon_sign_in_tip_dialog)
                    .setCancelable(false)
                    .setText(R.id.desire_val_tv, Html.fromHtml(String.format(context.getString(R.string.basecomp_sign_in_content), checkRemindDtoBean.getDesireRewardValText(), checkRemindDtoBean.getDesireDay())))
                    .setText(R.id.desire_reward_day_val_tv, checkRemindDtoBean.getDesireRewardValText())
                    .setWidth((int) (UIUtils.getScreenWidth(context) * 0.8))
                    .setImage(R.id.reward_img, isSapp ? R.drawable.icon_sapphire_on_sign_in_tip : R.drawable.icon_sign_in_coupon)
                    .setOnClick(R.id.cancel_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCloseAction();
                        }
                    })
                    .setOnClick(R.id.sign_in_now_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onJumpSignInAction(context);
                        }
                    })
                    .setCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // The caller's listener is told on cancel as well as on dismiss.
                            if (dialogDismissListener != null) {
                                dialogDismissListener.onDialogDismiss();
                            }
                        }
                    })
                    .setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (dialogDismissListener != null) {
                                dialogDismissListener.onDialogDismiss();
                            }
                        }
                    })
                    .show();
            // View lookups may return null, so each view is checked before it is changed.
            ImageView bottomShapeImv = dialog.getView(R.id.reward_bottom_shape_img);
            if (bottomShapeImv != null) {
                bottomShapeImv.setVisibility(isSapp ? View.VISIBLE : View.GONE);
            }
            TextView textView = dialog.getView(R.id.cancel_tv);
            if (textView != null) {
                // mutate gives this background its own drawable state, so setting alpha to 23 of
                // 255 fades only this button and not other views sharing the resource.
                textView.getBackground().mutate().setAlpha(23);
            }
        }
    }

    @BuriedTrace(label = "popup_later", action = "click", category = "checkin", scrren = "AppMainScreen")
    public void onCloseAction() {
        dimiss();
    }

    @BuriedTrace(label = "popup_go_checkin", action = "click", category = "checkin", scrren = "AppMainScreen")
    public void onJumpSignInAction(Activity activity) {
        // Closes the reminder before leaving for the check-in page.
        dimiss();
        // DeviceUtils.isDebug picks the staging page in debug builds and the production page
        // otherwise.
        WebRequestBean webRequestBean = new WebRequestBean("", DeviceUtils.isDebug() ? "http://staging.example/app/check-in" : "https://app.example/app/check-in", false, true);
        webRequestBean.setFull(true);
        WebJumpManager.jumpUrl(activity, webRequestBean);
    }


    public void dimiss() {
        // Errors from dismiss are caught and logged, so callers such as the button handlers never
        // see them.
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Throwable e) {
            LoggerDebug.i(e.toString());
        }
    }
}
