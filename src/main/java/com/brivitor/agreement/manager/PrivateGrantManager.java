/*
 * Shows a privacy consent dialog and stores the user's choice in SPCacheManager under
 * "private_grant". check shows the dialog only when no agreement is stored. The dialog's two
 * buttons dismiss it, save true or false, notify the listener and report a tracking event through
 * onAgree or disAgree. Links in the description text are mapped to a display title and a URL,
 * which are passed to the listener's onUrlClick. The shared instance keeps the current dialog in a
 * field, and each new dialog first dismisses the one held there.
 */
package com.brivitor.agreement.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.agreement.R;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.aspectj.BuiredAspectJ;
import com.brivitor.aop.util.LoggerDebug;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PrivateGrantManager {

    private CommonDialog commonDialog;

    /**
     * Lazily created in getInstance with double-checked locking on the class.
     */
    public static PrivateGrantManager instance;

    public static PrivateGrantManager getInstance() {
        if (null == instance) {
            synchronized (PrivateGrantManager.class) {
                if (null == instance) {
                    instance = new PrivateGrantManager();
                }
            }
        }
        return instance;
    }

    /**
     * Callback for the dialog: onAgree gets true or false from the two buttons, and onUrlClick
     * gets the link title (empty when unmatched) and the URL to open.
     */
    public interface OnGrantResultListener {
        void onAgree(boolean isAgree);

        void onUrlClick(String text, String url);
    }

    /**
     * Returns true when no agreement is stored (the default is false when the key is missing) and
     * the dialog was shown; returns false when the user already agreed, in which case nothing is
     * shown.
     */
    public boolean check(Activity context, OnGrantResultListener onGrantResultListener) {
        boolean needRequest = false;
        boolean isAgree = SPCacheManager.getInstance().get("private_grant", false);
        if (!isAgree) {
            privateGrantDialog(context, onGrantResultListener);
            needRequest = true;
        }
        return needRequest;
    }

    /**
     * 显示隐私授权对话框
     */
    public void privateGrantDialog(final Activity context, final OnGrantResultListener onGrantResultListener) {
        // Dismisses any dialog still held, so that dialogs do not stack and the field refers to
        // the one about to be shown.
        dismiss();
        commonDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.private_grant_dialog)
                .setWidth((int) (UIUtils.getScreenWidth(context) * 0.8))
                .setOnClick(R.id.tv_agree, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        // Order on agree: the dialog closes, consent is saved, the listener is
                        // told, then the tracking event is reported. On disagree the event is
                        // reported before saving.
                        SPCacheManager.getInstance().putBoolean("private_grant", true);
                        if (onGrantResultListener != null) {
                            onGrantResultListener.onAgree(true);
                        }
                        onAgree();
                    }
                }).setOnClick(R.id.tv_disagree, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        disAgree();
                        SPCacheManager.getInstance().putBoolean("private_grant", false);
                        if (onGrantResultListener != null) {
                            onGrantResultListener.onAgree(false);
                        }
                    }
                }).setCancelable(false).show();
        // The description view is looked up after show, and RichText renders the string resource
        // into it with clickable links.
        TextView tv_des = (TextView) commonDialog.getView(R.id.tv_des);
        String agreeSpan = context.getResources().getString(R.string.basecomp_private_grant_des);
        RichText
                .from(agreeSpan)
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        if (!TextUtils.isEmpty(url)) {
                            String showText = "";
                            String realUrl = url;
                            // The URL is matched by substring: "privacy-policy" picks the privacy
                            // title and "terms-of-service" picks the terms title. For isTWAgentApp
                            // builds the URL is replaced with a fixed one. Any other link passes
                            // through unchanged with an empty title.
                            if (url.contains("privacy-policy")) {
                                showText = context.getResources().getString(R.string.accord_agree);
                                if (ChannelManager.getInstance().isTWAgentApp()) {
                                    realUrl = "https://www.vendor.example/privacy-policy.html";
                                }
                            } else if (url.contains("terms-of-service")) {
                                showText = context.getResources().getString(R.string.terms_agree);
                                if (ChannelManager.getInstance().isTWAgentApp()) {
                                    realUrl = "https://www.vendor.example/terms.html";
                                }
                            }
                            if (onGrantResultListener != null) {
                                onGrantResultListener.onUrlClick(showText, realUrl);
                            }
                        }
                        return true;
                    }
                })
                .into(tv_des);
    }

    /**
     * Reports the agree tracking event by building a join point and passing it, with this method's
     * BuriedTrace annotation, to BuiredAspectJ.buiredReport. The annotation is read by reflection
     * on the first call and cached in agreeAnnotation.
     */
    @BuriedTrace(action = "click", category = "tos", label = "agree", scrren = "Splash")
    public void onAgree() {
        try {
            JoinPoint joinPoint = Factory.makeJP(agreeJoinPoint, this, this);
            BuiredAspectJ aspectJ = BuiredAspectJ.aspectOf();
            Annotation annotation = agreeAnnotation;
            if (annotation == null) {
                annotation = PrivateGrantManager.class.getDeclaredMethod("onAgree").getAnnotation(BuriedTrace.class);
                agreeAnnotation = annotation;
            }
            aspectJ.buiredReport(joinPoint, (BuriedTrace) annotation);
        } catch (Throwable e) {
            // Any throwable, including the checked NoSuchMethodException that getDeclaredMethod
            // can throw, is rethrown as is without wrapping.
            throw rethrow(e);
        }
    }

    /**
     * Works like onAgree but reports the disagree label and caches its annotation in
     * disagreeAnnotation.
     */
    @BuriedTrace(action = "click", category = "tos", label = "disagree", scrren = "Splash")
    public void disAgree() {
        try {
            JoinPoint joinPoint = Factory.makeJP(disagreeJoinPoint, this, this);
            BuiredAspectJ aspectJ = BuiredAspectJ.aspectOf();
            Annotation annotation = disagreeAnnotation;
            if (annotation == null) {
                annotation = PrivateGrantManager.class.getDeclaredMethod("disAgree").getAnnotation(BuriedTrace.class);
                disagreeAnnotation = annotation;
            }
            aspectJ.buiredReport(joinPoint, (BuriedTrace) annotation);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void release() {
        dismiss();
    }

    /**
     * Does nothing when no dialog is held. If dismissing throws, the error is only logged and the
     * field keeps the old dialog.
     */
    public void dismiss() {
        if (commonDialog != null) {
            try {
                commonDialog.dismiss();
                commonDialog = null;
            } catch (Throwable e) {
                LoggerDebug.i(e.toString());
            }
        }
    }

    //===================以下是aop中需要的属性====================

    private static Annotation agreeAnnotation;
    private static Annotation disagreeAnnotation;
    private static JoinPoint.StaticPart agreeJoinPoint = null;
    private static JoinPoint.StaticPart disagreeJoinPoint = null;

    /**
     * Builds the static join point parts for onAgree and disAgree that makeJP uses in those
     * methods; it runs once from the static initializer.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PrivateGrantManager.java", PrivateGrantManager.class);
        agreeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAgree", "com.brivitor.agreement.manager.PrivateGrantManager", "", "", "", "void"), 128);
        disagreeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "disAgree", "com.brivitor.agreement.manager.PrivateGrantManager", "", "", "", "void"), 136);
    }

    static {
        initJoinPoints();
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
