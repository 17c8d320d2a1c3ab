/*
 * Gates actions on whether a user is logged in. A non-empty user id in the user cache counts as
 * logged in; otherwise a prompt is shown whose confirm button routes to the login page through
 * ARouter. The singleton shares two fields: the prompt currently held, and the bean that the
 * three-argument loginTipDialog forwards to the login page. Each checkAndAutoLogin overload stores
 * that bean first, then either reports true or shows the prompt and reports false. Every new
 * prompt dismisses the previous one, so the field holds only the latest.
 */
package com.android.basecomp.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.R;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.UIUtils;

public class LoginStatusHelper {
    /**
     * Created lazily by getInstance, and shared by every caller together with its dialog and bean
     * fields.
     */
    private static LoginStatusHelper instance;
    /**
     * Written by each checkAndAutoLogin call and read only when the confirm button of the
     * three-argument loginTipDialog is clicked. The value sent is therefore whatever the latest
     * check call stored.
     */
    private PageUtmArgBean pageUtmArgBean;

    private LoginStatusHelper() {
    }

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building an instance.
     */
    public static LoginStatusHelper getInstance() {
        if (instance == null) {
            synchronized (LoginStatusHelper.class) {
                if (instance == null) {
                    instance = new LoginStatusHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The listener is called at once with false, right after the prompt is shown, not after the
     * user logs in. This overload clears pageUtmArgBean, so the login page receives no bean from an
     * earlier call.
     */
    public void checkAndAutoLogin(Activity activity, String content, OnLoginCheckListener checkListener) {
        this.pageUtmArgBean = null;
        if (isLogin()) {
            if (checkListener != null) {
                checkListener.onLoginCheck(true);
            }
        } else {
            loginTipDialog(activity, "", content);
            if (checkListener != null) {
                checkListener.onLoginCheck(false);
            }
        }
    }

    /**
     * Stores the given bean, which may be null, so that the prompt's login navigation carries it.
     * Otherwise it acts like the four-argument overload.
     */
    public void checkAndAutoLogin(Activity activity, String title, String content, OnLoginCheckListener checkListener, PageUtmArgBean pageUtmArgBean) {
        this.pageUtmArgBean = pageUtmArgBean;
        if (isLogin()) {
            if (checkListener != null) {
                checkListener.onLoginCheck(true);
            }
        } else {
            loginTipDialog(activity, title, content);
            if (checkListener != null) {
                checkListener.onLoginCheck(false);
            }
        }
    }

    /**
     * A null or zero-length cached user id counts as logged out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(UserCacheManager.getInstance().getUserId());
    }

    /**
     * The prompt on screen, or null after a successful dimiss; shared by both loginTipDialog
     * overloads.
     */
    private CommonDialog dialog;

    /**
     * Builds a non-cancelable prompt at 82% of the screen width; for example, a 1080 px screen
     * gives (int)(1080 * 0.82) = 885 px.
     */
    public void loginTipDialog(Activity context, String title, String content) {
        // Closes any earlier prompt first, so that replacing the field does not leave the old
        // dialog on screen with no reference to it.
        dimiss();
        dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.basecomp_dialog_botton_confirm_with_cancel_title_notify)
                .setCancelable(false)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, content)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.82))
                .setText(R.id.tv_confirm, context.getResources().getString(R.string.login))
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the prompt before routing, so it is gone whatever the navigation
                        // outcome.
                        dimiss();
                        // Sends the bean field as it is at click time under the key page_utm_arg,
                        // and the value may be null.
                        ARouter.getInstance().build("/user_layer/third_logins")
                                .withSerializable("page_utm_arg", pageUtmArgBean)
                                .navigation(context, new NavigationCallback() {
                                    @Override
                                    public void onFound(Postcard postcard) {
                                    }

                                    @Override
                                    public void onLost(Postcard postcard) {

                                    }

                                    // Only this overload acts on arrival: it asks
                                    // ActivityStackManager to finish the activity named
                                    // RedeemActivity.
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        //到达登录页后关闭之前的页面
                                        ActivityStackManager.getInstance().finishActivityByName("RedeemActivity");
                                    }

                                    @Override
                                    public void onInterrupt(Postcard postcard) {
                                    }
                                });
                    }
                }).setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    public void onClick(View v) {
                        dimiss();
                    }
                }).show();
    }

    /**
     * Same prompt as the overload above, but it forwards the bean passed here, leaves the shared
     * field untouched and does nothing on arrival.
     */
    public void loginTipDialog(Activity context, String title, String content, PageUtmArgBean pageUtmArgBean) {
        dimiss();
        dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.basecomp_dialog_botton_confirm_with_cancel_title_notify)
                .setCancelable(false)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, content)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.82))
                .setText(R.id.tv_confirm, context.getResources().getString(R.string.login))
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dimiss();
                        // Here the parameter shadows the field, so the bean captured when the
                        // dialog was built is the one sent.
                        ARouter.getInstance().build("/user_layer/third_logins")
                                .withSerializable("page_utm_arg", pageUtmArgBean)
                                .navigation(context, new NavigationCallback() {
                                    @Override
                                    public void onFound(Postcard postcard) {
                                    }

                                    @Override
                                    public void onLost(Postcard postcard) {

                                    }

                                    @Override
                                    public void onArrival(Postcard postcard) {
                                    }

                                    @Override
                                    public void onInterrupt(Postcard postcard) {
                                    }
                                });
                    }
                }).setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    public void onClick(View v) {
                        dimiss();
                    }
                }).show();
    }

    /**
     * Does nothing when no prompt is held.
     */
    public void dimiss() {
        if (null != dialog) {
            // Any Throwable from dismiss is swallowed; in that case the field keeps the old
            // reference until the next prompt replaces it.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Receives true when the user is already logged in, and false once the login prompt has been
     * shown.
     */
    public interface OnLoginCheckListener {
        void onLoginCheck(boolean login);
    }
}
